/*
 * Shows serial-number rows for this screen in a paged grid, filters them by a value typed or
 * scanned into dbtmInput, and sends selected rows for scan cancellation. Every request goes
 * through executeCommand, which sends the shared EntityTask with a command name and, on reply,
 * adopts the returned task, rebinds the views and loads any Vector result into the grid. The
 * paging controls change EntityTask's page index or size first, then call executeCommand.
 * updatePagination, run from DataBind, redraws the counts and the enabled state of the previous
 * and next buttons. InitView must look up the views before InitEvent wires them and builds the
 * grid, and OnCreateCompleted runs the first query.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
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

public class FAST_T_S_PACK_SNList extends BaseActivity {

	protected TextView dataCountView; // 数据总数
	protected EditText pageSizeInput; // 每页行数
	protected ImageButton firstPageButton; // 首页
	protected ImageButton previousPageButton; // 上一页
	protected ImageButton nextPageButton; // 下一页
	protected ImageButton lastPageButton; // 末页
	protected EditText pageIndexInput; // 当前页数
	protected TextView pageCountView; // 页数
	private int shownPageIndex; // 当前显示的页码

	/**
	 * Scan target: finishing a scan here resets to the first page and runs a query.
	 */
	EditText dbtmInput;
	Button queryButton; // 查询
	Button cancelScanButton; // 取消扫描

	LinearLayout gridPanel;
	/**
	 * Created only in initGrid at the end of InitEvent, so it is null before that; the result
	 * callback in executeCommand checks for this.
	 */
	DataGrid gridHelper;

	/**
	 * 更新页面中的分页信息
	 */
	private void updatePagination() {
		dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
		pageSizeInput.setText(String.valueOf(this.EntityTask.getPageSize()));
		this.shownPageIndex = this.EntityTask.getPageIndex();
		// EntityTask keeps the page index zero-based while the box shows it one-based, so index 0
		// displays as 1.
		pageIndexInput.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));

		// Previous is disabled on the first page, so the previous-page handler cannot lower the
		// index below 0 through the UI.
		if (this.EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}

		// Next is disabled on the last page: index 2 with 3 pages gives 3 >= 3, so disabled. With
		// 0 pages it is also disabled, since 1 >= 0.
		if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * Shared by every query path. The command names used are "query", "prev" and "next", and each
	 * sends the current EntityTask, so page index and size must be set before calling.
	 */
	private void executeCommand(final String command) throws Exception {
		this.ShowProgressBar();

		// Runs before the send, so whatever it writes to EntityTask is part of the request.
		this.AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.storage.FAST_T_S_PACK_SNList", command, this.EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task controlTask, String message) {
				if (controlTask.getBoolControllResult()) {
					// On success the returned task replaces EntityTask, so page count, data count
					// and index from the reply drive the rebind and pagination display.
					FAST_T_S_PACK_SNList.this.EntityTask = controlTask;
					FAST_T_S_PACK_SNList.this.ReBindData();

					// 赋值Grid
					if (FAST_T_S_PACK_SNList.this.EntityTask.getObjectResult() != null && FAST_T_S_PACK_SNList.this.EntityTask.getObjectResult() instanceof Vector) {
						Vector tasks = (Vector) FAST_T_S_PACK_SNList.this.EntityTask.getObjectResult();
						if (FAST_T_S_PACK_SNList.this.gridHelper != null) {
							FAST_T_S_PACK_SNList.this.gridHelper.setData(tasks);
						}
						// Cleared after the rows go to the grid, so the task no longer holds them
						// when it is reused for the next command.
						FAST_T_S_PACK_SNList.this.EntityTask.setObjectResult(null);
					}

					FAST_T_S_PACK_SNList.this.HideProgressBar();
				}
				else {
					// On failure the returned task is still adopted and rebound, so the views
					// match the reply; the progress bar is hidden on both paths.
					FAST_T_S_PACK_SNList.this.baseHandler.sendError(message);
					FAST_T_S_PACK_SNList.this.EntityTask = controlTask;
					FAST_T_S_PACK_SNList.this.ReBindData();
					FAST_T_S_PACK_SNList.this.HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				FAST_T_S_PACK_SNList.this.baseHandler.sendError(errorMessage);
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(FAST_T_S_PACK_SNList.this.shownPageIndex);
				FAST_T_S_PACK_SNList.this.HideProgressBar();
			}
		});
	}

	private void cancelScanSn() throws Exception {
		// With nothing selected, a warning toast is shown and no request is sent.
		if (this.gridHelper.getSelectedItems() == null || this.gridHelper.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}

		this.ShowProgressBar();

		this.AutoViewToEntity();

		// Sends the selected grid rows as a list along with EntityTask under the command
		// FastCancelScanSn.
		ClientInvoker.sendCommandWithTaskList("android.app.ui.storage.FAST_T_S_PACK_SNList", "FastCancelScanSn", this.gridHelper.getSelectedItems(), this.EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task controlTask, String message) {
				if (controlTask.getBoolControllResult()) {
					ToastUtil.show(message, 2);
					// Hidden before re-querying because executeCommand shows the progress bar
					// again; the re-query keeps the current page index, so the same page reloads
					// without the cancelled rows.
					FAST_T_S_PACK_SNList.this.HideProgressBar();

					try {
						FAST_T_S_PACK_SNList.this.executeCommand("query");
					} catch (Exception ex) {
						FAST_T_S_PACK_SNList.this.baseHandler.sendError(ex.getMessage());
						FAST_T_S_PACK_SNList.this.HideProgressBar();
					}
				}
				else {
					FAST_T_S_PACK_SNList.this.baseHandler.sendError(message);
					FAST_T_S_PACK_SNList.this.HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				FAST_T_S_PACK_SNList.this.baseHandler.sendError(errorMessage);
				FAST_T_S_PACK_SNList.this.HideProgressBar();
			}
		});
	}

	private void initGrid() {
		this.gridHelper = new DataGrid(this);
		this.gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.gridHelper.setBackgroundColor("#96DEDEDE");
		this.gridHelper.setSelectedColor("#87CEFA");
		this.gridHelper.setSingleLine(false);
		this.gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		this.gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		this.gridHelper.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_dbtm), getString(AppResources.StringIds.title_tmlx) });
		// Widths are computed for 2 columns, matching the two headers.
		this.gridHelper.setColumnWidths(TileSizes.getTileSizes2h(this, 2));
		// 列的名字
		this.gridHelper.setCellValues(new String[] { "DB_SN", "REF_SN_TYPE_DESC" });

		HorizontalScrollView gridView = (HorizontalScrollView) this.gridHelper.createDefaultView();
		// Stops the grid's child views from taking focus.
		gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		this.gridPanel.addView(gridView);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task submitTask) {
		// Never blocks a submit.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		// 横竖屏切换
		OrientationHelper.applyOrientation(this);

		// The views that InitView looks up come from this layout.
		this.setContentView(AppResources.LayoutIds.activity_fast_t_s_pack_snlist);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after super.DataBind so the pagination views show the task as just rebound.
		updatePagination();
	}

	/**
	 * 初始化事件
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();

		this.firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to index 0 and runs a plain query.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(0);

				try {
					FAST_T_S_PACK_SNList.this.executeCommand("query");
				} catch (Exception ex) {
				}
			}
		});

		this.previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves back one page and sends "prev" with the lowered index.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(FAST_T_S_PACK_SNList.this.EntityTask.getPageIndex() - 1);

				try {
					FAST_T_S_PACK_SNList.this.executeCommand("prev");
				} catch (Exception ex) {
				}
			}
		});

		this.nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves forward one page and sends "next"; the button is disabled on the last
				// page.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(FAST_T_S_PACK_SNList.this.EntityTask.getPageIndex() + 1);

				try {
					FAST_T_S_PACK_SNList.this.executeCommand("next");
				} catch (Exception ex) {
				}
			}
		});

		this.lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last page is one less than the page count, so 5 pages gives index 4.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(Math.max(FAST_T_S_PACK_SNList.this.EntityTask.getPageCount() - 1, 0));

				try {
					FAST_T_S_PACK_SNList.this.executeCommand("query");
				} catch (Exception ex) {
				}
			}
		});

		this.pageSizeInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputBox = new EditText(FAST_T_S_PACK_SNList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(FAST_T_S_PACK_SNList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageSize;
						try {
							// Empty or non-numeric input throws NumberFormatException and the
							// dialog closes without a change.
							pageSize = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException ex) {
							return;
						}
						// Only a positive size is applied, and only when at least one page exists;
						// for example, entering 0 is ignored. The page index returns to the first
						// page when the size changes.
						if (pageSize > 0 && FAST_T_S_PACK_SNList.this.EntityTask.getPageCount() > 0) {
							FAST_T_S_PACK_SNList.this.EntityTask.setPageSize(pageSize);
							FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(0);

							try {
								FAST_T_S_PACK_SNList.this.executeCommand("query");
							} catch (Exception ex) {

							}
						}
					}
				});

				builder.show();
			}
		});

		this.pageIndexInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputBox = new EditText(FAST_T_S_PACK_SNList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(FAST_T_S_PACK_SNList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(inputBox).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageIndex;
						try {
							// The user enters a one-based page number.
							pageIndex = Integer.valueOf(inputBox.getText().toString());
						} catch (NumberFormatException ex) {
							return;
						}
						// Accepts 1 through the page count and stores it zero-based; entering 3
						// with 5 pages sets index 2, and entering 6 is ignored.
						if (pageIndex > 0 && pageIndex <= FAST_T_S_PACK_SNList.this.EntityTask.getPageCount()) {
							FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(pageIndex - 1);

							try {
								FAST_T_S_PACK_SNList.this.executeCommand("query");
							} catch (Exception ex) {

							}
						}
					}
				});

				builder.show();
			}
		});

		this.RegisterTextBoxScanEnd(this.dbtmInput, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new scan always starts from the first page.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(0);
				try {
					FAST_T_S_PACK_SNList.this.executeCommand("query");
				} catch (Exception ex) {

				}
			}
		});

		this.RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// A manual query also starts from the first page, so a filter change never lands
				// past the new page count.
				FAST_T_S_PACK_SNList.this.EntityTask.setPageIndex(0);
				try {
					FAST_T_S_PACK_SNList.this.executeCommand("query");
				} catch (Exception ex) {

				}
			}
		});

		this.RegisterButtonEvent(this.cancelScanButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				// Exceptions thrown here pass to RegisterButtonEvent, unlike the other handlers,
				// which swallow them.
				FAST_T_S_PACK_SNList.this.cancelScanSn();
			}
		});

		// Built after the listeners are set up; it needs gridPanel, which InitView looks up.
		this.initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		this.dataCountView = (TextView) this.findViewById(AppResources.ViewIds.dataCountBox);
		this.pageSizeInput = (EditText) this.findViewById(AppResources.ViewIds.pageSizeBox);
		this.firstPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.firstPageBtn);
		this.previousPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.previousPageBtn);
		this.nextPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.nextPageBtn);
		this.lastPageButton = (ImageButton) this.findViewById(AppResources.ViewIds.lastPageBtn);
		this.pageIndexInput = (EditText) this.findViewById(AppResources.ViewIds.pageIndexBox);
		this.pageCountView = (TextView) this.findViewById(AppResources.ViewIds.pageCountBox);

		this.dbtmInput = (EditText) this.findViewById(AppResources.ViewIds.dbtmBox);
		this.queryButton = (Button) this.findViewById(AppResources.ViewIds.cxBtn);
		this.cancelScanButton = (Button) this.findViewById(AppResources.ViewIds.scBtn);
		this.gridPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.gridPanel);
	}

	/**
	 * 初始化完成
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		this.MoveCursor(this.dbtmInput, false);

		try {
			// First load of the list, using the task as it stands when creation completes;
			// failures from the call are swallowed.
			this.executeCommand("query");
		} catch (Exception ex) {

		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// Every exit sets this result code with an empty intent.
		setResult(1002, intent);

		super.finish();
	}
}
