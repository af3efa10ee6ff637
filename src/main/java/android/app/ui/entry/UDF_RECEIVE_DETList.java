/*
 * Shows a paged grid of receipt detail lines for one receipt, optionally narrowed by item code.
 * Every load goes through loadData, which sends the shared EntityTask to the server command named
 * by queryId ("query", "prev" or "next"). Callers set the page index on EntityTask before that
 * call, and the returned task replaces it. DataBind then redraws the pager labels and button
 * states from the task, and a Vector result is passed to the grid. The pager buttons, the two
 * pager dialogs and scans on the filter boxes each set or move the page index and reload.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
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
 * 收货单据明细查询
 * 
 * 
 */
public class UDF_RECEIVE_DETList extends android.framework.activity.BaseActivity {
	/**
	 * 数据条目数量显示框
	 */
	protected TextView dataCountBox;
	/**
	 * 每页包含最多数据条目数输入框
	 */
	protected EditText pageSizeBox;
	/**
	 * 前往首页按钮
	 */
	protected ImageButton firstPageBtn;
	/**
	 * 前往上一页按钮
	 */
	protected ImageButton previousPageBtn;
	/**
	 * 前往下一页按钮
	 */
	protected ImageButton nextPageBtn;
	/**
	 * 前往末页按钮
	 */
	protected ImageButton lastPageBtn;
	/**
	 * 当前页码输入框
	 */
	protected EditText pageIndexBox;
	/**
	 * 总页数标签Label
	 */
	protected TextView pageCountBox;
	/**
	 * 单号框
	 */
	EditText receiptNoBox;
	/**
	 * 物料编码框
	 */
	EditText itemCodeBox;
	/**
	 * 查询按钮
	 */
	Button queryBtn;
	/**
	 * 数据网格panel布局
	 */
	LinearLayout gridPanel;
	/**
	 * 数据网格
	 */
	DataGrid gridHelper;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(LayoutIds.activity_udf_receive_detlist);
	}

	@Override
	protected void OnCreateCompleted() {
		// The receipt number box is read-only and the cursor starts in the item code box. The
		// first page loads as soon as the screen opens.
		super.OnCreateCompleted();
		SetReadOnly(receiptNoBox);
		MoveCursor(itemCodeBox,false);
		try {
			loadData("query");
		} catch (Exception e) {
		}
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Every bind refreshes the pager display from the current EntityTask, so the labels follow
		// the task most recently stored by loadData.
		updatePageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(0);
				try {
					UDF_RECEIVE_DETList.this.loadData("query");
				} catch (Exception e) {
				}
			}
		});
		previousPageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is decremented before the "prev" command is sent. updatePageInfo
				// disables this button at index 0, so it is not offered on the first page.
				UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(UDF_RECEIVE_DETList.this.EntityTask.getPageIndex() - 1);
				try {
					UDF_RECEIVE_DETList.this.loadData("prev");
				} catch (Exception e) {
				}
			}
		});
		nextPageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is incremented before the "next" command is sent. The button is
				// disabled once index+1 reaches pageCount.
				UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(UDF_RECEIVE_DETList.this.EntityTask.getPageIndex() + 1);
				try {
					UDF_RECEIVE_DETList.this.loadData("next");
				} catch (Exception e) {
				}
			}
		});
		lastPageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps to the last zero-based index. For example, a pageCount of 5 sets the index
				// to 4.
				UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(Math.max(0, UDF_RECEIVE_DETList.this.EntityTask.getPageCount() - 1));
				try {
					UDF_RECEIVE_DETList.this.loadData("query");
				} catch (Exception e) {
				}
			}
		});
		pageSizeBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the page size box opens a numeric dialog instead of editing the box
				// directly.
				final EditText input = new EditText(
						UDF_RECEIVE_DETList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_RECEIVE_DETList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int pageSize;
								try {
									pageSize = Integer.valueOf(input.getText()
											.toString());
								} catch (NumberFormatException e) {
									// empty or non-numeric input is ignored
									return;
								}
								// A new size is applied only when it is positive and the task
								// reports at least one page. For example, 0 is ignored. The reload
								// restarts at page 0.
								if (pageSize > 0 && UDF_RECEIVE_DETList.this.EntityTask.getPageCount() > 0) {
									UDF_RECEIVE_DETList.this.EntityTask.setPageSize(pageSize);
									UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(0);
									try {
										UDF_RECEIVE_DETList.this
												.loadData("query");
									} catch (Exception e) {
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
				final EditText input = new EditText(
						UDF_RECEIVE_DETList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_RECEIVE_DETList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int pageIndex;
								try {
									pageIndex = Integer.valueOf(input.getText()
											.toString());
								} catch (NumberFormatException e) {
									// empty or non-numeric input is ignored
									return;
								}
								// The entered page is 1-based and is accepted only from 1 to
								// pageCount. For example, 3 becomes index 2; out-of-range values
								// are ignored and nothing is reloaded.
								if (pageIndex > 0) {
									if (pageIndex <= UDF_RECEIVE_DETList.this.EntityTask
											.getPageCount()) {
										UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(pageIndex - 1);
										try {
											UDF_RECEIVE_DETList.this
													.loadData("query");
										} catch (Exception e) {
										}
									}
								}
							}

						});
				builder.show();
			}
		});
		this.RegisterTextBoxScanEnd(this.receiptNoBox,
				new ThrowingRunnable() {

					@Override
					public void run() {
						// A scan on the receipt box only moves the cursor on to the item code box.
						MoveCursor(itemCodeBox, false);
					}
				});
		this.RegisterTextBoxScanEnd(this.itemCodeBox,
				new ThrowingRunnable() {

					@Override
					public void run() {
						// A new item code filter always restarts at page 0, so the result is not
						// requested past its own last page.
						UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(0);
						try {
							UDF_RECEIVE_DETList.this.loadData("query");
						} catch (Exception e) {
						}
					}
				});
		this.RegisterButtonEvent(this.queryBtn,
				new ThrowingRunnable() {

					@Override
					public void run() {
						// The query button also resets to the first page before loading.
						UDF_RECEIVE_DETList.this.EntityTask.setPageIndex(0);
						try {
							UDF_RECEIVE_DETList.this.loadData("query");
						} catch (Exception e) {
						}
					}
				});
		// The grid is built here. loadData only fills it when gridHelper is non-null.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		this.dataCountBox = (TextView) this.findViewById(ViewIds.dataCountBox);
		this.pageSizeBox = (EditText) this.findViewById(ViewIds.pageSizeBox);
		this.firstPageBtn = (ImageButton) this.findViewById(ViewIds.firstPageBtn);
		this.previousPageBtn = (ImageButton) this
				.findViewById(ViewIds.previousPageBtn);
		this.nextPageBtn = (ImageButton) this.findViewById(ViewIds.nextPageBtn);
		this.lastPageBtn = (ImageButton) this.findViewById(ViewIds.lastPageBtn);
		this.pageIndexBox = (EditText) this.findViewById(ViewIds.pageIndexBox);
		this.pageCountBox = (TextView) this.findViewById(ViewIds.pageCountBox);
		this.receiptNoBox = (EditText)this.findViewById(ViewIds.shdhBox);
		this.itemCodeBox = (EditText)this.findViewById(ViewIds.wlbmBox);
		this.queryBtn = (Button)this.findViewById(ViewIds.cxBtn);
		this.gridPanel = (LinearLayout)this.findViewById(ViewIds.gridPanel);
		
	}
	
	/**
	 * Shows the page 1-based: index 0 of 3 pages displays "1" and "3". With 0 pages both previous
	 * and next end up disabled, since 0 <= 0 and 0+1 >= 0.
	 */
	private void updatePageInfo() {
		this.dataCountBox.setText(String.valueOf(this.EntityTask
				.getDataCount()));
		this.pageSizeBox
				.setText(String.valueOf(this.EntityTask.getPageSize()));
		this.pageIndexBox.setText(String.valueOf(this.EntityTask
				.getPageIndex() + 1));
		this.pageCountBox.setText(String.valueOf(this.EntityTask
				.getPageCount()));

		if (this.EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask
				.getPageCount()) {
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	private void loadData(final String queryId) throws Exception {
		ShowProgressBar();
		// Box values are copied into the entity before the request, so the filter boxes travel
		// with EntityTask.
		this.AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				UDF_RECEIVE_DETList.class.getName(), queryId, EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task oTask, String result) {
						// On success the returned task becomes EntityTask and is rebound before
						// the grid is updated. A reply whose result is not a Vector leaves the
						// grid showing its previous rows.
						if (oTask.getBoolControllResult()) {
							UDF_RECEIVE_DETList.this.EntityTask = oTask;
							UDF_RECEIVE_DETList.this.ReBindData();
							if (UDF_RECEIVE_DETList.this.EntityTask.getObjectResult() != null
									&& UDF_RECEIVE_DETList.this.EntityTask
											.getObjectResult() instanceof Vector) {
								Vector queryResult = (Vector) UDF_RECEIVE_DETList.this.EntityTask
										.getObjectResult();
								if(UDF_RECEIVE_DETList.this.gridHelper !=null){
									UDF_RECEIVE_DETList.this.gridHelper.setData(queryResult);
								}
								// The rows are removed from the task once the grid has them.
								UDF_RECEIVE_DETList.this.EntityTask.setObjectResult(null);
							}
							UDF_RECEIVE_DETList.this.HideProgressBar();
						} else {
							// A failed reply shows the server text as an error but still adopts
							// the returned task, so the pager reflects the server's state.
							UDF_RECEIVE_DETList.this.baseHandler
									.sendError(result);
							UDF_RECEIVE_DETList.this.EntityTask = oTask;
							UDF_RECEIVE_DETList.this.ReBindData();
							UDF_RECEIVE_DETList.this.HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// A transport error leaves EntityTask unchanged and only shows the
						// message.
						UDF_RECEIVE_DETList.this.baseHandler
								.sendError(error);
						UDF_RECEIVE_DETList.this.HideProgressBar();
					}

				});
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always returns true, so commands run without a pre-check.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	
	

	private void initGrid() {
		gridHelper = new DataGrid(
				UDF_RECEIVE_DETList.this);
		gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		// disable sort
		gridHelper.setSingleLine(false);
		
		gridHelper.setCellTextSize(TileSizes
				.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes
				.getBottomMargin(this));
		// Headers and cellValues are parallel arrays: column i shows field cellValues[i]. For
		// example, the third header, title_wlgg, shows REL_ITEM_SPEC. Both arrays must keep six
		// entries to match getTileSizes6f(this,6).
		gridHelper.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc),
				getString(AppResources.StringIds.title_wlgg),
				getString(AppResources.StringIds.title_shsl),
				getString(AppResources.StringIds.title_dysl),
				getString(AppResources.StringIds.title_qdsl) });
		gridHelper.setColumnWidths(TileSizes
				.getTileSizes6f(this,6));
		gridHelper
				.setCellValues(new String[] { "DB_ITEM_CODE",
						"REL_ITEM_NAME", "REL_ITEM_SPEC",
						"DB_QTY", "DB_PRINT_QTY","DB_CHECK_QTY" });
		HorizontalScrollView hView = (HorizontalScrollView) gridHelper
				.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS stops the grid's cells from taking focus, so the scroll view
		// itself never moves focus into a row.
		hView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(hView);
	}	
}
