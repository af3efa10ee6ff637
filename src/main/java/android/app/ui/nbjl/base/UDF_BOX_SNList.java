/*
 * Shows a paged, filterable list of SN rows in a grid and lets permitted users delete ticked rows,
 * talking to a controller named after this class through ClientInvoker. InitView finds the views
 * and asks the controller whether the delete button may show. InitEvent wires the paging buttons,
 * two number dialogs, the scan chain across the filter inputs and the query and delete buttons,
 * then builds the grid. Every query goes through queryData, which sends EntityTask, adopts the
 * returned task, rebinds it and loads any returned Vector into the grid. DataBind then refreshes
 * the page counters through bindPagination. EntityTask's page index and page size are the shared
 * state every handler changes before calling queryData.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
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

/**
 *
 * 类名:UDF_BOX_SNList
 */
public class UDF_BOX_SNList extends BaseActivity
{
	/**初始化视图*/
	@Override
	protected void InitView()
	{
		super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        orderInput = (EditText) findViewById(AppResources.ViewIds.zxdhBox);
        snInput = (EditText) findViewById(AppResources.ViewIds.dxsnBox);
        itemCodeInput = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        palletCodeInput = (EditText) findViewById(AppResources.ViewIds.cpmBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        deleteButton = (Button) findViewById(AppResources.ViewIds.scBtn);
        // Runs only after deleteButton has been found, because the permission callback shows or
        // hides it; this code does not change the button's visibility until the reply arrives.
        checkDeletePermission();

		gridLayout = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	/**加载Activity*/
	@Override
	protected void ConfigActivity(){
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_box_snlist_nbjl);
	}

	/**执行命令前调用*/
	@Override
	protected boolean BeforeExecCommand(Task entityTask){
		// Always returns true, so no command is blocked here.
		return true;
	}
	/**完成一些初始化操作*/
	@Override
	protected void OnCreateCompleted(){
		super.OnCreateCompleted();
		// orderInput cannot be edited, and the cursor starts on snInput, the first field of the
		// scan chain.
		SetReadOnly(orderInput);
		MoveCursor(snInput, false);
		try {
            // Loads the first result set on open, using whatever page index and size EntityTask
            // holds at that point.
            queryData("query");
		} catch (Exception ex) {}
	}
	/**数据绑定到控件*/
	@Override
	protected void DataBind() throws FrameworkException{
		super.DataBind();
        // Each bind refreshes the counters and the enabled state of the paging buttons from
        // EntityTask.
        bindPagination();
	}

	/**执行命令后处理*/
	@Override
	protected void AfterExecCommand(){
		super.AfterExecCommand();
	}

	/**初始化事件*/
	@Override
	protected void InitEvent(){
		super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First page is index 0, sent as a plain query.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                } catch (Exception ex) {
                }
            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is changed before sending, and "prev" is the command name the
                // controller receives; bindPagination disables this button at index 0.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception ex) {
                }
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPagination disables this button on the last page, so the index is only
                // raised while another page exists.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception ex) {
                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last page is index pageCount - 1, for example 5 pages gives index 4, sent as a
                // plain query; with no pages the index stays at 0.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception ex) {

                }
            }
        });

        pageSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a number-only dialog for a new page size; cancel does nothing.
                final EditText input = new EditText(UDF_BOX_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(UDF_BOX_SNList.this);
                dlgBuilder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                dlgBuilder
                        .setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int selectedPageSize;
                                try {
                                    // Empty or non-numeric text throws NumberFormatException and
                                    // the dialog closes with nothing changed.
                                    selectedPageSize = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }

                                // A new size is taken only if it is positive and a query has
                                // already reported at least one page. The page index restarts at
                                // 0, so the query asks for the first page at the new size.
                                if (selectedPageSize > 0 && EntityTask.getPageCount() > 0) {
                                    EntityTask.setPageSize(selectedPageSize);
                                    EntityTask.setPageIndex(0);
                                    try {
                                        queryData("query");
                                    } catch (Exception ex) {
                                    }
                                }

                            }
                        });
                dlgBuilder.show();
            }
        });

        pageIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog pattern, here for jumping to a page number.
                final EditText input = new EditText(UDF_BOX_SNList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(UDF_BOX_SNList.this);
                dlgBuilder
                        .setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                dlgBuilder
                        .setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int selectedPageIndex;
                                try {
                                    selectedPageIndex = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException ex) {
                                    return;
                                }

                                // The user types a 1-based page number. With 5 pages, entering 3
                                // passes the check and sets index 2; entering 0 or 6 is ignored.
                                if (selectedPageIndex > 0 && selectedPageIndex <= EntityTask.getPageCount()) {
                                    EntityTask.setPageIndex(selectedPageIndex - 1);
                                    try {
                                        queryData("query");
                                    } catch (Exception ex) {
                                    }
                                }

                            }
                        });
                dlgBuilder.show();
            }
        });

        // Scan chain: finishing a scan in snInput moves the cursor to itemCodeInput, then to
        // palletCodeInput, and a scan there runs the query.
        RegisterTextBoxScanEnd(snInput, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeInput, false);
            }
        });

        RegisterTextBoxScanEnd(itemCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(palletCodeInput, false);
            }
        });

        RegisterTextBoxScanEnd(palletCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // A finished scan starts a new search, so paging restarts at index 0.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                }
                catch (Exception ex){
                    
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A manual query also restarts at the first page.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query");
                }
                catch (Exception ex){
                    
                }
            }
        });

        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                deleteSelectedSn();
            }
        });

        // The grid is built only after InitView has found gridLayout, because initGrid adds the
        // grid view to it.
        initGrid();
	}

    private void checkDeletePermission(){
        // The progress bar shown here is hidden on every path of the callback: granted, refused or
        // error.
        ShowProgressBar();
        //执行Controller中的命令
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNList",
                "CHECK_USERPERMISSION_TODELETE",EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String resultMessage) {
                        // Only a true controller result shows the button. A false result or an
                        // error hides it with INVISIBLE, which keeps its space in the layout.
                        if (task.getBoolControllResult()) {
                            deleteButton.setVisibility(View.VISIBLE);
                            HideProgressBar();
                        } else {
                            deleteButton.setVisibility(View.INVISIBLE);
                            HideProgressBar();
                        }
                    }
                    @Override
                    public void onError(String errorMessage) {
                        deleteButton.setVisibility(View.INVISIBLE);
                        HideProgressBar();
                    }
                });
    }

    private void queryData(final String callMode) throws Exception {
        // callMode is the command name sent to the controller together with EntityTask, for
        // example "query", "prev" or "next".
        ShowProgressBar();
        // AutoViewToEntity runs before sending, so whatever it writes into EntityTask from the
        // views is part of the request.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_SNList", callMode, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String resultMessage) {
                if (task.getBoolControllResult())
                {
                    // The returned task replaces EntityTask, so its page index, page size and
                    // counts become the state later handlers change.
                    EntityTask = task;
                    ReBindData();

                    // Rows arrive as a Vector in the object result; a result of any other type
                    // leaves the grid as it was.
                    if (EntityTask.getObjectResult() != null
                            && EntityTask.getObjectResult() instanceof Vector) {
                        Vector items = (Vector) EntityTask.getObjectResult();
                        // gridHelper is null until initGrid runs, so rows returned before then are
                        // not shown.
                        if (gridHelper != null) {
                            gridHelper.setData(items);
                        }
                        // The rows are cleared from EntityTask after the grid receives them, so
                        // the task sent by later commands does not carry them.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                }
                else/*查询失败，只更新表头信息*/
                {
                    // On a controller failure the returned task is still adopted and rebound so
                    // the counters match it, while the grid keeps its old rows.
                    baseHandler.sendError(resultMessage);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }
            @Override
            public void onError(String errorMessage) {
                // On a transport error, EntityTask and the grid stay unchanged.
                baseHandler.sendError(errorMessage);
                HideProgressBar();
            }
        });
    }

    private void bindPagination() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        // The index is stored 0-based and shown 1-based, so index 0 displays as 1.
        pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        // Example: index 4 of 5 pages disables next because 4 + 1 >= 5. With 0 pages, both
        // previous and next are disabled.
        if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }
    /*删除勾选的SN*/
    private void deleteSelectedSn() throws Exception {
        // Deletes only when at least one row is ticked; otherwise it warns with a toast and the
        // error sound and sends nothing.
        if (gridHelper.getSelectedRows() != null && gridHelper.getSelectedRows().size() != 0) {
            ShowProgressBar();
            AutoViewToEntity();

            // The ticked rows go as a list alongside EntityTask under the command "DeleteSn".
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.base.UDF_BOX_SNList", "DeleteSn", gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String resultMessage) {
                    if (task.getBoolControllResult()) {
                        ToastUtil.show(resultMessage, 2);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        HideProgressBar();

                        // After a successful delete, the list is queried again at the current page
                        // index, so the deleted rows drop out of the grid.
                        try {
                            queryData("query");
                        } catch (Exception ex) {
                        }
                    } else {
                        baseHandler.sendError(resultMessage);
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String errorMessage) {
                    baseHandler.sendError(errorMessage);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            });
        } else {
            ToastUtil.show(this.getString(AppResources.StringIds.title_warnmx), 2);
            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
        }
    }

     /*初始化表格*/
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // The eight headers, the eight field names in setCellValues and the eight widths are
        // paired by position, so any change must keep all three in the same order and count.
        gridHelper.setColumnHeaders(new String[]{
                this.getString(AppResources.StringIds.title_dxsn),
                this.getString(AppResources.StringIds.title_sl),
                this.getString(AppResources.StringIds.title_tpm),
                this.getString(AppResources.StringIds.title_wlbm),
                this.getString(AppResources.StringIds.title_wlmc),
                this.getString(AppResources.StringIds.title_wlgg),
                this.getString(AppResources.StringIds.title_pc),
                this.getString(AppResources.StringIds.title_sftl)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes8f(this, 8));
        gridHelper.setCellValues(new String[]{"DB_SN", "DB_QTY", "DB_PALLET_CODE", "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC","DB_BATCH_VALUE","DB_IS_RETURN"});
        HorizontalScrollView grid = (HorizontalScrollView) gridHelper.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS keeps the grid's child views from taking focus, leaving focus
        // with the scan inputs.
        grid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridLayout.addView(grid);
    }

    /**
     * Paging views: bindPagination fills them from EntityTask, and the two EditTexts open the
     * page-size and page-index dialogs when clicked.
     */
    protected TextView dataCountView;
    protected EditText pageSizeView;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexView;
    protected TextView pageCountView;

	/**
	 * Filter inputs whose contents go out with each query; orderInput is made read-only in
	 * OnCreateCompleted.
	 */
	EditText orderInput;
	EditText snInput;
	EditText itemCodeInput;
    EditText palletCodeInput;
	Button queryButton;
    Button deleteButton;
    LinearLayout gridLayout;
    /**
     * Built by initGrid. It holds the rows on screen and the ticked rows that deleteSelectedSn
     * sends.
     */
    DataGrid gridHelper;
}
