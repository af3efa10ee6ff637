/*
 * Shows a paged grid of records fetched from the server, with a text box and query button to
 * search from the first page and a delete action for selected rows. All loads go through
 * queryTasks. It sends EntityTask under this class name with a command name; the callback stores
 * the returned task as EntityTask and loads any Vector result into the grid. The paging buttons,
 * the page-size and page-number dialogs, the scan and the query button each adjust EntityTask's
 * paging first and then call queryTasks. deleteSelectedSn sends the selected rows with
 * "DeletePreSN" and reloads on success.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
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

import java.util.HashMap;
import java.util.Vector;

/**
 * EntityTask, inherited from BaseActivity, holds the paging state, and each server reply replaces
 * it, so the page numbers shown come from the last task returned.
 */
public class T_E_ENTRY_SN_COLLECTIONList extends BaseActivity {


	/**
	 * 数据总行数
	 */
	protected TextView dataCount;

	/**
	 * 每页行数
	 */
	protected EditText pageSize;

	/**
	 * 第一页
	 */
	protected ImageButton firstPage;

	/**
	 * 上一页
	 */
	protected ImageButton previousPage;

	/**
	 * 下一页
	 */
	protected ImageButton nextPage;

	/**
	 * 最后一页
	 */
	protected ImageButton lastPage;

	/**
	 * 当前页
	 */
	protected EditText pageIndex;

	/**
	 * 总页数
	 */
	protected TextView pageCount;


	/**
	 * Text box whose scan end, like queryButton, resets the page index to 0 before querying.
	 */
	EditText tmInputBox;
	Button queryButton;
	Button deleteButton;
	LinearLayout gridPanel ;
	DataGrid grid;
	/**
	 * Index is 0-based on EntityTask but shown 1-based. For example, with index 0 and 4 pages, the
	 * box shows "1", previous is disabled and next is enabled, because 0 + 1 < 4.
	 */
	private void updatePagingViews() {
		dataCount.setText(String.valueOf(EntityTask.getDataCount()));
		pageSize.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndex.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCount.setText(String.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0) {
			previousPage.setEnabled(false);
		} else {
			previousPage.setEnabled(true);
		}

		// With an empty result, the page count is 0, and 0 + 1 >= 0 disables next as well.
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			nextPage.setEnabled(false);
		} else {
			nextPage.setEnabled(true);
		}
	}

	/**
	 * 初始化Grid
	 */
	private void initGrid() {
		grid = new DataGrid(this);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Six headers pair by position with the six cell fields below, so column i shows header i
		// over field i. Adding a column means extending both arrays and the count passed to
		// getTileSizes6c.
		grid.setColumnHeaders(new String[] {
				getString(R.string.title_tm),
				getString(R.string.title_rq),
				getString(R.string.title_wlbm),
				getString(R.string.title_gdh),
				getString(R.string.title_dc),
				getString(R.string.title_sl), });
		grid.setColumnWidths(TileSizes.getTileSizes6c(this, 6));
		grid.setCellValues(new String[] { 
				"DB_SN",
				"DB_CONTAINER_SN",
				"DB_ITEM_CODE",
				"DB_WO_DOC",
				"DB_DC",
				"DB_QTY", });
		View view = grid.createDefaultView();
		// This cast assumes createDefaultView returns a HorizontalScrollView and throws
		// ClassCastException otherwise.
		HorizontalScrollView sv = (HorizontalScrollView) view;
		sv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 解决scrollview父控件中的子控件获取焦点问题
		gridPanel.addView(view);
	}

	/**
	 * 执行命令前要做的工作
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {

		// Always returns true, so no command is held back here.
		return true;
	}

	/**
	 * 执行命令后要做的工作
	 */
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * activity加载时要做的工作
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The first load runs right after the cursor call, with EntityTask's current page index.
		MoveCursor(tmInputBox, false);
		try {
			queryTasks("query");
		} catch (Exception ex) {
		}

	}
	/**
	 * 配置Activity（加载布局文件）
	 */
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_t_e_entry_sn_collectionlist);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void InitView() {

		super.InitView();

		 dataCount = (TextView) findViewById(R.id.dataCountBox);
		 pageSize = (EditText) findViewById(R.id.pageSizeBox);
		 firstPage = (ImageButton) findViewById(R.id.firstPageBtn);
		 previousPage = (ImageButton) findViewById(R.id.previousPageBtn);
		 nextPage = (ImageButton) findViewById(R.id.nextPageBtn);
		 lastPage = (ImageButton) findViewById(R.id.lastPageBtn);
		 pageIndex = (EditText) findViewById(R.id.pageIndexBox);
		 pageCount = (TextView) findViewById(R.id.pageCountBox);
		 // tmBox, cxBtn and scBtn must exist in this layout, or these fields stay null and
		 // registering their events fails.
		 tmInputBox=(EditText) findViewById(R.id.tmBox);
		 queryButton=(Button) findViewById(R.id.cxBtn);
		 deleteButton=(Button) findViewById(R.id.scBtn);
		 gridPanel= (LinearLayout) findViewById(R.id.gridPanel);

	}

	/**
	 * 执行数据绑定
	 * 
	 * @throws FrameworkException
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		
		super.DataBind();
		// Each bind redraws the paging views from the current EntityTask.
		updatePagingViews();
	}

	/**
	 * 初始化事件，注册事件处理
	 */
	@Override
	protected void InitEvent() {

		super.InitEvent();
		firstPage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					queryTasks("query");
				} catch (Exception ex) {
				}
			}
		});

		previousPage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page index moves before the send. Previous and next use the command names
				// "prev" and "next"; the other handlers here send "query". Keeping the index in
				// range depends on updatePagingViews disabling the button at the ends.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					queryTasks("prev");
				} catch (Exception ex) {
				}
			}
		});

		nextPage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					queryTasks("next");
				} catch (Exception ex) {
				}
			}
		});

		lastPage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps to the last 0-based index, one below the page count: with 7 pages this
				// sets 6.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					queryTasks("query");
				} catch (Exception ex) {
				}
			}
		});

		pageSize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final EditText input = new EditText(T_E_ENTRY_SN_COLLECTIONList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_E_ENTRY_SN_COLLECTIONList.this);

				dialog.setTitle(R.string.pagemode_dialog_title)
						.setView(input)
						.setNegativeButton(R.string.title_qx, null);
				dialog.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								int pageSize;
								try {
									// Empty text, or a number too large for int, throws
									// NumberFormatException, and the handler simply returns.
									pageSize = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// The size is changed only when it is positive and at least one
								// page exists, so with an empty list the entry is ignored.
								if (pageSize > 0 && EntityTask.getPageCount() > 0) {
									EntityTask.setPageSize(pageSize);
									EntityTask.setPageIndex(0);
									try {
										queryTasks("query");// 页面变更
									} catch (Exception ex) {
									}
								}
							}
						});
				dialog.show();
			}
		});

		pageIndex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final EditText input = new EditText(T_E_ENTRY_SN_COLLECTIONList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_E_ENTRY_SN_COLLECTIONList.this);
				dialog.setTitle(R.string.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(R.string.title_qx, null);
				dialog.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								int pageIndex;
								try {
									pageIndex = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// The number is read 1-based and stored 0-based: with 4 pages,
								// entering 4 sets index 3, and 0 or 5 leaves the page unchanged.
								if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
									EntityTask.setPageIndex(pageIndex - 1);
									try {
										queryTasks("query");// 页面变更
									} catch (Exception ex) {
									}
								}
							}
						});
				dialog.show();
			}
		});

		RegisterTextBoxScanEnd(tmInputBox, new ThrowingRunnable() {
			@Override
			public void run() {

				// A new scan restarts at the first page, so the query runs from index 0 rather
				// than from the page the user had reached.
				EntityTask.setPageIndex(0);
				try {
					queryTasks("query");
				} catch (Exception ex) {
				}

			}
		});
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {

				// Same reset as the scan path, so the button and the scan give the same result.
				EntityTask.setPageIndex(0);
				try {
					queryTasks("query");
				} catch (Exception ex) {
				}

			}
		});
		RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {

				deleteSelectedSn();

			}
		});
		// Built after all listeners. grid is null until this runs, and queryTasks checks for that
		// before setting rows.
		initGrid();
	}

	private void queryTasks(String commandName) throws Exception {
		// Progress bar first, AutoViewToEntity second, send third. Each callback branch calls
		// HideProgressBar, so the bar stays until the server answers or fails.
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
 				android.app.ui.entry.T_E_ENTRY_SN_COLLECTIONList.class.getName(), commandName,
				EntityTask, new ClientCallback() {

					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {// 调用成功
							
							// Success and failure both replace EntityTask with the returned task
							// before ReBindData; only onError leaves the previous task in place.
							EntityTask = result;
							ReBindData();
							if (EntityTask.getObjectResult() != null) {
								if (EntityTask.getObjectResult() instanceof Vector<?>) {// Select操作设置Grid数据源
									Vector<HashMap<String, String>> data = (Vector<HashMap<String, String>>) EntityTask
											.getObjectResult();
									if (grid != null) {
										grid.setData(data);
									}
									// Once the grid holds the rows, the result is set to null so
									// the next send does not carry them back.
									EntityTask.setObjectResult(null);
								}
							}
							HideProgressBar();
						} else {// 调用失败
							
							baseHandler.sendError(message);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}

					}

					public void onError(String message) {
						if ("prev".equals(commandName)) {
							EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
						} else if ("next".equals(commandName)) {
							EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
						}
						baseHandler.sendError(message);
						HideProgressBar();
					}

				});

	}
	private void deleteSelectedSn() throws Exception {
		// Nothing is sent when no row is selected; a warning toast appears instead.
		if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(R.string.title_warnmx),
					2);
			return;
		}

		ShowProgressBar();
		AutoViewToEntity();
		// The selected rows are sent as a task list under "DeletePreSN". A successful reply is
		// toasted and the current page reloaded; a failed one only shows the error.
		ClientInvoker.sendCommandWithTaskList(
 				android.app.ui.entry.T_E_ENTRY_SN_COLLECTIONList.class.getName(), "DeletePreSN",
				grid.getSelectedItems(), EntityTask, new ClientCallback() {
					public void onTaskResult(Task result, String message) {

						if (result.getBoolControllResult()) {// 调用成功
							ToastUtil.show(message,
									2);
							HideProgressBar();
							try {
								queryTasks("query");
							} catch (Exception ex) {
							}

						} else {
							baseHandler.sendError(message);
							HideProgressBar();
						}
					}

					public void onError(String message) {
						baseHandler.sendError(message);
						HideProgressBar();
					}

				});
	}

}
