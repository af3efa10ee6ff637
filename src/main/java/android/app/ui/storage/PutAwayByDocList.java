/*
 * Shows put-away records for a scanned or typed document number in a paged grid. Every trigger
 * (the page buttons, the page size and page number dialogs, the end of a scan and the query
 * button) first changes the page index or page size on the shared EntityTask and then calls
 * queryData. queryData copies the form into EntityTask and sends it to the server under this
 * class's full name. On a reply it replaces EntityTask, rebinds the view and loads the returned
 * Vector into the grid. InitView must run before InitEvent, because the listeners and setupGrid
 * use the views it looks up.
 */
package android.app.ui.storage;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class PutAwayByDocList extends BaseActivity {

    /**
     * Total record count from EntityTask, rewritten by updatePagingInfo after every rebind.
     */
    protected TextView dataCountBox;

    /**
     * Shows the current page size; tapping it opens a numeric dialog that changes the size and
     * queries again.
     */
    protected EditText pageSizeBox;

    protected ImageButton firstPageBtn;

    protected ImageButton previousPageBtn;

    protected ImageButton nextPageBtn;

    protected ImageButton lastPageBtn;

    /**
     * Shows the page number one-based (index + 1); tapping it opens a dialog to jump to a page.
     */
    protected EditText pageIndexBox;

    protected TextView pageCountBox;
    private int shownPageIndex; // page index last shown in the pager
    /**
     * Filter box that gets focus when the screen opens; ending a scan into it restarts the search
     * at page one.
     */
    EditText documentNoBox;
    Button queryBtn;
    LinearLayout gridPanel;

    /**
     * Built in setupGrid during InitEvent; the query callback checks it for null before loading
     * rows.
     */
    DataGrid gridHelper;

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Always returns true and does not look at the task.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * The layout must be set here because InitView looks up its controls by id.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_putawaybydoclist);
    }

    /**
     * After the base binding, updatePagingInfo brings the labels and the enabled state of the
     * previous and next buttons in line with the current EntityTask.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        updatePagingInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Index 0 is the first page; this sends the plain query command.
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception error) {
                    baseHandler.sendRemind(error.toString());
                    HideProgressBar();
                }
            }
        });

        // updatePagingInfo disables this button when the index is 0 or less, so this path does not
        // step below the first page.
        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception error) {
                }
            }
        });


        // updatePagingInfo disables this button on the last page, so the index does not pass the
        // page count through this path.
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception error) {
                }
            }
        });


        // The last page's zero-based index is the page count minus 1; for example, 7 pages gives
        // index 6.
        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception error) {
                }
            }
        });


        // The dialog accepts digits only; cancel just closes it, and only the confirm button acts.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(PutAwayByDocList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(PutAwayByDocList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input).setNegativeButton(AppResources.StringIds.title_qx,
                        null);

                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                int result;
                                try {
                                    // Empty text, or a number too large for an int, throws
                                    // NumberFormatException, so the dialog closes with nothing
                                    // changed.
                                    result = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException error) {
                                    return;
                                }
                                // A size is applied only if it is positive and at least one page
                                // already exists; the page index returns to the first page.
                                if (result > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(result);
                                    EntityTask.setPageIndex(0);
                                    try {
                                        queryData("query");
                                    } catch (Exception error) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(PutAwayByDocList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(PutAwayByDocList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input).setNegativeButton(AppResources.StringIds.title_qx,
                        null);

                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                int result;
                                try {
                                    result = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException error) {
                                    return;
                                }
                                // The entry is one-based and must be between 1 and the page count;
                                // it is stored zero-based, so entering 3 sets index 2.
                                if (result > 0 && result <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(result - 1);
                                    try {
                                        queryData("query");
                                    } catch (Exception error) {
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });

        // A new document number resets the index to 0, so the new filter is not run against a page
        // that may no longer exist.
        RegisterTextBoxScanEnd(documentNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception error) {
                }
            }
        });

        // Same reset as the scan handler, so a manual query also starts at the first page.
        RegisterButtonEvent(queryBtn, new ThrowingRunnable(){
            @Override
            public void run() {
            	EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception error) {
                }
            }
        });
        // The grid is built after the listeners, once InitView has filled gridPanel.
        setupGrid();
    }

    /**
     * The casts must match the widget types in the layout set by ConfigActivity, or the lookup
     * fails with ClassCastException.
     */
    @Override
    protected void InitView() {
        super.InitView();

        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        documentNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus goes to the document box first, then one query fills the grid, so the screen opens
        // with data already shown.
        MoveCursor(documentNoBox, false);
        
        try {
        	queryData("query");
        } catch (Exception ex) {
            baseHandler.sendRemind(ex.toString());
            HideProgressBar();
        	
        }
    }

    private void updatePagingInfo() {

        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        shownPageIndex = EntityTask.getPageIndex();
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        // 设置当前分页控件状态
        if (EntityTask.getPageIndex() <= 0) {
            // Previous is off at index 0 or below.
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }

        // Next is off when index + 1 reaches the page count; for example, index 4 of 5 pages gives
        // 5 >= 5. It is also off when there are no pages, since 1 >= 0.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * AutoViewToEntity copies the form into EntityTask before sending, so the typed document
     * number goes with the request. The progress bar stays up until one of the callbacks hides it.
     */
    private void queryData(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.PutAwayByDocList",
                command,
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String message) {
                        // On success the server's task replaces EntityTask and is rebound before
                        // the grid is loaded, so the paging labels show the server's counts.
                        if (result.getBoolControllResult()) {
                            EntityTask = result;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector dataSource = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(dataSource);
                                }
                                // The row list is cleared from the task once the grid has it, so
                                // the next request sends EntityTask without it.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On failure the returned task still replaces EntityTask and is
                            // rebound, but the grid keeps the rows it had.
                            baseHandler.sendRemind(message);
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        baseHandler.sendRemind(error);
                        EntityTask.setPageIndex(shownPageIndex);
                        HideProgressBar();
                    }
                });
    }

    /**
     * Headers, widths and bind fields are parallel arrays: entry i of each makes one column. All
     * three must stay the same length, five here.
     */
    private void setupGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);

        // Header and cell text sizes come from TileSizes, scaled to this activity.
        gridHelper.setHeaderTextSize(TileSizes.getTopMargin(this));
        gridHelper.setCellTextSize(TileSizes.getBottomMargin(this));

        // 设置标题
        String[] headers = new String[] {
            getString(AppResources.StringIds.title_sjtm),
            getString(AppResources.StringIds.title_sjkw),
            getString(AppResources.StringIds.title_hz),
            getString(AppResources.StringIds.title_ckmc),
            getString(AppResources.StringIds.title_zjrq)
        };
        gridHelper.setColumnHeaders(headers);

        // 设置列宽
        int[] widths = TileSizes.getTileSizes5j(this, 5);
        gridHelper.setColumnWidths(widths);

        // 设置绑定字段
        String[] bindFields = new String[] {
        	"UDF_ORIGINAL_SN", 
        	"UDF_LOCATION_CODE",
        	"UDF_OWNER_NAME", 
        	"UDF_WAREHOUSE_NAME", 
        	"UDF_CONTAINER_SN" };
        gridHelper.setCellValues(bindFields);

        // 创建视图
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Child views of the grid cannot take focus, so focus stays out of the grid rows.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The grid view is added into the panel from the layout; setupGrid runs once per
        // InitEvent.
        gridPanel.addView(gridView);
    }
}
