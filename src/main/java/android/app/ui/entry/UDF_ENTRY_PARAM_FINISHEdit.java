/*
 * Builds a screen where the user scans or types three text inputs, queries a paged list of records
 * from the server and shows them in a multi-select grid, then sends the selected rows with the
 * "RF_ENTRY_FINISH" command. EntityTask is the shared state: it carries the paging values out with
 * every command and is replaced by the task each callback returns. InitView must look up the views
 * before InitEvent attaches listeners and builds the grid into gridPanel. DataBind refreshes the
 * paging controls, and OnCreateCompleted puts the cursor in the first input.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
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
import android.framework.util.ToastUtil;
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

import java.util.Iterator;
import java.util.Vector;

public class UDF_ENTRY_PARAM_FINISHEdit extends BaseActivity {

	// 分页相关
	protected TextView dataCountView;
	protected EditText pageSizeInput;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexInput;
	protected TextView pageCountView;

	EditText docNoInput; // 入库单号

	EditText waybillInput;

	EditText containerChainInput;
	Button queryButton; // 查询
	Button batchFinishButton; // 批量完成
	LinearLayout gridPanel; // 表格区域
	DataGrid grid; // 数据表格
	private int shownPageIndex; // 当前显示的页索引

	/**
	 * 更新分页状态显示
	 */
	private void updatePagingView() {
		// The page index is zero-based but is shown one-based. For example, index 0 with 3 pages
		// shows "1" of "3", disables previous and enables next; at index 2, 2+1 >= 3 disables
		// next.
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
		shownPageIndex = EntityTask.getPageIndex();
		// 上一页按钮状态控制
		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}
		// 下一页按钮状态控制
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * 执行查询
	 * @param command 命令名称
	 * @throws Exception
	 */
	private void executeQuery(String command) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		// The command runs asynchronously; the progress bar shown above is hidden in every
		// callback branch, success, failure or error.
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_PARAM_FINISHEdit", command, EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					// On success the returned task replaces EntityTask, and selection is cleared
					// before rebinding, so the grid starts the new page with nothing selected.
					EntityTask = task;
					clearGridSelection();
					ReBindData();
					// The result is a Vector of row Vectors whose cells follow the keys set in
					// initGrid. It is nulled afterwards so the next command sends EntityTask
					// without the previous rows.
					if (EntityTask.getObjectResult() != null && (EntityTask.getObjectResult() instanceof Vector)) {
						@SuppressWarnings("unchecked")
						Vector<Vector<Object>> dataList = (Vector<Vector<Object>>) EntityTask.getObjectResult();
						if (grid != null) {
							grid.setData(dataList);
						}
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					baseHandler.sendRemind(message);
					// On failure the returned task is still adopted and rebound, so the paging
					// controls follow it while the grid keeps its old rows.
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errMsg) {
				EntityTask.setPageIndex(shownPageIndex);
				baseHandler.sendRemind(errMsg);
				HideProgressBar();
			}
		});
	}

	/**
	 * 批量完成入库
	 * @throws Exception
	 */
	private void finishBatch() throws Exception {
		// With no selected rows only a warning toast is shown and nothing is sent.
		if (grid.getSelectedItems() != null && grid.getSelectedItems().size() != 0) {
			ShowProgressBar();
			AutoViewToEntity();
			// The selected grid items travel as the task list alongside EntityTask, whose paging
			// values are unchanged.
			ClientInvoker.sendCommandWithTaskList("android.app.ui.entry.UDF_ENTRY_PARAM_FINISHEdit", "RF_ENTRY_FINISH", grid.getSelectedItems(), EntityTask,
					new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							if (task.getBoolControllResult()) {
								ToastUtil.show(message, 2);
								SoundPlayer.playSound(getString(StringIds.title_sound_suc));
								HideProgressBar();
								try {
									// After a successful finish the same page is queried again,
									// which reloads the grid and clears the selection.
									executeQuery("query");
								} catch (Exception e1) {
								}
							} else {
								baseHandler.sendRemind(message);
								SoundPlayer.playSound(getString(StringIds.title_sound_err));
								HideProgressBar();
							}
						}

						@Override
						public void onError(String errMsg) {
							baseHandler.sendRemind(errMsg);
							HideProgressBar();
						}
					});
		} else {
			ToastUtil.show(getString(StringIds.title_warnmx), 2);
		}
	}

	/**
	 * 初始化数据表格
	 */
	private void initGrid() {
		// 数据表格初始化
		grid = new DataGrid(this);
		// Multiple choice lets getSelectedItems return several rows for one batch command.
		grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Headers, widths (3 columns) and cell keys are matched by position, so any column change
		// must keep all three arrays in the same order and length.
		grid.setColumnHeaders(new String[] { getString(StringIds.title_rkdh), getString(StringIds.title_gdh), getString(StringIds.title_ywdh) });
		grid.setColumnWidths(TileSizes.getTileSizes3d(this, 3));
		grid.setCellValues(new String[] { "UDF_DOC", "UDF_WO_DOC", "UDF_BUSYNESS_DOC" });
		HorizontalScrollView scrollView = (HorizontalScrollView) grid.createDefaultView();
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 阻止Grid抢焦点
		gridPanel.addView(scrollView);
	}

	/**
	 * 清空表格的选中区域
	 */
	private void clearGridSelection() {
		// Each selected index is removed from the set, then a click is simulated at that position
		// so the list view toggles the row off too. A failure on one row is ignored and the loop
		// moves on.
		Iterator<Integer> it = grid.getSelectedRows().iterator();
		while (it.hasNext()) {
			int i = it.next();
			try {
				it.remove();
				grid.getListView().performItemClick(grid.getListView().getChildAt(i), i, grid.getListView().getItemIdAtPosition(i));
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Every command is allowed; no precondition is checked here.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(LayoutIds.activity_udf_entry_param_finishedit);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base binding so the paging controls reflect the current EntityTask.
		updatePagingView();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});
		previousPageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The previous button is disabled at index 0 by updatePagingView, so in normal use
				// this never goes below 0.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					executeQuery("prev");
				} catch (Exception e) {
				}
			}
		});
		nextPageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The index is already moved locally before "next" is sent; the server result then
				// decides what is displayed.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					executeQuery("next");
				} catch (Exception e) {
				}
			}
		});
		lastPageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// For example, a page count of 5 sets index 4.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});
		pageSizeInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText dialogInput = new EditText(UDF_ENTRY_PARAM_FINISHEdit.this);
				dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				dialogInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PARAM_FINISHEdit.this);
				builder.setTitle(StringIds.pagemode_dialog_title).setView(dialogInput).setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int size;
						try {
							// An empty or non-numeric entry throws NumberFormatException and
							// closes the dialog without a query.
							size = Integer.valueOf(dialogInput.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是数字时忽略
							return;
						}
						// A size is applied only if it is positive and at least one page already
						// exists, so 0, or any entry before the first query, is ignored. The page
						// index is reset to 0 only if it would fall past the data.
						if (size > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(size);
							if (EntityTask.getPageIndex() * size >= EntityTask.getDataCount()) {
								EntityTask.setPageIndex(0);
							}
							try {
								executeQuery("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});
		pageIndexInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText dialogInput = new EditText(UDF_ENTRY_PARAM_FINISHEdit.this);
				dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				dialogInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_PARAM_FINISHEdit.this);
				builder.setTitle(StringIds.pagemode_dialog_title1).setView(dialogInput).setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int index;
						try {
							// The entry is one-based, like the displayed index.
							index = Integer.valueOf(dialogInput.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是数字时忽略
							return;
						}
						// For example, with 5 pages an entry of 3 sets index 2, while 0 or 6 is
						// ignored.
						if (index > 0 && index <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(index - 1);
							try {
								executeQuery("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});
		// 入库单号
		this.RegisterTextBoxScanEnd(docNoInput, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(waybillInput, false);
			}
		});
		this.RegisterTextBoxScanEnd(waybillInput, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(containerChainInput, false);
			}
		});
		this.RegisterTextBoxScanEnd(containerChainInput, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});
		this.RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new query always starts from the first page, whatever page was shown before.
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
				}
			}
		});
		this.RegisterButtonEvent(batchFinishButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				finishBatch();
			}
		});
		// Built here because it needs gridPanel, which InitView has already looked up.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		// 分页相关
		dataCountView = (TextView) findViewById(ViewIds.dataCountBox);
		pageSizeInput = (EditText) findViewById(ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(ViewIds.lastPageBtn);
		pageIndexInput = (EditText) findViewById(ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(ViewIds.pageCountBox);

		docNoInput = (EditText) findViewById(ViewIds.dhBox); // 入库单号

		waybillInput = (EditText) findViewById(ViewIds.wltmBox);

		containerChainInput = (EditText) findViewById(ViewIds.rqlBox);
		queryButton = (Button) findViewById(ViewIds.cxBtn); // 查询
		batchFinishButton = (Button) findViewById(ViewIds.plwcBtn); // 批量完成
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel); // 表格区域
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Starts the scan sequence at the first input.
		MoveCursor(docNoInput, false);
	}
}
