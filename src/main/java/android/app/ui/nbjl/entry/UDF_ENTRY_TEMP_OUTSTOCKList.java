/*
 * Drives a two-scan lookup screen with a multi-select detail grid. A scan in portCodeBox sends
 * "ScanWorkstationCode" and moves focus to docBox. A scan in docBox sends "ScanQueryDoc", and on
 * success the entity's detail list is loaded into the grid. issueTask attaches the selected rows
 * to EntityTask as its tag and sends "IssueTask". Each reply replaces EntityTask and is rebound,
 * except when IssueTask fails. Errors go through baseHandler.sendError, and the other buttons run
 * local commands.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCK;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.ToastUtil;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class UDF_ENTRY_TEMP_OUTSTOCKList extends BaseActivity {

	EditText portCodeBox;
	EditText docBox;
	Button issueTaskButton;
	Button queryTaskButton;
	Button pickButton;
	Button moveButton;

	LinearLayout gridPanel;
	DataGrid detailGrid;

	/**
	 * Both branches adopt resultTask and rebind. Only success moves focus to docBox. onError keeps
	 * the current EntityTask.
	 */
	private void scanWorkstationCode() throws Exception {
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCKList", "ScanWorkstationCode", EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task resultTask, String result) {
						if (resultTask.getBoolControllResult()) {

							EntityTask = resultTask;
							ReBindData();
							MoveCursor(docBox, false);
							HideProgressBar();

						} else {
							baseHandler.sendError(result);
							EntityTask = resultTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMsg) {
						baseHandler.sendError(errorMsg);
						HideProgressBar();
					}
				});
	}

	/**
	 * The grid is reloaded only on success, so a rejected document scan rebinds the fields but
	 * leaves the previous rows in the grid.
	 */
	private void scanDoc() throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCKList", "ScanQueryDoc", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task resultTask, String result) {
				if (resultTask.getBoolControllResult()) {

					EntityTask = resultTask;
					ReBindData();

					// The cast assumes the reply carries a UDF_ENTRY_TEMP_OUTSTOCK entity; any
					// other type throws ClassCastException inside the callback.
					UDF_ENTRY_TEMP_OUTSTOCK tempStock = (UDF_ENTRY_TEMP_OUTSTOCK) EntityTask.getEntity();
					detailGrid.setData(tempStock.getUDF_ENTRY_TEMP_OUTSTOCK_DET_LIST());

					HideProgressBar();
				} else {
					baseHandler.sendError(result);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMsg) {
				baseHandler.sendError(errorMsg);
				HideProgressBar();
			}
		});
	}

	/**
	 * A null or empty selection shows a warning toast and returns before the progress bar or any
	 * request, so nothing is sent. Otherwise the selected rows travel as the task's tag. On
	 * failure, EntityTask is not replaced and the grid is not reloaded, so the user's selection
	 * survives for a retry. On success the result is toasted and the grid is refilled from the
	 * returned entity.
	 */
	private void issueTask() throws Exception {
		if (detailGrid.getSelectedItems() == null || detailGrid.getSelectedItems().size() == 0) {
			ToastUtil.show(getString(StringIds.title_warnmx), 2);
			return;
		}

		ShowProgressBar();
		AutoViewToEntity();
		EntityTask.setTag(detailGrid.getSelectedItems());
		ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCKList", "IssueTask", null, EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task resultTask, String result) {
						if (resultTask.getBoolControllResult()) {
							ToastUtil.show(result, 2);

							EntityTask = resultTask;
							ReBindData();

							UDF_ENTRY_TEMP_OUTSTOCK tempStock = (UDF_ENTRY_TEMP_OUTSTOCK) EntityTask.getEntity();
							detailGrid.setData(tempStock.getUDF_ENTRY_TEMP_OUTSTOCK_DET_LIST());

							HideProgressBar();

						} else {
							baseHandler.sendError(result);
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMsg) {
						baseHandler.sendError(errorMsg);
						HideProgressBar();
					}
				});
	}

	/**
	 * Multiple-choice mode lets getSelectedItems return several rows for issueTask. The header
	 * array, the setCellValues keys and the width request all describe five columns in the same
	 * order, so a column change has to touch all three. Blocking descendant focus on the scroll
	 * view keeps the grid's children from taking focus. The view is added to gridPanel, so
	 * InitView must have run first.
	 */
	private void initGrid() {
		detailGrid = new DataGrid(this);
		detailGrid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		detailGrid.setBackgroundColor("#96DEDEDE");
		detailGrid.setSelectedColor("#87CEFA");
		detailGrid.setSingleLine(false);
		detailGrid.setCellTextSize(TileSizes.getTopMargin(this)); // set cell text font size
		detailGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		detailGrid.setColumnHeaders(new String[]{
				getString(StringIds.title_rq),
				getString(StringIds.title_wlbm),
				getString(StringIds.title_wlmc),
				getString(StringIds.title_sl),
				getString(StringIds.title_rqzt)
		});
		detailGrid.setColumnWidths(TileSizes.getTileSizes5n(this, 5));
		detailGrid.setCellValues(new String[]{"UDF_CONTAINER_CODE", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_QTY","UDF_STATUS_DESC"});

		HorizontalScrollView scrollView = (HorizontalScrollView) detailGrid.createDefaultView();
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Always true, so the base check is skipped and every local command runs.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_entry_temp_outstock);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	/**
	 * initGrid is called last, after the handlers are registered; it depends on gridPanel having
	 * been found in InitView.
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();

		RegisterTextBoxScanEnd(portCodeBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanWorkstationCode();
			}
		});

		RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanDoc();
			}
		});

		RegisterButtonEvent(issueTaskButton, new ThrowingRunnable() {

			@Override
			public void run() throws Exception  {
				issueTask();
			}
		});

		// The query, pick and move buttons pass no argument; their commands run on the current
		// EntityTask.
		RegisterButtonEvent(queryTaskButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("QryTask", null);
			}
		});

		RegisterButtonEvent(pickButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("GotoPick", null);
			}
		});

		RegisterButtonEvent(moveButton, new ThrowingRunnable() {

			@Override
			public void run() {
				ExecuteCommand("GotoMove", null);
			}
		});

		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		portCodeBox = (EditText) findViewById(ViewIds.portCodeBox);
		docBox = (EditText) findViewById(ViewIds.docBox);
		issueTaskButton = (Button) findViewById(ViewIds.xdrwBtn);
		queryTaskButton = (Button) findViewById(ViewIds.cxrwBtn);
		pickButton = (Button) findViewById(ViewIds.jhBtn);
		moveButton = (Button) findViewById(ViewIds.wpydBtn);
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);

	}


	/**
	 * Focus starts on portCodeBox, the first scan of the sequence.
	 */
	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		MoveCursor(portCodeBox, false);
	}

}
