/*
 * Shows one page at a time of the rows a server command returns for the current task, in a grid
 * with pager controls and two header boxes used as the query input. Every load goes through
 * requestPage, which sends the shared EntityTask under a command id. On reply it replaces
 * EntityTask with the returned task, rebinds, and hands any Vector result to the grid. Pager
 * buttons and dialogs only change the zero-based page index or the page size on EntityTask before
 * calling requestPage. updatePagerState runs from DataBind and copies that task state back into
 * the pager widgets, and OnCreateCompleted issues the first query.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

/**
 * No page state is kept in this class; index, size and counts live on the inherited EntityTask,
 * which every handler reads and changes in place.
 */
public class UDF_RECEIVE_SNList extends BaseActivity {
    /**
     * 数据总量
     */
    protected TextView dataCountView;

    /**
     * 页面显示数量
     */
    protected EditText pageSizeBox;

    /**
     * 首页
     */
    protected ImageButton firstPageButton;

    /**
     * 上页数
     */
    protected ImageButton previousPageButton;

    /**
     * 下页数
     */
    protected ImageButton nextPageButton;

    /**
     * 尾页数
     */
    protected ImageButton lastPageButton;

    /**
     * 页序号
     */
    protected EditText pageIndexBox;

    /**
     * 页总量
     */
    protected TextView pageCountBox;

    /**
     * Made read-only in OnCreateCompleted; finishing a scan here only moves the cursor on to
     * itemCodeBox.
     */
    EditText documentNumberBox;
    /**
     * Last box in the scan chain: finishing a scan here resets to the first page and runs the
     * query.
     */
    EditText itemCodeBox;
    Button queryButton;
    LinearLayout gridPanel;
    /**
     * Stays null until initGrid runs at the end of InitEvent, which is why requestPage's callback
     * checks it before handing over rows.
     */
    DataGrid gridHelper;

    /**
     * EntityTask holds a zero-based page index, but the box shows it one-based: index 2 displays
     * as 3.
     */
    private void updatePagerState() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is disabled on the first page, so its handler is not offered an index to
        // decrement below zero.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // Example: with 3 pages and index 2, 2 + 1 >= 3 disables Next; with no data, 0 pages and
        // index 0, both Previous and Next end up disabled.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * The caller has already set the target page index on EntityTask, and commandId only names the
     * command sent with it. The progress bar is shown first and hidden in every callback branch.
     * AutoViewToEntity runs before the send, so the task that goes out reflects what it does.
     */
    private void requestPage(String commandId) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(UDF_RECEIVE_SNList.class.getName(), commandId, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String message) {
                if (result.getBoolControllResult()) {
                    // On success the returned task becomes EntityTask, so its index, size and
                    // counts are what the pager shows and what the next request sends.
                    EntityTask = result;
                    ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector dt = (Vector) (EntityTask.getObjectResult());
                        if (gridHelper != null) {
                            gridHelper.setData(dt);
                        }
                        // Rows are cleared from the task once the grid has them, so the next
                        // request does not carry them back inside EntityTask.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                } else {
                    // On a false result the callback's message argument is what gets shown. The
                    // returned task still replaces EntityTask and is rebound, while the grid keeps
                    // its previous rows.
                    baseHandler.sendRemind(message);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String msg) {
                // EntityTask is left as it was here, including any page index the click handler
                // already changed before the request.
                baseHandler.sendRemind(msg);
                HideProgressBar();
            }
        });
    }

    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);

        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));//标题字体大小

        // Nine headers matched by position to the nine field names in setCellValues and the nine
        // widths from getTileSizes9c; changing one list means changing all three.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_wltm),
                getString(AppResources.StringIds.title_ystm),
                getString(AppResources.StringIds.title_tmsl),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
                getString(AppResources.StringIds.title_rqbm),
                getString(AppResources.StringIds.title_rqgxl),
                getString(AppResources.StringIds.title_zt)

        });
        //宽度
        gridHelper.setColumnWidths(TileSizes.getTileSizes9c(this, 9));//各列的宽度,注意要和列数对应
        //数据绑定
        gridHelper.setCellValues(//
                new String[]{"DB_SN", "DB_ORIGINAL_SN", "DB_QTY", //
                        "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC", //
                        "DB_CONTAINER_SN","DB_CONTAINER_CHAIN","DB_STAUES_Desc"});//与上面优先对应，绑定数据源
        //数据区包装
        HorizontalScrollView hv = (HorizontalScrollView) gridHelper.createDefaultView();
        // Stops the grid's cells from taking focus, so focus stays with the header boxes.
        hv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //数据区，绑定到layout
        gridPanel.addView(hv);
    }

    /**
     * Adds nothing to the base behaviour after a command.
     */
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Lets every command run; no pre-check is made here.
     */
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Orientation is applied before the layout is set, and the layout must contain every view id
     * InitView looks up.
     */
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_receive_snlist);
    }

    /**
     * Base binding runs first, then the pager widgets are refreshed from EntityTask.
     */
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        updatePagerState();
    }

    protected void InitEvent() {
        super.InitEvent();
        //首页
        firstPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // First page is index 0, sent as a plain query.
                int oldIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                    EntityTask.setPageIndex(oldIndex);
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        //前页
        previousPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The index moves before the request, so prev goes out with the new index already
                // set.
                int oldIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(oldIndex - 1);
                try {
                    requestPage("prev");
                } catch (Exception e) {
                    EntityTask.setPageIndex(oldIndex);
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        //下页
        nextPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                int oldIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(oldIndex + 1);
                try {
                    requestPage("next");
                } catch (Exception e) {
                    EntityTask.setPageIndex(oldIndex);
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        //末页
        lastPageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Last page is index pageCount - 1; for example, 4 pages gives index 3.
                int oldIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    requestPage("query");
                } catch (Exception e) {
                    EntityTask.setPageIndex(oldIndex);
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder alert = new AlertDialog.Builder(UDF_RECEIVE_SNList.this);
                alert.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input) //
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                alert.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        int pageSize;
                        try {
                            // Empty input, non-digits or a value beyond int range throw here, and
                            // the dialog closes with nothing changed.
                            pageSize = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A new size is applied only when at least one page exists; the re-query
                        // starts again at the first page.
                        if ((pageSize > 0) && (EntityTask.getPageCount() > 0)) {
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                requestPage("query");
                            } catch (Exception e) {
                                HideProgressBar();
                                baseHandler.sendRemind(String.valueOf(e.getMessage()));
                            }
                        }
                    }
                });
                alert.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(UDF_RECEIVE_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder alert = new AlertDialog.Builder(UDF_RECEIVE_SNList.this);
                alert.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input) //
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                alert.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Input is one-based and bounded by the page count: with 5 pages, 5 maps
                        // to index 4, while 0 or 6 are ignored.
                        if ((pageIndex > 0) && (pageIndex <= EntityTask.getPageCount())) {
                            EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                requestPage("query");
                            } catch (Exception e) {
                                HideProgressBar();
                                baseHandler.sendRemind(String.valueOf(e.getMessage()));
                            }
                        }
                    }
                });
                alert.show();
            }
        });

        //处理表头封装的按钮及回车事件
        this.RegisterTextBoxScanEnd(this.documentNumberBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeBox, false);
            }
        });

        this.RegisterTextBoxScanEnd(this.itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Back to the first page because a new query input can change how many pages there
                // are.
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        this.RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Same reset as a finished scan in itemCodeBox, so the button and the scanner give
                // the same result.
                EntityTask.setPageIndex(0);
                try {
                    requestPage("query");
                } catch (Exception e) {
                    HideProgressBar();
                    baseHandler.sendRemind(String.valueOf(e.getMessage()));
                }
            }
        });

        //初始化datagrid
        this.initGrid();
    }

    /**
     * Every field looked up here is used by InitEvent, DataBind and OnCreateCompleted, so this
     * lookup must come first.
     */
    protected void InitView() {
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        //首页
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        //前页
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        //下页
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        //末页
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);

        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        documentNumberBox = (EditText) findViewById(AppResources.ViewIds.shdhBox);
        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //单据编号只是抬头，不能修改！
        this.SetReadOnly(documentNumberBox);
        // The cursor starts in itemCodeBox because documentNumberBox has just been made read-only.
        MoveCursor(itemCodeBox, false);
        //直接进行第一笔数据读取
        try {
            // The first load uses whatever page index and size EntityTask already holds, with no
            // reset to page 0.
            requestPage("query");
        } catch (Exception e) {
            HideProgressBar();
            baseHandler.sendRemind(String.valueOf(e.getMessage()));
        }
    }

}
