/*
 * Shows a paged, read-only grid of task-log rows and drives every query through one shared
 * EntityTask, which holds the page index, page size, page count, filter entity and result.
 * InitView looks up the widgets. InitEvent, which uses those fields and so needs InitView to have
 * run first, wires the paging controls, the two number dialogs, the scan handlers and cxBtn, then
 * builds the grid. OnCreateCompleted fills in the default user filter and runs the first query.
 * Every command goes through executeCommand. Its callback adopts the returned task, rebinds the
 * pager and loads the rows into the grid.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.T_B_AGV_TASK_LOG;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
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

public class T_B_AGV_ENTRY_INTERFACE_LOGList extends BaseActivity {
	protected TextView dataCountBox;
	
	protected EditText pageSizeBox;
	
	protected ImageButton firstPageBtn;
	
	protected ImageButton previousPageBtn;
	
	protected ImageButton nextPageBtn;
	
	protected ImageButton lastPageBtn;
	
	protected EditText pageIndexBox;
	
	protected TextView pageCountBox;
	
	/**
	 * Finishing a scan here only moves focus to dhBox. A query starts from dhBox's scan end or
	 * from cxBtn.
	 */
	EditText rqhBox;
	
	EditText dhBox;
	
	Button cxBtn;
	
	LinearLayout gridPanel;
	
	/**
	 * Stays null until initGrid runs at the end of InitEvent, so the result callback checks it
	 * before filling rows.
	 */
	DataGrid dataGrid;
	private int loadedPageIndex;
	
	/**
	 * 根据任务刷新分页信息
	 * 
	 */
	private void refreshPageInfo() {
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		
		// The page index is zero-based on the task but shown one-based. For example, index 0 of 3
		// pages shows "1" and "3".
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		
		// With 3 pages, index 1 gives 2 < 3, so next is enabled. Index 2 gives 3 < 3, so next is
		// disabled. The first and last buttons are never disabled here.
		if (EntityTask.getPageIndex() + 1 < EntityTask.getPageCount()) {
			nextPageBtn.setEnabled(true);
		} else {
			nextPageBtn.setEnabled(false);
		}
	}
	
	/**
	 * 执行命令
	 * 
	 * @throws Exception
	 */
	private void executeCommand(String cmd) throws Exception {
		// The progress bar is shown before the call, and each callback path hides it again.
		ShowProgressBar();
		
		// Copies the current inputs into the entity before the task is sent, so the request
		// carries the latest filter values.
		this.AutoViewToEntity();
		
		// The command string ("query", "prev" or "next") is sent with this class name and the
		// current task. The page index has already been set by the caller.
		ClientInvoker.executeCommandWithTask(
			"android.app.ui.nbjl.entry.T_B_AGV_ENTRY_INTERFACE_LOGList",
			cmd,
			EntityTask,
			new ClientCallback()
		{
			/*
			 * (non-Javadoc)
			 * @see android.app.base.ClientCallback#onTaskResult(android.framework
			 * .tasks.Task, java.lang.String)
			 */
			@SuppressWarnings("unchecked")
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					// Adopts the returned task, so the page count and data count come from the
					// response. ReBindData then refreshes the pager through DataBind.
					EntityTask = task;
					loadedPageIndex = task.getPageIndex();
					ReBindData();
					if (EntityTask.getObjectResult() != null
						&& EntityTask.getObjectResult() instanceof Vector) {
						Vector vector = (Vector) EntityTask.getObjectResult();
						
						if (dataGrid != null) {
							dataGrid.setData(vector);
						}
						
						// Clears the result after the rows go to the grid, so the task sent with
						// the next command carries no earlier rows.
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					// 执行失败，显示错误信息
					baseHandler.sendError(message);
					// Even on failure the returned task replaces the current one, so the pager
					// shows the state the response reports.
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}
			
			/*
			 * (non-Javadoc)
			 * @see android.app.base.ClientCallback#onError(java.lang.String)
			 */
			@Override
			public void onError(String message) {
				// EntityTask gets back the page index of the rows last loaded, so the pager keeps
				// its previous values.
				EntityTask.setPageIndex(loadedPageIndex);
				baseHandler.sendError(message);
				HideProgressBar();
			}
			
		});
	}
	
	/**
	 * 初始化table(DataGride)
	 * 
	 */
	private void initGrid() {
		dataGrid = new DataGrid(this);
		dataGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dataGrid.setBackgroundColor("#96DEDEDE");
		dataGrid.setSelectedColor("#87CEFA");
		dataGrid.setSingleLine(false);
		dataGrid.setCellTextSize(TileSizes.getTopMargin(this));
		dataGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));

		// Titles, widths and fields are matched by position, so all three arrays must stay five
		// long and in the same order.
		dataGrid.setColumnHeaders(new String[]{getString(StringIds.title_rqh), getString(StringIds.title_rwh),
				getString(StringIds.title_czlx), getString(StringIds.title_qswz), getString(StringIds.title_mbwz)});
		
		// Table Size:
		dataGrid
			.setColumnWidths(TileSizes.getTileSizes5k(this, 5));

		dataGrid.setCellValues(new String[] {"DB_CONTAINERNO", "DB_TASKNO", "DB_TYPE", "DB_FROMLOCATION","DB_TOLOCATION"});

		HorizontalScrollView view = (HorizontalScrollView) dataGrid.createDefaultView();
		
		// Keeps focus from entering the grid's child views.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		gridPanel.addView(view);
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}
	
	@Override
	protected boolean BeforeExecCommand(Task task) {
		// No check runs before commands. Every task is allowed to proceed.
		return true;
	}
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_t_b_agv_entry_interface_loglist_nbjl);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		refreshPageInfo();
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each paging handler sets the target index on the task first, because
				// executeCommand sends the task as it stands.
				EntityTask.setPageIndex(0);
				try {
					executeCommand("query");
				} catch (Exception e) {
				}
			}
		});
		
		previousPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					executeCommand("prev");
				} catch (Exception e) {
				}
			}
		});
		
		nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					executeCommand("next");
				} catch (Exception e) {
				}
			}
		});
		
		lastPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the last zero-based index. For example, 4 pages gives index 3.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					executeCommand("query");
				} catch (Exception e) {
				}
			}
		});
		
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputBox = new EditText(
					T_B_AGV_ENTRY_INTERFACE_LOGList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
					T_B_AGV_ENTRY_INTERFACE_LOGList.this);
				builder.setTitle(StringIds.pagemode_dialog_title)
					.setView(inputBox)
					.setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageSize;
						try {
							// Empty, non-numeric and out-of-int-range input all throw
							// NumberFormatException and close the dialog without a query.
							pageSize = Integer.valueOf(inputBox.getText()
								.toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是有效数字
							return;
						}
						// Input of 0 or less is ignored. A new size is also applied only when at
						// least one page already exists. The page index returns to the first page
						// and is sent with the new size.
						if (pageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(pageSize);
							EntityTask.setPageIndex(0);
							try {
								executeCommand("query");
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
				final EditText inputBox = new EditText(
					T_B_AGV_ENTRY_INTERFACE_LOGList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
					T_B_AGV_ENTRY_INTERFACE_LOGList.this);
				builder.setTitle(StringIds.pagemode_dialog_title1)
					.setView(inputBox)
					.setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int pageIndex;
						try {
							pageIndex = Integer.valueOf(inputBox.getText()
								.toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是有效数字
							return;
						}
						// Input is one-based. With 5 pages, entering 3 sets index 2, while 0 or 6
						// is ignored.
						if (pageIndex > 0
							&& pageIndex <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(pageIndex - 1);
							try {
								executeCommand("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});
		
		RegisterTextBoxScanEnd(rqhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(dhBox, false);
			}
		});
		
		RegisterTextBoxScanEnd(dhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A scan into dhBox restarts from the first page and queries, the same as pressing
				// cxBtn.
				EntityTask.setPageIndex(0);
				try {
					executeCommand("query");
				} catch (Exception e) {
				}
			}
		});
		
		this.RegisterButtonEvent(cxBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					executeCommand("query");
				} catch (Exception e) {
				}
			}
		});
		
		// Runs last so gridPanel, assigned in InitView, already exists when the grid view is
		// added.
		initGrid();
	}
	
	@Override
	protected void InitView() {
		super.InitView();
		
		dataCountBox = (TextView) findViewById(ViewIds.dataCountBox);
		
		pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
		
		firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
		
		previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
		
		nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
		
		lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
		
		pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
		
		pageCountBox = (TextView) findViewById(ViewIds.pageCountBox);
		
		rqhBox = (EditText) findViewById(ViewIds.rqhBox);
		
		dhBox = (EditText) findViewById(ViewIds.dhBox);
		
		cxBtn = (Button) findViewById(ViewIds.cxBtn);
		
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
	}
	
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// The cursor starts in rqhBox, the first of the two scan fields.
		MoveCursor(rqhBox, false);
		
		// The entity comes from the shared task, so values set here travel with the first query.
		T_B_AGV_TASK_LOG entity = (T_B_AGV_TASK_LOG) EntityTask.getEntity();
		// Only an empty user filter is replaced by the session's CurrentUser value. A value that
		// is already set is kept.
		if (StringUtil.isEmpty(entity.getQRY_CUSER())) {
			entity
				.setQRY_CUSER(GlobalStore.getInstance().get("CurrentUser").toString());
		}
		
		try {
			// The first query runs with the default page index and size held by the task.
			executeCommand("query");
		} catch (Exception e) {
		}
		
	}
}
