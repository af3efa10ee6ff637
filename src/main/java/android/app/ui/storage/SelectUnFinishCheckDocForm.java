/*
 * Lists check documents that can be filtered by the pddhBox entry, in a paged single-choice grid,
 * and returns the chosen document to the screen that opened it. Paging controls, the two numeric
 * dialogs, the scan box and the query button all change EntityTask's page index or size and then
 * call queryData. queryData sends EntityTask to the server under this class's name and, on reply,
 * swaps in the returned task, rebinds and loads the row Vector into the grid. The confirm button
 * reads the grid's first selected row and finishes with result code 1002. InitView has to run
 * before InitEvent, because the listeners and setupGrid use the controls it finds.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.config.storage.UDF_CHECK_SELECT_DOC_PARAM;
import android.app.ui.AppResources;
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

public class SelectUnFinishCheckDocForm extends BaseActivity {

    /**
     * Shows EntityTask's total record count, refreshed on every rebind.
     */
    protected TextView dataCountBox;

    /**
     * Current page size; tapping it opens a numeric dialog that resizes pages and queries again.
     */
    protected EditText pageSizeBox;

    protected ImageButton firstPageBtn;

    protected ImageButton previousPageBtn;

    protected ImageButton nextPageBtn;

    protected ImageButton lastPageBtn;

    /**
     * Page number shown one-based; tapping it opens a jump dialog.
     */
    protected EditText pageIndexBox;

    protected TextView pageCountBox;
    private int shownPageIndex; // page index last shown in the pager
    /**
     * Filter box that gets focus on open; ending a scan here runs the query again from the first
     * page.
     */
    EditText pddhBox;
    Button queryBtn;
    /**
     * Confirm button; calls returnSelection, which always closes the screen.
     */
    Button qdBtn;
    LinearLayout gridPanel;

    /**
     * Set in setupGrid. Read by the query callback (null-checked) and by returnSelection (not
     * null-checked).
     */
    DataGrid gridHelper;

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returns true every time, with no check of the task.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    /**
     * Sets the layout whose ids InitView later looks up.
     */
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_selectunfinishcheckdocform);
    }

    /**
     * updatePagingInfo runs after the base binding, so the paging labels and buttons match the
     * current EntityTask.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        updatePagingInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Goes back to index 0 with the plain query command.
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception error) {
                }
            }
        });

        // Steps back one page; updatePagingInfo turns this button off at index 0 or below.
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


        // Steps forward one page; updatePagingInfo turns this button off on the last page.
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


        // Zero-based last index is page count - 1; for example, 4 pages gives index 3.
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


        // A digits-only input in a dialog; the cancel button has no listener and only closes it.
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(SelectUnFinishCheckDocForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectUnFinishCheckDocForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input).setNegativeButton(AppResources.StringIds.title_qx,
                        null);

                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                int result;
                                try {
                                    // Blank input, or a value beyond int range, throws
                                    // NumberFormatException and leaves everything unchanged.
                                    result = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException error) {
                                    return;
                                }
                                // The size changes only if it is above 0 and there is already at
                                // least one page; the page index returns to the first page.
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
                final EditText input = new EditText(SelectUnFinishCheckDocForm.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectUnFinishCheckDocForm.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input).setNegativeButton(AppResources.StringIds.title_qx,
                        null);

                // Confirm converts the typed one-based page number to a zero-based index.
                builder.setPositiveButton(AppResources.StringIds.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                int result;
                                try {
                                    result = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException error) {
                                    return;
                                }
                                // Only 1 through the page count are accepted; for example,
                                // entering 2 with 5 pages sets index 1.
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

        // A new filter from a scan resets the index to 0 before querying, so an old page position
        // is not reused.
        RegisterTextBoxScanEnd(pddhBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception error) {
                }
            }
        });

        // A manual query also resets to the first page.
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

        // Hands the selected row back to the caller and closes.
        RegisterButtonEvent(qdBtn, new ThrowingRunnable(){
            @Override
            public void run() {
                returnSelection();
            }
        });

        // Built after the listeners, once the controls from InitView exist.
        setupGrid();
    }

    /**
     * The casts must match the widget types in the layout set in ConfigActivity.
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
        pddhBox = (EditText) findViewById(AppResources.ViewIds.pddhBox);
        queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
        qdBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus goes to the filter box, then an initial query fills the grid when the screen
        // opens.
        MoveCursor(pddhBox, false);
        
        try {
        	queryData("query");
        } catch (Exception ex) {
        	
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
            // Off at index 0 or below.
            previousPageBtn.setEnabled(false);
        } else {
            previousPageBtn.setEnabled(true);
        }

        // Off once index + 1 reaches the page count; for example, index 2 of 3 gives 3 >= 3. It is
        // also off when there are no pages.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageBtn.setEnabled(false);
        } else {
            nextPageBtn.setEnabled(true);
        }
    }

    /**
     * Form values go into EntityTask before sending. The progress bar shown here is hidden only in
     * the callbacks.
     */
    private void queryData(String command) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.SelectUnFinishCheckDocForm",
                command,
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String message) {
                        // A successful reply replaces EntityTask and rebinds it before loading
                        // rows, so the paging labels use the server's counts.
                        if (result.getBoolControllResult()) {
                            EntityTask = result;
                            ReBindData();
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector dataSource = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(dataSource);
                                }
                                // The row list is taken off the task once the grid holds it, so
                                // the next request does not carry it.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // A failed reply still replaces and rebinds EntityTask, but the grid's
                            // rows are left as they were.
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
     * Headers, widths and bind fields are parallel arrays: entry i of each is one column. They
     * must stay the same length, two here.
     */
    private void setupGrid() {
        gridHelper = new DataGrid(this);
        // Single choice mode means at most one row is selected, which returnSelection relies on
        // when it reads entry 0.
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);

        gridHelper.setHeaderTextSize(TileSizes.getTopMargin(this));
        gridHelper.setCellTextSize(TileSizes.getBottomMargin(this));

        // 设置标题
        String[] headers = new String[] {
            getString(AppResources.StringIds.title_pddh),
            getString(AppResources.StringIds.title_zt)
        };
        gridHelper.setColumnHeaders(headers);

        // 设置列宽
        int[] widths = TileSizes.getTileSizes2(this, 2);
        gridHelper.setColumnWidths(widths);

        // 设置绑定字段
        String[] bindFields = new String[] {
        	"UDF_CHECK_DOC", 
        	"UDF_STATUS_DESC"
       };
        gridHelper.setCellValues(bindFields);

        // 创建视图
        HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Child views of the grid are kept from taking focus.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        gridPanel.addView(gridView);
    }

    /**
     * Always finishes with result code 1002. The extra "return_entity" holds the selected row's
     * UDF_CHECK_DOC text, or an empty string when no data is loaded or no row is selected.
     */
    private void returnSelection() {
        Intent sendData = new Intent();

        if (gridHelper.getData() != null && gridHelper.getSelectedItems() != null && gridHelper.getSelectedItems().size() > 0) {
            // The cast requires the grid rows from the server to be UDF_CHECK_SELECT_DOC_PARAM
            // objects; a different type throws ClassCastException here.
            UDF_CHECK_SELECT_DOC_PARAM entity = (UDF_CHECK_SELECT_DOC_PARAM) gridHelper.getSelectedItems().get(0);
            sendData.putExtra("return_entity", entity.getUDF_CHECK_DOC().toString());
        } else {
            sendData.putExtra("return_entity", "");
        }

        // The result is set before finish, so the caller receives code 1002 and the extra when
        // this screen closes.
        this.setResult(1002, sendData);
        this.finish();
    }
}
