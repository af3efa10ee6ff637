/*
 * Shows a paged grid of records loaded from the server, and lets the user delete selected rows.
 * Every load goes through queryTasks. It sends EntityTask under this class name with a command
 * name, and its callback replaces EntityTask with the returned task and puts any Vector result
 * into the grid. The paging buttons and the two number dialogs first change the page index or size
 * on EntityTask and then call queryTasks. DataBind redraws the paging views from EntityTask.
 * deleteSelectedSn sends the selected rows with the "DeleteSn" command and re-queries on success.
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
 * Screen state lives in EntityTask, inherited from BaseActivity. Each reply replaces it, so the
 * paging views reflect the last task returned.
 */
public class T_E_CANCEL_RECEIVE_SNList extends BaseActivity {


	protected TextView dataCount;

	protected EditText pageSize;
	protected ImageButton firstPage;

	protected ImageButton previousPage;

	protected ImageButton nextPage;

	protected ImageButton lastPage;

	protected EditText pageIndex;

	protected TextView pageCount;
	Button deleteButton;
	
	LinearLayout gridPanel ;
	DataGrid grid;

	/**
	 * EntityTask's page index is 0-based and is shown 1-based. For example, index 2 of 3 pages
	 * shows "3", enables previous and disables next, because 2 + 1 >= 3.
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

		// With no data, the page count is 0 and the index is 0, so 1 >= 0 disables next as well as
		// previous.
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
		// Headers and cell fields pair up by position: column i shows header i over field i. Both
		// arrays must keep the same length, five here, which matches the count passed to
		// getTileSizes5h.
		grid = new DataGrid(this);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		grid.setColumnHeaders(new String[] {
				getString(R.string.title_czlx),
				getString(R.string.title_wltm),
				getString(R.string.title_rq),
				getString(R.string.title_rqgxl),
				getString(R.string.title_shdh), });
		grid.setColumnWidths(TileSizes.getTileSizes5h(this, 5));
		grid.setCellValues(new String[] { 
				"DB_OPERATION_TYPE",
				"DB_SN",
				"DB_CONTAINER_SN",
				"DB_CONTAINER_CHAIN",
				"DB_RECEIVE_DOC", });
		View view = grid.createDefaultView();
		// The cast depends on createDefaultView returning a HorizontalScrollView; any other view
		// type throws ClassCastException here.
		HorizontalScrollView sv = (HorizontalScrollView) view;
		sv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 解决scrollview父控件中的子控件获取焦点问题
		gridPanel.addView(view);
	}

	/**
	 * 执行命令前要做的工作
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {

		// Returning true lets every command go ahead; no check is made here.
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

		try {
			// Loads the list as soon as the screen is ready, using whatever page index EntityTask
			// already holds.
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
		setContentView(R.layout.activity_t_e_cancel_receive_snlist);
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
		 deleteButton=(Button) findViewById(R.id.scBtn);
		 // These lookups fill the fields used by updatePagingViews and the click handlers.
		 // findViewById returns null for an id that is not in the layout.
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
				// The index is moved before the send, and the command name is "prev" here and
				// "next" below rather than "query". The range of the index relies on
				// updatePagingViews having disabled this button on the first page.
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
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					queryTasks("query");
				} catch (Exception ex) {
				}
			}
		});

		pageSize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final EditText input = new EditText(T_E_CANCEL_RECEIVE_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_E_CANCEL_RECEIVE_SNList.this);

				dialog.setTitle(R.string.pagemode_dialog_title)
						.setView(input)
						.setNegativeButton(R.string.title_qx, null);
				dialog.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								int pageSize;
								try {
									// Integer.valueOf throws NumberFormatException on empty text
									// or a number beyond int range. The handler then returns with
									// nothing changed.
									pageSize = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// A new size is applied only if it is positive and the current
								// result has at least one page, so the size cannot be changed
								// while the list is empty.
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
				final EditText input = new EditText(T_E_CANCEL_RECEIVE_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_E_CANCEL_RECEIVE_SNList.this);
				dialog.setTitle(R.string.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(R.string.title_qx, null);
				dialog.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								int pageIndex;
								try {
									pageIndex = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// Input is 1-based, like the displayed index: with 5 pages,
								// entering 3 sets index 2, while 0 or 6 is ignored.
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

		RegisterButtonEvent(deleteButton, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {

				deleteSelectedSn();

			}
		});
		// The grid is built after the listeners are registered. Until then grid is null, and
		// queryTasks skips loading rows.
		initGrid();

	}

	private void queryTasks(String commandName) throws Exception {
		// The progress bar is shown, then AutoViewToEntity runs, then the task is sent. Every
		// callback branch ends in HideProgressBar, so the bar stays up until a reply or an error
		// arrives.
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
 				android.app.ui.entry.T_E_CANCEL_RECEIVE_SNList.class.getName(), commandName,
				EntityTask, new ClientCallback() {

					public void onTaskResult(Task result, String message) {
						if (result.getBoolControllResult()) {// 调用成功
							
							// The returned task replaces EntityTask on success and on failure
							// alike, bringing its paging numbers with it; onError keeps the old
							// task.
							EntityTask = result;
							ReBindData();
							if (EntityTask.getObjectResult() != null) {
								if (EntityTask.getObjectResult() instanceof Vector<?>) {// Select操作设置Grid数据源
									Vector<HashMap<String, String>> data = (Vector<HashMap<String, String>>) EntityTask
											.getObjectResult();
									if (grid != null) {
										grid.setData(data);
									}
									// Cleared once the grid has the rows, so the row payload does
									// not ride on EntityTask into the next send.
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
		// With no rows selected, a warning toast is shown and nothing is sent.
		if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(R.string.title_warnmx),
					2);
			return;
		}

		ShowProgressBar();
		AutoViewToEntity();
		// The selected rows go out as a task list with the "DeleteSn" command. On success the
		// result text is toasted and the same page is queried again, so the deleted rows leave the
		// grid.
		ClientInvoker.sendCommandWithTaskList(
 				android.app.ui.entry.T_E_CANCEL_RECEIVE_SNList.class.getName(), "DeleteSn",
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
