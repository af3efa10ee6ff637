/*
 * Runs a paged, filterable list screen whose rows can be multi-selected and submitted to the
 * server in one request. InitView binds the widgets, InitEvent wires scan, button and paging
 * handlers and then builds the grid, and OnCreateCompleted requests the first page. Every server
 * call copies the view into the shared EntityTask, sends it, and on reply adopts the returned task
 * and rebinds the view. The paging widgets always show that task's count, size and index, and list
 * rows reach the grid only through the task's object result.
 */
package android.app.ui.nbjl.entry;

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
import android.graphics.Color;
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

public class UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList extends BaseActivity {

	EditText docQueryBox;
	EditText positionCodeBox;
	EditText containerSnBox;
	EditText itemCodeBox;
	TextView messageView;
	protected TextView dataCountView;
	protected EditText pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexBox;
	protected TextView pageCountView;
	LinearLayout gridPanel;
	/**
	 * Stays null until setupGrid runs at the end of InitEvent, which is why loadPage checks it
	 * before handing over rows.
	 */
	DataGrid gridHelper;
	private int loadedPageIndex;
	Button containerOutButton;
	Button clearButton;
	Button snListButton;

	/**
	 * The task's page index is zero-based but is shown one-based. For example, index 2 with 3
	 * pages shows "3" and disables Next because 2 + 1 >= 3. With 0 pages and index 0, both
	 * Previous and Next end up disabled.
	 */
	private void refreshPageInfo() {
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));

		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}

		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * methodName picks the server method ("query", "prev" or "next"); the caller must set the page
	 * index on EntityTask before calling. On a successful reply that carries a Vector, the rows go
	 * to the grid; any other result type leaves the grid unchanged. On a failed reply the returned
	 * task is still adopted, so the view shows the server's state alongside the error.
	 */
	private void loadPage(final String methodName) throws Exception {
		ShowProgressBar();

		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList", methodName, EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							EntityTask = task;
							loadedPageIndex = task.getPageIndex();
							ReBindData();
							// 加载明细数据到表格
							if (EntityTask.getObjectResult() != null) {
								if (EntityTask.getObjectResult() instanceof Vector) {
									Vector detailData = (Vector) EntityTask.getObjectResult();
									if (gridHelper != null) {
										gridHelper.setData(detailData);
									}
									// The rows now live only in the grid, and the task kept for
									// the next request no longer holds them.
									EntityTask.setObjectResult(null);
								}
							}
							HideProgressBar();
						} else {
							// A failure here is shown through baseHandler rather than messageView,
							// unlike the scan and submit handlers.
							baseHandler.sendError(message);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String message) {
						EntityTask.setPageIndex(loadedPageIndex);
						baseHandler.sendError(message);
						HideProgressBar();
					}
				});
	}

	/**
	 * Any level above 0 shows red text, and level 0 or below uses the fixed ARGB 0xFF00688B.
	 * Hiding uses INVISIBLE, so the view keeps its layout space.
	 */
	private void showMessage(String message, Boolean show, int level) {
		if (show) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			if (level > 0) {
				messageView.setTextColor(Color.RED);
			} else {
				messageView.setTextColor(0xFF00688B);
			}
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	/**
	 * Sends the command name "ScanPositonCode" exactly as written. Only on success does the cursor
	 * move on to docQueryBox; on failure the returned task is still bound.
	 */
	private void scanPositionCode() throws Exception {
		showMessage("", false, 1);
		ShowProgressBar();

		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList", "ScanPositonCode", EntityTask,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
							MoveCursor(docQueryBox, false);
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String message) {
						showMessage(message, true, 1);
						HideProgressBar();
					}
				});
	}

	private void submitContainerOut() throws Exception {
		showMessage("", false, 1);

		// Nothing is sent when no row is checked; a warning toast is shown instead and the
		// progress bar is never started.
		if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}

		ShowProgressBar();

		AutoViewToEntity();

		// Sends the checked grid rows as a list together with the task, under the command
		// "ContainerOutAutoWareHourse".
		ClientInvoker.sendCommandWithTaskList(
				"android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList", "ContainerOutAutoWareHourse",
				gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
							MoveCursor(docQueryBox, false);
							// After a successful submit, the list is reloaded from its first page.
							// loadPage shows the progress bar again, just after it was hidden
							// above.
							EntityTask.setPageIndex(0);
							try {
								loadPage("query");
							} catch (Exception e) {
							}
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String message) {
						showMessage(message, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Creates the multi-select grid and places it inside gridPanel. The header array and the cell
	 * value keys pair up by position: the first header shows UDF_DOC, the last shows
	 * UDF_OUTSIDE_DESC. Both arrays and the width count 8 must change together when a column is
	 * added.
	 */
	private void setupGrid() {
		// 设置明细控件 Grid
		gridHelper = new DataGrid(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList.this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

		gridHelper.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_rkdh),
				getString(AppResources.StringIds.title_rqtm),
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc),
				getString(AppResources.StringIds.title_sl),
				getString(AppResources.StringIds.title_hgsl),
				getString(AppResources.StringIds.title_bhgsl),
				getString(AppResources.StringIds.title_sflkw)
		});
		gridHelper.setColumnWidths(TileSizes.getTileSizes8(this, 8));
		gridHelper.setCellValues(new String[] { "UDF_DOC", "UDF_CONTAINER_SN", "UDF_ITEM_CODE", "UDF_ITEM_NAME",
				"UDF_QTY", "UDF_OK_QTY", "UDF_NG_QTY", "UDF_OUTSIDE_DESC" });

		HorizontalScrollView gridView = (HorizontalScrollView) gridHelper.createDefaultView();
		// Cells inside the scroll view cannot take focus, so the row views do not take focus
		// themselves.
		gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		this.gridPanel.addView(gridView);
	}

	@Override
	protected void AfterExecCommand() {
		// Only ClearPage gets extra handling, which returns the cursor to positionCodeBox. Every
		// command still reaches the base class afterwards.
		switch (EntityTask.getCommandName()) {
		case "ClearPage":
			MoveCursor(positionCodeBox, false);
			break;
		}

		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returning true lets every command proceed without a pre-check.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_entry_temp_check_split_container_snlist);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs after the base binding, so the paging widgets follow the current EntityTask each
		// time data is bound.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// A position scan runs its own command and leaves the list as it is. The three scans below
		// reset to the first page and re-query with the new filter.
		RegisterTextBoxScanEnd(positionCodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanPositionCode();
			}
		});
		RegisterTextBoxScanEnd(docQueryBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				EntityTask.setPageIndex(0);
				loadPage("query");
			}
		});
		RegisterTextBoxScanEnd(containerSnBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				EntityTask.setPageIndex(0);
				loadPage("query");
			}
		});
		RegisterTextBoxScanEnd(itemCodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				EntityTask.setPageIndex(0);
				loadPage("query");
			}
		});
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			@Override
			public void run() {

				showMessage("", false, 1);

				// Clearing goes through the framework's ExecuteCommand, and AfterExecCommand then
				// returns the cursor to positionCodeBox.
				ExecuteCommand("ClearPage", null);
			}
		});
		RegisterButtonEvent(snListButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("OpenSnList", null);
			}
		});
		RegisterButtonEvent(containerOutButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				submitContainerOut();
			}
		});

		// First and Last both send "query" with an absolute index, while Previous and Next send
		// "prev" and "next" after changing the index locally.
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// refreshPageInfo disables this button at index 0, so the index is not stepped
				// below zero from here.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					loadPage("prev");
				} catch (Exception e) {
				}
			}
		});

		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					loadPage("next");
				} catch (Exception e) {
				}
			}
		});

		lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, with 5 pages the index becomes 4. With 0 pages it stays 0.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A size is applied only when it is positive and at least one page exists.
						// The page index returns to the first page before the new size is queried.
						int value;
						try {
							value = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						if (value > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(value);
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

		pageIndexBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The user types a one-based page number within 1 to pageCount; entering 3
						// selects index 2. Values out of range are ignored without a message.
						int value;
						try {
							value = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						if (value > 0 && value <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(value - 1);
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

		// Runs after InitView has resolved gridPanel and must run before any page data arrives.
		setupGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		docQueryBox = (EditText) findViewById(AppResources.ViewIds.bothQryDocBox);
		positionCodeBox = (EditText) findViewById(AppResources.ViewIds.portCodeBox);
		containerSnBox = (EditText) findViewById(AppResources.ViewIds.containerBox);
		itemCodeBox = (EditText) findViewById(AppResources.ViewIds.itemCodeBox);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
		containerOutButton = (Button) findViewById(AppResources.ViewIds.lkckBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		snListButton = (Button) findViewById(AppResources.ViewIds.snlistBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		try {
			// The first load uses whatever page index and size the task starts with.
			loadPage("query");
		} catch (Exception e) {
		}
	}
}
