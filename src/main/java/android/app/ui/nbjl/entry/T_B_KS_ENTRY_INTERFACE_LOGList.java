/*
 * An Android screen that lists T_B_CABINET_TASK_LOG records page by page, filtered by the rqh and
 * dh scan boxes, and lets the user cancel the selected rows or change their priority. InitView
 * binds the widgets, InitEvent wires the handlers and builds the grid, and OnCreateCompleted fills
 * default filters and runs the first query. Every server call copies the view into EntityTask with
 * AutoViewToEntity and sends it under this class's name. The query callback then replaces
 * EntityTask with the returned task and loads any returned Vector into the grid. EntityTask is the
 * shared state: its page index, size and count drive the paging controls.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.T_B_CABINET_TASK_LOG;
import android.app.ui.AppResources;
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
import android.framework.util.ToastUtil;
import android.support.v7.app.AlertDialog;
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

public class T_B_KS_ENTRY_INTERFACE_LOGList extends BaseActivity {

	protected TextView dataCountLabel;
	protected EditText pageSizeInput;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexInput;
	protected TextView pageCountLabel;
	EditText rqhInput;
	EditText dhInput;
	Button queryButton;
	Button cancelButton;
	Button updatePriorityButton;
	LinearLayout gridPanel;
	DataGrid grid;
	private int shownPageIndex;

	/**
	 * Shows the page index 1-based and enables the previous and next buttons only when a move is
	 * possible. For example, with index 0 and count 3 the box shows "1", previous is off and next
	 * is on; at index 2, 2+1>=3 turns next off. With count 0 both are off.
	 */
	private void refreshPaging()
	{
		dataCountLabel.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountLabel.setText(String.valueOf(EntityTask.getPageCount()));
		if(EntityTask.getPageIndex() <= 0)
		{
			previousPageButton.setEnabled(false);
		}
		else
		{
			previousPageButton.setEnabled(true);
		}
		if(EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount())
		{
			nextPageButton.setEnabled(false);
		}
		else
		{
			nextPageButton.setEnabled(true);
		}
	}
	
	/**
	 * The caller sets the page index beforehand; direct is only the command argument ("query",
	 * "prev" or "next"). The returned task is adopted on failure as well as on success, so the
	 * paging fields follow the server after an error too.
	 */
	private void query(final String direct) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(T_B_KS_ENTRY_INTERFACE_LOGList.class.getName(), direct, EntityTask, new ClientCallback() {

			@Override
			public void onTaskResult(Task task, String data) {
				if (task.getBoolControllResult()) {
					EntityTask = task;
					ReBindData();//刷新数据
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
						@SuppressWarnings("rawtypes")
				      Vector dt = (Vector) EntityTask.getObjectResult();
						if (grid != null)
						{						
							grid.setData(dt);
						}
						// Once the rows are in the grid, the result list is removed from the task
						// so it is not carried along with EntityTask afterwards.
						EntityTask.setObjectResult(null);
                    }
					HideProgressBar();
				} else {
					//提示错误信息
					baseHandler.sendError(data);
					EntityTask = task;
					ReBindData();//刷新数据
					HideProgressBar();
				}
			}

			@Override
			public void onError(String exception) {
				EntityTask.setPageIndex(shownPageIndex);
				//提示错误信息
				baseHandler.sendError(exception);
				HideProgressBar();
			}
		});	
	}
	
	/**
	 * Needs at least one selected grid row, otherwise only a warning toast is shown. The selected
	 * rows go to the server together with EntityTask. On success, if the server names a next view,
	 * that view is opened.
	 */
	private void updatePriority() throws Exception {
		if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0)
		{
			ToastUtil.show(this.getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.sendCommandWithTaskList(T_B_KS_ENTRY_INTERFACE_LOGList.class.getName(), "RFShowUpdatePriority", grid.getSelectedItems(), EntityTask, new ClientCallback() {

			@Override
			public void onTaskResult(Task task, String data) {
				if (task.getBoolControllResult()) {
					HideProgressBar();
					@SuppressWarnings("unused")
					T_B_CABINET_TASK_LOG entity = (T_B_CABINET_TASK_LOG) EntityTask.getEntity();
					if (task.getNextView() != null && task.getNextView().length() > 0)
					{
						// open the next view with a task that remembers this command as its parent
						Task task1=new Task();
						task1.setOwnCommandName(task.getCommandName());
						task1.setOwnCommandArgument(task.getCommandArgument());
						task1.setOwnDesc(task.getCmdDesc());
						task1.setCertificationId(task.getCertificationId());
						Task task2 = new Task();
						task2.setCommandName(task.getCommandName());
						task2.setCommandArgument(task.getCommandArgument());
						task2.setOwnCommandName(task.getOwnCommandName());
						task2.setOwnCommandArgument(task.getOwnCommandArgument());
						task2.setTag(task.getTag());
						task1.setParentTask(task2);
						task1.setPageID(task.getNextView());
						task1.setEntity(task.getNextObject());
						
						// The next-view fields are cleared before the returned task is stored as
						// EntityTask, so the stored task no longer points at the view being
						// opened.
						task.setNextView("");
						task.setNextObject(null);
						setEntityTask(task);
						
						try
						{
							OpenNewActivity(task1);
						}
						catch(Exception ex)
						{
						}
					}
				} else {
					//提示错误信息
					baseHandler.sendError(data);
					HideProgressBar();
				}
			}

			@Override
			public void onError(String exception) {
				//提示错误信息
				baseHandler.sendError(exception);
				HideProgressBar();
			}
		});	
	}
	
	/**
	 * Same selection check as updatePriority. On success the server's message is toasted and the
	 * list is queried again with the current page index, so cancelled rows are refreshed in place.
	 */
	private void cancelCabinetTask() throws Exception {
		if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0)
		{
			ToastUtil.show(this.getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.sendCommandWithTaskList(T_B_KS_ENTRY_INTERFACE_LOGList.class.getName(), "RF_Cancel_CabinetTask", grid.getSelectedItems(), EntityTask, new ClientCallback() {

			@Override
			public void onTaskResult(Task task, String data) {
				if (task.getBoolControllResult()) {
					ToastUtil.show(data, 2);
					HideProgressBar();
					try
					{
						query("query");
					}
					catch(Exception ex)
					{
					}
				} else {
					//提示错误信息
					baseHandler.sendError(data);
					HideProgressBar();
				}
			}

			@Override
			public void onError(String exception) {
				//提示错误信息
				baseHandler.sendError(exception);
				HideProgressBar();
			}
		});	
	}

	/**
	 * Column headers and cell field names pair up by position, so the seven entries in each array
	 * must stay in the same order and match the seven widths from getTileSizes7d. Single choice
	 * mode and the selected color mark chosen rows; getSelectedItems feeds the cancel and priority
	 * commands.
	 */
	private void initGrid() {
		grid = new DataGrid(this);
		grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);

		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		grid.setColumnHeaders(new String[]{this.getString(AppResources.StringIds.title_rqh),this.getString(AppResources.StringIds.title_dh),
        this.getString(AppResources.StringIds.title_czlx),this.getString(AppResources.StringIds.title_bz),
		this.getString(AppResources.StringIds.title_yxj),this.getString(AppResources.StringIds.title_qswz),
		this.getString(AppResources.StringIds.title_mbwz)});
		grid.setColumnWidths(TileSizes.getTileSizes7d(this, 7));
		grid.setCellValues(new String[]{"DB_CONTAINER_SN","DB_DOC","REL_TYPE_NAME",
		"DB_REMARK","DB_PRIORITY","DB_FROM_LOCATION","DB_TO_LOCATION"});

		HorizontalScrollView grid1 = (HorizontalScrollView) grid.createDefaultView();
		// Descendants of the scroll view cannot take focus, so focus stays off the grid's inner
		// views.
		grid1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(grid1);
	}
	
	@Override
	protected void AfterExecCommand()
	{
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task, so no command is held back here.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task)
	{
		return true;
	}

	@Override
	protected void ConfigActivity()
	{
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_ks_entry_interface_loglist_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// Paging controls are refreshed after the base binding, so they show the page fields of
		// the current EntityTask.
		super.DataBind();
		refreshPaging();
	}

	@Override
	protected void InitEvent()
	{
		super.InitEvent();
		// Each paging button sets the target index first and then queries. Previous and next step
		// by one and rely on refreshPaging having disabled them at the ends.
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					query("query");
				} catch (Exception ex) {
				}
			}
		});
		previousPageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					query("prev");
				} catch (Exception ex) {
				}
			}
		});
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					query("next");
				} catch (Exception ex) {
				}
			}
		});
		lastPageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The last page is index count-1, because indexes are 0-based while the count is
				// not.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					query("query");
				} catch (Exception ex) {
				}
			}
		});
		// Opens a numeric dialog for the page size. Text that does not parse is ignored. The size
		// is applied and re-queried only when it is positive and at least one page exists; the
		// page index returns to the first page.
		pageSizeInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText input = new EditText(T_B_KS_ENTRY_INTERFACE_LOGList.this);
				input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_B_KS_ENTRY_INTERFACE_LOGList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						int intPageSize;
						try {
							intPageSize = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException ex) {
							return;
						}
						if (intPageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(intPageSize);
							EntityTask.setPageIndex(0);
							try {
								query("query");
							} catch (Exception ex) {
							}
						}
					}
				});
				builder.show();

			}
		});
		// The user types a 1-based page number; for example, 3 with 5 pages sets index 2. Numbers
		// outside 1..pageCount are ignored without a message.
		pageIndexInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText input = new EditText(T_B_KS_ENTRY_INTERFACE_LOGList.this);
				input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_B_KS_ENTRY_INTERFACE_LOGList.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int i) {
						int intPageIndex;
						try {
							intPageIndex = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException ex) {
							return;
						}
						if (intPageIndex > 0 && intPageIndex <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(intPageIndex - 1);
							try {
								query("query");
							} catch (Exception ex) {
							}
						}
					}
				});
				builder.show();
			}
		});
		// Scanning into rqh only moves the cursor on to dh. The query runs when dh is scanned, and
		// it always restarts from the first page.
		RegisterTextBoxScanEnd(rqhInput, new ThrowingRunnable() {			
			@Override
			public void run() {
				MoveCursor(dhInput, false);
			}
		});
		RegisterTextBoxScanEnd(dhInput, new ThrowingRunnable() {			
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try
				{
					query("query");
				}
				catch(Exception ex)
				{
				}
			}
		});
		// A manual query also restarts at page 0, so a new filter is never shown from a stale
		// page.
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					query("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(cancelButton, new ThrowingRunnable() {
			public void run() throws Exception {
				// cancelCabinetTask and updatePriority are declared to throw, so these runnables
				// declare throws Exception and leave any failure to RegisterButtonEvent.
				cancelCabinetTask();
			}
		});
		RegisterButtonEvent(updatePriorityButton, new ThrowingRunnable() {
			public void run() throws Exception {
				updatePriority();
			}
		});
		// The grid is built last, after the handlers, and it is added to gridPanel, which InitView
		// has already looked up.
		initGrid();
	}

	@Override
	protected void InitView()
	{
		// Fills the widget fields that InitEvent and refreshPaging use; every id here must exist
		// in the layout set in ConfigActivity.
		super.InitView();
        dataCountLabel=(TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeInput=(EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton=(ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton=(ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton=(ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton=(ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexInput=(EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountLabel=(TextView) findViewById(AppResources.ViewIds.pageCountBox);
		rqhInput = (EditText)findViewById(AppResources.ViewIds.rqhBox);
		dhInput = (EditText)findViewById(AppResources.ViewIds.dhBox);		
		queryButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
		cancelButton = (Button)findViewById(AppResources.ViewIds.qxxfBtn);
		updatePriorityButton = (Button)findViewById(AppResources.ViewIds.xgyxjBtn);					
		gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
	}
	
	@Override 
	protected void OnCreateCompleted()
	{
		super.OnCreateCompleted();
		// Focus starts in the rqh box, the first of the two scan fields.
		MoveCursor(rqhInput, false);

		// When the query filters are blank, QRY_CUSER defaults to the CurrentUser value from
		// GlobalStore and QRY_CAN_CANCEL to "Y". Values already on the entity are kept. After that
		// the first page is loaded.
		T_B_CABINET_TASK_LOG entity = (T_B_CABINET_TASK_LOG)EntityTask.getEntity();
		if (StringUtil.isEmpty(entity.getQRY_CUSER()))
		{
			entity.setQRY_CUSER(GlobalStore.getInstance().get("CurrentUser").toString());
		}
		if (StringUtil.isEmpty(entity.getQRY_CAN_CANCEL()))
		{
			entity.setQRY_CAN_CANCEL("Y");
		}
		
		try
		{
			query("query");
		}
		catch(Exception ex)
		{
		}
	}
	
}
