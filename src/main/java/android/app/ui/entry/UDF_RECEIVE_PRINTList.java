/*
 * Shows a paged list of receiving records fetched by a remote command, and lets the user pick one
 * row and send it off for printing. The BaseActivity hooks set the layout, find the views, wire
 * the events and build the grid. All of them share EntityTask, which carries the paging state and
 * the query inputs. Each query or print sends EntityTask through ClientInvoker, and the callback
 * replaces it with the returned Task before rebinding. The page index is zero-based inside the
 * task but shown one-based. Finishing the screen closes the printer port.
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
import android.framework.util.ToastUtil;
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

import cpcl.PrinterHelper;

import java.util.Vector;

/**
 * UDF入库打印
 */
public class UDF_RECEIVE_PRINTList extends BaseActivity {

	// 快捷栏
	protected TextView dataCountBox;
	/**
	 * Although this is an EditText, it is used as a click target. Clicking opens a numeric dialog
	 * instead of taking typed input.
	 */
	protected EditText pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	// 查询条件
	EditText warehouseBox;
	EditText orderNoBox;
	EditText goodsCodeBox;
	Button queryButton;

	// 数据列表
	Button printButton;
	LinearLayout gridPanel;
	DataGrid gridHelper;
	// 当前显示的页号（从0开始）
	private int shownPageIndex;

	// ==========查询数据============================================================
	/**
	 * 刷新分页信息
	 */
	private void refreshPageInfo() {
		// Only reads EntityTask and writes the paging bar. The stored index is zero-based and
		// displayed plus one, so index 0 with 3 pages shows "1" of "3".
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf((EntityTask.getPageIndex() + 1)));
		shownPageIndex = EntityTask.getPageIndex();
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0)
			previousPageButton.setEnabled(false);
		else
			previousPageButton.setEnabled(true);
		// With 3 pages, index 2 gives 3 >= 3, so Next is disabled. With 0 pages, index 0 gives 1
		// >= 0, so Next is also disabled.
		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount())
			nextPageButton.setEnabled(false);
		else
			nextPageButton.setEnabled(true);
	}

	/**
	 * 获取列表数据
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void queryPage(String queryType) throws Exception {
		// Each branch of the callback below hides this progress bar again. queryType is passed as
		// the command argument; the handlers pass "query", "prev" or "next".
		ShowProgressBar();
		try {
			AutoViewToEntity();
		} catch (Exception e) {
			HideProgressBar();
			UDF_RECEIVE_PRINTList.this.baseHandler.sendError(e.getMessage());
			return;
		}
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVE_PRINTList", queryType, EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					// The returned Task becomes the shared state on success and on failure alike,
					// so the page index, page size and page count shown next come from the
					// response.
					EntityTask = task;
					ReBindData();
					// Only a Vector result reaches the grid, and it is then cleared from the task.
					// Any other result leaves the grid as it was.
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
						Vector dataList = (Vector)EntityTask.getObjectResult();
						if (gridHelper != null) {
							gridHelper.setData(dataList);
						}
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					UDF_RECEIVE_PRINTList.this.baseHandler.sendError(message);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				// EntityTask is not replaced here; the page index returns to the one shown.
				EntityTask.setPageIndex(shownPageIndex);
				UDF_RECEIVE_PRINTList.this.baseHandler.sendError(errorMessage);
				HideProgressBar();
			}
		});
	}

	// ==========打印============================================================
	/**
	 * 打印数据
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void printGridData() throws Exception {
		// With no selection, only a toast is shown and nothing is sent. The progress bar has not
		// been shown yet at this point.
		if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		// The selected rows travel as a list beside the shared task.
		ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_RECEIVE_PRINTList", "XXX", gridHelper.getSelectedItems(), EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							EntityTask = task;
							ReBindData();
							// 返回了下一视图时，打开新界面
							if (task.getNextView() != null && task.getNextView().length() > 0) {
								// newTask carries the next view id and its entity for the new
								// screen. It also holds parentTask, which records the command and
								// argument of the current task.
								Task newTask = new Task();
								newTask.setOwnCommandName(task.getCommandName());
								newTask.setOwnCommandArgument(task.getCommandArgument());
								newTask.setOwnDesc(task.getCmdDesc());
								newTask.setCertificationId(task.getCertificationId());
								Task parentTask = new Task();
								parentTask.setCommandName(task.getCommandName());
								parentTask.setCommandArgument(task.getCommandArgument());
								parentTask.setOwnCommandName(task.getOwnCommandName());
								parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
								parentTask.setTag(task.getTag());
								newTask.setParentTask(parentTask);
								newTask.setPageID(task.getNextView());
								newTask.setEntity(task.getNextObject());
								// The next view and next object are cleared before the task is
								// stored, so the kept task no longer points at the opened screen.
								task.setNextView("");
								task.setNextObject(null);
								setEntityTask(task);
								try {
									// A failure to open the screen is reported, and the progress
									// bar is still hidden afterwards.
									OpenNewActivity(newTask);
								} catch (Exception e) {
									UDF_RECEIVE_PRINTList.this.baseHandler.sendError(e.getMessage());
								}
							}
							HideProgressBar();
						} else {
							UDF_RECEIVE_PRINTList.this.baseHandler.sendError(message);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMessage) {
						UDF_RECEIVE_PRINTList.this.baseHandler.sendError(errorMessage);
						HideProgressBar();
					}
				});
	}

	// ==========列表处理============================================================
	/**
	 * 设置Grid
	 */
	private void setupGrid() {

		// 数据区创建
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridHelper.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_shdh), getString(AppResources.StringIds.title_ywdh),
				getString(AppResources.StringIds.title_ywlx), getString(AppResources.StringIds.title_shrq), getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_wlgg), getString(AppResources.StringIds.title_bzbzsl) });
		// The 8 widths, the 8 headers and the 8 field names below are matched by position. Adding
		// or reordering a column means changing all three together.
		gridHelper.setColumnWidths(TileSizes.getTileSizes8k(this, 8));
		gridHelper.setCellValues(new String[] { "UDF_RECEIVE_DOC", "UDF_BUSINESS_DOC", "UDF_TOS_NAME", "UDF_DEL_DATE", "UDF_ITEM_CODE", "UDF_ITEM_NAME",
				"UDF_ITEM_SPEC", "UDF_PACKAGE_QTY" });

		// 放到layout中显示
		HorizontalScrollView gridPanelView = (HorizontalScrollView) gridHelper.createDefaultView();
		// Stops the grid's child views from taking focus.
		gridPanelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(gridPanelView);
	}

	// ==========默认事件重写============================================================
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always lets commands run, with no pre-check.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_receive_printlist);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base binding, so the paging bar reflects the task that was just bound.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// ==========快捷栏事件========================================================
		// 首页
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the first page. The page index is set before queryPage sends the task.
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});
		// 上页
		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the index is 0, refreshPageInfo has disabled this button, so clicks do not
				// reach this handler and the index does not drop below 0.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					queryPage("prev");
				} catch (Exception e) {
				}
			}
		});
		// 下页
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					queryPage("next");
				} catch (Exception e) {
				}
			}
		});
		// 末页
		lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the last page. With 5 pages this sets index 4.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});
		// 每页显示
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputBox = new EditText(UDF_RECEIVE_PRINTList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_PRINTList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int pageSize;
						try {
							pageSize = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或超出范围时忽略
							return;
						}
						// Ignores values of 0 or less, and also ignores the input while no page
						// count is known yet. The page index returns to the first page when the
						// size changes.
						if (pageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(pageSize);
							EntityTask.setPageIndex(0);
							try {
								queryPage("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});
		// 页号
		pageIndexBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputBox = new EditText(UDF_RECEIVE_PRINTList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVE_PRINTList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(inputBox)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int pageIndex;
						try {
							pageIndex = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或超出范围时忽略
							return;
						}
						// The user types a one-based page number. With 5 pages, entering 3 stores
						// index 2, while 0 or 6 is ignored.
						if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(pageIndex - 1);
							try {
								queryPage("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});

		// ==========扫描条码帧事件================================================
		RegisterTextBoxScanEnd(warehouseBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// The scan chain moves from warehouse to order number to goods code. A scan in the
				// last box runs a query from the first page.
				MoveCursor(orderNoBox, false);
			}
		});
		RegisterTextBoxScanEnd(orderNoBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(goodsCodeBox, false);
			}
		});
		RegisterTextBoxScanEnd(goodsCodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		// ==========按钮事件====================================================
		// 查询
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new query always starts from the first page.
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 打印
		RegisterButtonEvent(printButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// Exceptions are not caught here and pass to RegisterButtonEvent.
				printGridData();
			}
		});

		// ==========数据区事件==================================================
		setupGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		// 快捷栏
		dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		// The view ids come from the layout set in ConfigActivity, which must run before this.
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		// 查询条件
		warehouseBox = (EditText) findViewById(AppResources.ViewIds.ckbmBox);
		orderNoBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
		goodsCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
		// 数据列表
		printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts at the first box of the scan chain.
		MoveCursor(warehouseBox, false);
	}
	
	// ==========打印机关闭============================================================
	@Override
	public void finish() {
		try {
			// A failure to close the port is ignored, so super.finish always runs.
			PrinterHelper.portClose();
		} catch (Exception e) {
		}
		super.finish();
	}
}
