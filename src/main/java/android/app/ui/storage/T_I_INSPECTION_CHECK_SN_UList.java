/*
 * Shows a paged grid of inspection-check serial records like the list screen, and adds a button
 * that sends an "InsShelvePack" command for the current filters. Paging buttons, tap-to-edit
 * page-size and page-number boxes, the barcode scan box and both command buttons all change the
 * page index or size on the shared EntityTask and then call loadData. loadData copies view input
 * into the entity, sets its select statement and sends the task through ClientInvoker under the
 * same target name T_I_INSPECTION_CHECK_SN_DList uses; the callback adopts the returned task,
 * rebinds and fills the grid. InitView must precede InitEvent, which builds the grid last, and
 * OnCreateCompleted runs the first query.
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

public class T_I_INSPECTION_CHECK_SN_UList extends BaseActivity {
  /**
   * Paging widgets, all rewritten from EntityTask by refreshPageInfo on each DataBind.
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
  /**
   * Sends "InsShelvePack" instead of "query"; its reply refills the grid like any query.
   */
  Button insShelveButton;
  LinearLayout gridPanel;
  /**
   * Built by initGrid at the end of InitEvent; loadData leaves it alone while it is null.
   */
  DataGrid gridHelper;

  private void refreshPageInfo() {
    dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
    pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
    shownPageIndex = EntityTask.getPageIndex();
    // The zero-based task index is shown one-based, so index 0 appears as 1.
    pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
    pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
    // Previous is disabled on the first page and next once index+1 reaches the page count; with 4
    // pages next turns off at index 3, and with 0 pages both are off.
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

  private void loadData(String commandName) throws Exception {
    ShowProgressBar();
    // View input reaches the entity first, then the select statement is forced on it, so paging
    // and "InsShelvePack" run against the same query and filters.
    AutoViewToEntity();
    ((T_I_INSPECTION_CHECK_SN) EntityTask.getEntity()).setSelectStatement("SelectT_I_INSPECTION_CHECK_SN_INSUNSHELVE");
    ClientCallback callback = new ClientCallback() {
      @Override
      public void onTaskResult(Task task, String returnValue) {
        if (task.getBoolControllResult()) {
          // Adopting the returned task makes the server's index, size and count drive later paging
          // and the paging bar.
          EntityTask = task;
          ReBindData();
          if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
            Vector dataList = (Vector) EntityTask.getObjectResult();
            if (gridHelper != null) gridHelper.setData(dataList);
            // Rows are removed from the task once the grid has them; a non-Vector result is
            // skipped and the grid keeps its previous rows.
            EntityTask.setObjectResult(null);
          }
          HideProgressBar();
        } else {
          // The failure text is shown, yet the returned task is still adopted and rebound, so
          // paging values stay in step with the server.
          baseHandler.sendRemind(returnValue);
          EntityTask = task;
          ReBindData();
          HideProgressBar();
        }
      }

      @Override
      public void onError(String error) {
        // The old EntityTask is kept, and any page index the click handler already changed goes
        // back to the page last shown.
        baseHandler.sendRemind(error);
        EntityTask.setPageIndex(shownPageIndex);
        HideProgressBar();
      }
    };
    // The target string names the other list class; commandName chooses "query", "prev", "next" or
    // "InsShelvePack".
    ClientInvoker.executeCommandWithTask("android.app.ui.storage.T_I_INSPECTION_CHECK_SN_DList", commandName, EntityTask,
        callback);
  }

  private void initGrid() {
    gridHelper = new DataGrid(this);
    gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    gridHelper.setBackgroundColor("#96DEDEDE");
    gridHelper.setSelectedColor("#87CEFA");
    gridHelper.setSingleLine(false);
    gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
    gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
    // Headers, widths and field names line up by position, ten columns, so the n-th header sits
    // over the n-th field.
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
    // Blocks focus to the grid's children so tapping rows does not take focus from the input
    // boxes.
    view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    gridPanel.addView(view);
  }

  @Override
  protected void AfterExecCommand() {
    super.AfterExecCommand();
  }

  @Override
  protected boolean BeforeExecCommand(Task task) {
    // Lets every command through without inspecting the task.
    return true;
  }

  @Override
  protected void ConfigActivity() {
    OrientationHelper.applyOrientation(this);
    // Orientation is fixed before this screen's layout is inflated.
    setContentView(R.layout.activity_t_i_inspection_check_sn_ulist);
  }

  @Override
  protected void DataBind() throws FrameworkException {
    super.DataBind();
    // Calling the base binding first means the paging bar always reflects the task just bound.
    refreshPageInfo();
  }

  @Override
  protected void InitEvent() {
    super.InitEvent();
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
    this.previousPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing stops the index going below 0 here; refreshPageInfo only enables the button when
        // the index is above 0.
        EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
        try {
          loadData("prev");
        } catch (Exception e) {
        }
      }
    });
    this.nextPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // Nothing caps the index here; refreshPageInfo disables the button once the last page is
        // shown.
        EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
        try {
          loadData("next");
        } catch (Exception e) {
        }
      }
    });
    this.lastPageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // The last index is pageCount-1, so 5 pages gives index 4, sent as a plain "query".
        EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
    this.pageSizeInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The box opens a numeric dialog instead of being edited directly.
        final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_UList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        AlertDialog.Builder dialog = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_UList.this);
        dialog.setTitle(R.string.pagemode_dialog_title).setView(input)
            .setNegativeButton(R.string.title_qx, null);
        dialog.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            int pageSize;
            try {
              // Empty or non-numeric text throws in valueOf and the dialog just closes.
              pageSize = Integer.valueOf(input.getText().toString());
            } catch (NumberFormatException e) {
              return;
            }
            // Accepted only for a positive size while at least one page exists; the page index is
            // reset to the first page.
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
    this.pageIndexInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final EditText input = new EditText(T_I_INSPECTION_CHECK_SN_UList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        AlertDialog.Builder dialog = new AlertDialog.Builder(T_I_INSPECTION_CHECK_SN_UList.this);
        dialog.setTitle(R.string.pagemode_dialog_title1).setView(input)
            .setNegativeButton(R.string.title_qx, null);
        dialog.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            int pageIndex;
            try {
              // Input is one-based: with 5 pages, 3 becomes index 2, and 0 or 6 changes nothing.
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
    RegisterTextBoxScanEnd(this.barcodeInput, new ThrowingRunnable() {
      @Override
      public void run() {
        // Each scan starts again from the first page.
        EntityTask.setPageIndex(0);
        try {
          loadData("query");
        } catch (Exception e) {
        }
      }
    });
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
    RegisterButtonEvent(this.insShelveButton, new ThrowingRunnable() {
      @Override
      public void run() {
        // The index is reset first, so the rows shown after the command start at page 1.
        EntityTask.setPageIndex(0);
        try {
          loadData("InsShelvePack");
        } catch (Exception e) {
        }
      }
    });
    // Created after the listeners, once InitView has located gridPanel.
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

    // Filter box plus the buttons for a plain query and for "InsShelvePack".
    barcodeInput = (EditText) findViewById(R.id.jytmBox);
    queryButton = (Button) findViewById(R.id.cxBtn);
    insShelveButton = (Button) findViewById(R.id.kndbBtn);

    gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
  }

  @Override
  protected void OnCreateCompleted() {
    super.OnCreateCompleted();
    // The barcode box gets focus before the first query so scanning can start immediately.
    MoveCursor(barcodeInput, false);
    try {
      loadData("query");
    } catch (Exception e) {
    }
  }

  @Override
  public void finish() {
    Intent intent = new Intent();
    // Every exit, the back key included, returns result code 1002 with an empty intent.
    setResult(1002, intent);
    super.finish();
  }

}
