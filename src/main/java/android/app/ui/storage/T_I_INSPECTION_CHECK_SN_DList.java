/*
 * Shows a paged, read-only grid of inspection-check serial records fetched through a remote
 * command, with first/previous/next/last buttons, tap-to-edit page-size and page-number boxes, a
 * barcode scan box and a query button. Every trigger adjusts the page index or size on the shared
 * EntityTask and calls loadData, which copies view input into the task's entity, sets its select
 * statement and sends the task through ClientInvoker. The callback adopts the returned task,
 * rebinds the views and hands any Vector result to the grid; DataBind also redraws the paging bar.
 * InitView must run before InitEvent, which builds the grid last; the first load happens in
 * OnCreateCompleted.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.inspection.T_I_INSPECTION_CHECK_SN;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class T_I_INSPECTION_CHECK_SN_DList extends BaseActivity {
  /**
   * Paging widgets, all rewritten from EntityTask by refreshPageInfo whenever DataBind runs.
   */
  protected TextView dataCountView;
  protected EditText pageSizeInput;
  protected ImageButton firstPageButton;
  protected ImageButton previousPageButton;
  protected ImageButton nextPageButton;
  protected ImageButton lastPageButton;
  protected EditText pageIndexInput;
  protected TextView pageCountView;
  private int shownPageIndex; // page index last shown in the pager
  EditText barcodeInput;
  Button queryButton;
  LinearLayout gridPanel;
  /**
   * Created by initGrid at the end of InitEvent; loadData skips the grid update while it is still
   * null.
   */
  DataGrid gridHelper;

  /**
   * 刷新分页显示
   */
  private void refreshPageInfo() {
    // The task's page index is zero-based but is shown one-based, so index 0 displays as 1.
    dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
    pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
    shownPageIndex = EntityTask.getPageIndex();
    pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
    pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
    // Previous is off on the first page, and next is off once index+1 reaches the page count: with
    // 3 pages next turns off at index 2, and with 0 pages both stay off.
    if (EntityTask.getPageIndex() <= 0) {
      previousPageButton.setEnabled(false);
    } else {
      previousPageButton.setEnabled(true);
    }
    if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
      nextPageButton.setEnabled(false);
    } else {
      nextPageButton.setEnabled(true);
    }
  }

  /**
   * 加载数据
   */
  private void loadData(String commandName) throws Exception {
    ShowProgressBar();
    // View input is copied into the entity before the select statement is forced onto it, so every
    // command, paging included, runs the same query with the current filters.
    AutoViewToEntity();
    ((T_I_INSPECTION_CHECK_SN) EntityTask.getEntity()).setSelectStatement("SelectT_I_INSPECTION_CHECK_SN_INSUNSHELVE");
    ClientCallback callback = new ClientCallback() {
      @Override
      public void onTaskResult(Task task, String returnValue) {
        if (task.getBoolControllResult()) {// 查询成功,则加载数据
          // The returned task replaces EntityTask, so later page arithmetic and the paging display
          // use the server's index, size and count.
          EntityTask = task;
          ReBindData();
          if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
            Vector dataList = (Vector) EntityTask.getObjectResult();
            if (gridHelper != null) gridHelper.setData(dataList);// 绑定表格数据
            // The rows are cleared from the task once handed to the grid; a result that is not a
            // Vector is left alone and the grid keeps its old rows.
            EntityTask.setObjectResult(null);
          }
          HideProgressBar();
        } else {// 查询失败,则不加载数据
          // The returned task is still adopted and rebound after the message, so paging values
          // follow the server even when no rows load.
          baseHandler.sendRemind(returnValue);
          EntityTask = task;
          ReBindData();
          HideProgressBar();
        }
      }

      @Override
      public void onError(String error) {
        // EntityTask is not replaced here; a page index already changed by the click handler goes
        // back to the page last shown.
        baseHandler.sendRemind(error);
        EntityTask.setPageIndex(shownPageIndex);
        HideProgressBar();
      }
    };
    // This class's name is the command target; commandName picks the action, such as "query",
    // "prev" or "next".
    ClientInvoker.executeCommandWithTask("android.app.ui.storage.T_I_INSPECTION_CHECK_SN_DList",
        commandName, EntityTask, callback);
  }

  /**
   * 初始化表格对象
   */
  private void initGrid() {
    gridHelper = new DataGrid(this);
    gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    gridHelper.setBackgroundColor("#96DEDEDE");
    gridHelper.setSelectedColor("#87CEFA");
    gridHelper.setSingleLine(false);
    gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
    gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
    // Headers, widths and cellValues are positional: the n-th header labels the column filled from
    // the n-th field name, ten of each.
    gridHelper.setColumnHeaders(
        new String[] { getString(R.string.title_wltm), getString(R.string.title_kw),
            getString(R.string.title_tmsl), getString(R.string.title_ck), getString(R.string.title_kq),
            getString(R.string.title_wlbm), getString(R.string.title_wlmc), getString(R.string.title_wlgg),
            getString(R.string.title_rql), getString(R.string.title_kczt) });
    gridHelper.setColumnWidths(TileSizes.getTileSizes10(this, 10));
    String[] cellValues =
        { "DB_SN", "REL_LOCATION_CODE", "DB_QTY", "REL_WAREHOUSE_CODE", "REL_AREA_CODE", "DB_ITEM_CODE",
            "REL_ITEM_NAME", "REL_ITEM_SPEC", "DB_CONTAINER_CHAIN", "REF_STATUS_DESC" };
    gridHelper.setCellValues(cellValues);
    HorizontalScrollView view = (HorizontalScrollView) gridHelper.createDefaultView();
    // Children of the scroll view cannot take focus, so touching the grid does not pull focus away
    // from the input boxes.
    view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    gridPanel.addView(view);
  }

  @Override
  protected void AfterExecCommand() {
    super.AfterExecCommand();
  }

  @Override
  protected boolean BeforeExecCommand(Task task) {
    // Every command is allowed to run, with no check of the task.
    return true;
  }

  @Override
  protected void ConfigActivity() {
    // Orientation is applied before the layout is inflated.
    OrientationHelper.applyOrientation(this);
    setContentView(R.layout.activity_t_i_inspection_check_sn_dlist);
  }

  @Override
  protected void DataBind() throws FrameworkException {
    super.DataBind();
    // Runs after the base binding so the paging bar and button states match whatever task was just
    // bound.
    refreshPageInfo();
  }

  @Override
  protected void InitEvent() {
    super.InitEvent();
    // 注册首页按钮事件
    this.firstPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        EntityTask.setPageIndex(0);
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
    // 注册上一页按钮事件
    this.previousPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // No lower bound is checked here; refreshPageInfo only enables this button when the index
        // is above 0.
        EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
        try {
          loadData("prev");
        } catch (Exception e) {
        }
      }
    });
    // 注册下一页按钮事件
    this.nextPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // No upper bound is checked here; refreshPageInfo disables this button on the last page.
        EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
        try {
          loadData("next");
        } catch (Exception e) {
        }
      }
    });
    // 注册末页按钮事件
    this.lastPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // The last page is pageCount-1, so with 5 pages the index becomes 4; it is sent as a plain
        // "query", like the first-page button.
        EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
    // 注册分页大小箱子事件
    this.pageSizeInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the box opens a numeric dialog rather than editing the box in place.
        final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_DList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        AlertDialog.Builder dialog = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_DList.this);
        dialog.setTitle(R.string.pagemode_dialog_title).setView(input)
            .setNegativeButton(R.string.title_qx, null);
        dialog.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            int pageSize;
            try {
              // Empty or non-numeric text makes valueOf throw, and the dialog closes with nothing
              // changed.
              pageSize = Integer.valueOf(input.getText().toString());
            } catch (NumberFormatException e) {
              return;
            }
            // A size is applied only if positive and at least one page already exists; the page
            // index returns to the first page.
            if (pageSize > 0 && EntityTask.getPageCount() > 0) {
              EntityTask.setPageSize(pageSize);
              EntityTask.setPageIndex(0);
              try {
                loadData("query");
              } catch (Exception e) {
              }
            }
          }
        });
        dialog.show();
      }
    });
    // 注册页号码盒子事件
    this.pageIndexInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_DList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        AlertDialog.Builder dialog = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_DList.this);
        dialog.setTitle(R.string.pagemode_dialog_title1).setView(input)
            .setNegativeButton(R.string.title_qx, null);
        dialog.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            int pageIndex;
            try {
              // The typed number is one-based: with 5 pages, entering 3 sets index 2, while 0 or 6
              // is ignored.
              pageIndex = Integer.valueOf(input.getText().toString());
            } catch (NumberFormatException e) {
              return;
            }
            if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
              EntityTask.setPageIndex(pageIndex - 1);
              try {
                loadData("query");
              } catch (Exception e) {
              }
            }
          }
        });
        dialog.show();
      }
    });
    // 注册检验条码箱子事件
    RegisterTextBoxScanEnd(this.barcodeInput, new ThrowingRunnable() {
      @Override
      public void run() {
        // A new scan always restarts at the first page.
        EntityTask.setPageIndex(0);
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
    // 注册查询按钮事件
    RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
      @Override
      public void run() {
        EntityTask.setPageIndex(0);
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
    // Built after the listeners, once InitView has found gridPanel.
    initGrid();
  }

  @Override
  protected void InitView() {
    super.InitView();
    dataCountView = (TextView) findViewById(R.id.dataCountBox);
    pageSizeInput = (EditText) findViewById(R.id.pageSizeBox);
    firstPageButton = (ImageButton) findViewById(R.id.firstPageBtn);
    previousPageButton = (ImageButton) findViewById(R.id.previousPageBtn);
    nextPageButton = (ImageButton) findViewById(R.id.nextPageBtn);
    lastPageButton = (ImageButton) findViewById(R.id.lastPageBtn);
    pageIndexInput = (EditText) findViewById(R.id.pageIndexBox);
    pageCountView = (TextView) findViewById(R.id.pageCountBox);

    // Filter input and the button that reruns the query from page 1.
    barcodeInput = (EditText) findViewById(R.id.jytmBox);
    queryButton = (Button) findViewById(R.id.cxBtn);

    gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
  }

  @Override
  protected void OnCreateCompleted() {
    super.OnCreateCompleted();
    // Focus goes to the barcode box before the first query so a scan can follow at once.
    MoveCursor(barcodeInput, false);
    try {
      loadData("query");
    } catch (Exception e) {
    }
  }

  @Override
  public void finish() {
    Intent intent = new Intent();
    // Every exit, the back key included, hands result code 1002 and an empty intent to the caller.
    setResult(1002, intent);
    super.finish();
  }

}
