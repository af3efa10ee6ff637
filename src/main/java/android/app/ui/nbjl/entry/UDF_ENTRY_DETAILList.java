/*
 * Shows the entry details in a paged DataGrid, filtered by material code, with page navigation,
 * page-size and page-number dialogs, and deletion of the selected row. The paging state (index,
 * size, page count, row count) lives on the inherited EntityTask. Each handler changes that state
 * and then calls loadDetails. loadDetails sends the task, adopts the task the server returns,
 * rebinds (DataBind refreshes the paging controls), and hands any Vector result to the grid. The
 * grid is built in InitEvent before any load can finish. A delete sends the selected row and then
 * reloads.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
import android.framework.tasks.Task;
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
 * 入网单入网作业 - 入网单详情页面 - 界面层
 *
 */
public class UDF_ENTRY_DETAILList extends BaseActivity {
	/**
	 * 数据总行数
	 */
	protected TextView dataCountView;
	/**
	 * 页面大小输入框
	 */
	protected EditText pageSizeBox;
	/**
	 * 首页
	 */
	protected ImageButton firstPageButton;
	/**
	 * 上一页
	 */
	protected ImageButton previousPageButton;
	/**
	 * 下一页
	 */
	protected ImageButton nextPageButton;
	/**
	 * 尾页
	 */
	protected ImageButton lastPageButton;
	/**
	 * 当前页索引
	 */
	protected EditText pageIndexBox;
	/**
	 * 总页数
	 */
	protected TextView pageCountView;
	/**
	 * 入库单号
	 */
	EditText receiptNoBox;
	/**
	 * 物料编码
	 */
	EditText materialCodeBox;
	/**
	 * 查询按钮
	 */
	Button queryButton;
	/**
	 * 删除按钮
	 */
	Button deleteButton;
	/**
	 * 表格容器
	 */
	LinearLayout gridContainer;
    /**
     * 数据表格辅助类
     */
    DataGrid gridHelper;
    private int loadedPageIndex;

	@Override
	protected void ConfigActivity(){
		OrientationHelper.applyOrientation(this);
		this.setContentView(AppResources.LayoutIds.activity_udf_entry_detaillist_nbjl);
	}

	@Override
	protected void OnCreateCompleted(){
		super.OnCreateCompleted();
		// The receipt number can only be read, while the material-code box takes focus so it can
		// be scanned as a filter.
		this.SetReadOnly(this.receiptNoBox);
		this.MoveCursor(this.materialCodeBox, false);

		try {
			// The first page loads as soon as the screen is created; any exception is swallowed.
			this.loadDetails("query");
		} catch (Exception e) { }
	}

	@Override
	protected void InitView(){
		super.InitView();

		this.dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);

		this.pageSizeBox = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);

		this.firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
		this.previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
		this.nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
		this.lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);

		this.pageIndexBox = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);

		this.pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);

		this.receiptNoBox = (EditText)findViewById(AppResources.ViewIds.rkdhBox);
		this.materialCodeBox = (EditText)findViewById(AppResources.ViewIds.wlbmBox);
		this.queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
		this.deleteButton = (Button)findViewById(AppResources.ViewIds.scBtn);
        this.gridContainer = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void InitEvent(){
		super.InitEvent();

		this.firstPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Jumps to the first page (index 0) with the plain "query" command.
                UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(0);
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("query");
				} catch (Exception e) { }
			}
		});

		this.previousPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves back one page and sends "prev"; for example, index 2 becomes 1.
				// updatePagingInfo disables this button at index 0.
				UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(UDF_ENTRY_DETAILList.this.EntityTask.getPageIndex() - 1);
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("prev");
				} catch (Exception e) { }
			}
		});

		this.nextPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Moves forward one page and sends "next"; updatePagingInfo disables this button
                // on the last page.
                UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(UDF_ENTRY_DETAILList.this.EntityTask.getPageIndex() + 1);
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("next");
				} catch (Exception e) { }
			}
		});

		this.lastPageButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the last page; with 5 pages the index becomes 4.
				UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(Math.max(0, UDF_ENTRY_DETAILList.this.EntityTask.getPageCount() - 1));
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("query");
				} catch (Exception e) { }
			}
		});

		this.pageSizeBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_DETAILList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(UDF_ENTRY_DETAILList.this);
                dlgBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				dlgBuilder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int id) {
						int pagesize;
						try {
							// Empty or non-numeric input throws NumberFormatException, and the
							// dialog then closes without changing anything.
							pagesize = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The new size is used only if it is positive and at least one page
						// exists; entering 0 does nothing. The page index restarts at the first page.
						if (pagesize > 0 && UDF_ENTRY_DETAILList.this.EntityTask.getPageCount() > 0) {
							UDF_ENTRY_DETAILList.this.EntityTask.setPageSize(pagesize);
							UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(0);
							try {
								UDF_ENTRY_DETAILList.this.loadDetails("query");
							} catch (Exception e) { }
						}
					}
				});
				dlgBuilder.show();
			}
		});

		this.pageIndexBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_DETAILList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(UDF_ENTRY_DETAILList.this);
                dlgBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				dlgBuilder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int id) {
						int pageindex;
						try {
							// The user types a 1-based page number.
							pageindex = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// Only 1 to pageCount is accepted, and it is stored zero-based. With 3
						// pages, typing 3 sets index 2, and typing 4 or 0 is ignored.
						if (pageindex > 0 && pageindex <= UDF_ENTRY_DETAILList.this.EntityTask.getPageCount()) {
                            UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(pageindex - 1);
							try {
								UDF_ENTRY_DETAILList.this.loadDetails("query");
							} catch (Exception e) { }
						}
					}
				});
				dlgBuilder.show();
			}
		});

		this.RegisterTextBoxScanEnd(this.materialCodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
                // A material-code scan restarts at the first page. loadDetails copies the scanned
                // code into the entity through AutoViewToEntity.
                UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(0);
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("query");
				} catch (Exception e) { }
			}
		});

		this.RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
                UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(0);
				try {
					UDF_ENTRY_DETAILList.this.loadDetails("query");
				} catch (Exception e) { }
			}
		});

		this.RegisterButtonEvent(this.deleteButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
                UDF_ENTRY_DETAILList.this.deleteSelected();
			}
		});

        // The grid is built here, after InitView has found gridContainer, so the initial load in
        // OnCreateCompleted has a grid to fill.
        this.initGrid();
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
        // Every rebind, whether the load succeeded or failed, refreshes the paging controls from
        // EntityTask.
        this.updatePagingInfo();
	}

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returning true lets every command go ahead with no pre-check.
        return true;
    }

    /**
     * 更新分页信息到页面
     */
    private void updatePagingInfo() {
        this.dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
        this.pageSizeBox.setText(String.valueOf(this.EntityTask.getPageSize()));
        // The page index is stored zero-based and shown one-based: index 0 shows as "1".
        this.pageIndexBox.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
        this.pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));

        if (this.EntityTask.getPageIndex() <= 0) {
            this.previousPageButton.setEnabled(false);
        } else {
            this.previousPageButton.setEnabled(true);
        }

        // Next is disabled once index + 1 reaches the page count. On page index 2 of 3, 3 >= 3
        // disables it, and with 0 pages it is also disabled.
        if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
            this.nextPageButton.setEnabled(false);
        } else {
            this.nextPageButton.setEnabled(true);
        }
    }

    /**
     * 服务端加载（查询/查询上一页/查询下一页）
     * @param command
     */
    private void loadDetails(String command) throws Exception {
        // Every path through the callback below hides the progress bar again.
        this.ShowProgressBar();
        // Copies the view fields, including the material code, into the entity before the task is
        // sent.
        this.AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_DETAILList", command, this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String output) {
                if (task.getBoolControllResult()) {
                    // Adopting the returned task takes the server's page index, page count and row
                    // count.
                    UDF_ENTRY_DETAILList.this.EntityTask = task;
                    UDF_ENTRY_DETAILList.this.loadedPageIndex = task.getPageIndex();

                    UDF_ENTRY_DETAILList.this.ReBindData();

                    // Only a Vector result reaches the grid; a null result or any other type
                    // leaves the rows already shown.
                    if (UDF_ENTRY_DETAILList.this.EntityTask.getObjectResult() != null
                            && UDF_ENTRY_DETAILList.this.EntityTask.getObjectResult() instanceof Vector) {

                        Vector data = (Vector) UDF_ENTRY_DETAILList.this.EntityTask.getObjectResult();

                        if (UDF_ENTRY_DETAILList.this.gridHelper != null) {
                            UDF_ENTRY_DETAILList.this.gridHelper.setData(data);
                        }

                        // The row list is dropped from the task once the grid has it, so it is not
                        // kept on the task that the next command sends.
                        UDF_ENTRY_DETAILList.this.EntityTask.setObjectResult(null);
                    }

                    UDF_ENTRY_DETAILList.this.HideProgressBar();
                } else {
                    // On failure the error is shown and the returned task is still adopted and
                    // rebound, while the grid keeps its current rows.
                    UDF_ENTRY_DETAILList.this.baseHandler.sendError(output);

                    UDF_ENTRY_DETAILList.this.EntityTask = task;

                    UDF_ENTRY_DETAILList.this.ReBindData();

                    UDF_ENTRY_DETAILList.this.HideProgressBar();
                }
            }

            @Override
            public void onError(String output) {
                // No task comes back on error, so the page index returns to that of the rows last
                // loaded and the grid stays as it was.
                UDF_ENTRY_DETAILList.this.EntityTask.setPageIndex(UDF_ENTRY_DETAILList.this.loadedPageIndex);
                UDF_ENTRY_DETAILList.this.baseHandler.sendError(output);

                UDF_ENTRY_DETAILList.this.HideProgressBar();
            }
        });
    }

    /**
     * 初始化表格
     */
    private void initGrid() {
        this.gridHelper = new DataGrid(this);
        // Single-choice mode means a delete sends at most one selected row.
        this.gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.gridHelper.setBackgroundColor("#96DEDEDE");
        this.gridHelper.setSelectedColor("#87CEFA");

        // Configure Sorting
        this.gridHelper.setSingleLine(false);

        // Configure Table Content
        this.gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        this.gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // The headers must stay in the same order as the field names in setCellValues, because
        // column i shows field i; for example, the first column, title_jhsl, shows UDF_QTY.
        this.gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_jhsl),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_wlgg),
        });
        // Four widths are requested to match the four columns declared here.
        this.gridHelper.setColumnWidths(TileSizes.getTileSizes4g(this, 4));
        this.gridHelper.setCellValues(new String[]{
                "UDF_QTY",
                "UDF_ITEM_CODE",
                "UDF_ITEM_NAME",
                "UDF_ITEM_SPEC"});

        HorizontalScrollView gridView = (HorizontalScrollView) this.gridHelper.createDefaultView();
        // FOCUS_BLOCK_DESCENDANTS stops any view inside the grid from taking focus.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.gridContainer.addView(gridView);
    }

    /**
     * 删除选中的明细
     */
    private void deleteSelected() throws Exception {
        // With no selection, a warning toast is shown and nothing is sent.
        if (this.gridHelper.getSelectedItems() == null || this.gridHelper.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();

        // Sends the selected rows together with the current task under "DeleteDetail".
        ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.entry.UDF_ENTRY_DETAILList", "DeleteDetail", this.gridHelper.getSelectedItems(), this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String output) {
                if (task.getBoolControllResult()) {
                    ToastUtil.show(output, 2);

                    UDF_ENTRY_DETAILList.this.HideProgressBar();

                    try {
                        // After a successful delete, the same page index is reloaded with "query",
                        // so the grid and the counts reflect the removal.
                        UDF_ENTRY_DETAILList.this.loadDetails("query");
                    } catch (Exception e) { }
                } else {
                    // On failure nothing is reloaded, and the grid keeps its rows and its
                    // selection.
                    UDF_ENTRY_DETAILList.this.baseHandler.sendError(output);

                    UDF_ENTRY_DETAILList.this.HideProgressBar();
                }
            }

            @Override
            public void onError(String output) {
                UDF_ENTRY_DETAILList.this.baseHandler.sendError(output);

                UDF_ENTRY_DETAILList.this.HideProgressBar();
            }
        });
    }
}
