/*
 * Shows a paged grid of distribution lines loaded by server commands; unlike a picker, it returns
 * nothing to its caller. Every request goes through loadPage, which sends the shared EntityTask
 * under a command name, then adopts the returned task, rebinds the form and passes any Vector of
 * rows to the grid. Pager buttons, the page size and page number dialogs, the wlbmBox scan and the
 * query button first set the page index or size in EntityTask, then call loadPage. ckdhBox is made
 * read-only at startup, and a scan end on it only moves focus to wlbmBox.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.view.View.OnClickListener;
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
 * T_D_DELIVERY_DISTRIBUTE 配货列表
 * 
 */
public class T_D_DELIVERY_DISTRIBUTEList extends BaseActivity {

	// 分页显示UI
	protected TextView dataCountBox;
	/**
	 * pageSizeBox and pageIndexBox act as buttons that open number dialogs; refreshPagerState
	 * rewrites their text on each bind.
	 */
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	// 控件
	EditText ckdhBox;
	EditText wlbmBox;
	Button queryBtn;
	LinearLayout gridPanel;

	// 网格
	DataGrid gridBuilder;

	/**
	 * 刷新分页控制状态
	 */
	private void refreshPagerState() {

		// The stored page index is zero-based and is shown plus one; index 1 of 4 pages reads 2
		// and 4.
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

		// 如果是首页，禁止上一页按钮
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}

		// 如果是尾页，禁止下一页按钮
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			// Next is disabled when the one-based page number reaches the count: index 3 of 4
			// gives 4 >= 4. An empty result, with count 0, disables both arrows.
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * 加载分页数据
	 * 
	 * @param strCommandName
	 * @throws Exception
	 */
	private void loadPage(String strCommandName) throws Exception {
		// Only the callbacks below hide the progress bar, so every path in them must call
		// HideProgressBar.
		ShowProgressBar();
		// This runs before the command is sent, so whatever it writes into EntityTask goes along
		// with it.
		AutoViewToEntity();

		// The command name is "query", "prev" or "next"; first page, last page and jump-to-page
		// send "query" with an index they set beforehand.
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.delivery.T_D_DELIVERY_DISTRIBUTEList",
				strCommandName, EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String msg) {
						if (result.getBoolControllResult() == true) {

							// The returned task replaces EntityTask, so its index, size and counts
							// feed the pager and the next request.
							EntityTask = result;
							ReBindData();

							// 数据网格
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector objData = (Vector) EntityTask
										.getObjectResult();
								// gridBuilder exists only after initGrid; a reply arriving earlier
								// updates the task but not the grid.
								if (gridBuilder != null) {
									gridBuilder.setData(objData);
								}
								// The rows are dropped from EntityTask once handed to the grid, so
								// they are not sent back with the next command.
								EntityTask.setObjectResult(null);
							}

							HideProgressBar();
						} else {
							// A failed result shows the callback's second argument as the message,
							// still adopts and rebinds the returned task, and leaves the grid rows
							// unchanged.
							baseHandler.sendRemind(msg);
							EntityTask = result;

							// 重绑数据
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// On a transport error EntityTask is not replaced; only the message is
						// shown and the progress bar hidden.
						baseHandler.sendRemind(error);
						HideProgressBar();
					}
				});
	}


	/**
	 * 初始化网格
	 */
	private void initGrid() {
		gridBuilder = new DataGrid(this);
		gridBuilder.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridBuilder.setBackgroundColor("#96DEDEDE");
		gridBuilder.setSelectedColor("#87CEFA");
		gridBuilder.setSingleLine(false);
		gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
		gridBuilder
				.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Headers and cell property names pair up by position, so these eight headers, the eight
		// names below and the width count 8 must stay aligned.
		gridBuilder.setColumnHeaders(new String[] {
				// 8列(8个参数)
				getString(StringIds.title_wlbm),//0
				getString(StringIds.title_wlmc),//1
				getString(StringIds.title_wlgg),//2
				getString(StringIds.title_kwbm),//3
				getString(StringIds.title_yxjsl),//4
				getString(StringIds.title_sywxjsl),//5
				getString(StringIds.title_pcz),//6
				getString(StringIds.title_kctm) //7
				});
		gridBuilder.setColumnWidths(TileSizes.getTileSizes8d(this, 8));
		gridBuilder.setCellValues(new String[] { 
				// 同上8参数名称
				"DB_ITEM_CODE",//0
				"REL_ITEM_NAME",//1
				"REL_ITEM_SPEC",//2
				"DB_LOCATION_CODE",//3
				"DB_DELIVERY_QTY",//4
				"DB_RESIDUE_QTY",//5
				"UDF_BATCH_VALUE",//6
				"DB_STOCK_SN"//7
				});

		HorizontalScrollView scrollView = (HorizontalScrollView) gridBuilder
				.createDefaultView();
		// Blocking descendant focus keeps grid cells from taking focus away from the text boxes.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

	// ------------------------------------------------------------------------------------------------------
	// 系统保留区
	// ------------------------------------------------------------------------------------------------------

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task iTask) {
		// No task is ever rejected before execution.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(LayoutIds.activity_t_d_delivery_distributelist);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The pager is refreshed after the base class binding, on every bind.
		refreshPagerState();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// 第一页
		firstPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the index before loadPage makes the request fetch that page.
				EntityTask.setPageIndex(0);

				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 上一页
		previousPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This handler has no lower bound check; on the first page refreshPagerState
				// disables the button, so it cannot fire there.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);

				try {
					loadPage("prev");
				} catch (Exception e) {
				}
			}
		});

		// 下一页
		nextPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);

				try {
					loadPage("next");
				} catch (Exception e) {
				}
			}
		});

		// 尾页
		lastPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 4 pages the index becomes 3, loaded through the "query" command.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));

				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 设置页容量
		pageSizeBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 初始化View
				final EditText input = new EditText(
						T_D_DELIVERY_DISTRIBUTEList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				// 初始化Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_D_DELIVERY_DISTRIBUTEList.this);
				builder.setTitle(StringIds.pagemode_dialog_title).setView(input)
						.setNegativeButton(StringIds.title_qx, null);

				// 确定Button
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int curPageSize;
								try {
									// Empty, non-numeric or overflowing input throws
									// NumberFormatException, and the dialog closes without
									// changing anything.
									curPageSize = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}

								// 检测值有效性合法性
								if (curPageSize > 0
										&& EntityTask.getPageCount() > 0) {
									// The new size is applied only if it is positive and a page
									// exists; the page index restarts at the first page.
									EntityTask.setPageSize(curPageSize);
									EntityTask.setPageIndex(0);
									try {
										loadPage("query");
									} catch (Exception e) {
									}
								}
							}
						});

				builder.show();
			}
		});

		// 设置页码
		pageIndexBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 初始化View
				final EditText input = new EditText(
						T_D_DELIVERY_DISTRIBUTEList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				// 初始化Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_D_DELIVERY_DISTRIBUTEList.this);
				builder.setTitle(StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(StringIds.title_qx, null);

				// 确定Button
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int curPageIndex;
								try {
									curPageIndex = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}

								// 检测值有效性合法性
								if (curPageIndex > 0
										&& curPageIndex <= EntityTask
												.getPageCount()) {
									// The entry is one-based: with 4 pages, 2 becomes index 1,
									// while 0 or 5 is rejected without a load.
									EntityTask.setPageIndex(curPageIndex - 1);
									try {
										loadPage("query");
									} catch (Exception e) {
									}
								}
							}
						});

				builder.show();
			}
		});

		// 仓库单号 回车
		RegisterTextBoxScanEnd(ckdhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// 仓库单号 回车后,移动焦点到 物料编码 文本框中去
				MoveCursor(wlbmBox, false);
			}
		});

		// 物料编码 回车
		RegisterTextBoxScanEnd(wlbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A wlbmBox scan restarts at the first page before querying.
				EntityTask.setPageIndex(0);
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 查询按钮
		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// The query button also restarts at the first page.
				EntityTask.setPageIndex(0);
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 初始化网格
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		// All fields used by the listeners and by initGrid are assigned here, so InitEvent relies
		// on this having run first.
		dataCountBox = (TextView) findViewById(ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
		firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
		previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
		nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
		lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
		pageCountBox = (TextView) findViewById(ViewIds.pageCountBox);

		ckdhBox = (EditText) findViewById(ViewIds.ckdhBox);
		wlbmBox = (EditText) findViewById(ViewIds.wlbmBox);
		queryBtn = (Button) findViewById(ViewIds.cxBtn);
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// 仓库单号不可编辑
		SetReadOnly(ckdhBox);
		
		// 移动焦点到 物料编码
		MoveCursor(wlbmBox, false);

		// 加载数据
		try {
			// The initial load fills the grid as soon as the screen is created.
			loadPage("query");
		} catch (Exception e) {
		}
	}
}
