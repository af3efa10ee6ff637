/*
 * Drives a screen for issuing materials against one or more work orders: the operator enters or
 * picks order numbers, sets filters and an operation count, and each action button sends the
 * current task to a named server command. Most commands follow one path: clear the message line,
 * check that an order number is present, normalize the count with ensureValidQty, show the
 * progress bar, copy the view into the entity with AutoViewToEntity, then in the callback replace
 * EntityTask with the returned task, rebind, and show the server message in blue on success or red
 * on failure. The detail grid and running total are refreshed only once loadWarehouseData has
 * stored a result in warehouseResult, which follows a successful query. The public methods
 * showQtyDialog, replaceMaterial and refreshStockQty act on a single detail row, and
 * onActivityResult fills the order box from picked orders and re-runs the query.
 */
package android.app.ui.nbjl.storage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.T_W_WO;
import android.app.domain.workorder.UDF_WO_OPERATION;
import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.AppResources;
import android.app.ui.adapter.OperationEditAdapter;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.content.Context;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.entity.Row;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class UDF_WO_OPERATIONEdit extends BaseActivity {

	EditText docBox;
	Button selectDocBtn;
	EditText storageBox;
	EditText materialCodeBox;
	Spinner stockFilterSpinner;
	ImageButton stockFilterBtn;
	Spinner validUnitSpinner;
	ImageButton validUnitBtn;
	Spinner validQtySpinner;
	ImageButton validQtyBtn;
	Spinner warehouseSpinner;
	ImageButton warehouseBtn;
	Spinner categorySpinner;
	ImageButton categoryBtn;
	Button queryBtn;
	EditText operateCountBox;
	Button calculateBtn;
	Button handBackCalcBtn;
	CheckBox handDistributeCheck;
	EditText totalQtyBox;
	TextView msgView;
	Button issueBtn;
	Button ttlIssueBtn;
	Button fetchOrderBtn;
	Button orderInfoBtn;
	Button clearBtn;
	LinearLayout gridPanel;

	/**
	 * Built in initGridPanel and fed the entity's detail list each time the grid or total is
	 * refreshed.
	 */
	DataGrid gridView;
	AlertDialog qtyDialog;
	/**
	 * Created lazily by showDialog and set back to null by hideDialog, so each show after a hide
	 * builds a new dialog.
	 */
	Dialog progressDialog;

	/**
	 * Warehouse choices for the current orders, with a blank first row; stays null until
	 * loadWarehouseData's query answers, and while null DataBind and refreshDetailGrid leave the
	 * grid and total untouched.
	 */
	public DataTable warehouseResult = null;

	/**
	 * Requests focus on the box first so the soft keyboard opens for this box.
	 */
	private void showKeyboard(EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		editText.requestFocus(); // 让输入框获得焦点
		inputMethodManager.showSoftInput(editText, 0);

	}

	/**
	 * When blnVisible is false the message line is emptied and hidden; otherwise msg is shown in
	 * red when IsError is above zero and in blue for zero or below. INVISIBLE keeps the line's
	 * space in the layout, so hiding it does not shift the controls below.
	 */
	private void showMessage(String msg, Boolean blnVisible, int IsError) {
		if (blnVisible) {
			msgView.setVisibility(View.VISIBLE);
			msgView.setText(msg);
			if (IsError > 0) {
				msgView.setTextColor(0xFFFF0000);
			} else {
				msgView.setTextColor(0xFF00688B);
			}
		} else {
			msgView.setVisibility(View.INVISIBLE);
			msgView.setText("");
		}
	}

	/**
	 * Sums UDF_OPERATE_QTY over the entity's detail rows into the total box, for example rows of 2
	 * and 3.5 give "5.5"; a null or empty list shows "0".
	 */
	private void refreshTotalQty()
	{
		UDF_WO_OPERATION entity = (UDF_WO_OPERATION) EntityTask.getEntity();
		if(entity.getUDF_WO_OPERATION_DETList() != null && entity.getUDF_WO_OPERATION_DETList().size() != 0)
		{
			BigDecimal bdQty = new BigDecimal(0);
			for(UDF_WO_OPERATION_DET entity2 : entity.getUDF_WO_OPERATION_DETList())
			{
				bdQty = bdQty.add(entity2.getUDF_OPERATE_QTY());
			}
			totalQtyBox.setText(bdQty.toString());
		}
		else
		{
			totalQtyBox.setText("0");
		}
	}

	/**
	 * An empty box becomes "0", and so does any value of zero or below, for example "-3" becomes
	 * "0" while "5" is left alone. A non-numeric entry makes the BigDecimal constructor throw
	 * NumberFormatException, which reaches the caller.
	 */
	private void ensureValidQty() {
		if (StringUtil.isEmpty(operateCountBox.getText().toString())) {
			operateCountBox.setText("0");
			return;
		}

		if (new BigDecimal(operateCountBox.getText().toString())
				.compareTo(new BigDecimal(0)) <= 0) {
			operateCountBox.setText("0");
		}
	}

	/**
	 * Sends the "ScanWoDoc" command to load the entered orders into the entity.
	 */
	private void scanWoDoc() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"ScanWoDoc", EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						// On success the cursor moves to the count box and loadWarehouseData runs
						// after the rebind, so it reads the entity of the returned task and the
						// order text still in docBox.
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							MoveCursor(operateCountBox, false);
							HideProgressBar();
							loadWarehouseData();

						} else {
							// On failure the returned task still replaces EntityTask and is
							// rebound, but no warehouse data is loaded.
							showMessage(message, true, 1);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String message) {
						// Transport errors leave EntityTask unchanged; only the message and
						// progress bar are updated.
						showMessage(message, true, 1);
						HideProgressBar();
					}
				});
	}

	/**
	 * Sends "CalculateIssue"; it refuses to run unless the count box holds a number greater than
	 * zero, showing a warning instead.
	 */
	private void calculateIssue() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		if (StringUtil.isEmpty(operateCountBox.getText().toString())
				|| new BigDecimal(operateCountBox.getText().toString())
						.compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(AppResources.StringIds.title_warnczts), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"CalculateIssue", EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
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
	 * Same checks and flow as calculateIssue, but sends "CalculateHandBackIssue".
	 */
	private void calculateHandBackIssue() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		if (StringUtil.isEmpty(operateCountBox.getText().toString())
				|| new BigDecimal(operateCountBox.getText().toString())
						.compareTo(new BigDecimal(0)) <= 0) {
			showMessage(getString(AppResources.StringIds.title_warnczts), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"CalculateHandBackIssue", EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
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
	 * Sends "Issue"; when the returned entity asks for confirmation it may call itself again, and
	 * it can open a follow-up page that the server names in the task.
	 */
	private void issue() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit", "Issue",
				EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();

							final UDF_WO_OPERATION operation = (UDF_WO_OPERATION) EntityTask
									.getEntity();
							// The server asks for confirmation: re-issue on yes, reset the confirmation state on no
							if ("Y".equals(operation.getUDF_IS_CONFIRM())) {
								AskYesNoDialog.show(UDF_WO_OPERATIONEdit.this, getString(AppResources.StringIds.title_xw),
										message, new ThrowingRunnable() {

											@Override
											public void run() throws Exception {
												// On yes issue runs again from the start with the
												// current entity; on no the flag and
												// UDF_POST_OA_DETList are cleared so a later issue
												// starts without them.
												issue();
											}
										}, new ThrowingRunnable() {

											@Override
											public void run() {
												operation.setUDF_IS_CONFIRM("");
												operation
														.setUDF_POST_OA_DETList(null);
											}
										});
							}
							// When the server names a next view, task1 becomes the request for
							// that page: it records this task's command, argument, description and
							// certification as its own, points at a parent task2 holding the
							// command names, arguments and tag, and carries the next page ID and
							// object.
							if (task.getNextView() != null
									&& task.getNextView().length() > 0) {
								Task task1 = new Task();
								task1.setOwnCommandName(task.getCommandName());
								task1.setOwnCommandArgument(task
										.getCommandArgument());
								task1.setOwnDesc(task.getCmdDesc());
								task1.setCertificationId(task
										.getCertificationId());

								Task task2 = new Task();
								task2.setCommandName(task.getCommandName());
								task2.setCommandArgument(task
										.getCommandArgument());
								task2.setOwnCommandName(task
										.getOwnCommandName());
								task2.setOwnCommandArgument(task
										.getOwnCommandArgument());
								task2.setTag(task.getTag());
								task1.setParentTask(task2);

								task1.setPageID(task.getNextView());
								task1.setEntity(task.getNextObject());

								// The next view and object are cleared on the returned task before
								// setEntityTask stores it, so the stored task no longer points at
								// the page about to open.
								task.setNextView("");
								task.setNextObject(null);

								setEntityTask(task);

								try {
									OpenNewActivity(task1);
								} catch (Exception e) {

								}
							}

							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							ReBindData();
							UDF_WO_OPERATION operation = (UDF_WO_OPERATION) EntityTask
									.getEntity();
							// On failure the confirmation flag and UDF_POST_OA_DETList are cleared
							// so the next attempt does not carry a pending confirmation.
							operation.setUDF_IS_CONFIRM("");
							operation.setUDF_POST_OA_DETList(null);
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
	 * Same guard and flow as the other simple commands, sending "HandBackIssue".
	 */
	private void handBackIssue() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"HandBackIssue", EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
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
	 * Same guard and flow, sending "GetMomOrder".
	 */
	private void fetchMomOrder() throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();
		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"GetMomOrder", EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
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
	 * Replaces the entity with a fresh one that keeps only the hand-distribute checkbox state,
	 * then rebinds and returns the cursor to the order box.
	 */
	private void clearForm() {
		UDF_WO_OPERATION operation = new UDF_WO_OPERATION();

        // When the cached project name matches the literal below, the new entity is preset with a
        // classification code and "Y" for both the stock and quantity queries, the same values
        // OnCreateCompleted selects in the spinners.
        String projName = DynamicPanel.getCachedValue("ProjectName");
        if ("宁波锦浪WMS".equals(projName))
        {
            operation.setUDF_CLASSIFICATION_CODE("SEMI_FINISHE_MATERIAL");
            operation.setQRY_HAS_STOCK("Y");
            operation.setQRY_HAS_QTY("Y");
        }

		operation.setUDF_IS_HAND_DISTRIBUTE(handDistributeCheck.isChecked());
		EntityTask.setEntity(operation);
		ReBindData();
		MoveCursor(docBox, false);
	}

	/**
	 * Creates the detail grid with single selection, one-pixel black dividers and the same
	 * translucent grey for background and selection, and adds its list view to gridPanel.
	 */
	private void initGridPanel() {
		gridView = new DataGrid(this);
		gridView.setDividerColor("#000000");
		gridView.setDividerHeight(1);
		gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridView.setBackgroundColor("#96DEDEDE");
		gridView.setSelectedColor("#96DEDEDE");


		gridPanel.addView(gridView.createListView(new OperationEditAdapter(
				this)));
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);

		setContentView(AppResources.LayoutIds.activity_udf_wo_operationedit_nbjl);
	}

	@Override
	protected void InitView() {
		super.InitView();

		docBox = (EditText) findViewById(AppResources.ViewIds.gdhBox);
		selectDocBtn = (Button) findViewById(AppResources.ViewIds.xzBtn);
		storageBox = (EditText) findViewById(AppResources.ViewIds.ckflBox);
		materialCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
		stockFilterSpinner = (Spinner) findViewById(AppResources.ViewIds.kctjspinner);

		// The stock filter spinner uses fixed lists: a blank label plus two string resources,
		// matched by position to the values "", "Y" and "N".
		Controller
				.bindSpinnerArray(stockFilterSpinner,
						new String[] { "",
								getString(AppResources.StringIds.title_ykc),
								getString(AppResources.StringIds.title_wkc) },
						new String[] { "", "Y", "N" });

		stockFilterBtn = (ImageButton) findViewById(AppResources.ViewIds.kctjspinnerbtn);
		validUnitSpinner = (Spinner) findViewById(AppResources.ViewIds.sfyxdwcspinner);

		// The query-bound spinners all read the TSD_NA and TSD_VAL columns and pass the
		// EmptySentinel instance, which loadWarehouseData also uses as the value of its blank row.
		Controller.bindSpinnerQuery(validUnitSpinner, "DDL_Y/N",
				"TSD_NA",
				"TSD_VAL", null, true,
				EmptySentinel.getInstance());

		validUnitBtn = (ImageButton) findViewById(AppResources.ViewIds.sfyxdwcspinnerbtn);
		validQtySpinner = (Spinner) findViewById(AppResources.ViewIds.sfyxqlspinner);

		Controller.bindSpinnerQuery(validQtySpinner, "DDL_Y/N",
				"TSD_NA",
				"TSD_VAL", null, true,
				EmptySentinel.getInstance());

		validQtyBtn = (ImageButton) findViewById(AppResources.ViewIds.sfyxqlspinnerbtn);
		warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);

		// The warehouse list is filtered by the current user from GlobalStore and by QRY_TOS_TYPE
		// "D".
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser")
				.toString());
		map.put("QRY_TOS_TYPE", "D");

		Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH",
				"TSD_NA",
				"TSD_VAL", map, true, EmptySentinel.getInstance());

		warehouseBtn = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);
		categorySpinner = (Spinner) findViewById(AppResources.ViewIds.wlflspinner);

		Controller.bindSpinnerQuery(categorySpinner, "DDL_CLASSIFICATION_CODE",
				"TSD_NA",
				"TSD_VAL", null, true, EmptySentinel.getInstance());

		categoryBtn = (ImageButton) findViewById(AppResources.ViewIds.wlflspinnerbtn);
		queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		operateCountBox = (EditText) findViewById(AppResources.ViewIds.cztsBox);
		calculateBtn = (Button) findViewById(AppResources.ViewIds.xdjsBtn);
		handBackCalcBtn = (Button) findViewById(AppResources.ViewIds.tljsBtn);
		handDistributeCheck = (CheckBox) findViewById(AppResources.ViewIds.sfxsgfp_checkBox);
		totalQtyBox = (EditText) findViewById(AppResources.ViewIds.bcxdslhjBox);
		msgView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		issueBtn = (Button) findViewById(AppResources.ViewIds.xdBtn);
		ttlIssueBtn = (Button) findViewById(AppResources.ViewIds.cttlxdBtn);
		fetchOrderBtn = (Button) findViewById(AppResources.ViewIds.hqgdxxBtn);
		orderInfoBtn = (Button) findViewById(AppResources.ViewIds.gdxxBtn);
		clearBtn = (Button) findViewById(AppResources.ViewIds.clearBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// Each image button beside a spinner opens that spinner's drop-down through performClick.
		categoryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				categorySpinner.performClick();
			}
		});

		warehouseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				warehouseSpinner.performClick();
			}
		});

		stockFilterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				stockFilterSpinner.performClick();
			}
		});

		validUnitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				validUnitSpinner.performClick();
			}

		});

		validQtyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				validQtySpinner.performClick();
			}

		});

		// Scan ends chain the cursor from the order box to the storage box and then to the
		// material code box.
		RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {

			@Override
			public void run() {
				MoveCursor(storageBox, false);
			}

		});

		RegisterTextBoxScanEnd(storageBox, new ThrowingRunnable() {

			@Override
			public void run() {
				MoveCursor(materialCodeBox, false);
			}
		});

		RegisterTextBoxScanEnd(materialCodeBox, new ThrowingRunnable() {

			@Override
			public void run() {

			}
		});

		RegisterTextBoxScanEnd(operateCountBox, new ThrowingRunnable() {

			@Override
			public void run() {

			}
		});

		RegisterButtonEvent(selectDocBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				// The count is normalized before the named command runs, as in the callback-based
				// commands.
				ensureValidQty();
				ExecuteCommand("SelectWoDoc");
			}
		});

		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanWoDoc();
			}

		});

		RegisterButtonEvent(calculateBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				calculateIssue();
			}
		});

		RegisterButtonEvent(handBackCalcBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				calculateHandBackIssue();
			}
		});

		RegisterButtonEvent(issueBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				issue();
			}
		});

		RegisterButtonEvent(ttlIssueBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				handBackIssue();
			}
		});

		RegisterButtonEvent(fetchOrderBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				fetchMomOrder();

			}
		});

		RegisterButtonEvent(orderInfoBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				ensureValidQty();
				ExecuteCommand("ShowWoInfo");
			}
		});

		RegisterButtonEvent(clearBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				// The message line is hidden before clearForm replaces the entity.
				showMessage("", false, 1);
				clearForm();
			}
		});

		// The grid is built last, after gridPanel has been looked up in InitView.
		initGridPanel();
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The total box is read-only; refreshTotalQty writes it.
		SetReadOnly(totalQtyBox);
		MoveCursor(docBox, false);

		// For the matching project name the category, stock filter and quantity spinners are
		// preselected; any exception from setSelectedValue is swallowed so the screen still opens.
		String projName = DynamicPanel.getCachedValue("ProjectName");
		if ("宁波锦浪WMS".equals(projName))
		{
			SpinnerDataAdapter categorySpinnerDataAdapter = (SpinnerDataAdapter) categorySpinner
					.getAdapter();

			SpinnerDataAdapter stockFilterSpinnerDataAdapter = (SpinnerDataAdapter) stockFilterSpinner
					.getAdapter();

			SpinnerDataAdapter validQtySpinnerDataAdapter = (SpinnerDataAdapter) validQtySpinner
					.getAdapter();
			try {
				categorySpinnerDataAdapter
						.setSelectedValue("SEMI_FINISHE_MATERIAL");
				stockFilterSpinnerDataAdapter.setSelectedValue("Y");
				validQtySpinnerDataAdapter.setSelectedValue("Y");
			} catch (Exception e) {
			}
		}

        // The checkbox starts unchecked in both branches but stays visible only when the task's
        // own command name is "UDF_WO_OPERATIONEditAutoOut"; otherwise it is removed from the
        // layout with GONE.
        if ("UDF_WO_OPERATIONEditAutoOut".equals(EntityTask.getOwnCommandName()))
        {
        	handDistributeCheck.setChecked(false);
        }
        else
        {
        	handDistributeCheck.setChecked(false);
        	handDistributeCheck.setVisibility(View.GONE);
        }
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {

		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();

	}

	@Override
	protected void DataBind() throws FrameworkException {
		// After the base binding, the grid and total are refreshed from the entity's detail list
		// only if warehouseResult has been loaded.
		super.DataBind();
		UDF_WO_OPERATION entity = (UDF_WO_OPERATION) EntityTask.getEntity();

		if (warehouseResult != null) {
			gridView.setData(entity.getUDF_WO_OPERATION_DETList());
			refreshTotalQty();
		}
	}

	/**
	 * Refreshes only the grid and total, with the same warehouseResult guard as DataBind.
	 */
	public void refreshDetailGrid() {
		UDF_WO_OPERATION entity = (UDF_WO_OPERATION) EntityTask.getEntity();

		if (warehouseResult != null) {
			gridView.setData(entity.getUDF_WO_OPERATION_DETList());

			refreshTotalQty();
		}
	}

	/**
	 * Opens an editing dialog for one detail row's UDF_OPERATE_QTY, prefilled with the current
	 * value.
	 */
	public void showQtyDialog(final UDF_WO_OPERATION_DET entity) {
		View view = LayoutInflater.from(this).inflate(
				AppResources.LayoutIds.dialog_udf_wo_operationedit_nbjl, null);
		qtyDialog = new AlertDialog.Builder(this).create();

		qtyDialog.setView(view);
		qtyDialog.show();
		final EditText qtyBox = (EditText) view.findViewById(AppResources.ViewIds.czslBox);
		Button okBtn = (Button) view.findViewById(AppResources.ViewIds.qdbtn);
		Button canelBtn = (Button) view.findViewById(AppResources.ViewIds.fhbtn);
		qtyBox.setText(entity.getUDF_OPERATE_QTY().toString());

		canelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				qtyDialog.dismiss();

				// hideKeyboard is posted 100 ms after the dismiss through a Handler rather than
				// called at once.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						hideKeyboard();
					}

				}, 100);
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				// An empty entry stores zero; other text is parsed as a BigDecimal, and
				// non-numeric text makes the constructor throw before the dialog closes.
				if (StringUtil.isEmpty(qtyBox.getText().toString()) == false) {
					entity.setUDF_OPERATE_QTY(new BigDecimal(qtyBox.getText()
							.toString()));
				} else {
					entity.setUDF_OPERATE_QTY(new BigDecimal(0));
				}

				// The grid is reloaded from the task's detail list and the total recomputed before
				// the dialog closes, so the new quantity shows at once.
				gridView.setData(((UDF_WO_OPERATION) EntityTask.getEntity())
						.getUDF_WO_OPERATION_DETList());
				refreshTotalQty();	
				qtyDialog.dismiss();
				
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						hideKeyboard();
					}

				}, 100);
			}
		});

		// The whole value is selected so typing replaces it.
		qtyBox.selectAll();

		Handler handler = new Handler();

		// The keyboard is shown 100 ms later through a Handler, after the dialog above has been
		// shown.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showKeyboard(qtyBox);
			}

		}, 100);

		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {

			@Override
			public void run() {

			}
		});
	}

	/**
	 * Loads the warehouses allowed for the current user and the orders in docBox, then refreshes
	 * the grid and total when the answer arrives; the baffle dialog stays up until then.
	 */
	public void loadWarehouseData()
	{
		showDialog();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser")
				.toString());
		// Turn "doc1|doc2" into "'doc1','doc2'"
		String[] strDocs = docBox.getText().toString().split("\\|");
		String strDoc = "";
		for(int i=0;i< strDocs.length;i++)
		{
			// Each quote inside an order number is doubled before wrapping, so "A|B'C" becomes
			// "'A','B''C'"; only the first element gets no leading comma, because strDoc is still
			// empty then.
			if(StringUtil.isEmpty(strDoc))
				strDoc = strDoc + "'" + strDocs[i].replace("'", "''") +  "'";
			else
				strDoc = strDoc + ",'" + strDocs[i].replace("'", "''") + "'";
		}
		map.put("WO_DOC_IN", strDoc);

		// The entity is captured now, so the callback fills the grid from this entity even if
		// EntityTask is replaced before the answer arrives.
		final UDF_WO_OPERATION operation = (UDF_WO_OPERATION) EntityTask
				.getEntity();

		ClientInvoker.requestAsync("DDL_SELECT_WAREHOUSE_AUTH_GD", map, new TableCallback() {
			@Override
			public void accept(DataTable response) throws Exception {
				// A blank row with the EmptySentinel value is inserted first, so the list starts
				// with an empty choice like the spinners bound in InitView.
				if (response != null) {
					Row emptyNewRow;
					emptyNewRow= response.newRow();
					emptyNewRow.setValue("TSD_NA", "");
					emptyNewRow.setValue("TSD_VAL", EmptySentinel.getInstance());
					response.insertRow(emptyNewRow, 0);
				}
           	 // Assigned even when the response is null, in which case DataBind and
           	 // refreshDetailGrid keep skipping the grid.
           	 warehouseResult = response;

				gridView.setData(operation.getUDF_WO_OPERATION_DETList());
				refreshTotalQty();

				hideDialog();
			}
		});


	}

	/**
	 * Sends a clone of one detail row as a one-element select list with the "ShowReplaceMat"
	 * command; a returned next view opens the same way as in issue.
	 */
	public void replaceMaterial(UDF_WO_OPERATION_DET entity) throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();

		ArrayList<UDF_WO_OPERATION_DET> selectList = new ArrayList<UDF_WO_OPERATION_DET>();
		selectList.add((UDF_WO_OPERATION_DET) entity.clone());

		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.sendCommandWithTaskList(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"ShowReplaceMat", selectList, EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							// The select list is cleared on the returned task so the row does not
							// stay attached to the stored task.
							EntityTask.setSelectList(null);
							ReBindData();

							if (task.getNextView() != null
									&& task.getNextView().length() > 0) {
								Task task1 = new Task();
								task1.setOwnCommandName(task.getCommandName());
								task1.setOwnCommandArgument(task
										.getCommandArgument());
								task1.setOwnDesc(task.getCmdDesc());
								task1.setCertificationId(task
										.getCertificationId());

								Task task2 = new Task();
								task2.setCommandName(task.getCommandName());
								task2.setCommandArgument(task
										.getCommandArgument());
								task2.setOwnCommandName(task
										.getOwnCommandName());
								task2.setOwnCommandArgument(task
										.getOwnCommandArgument());
								task2.setTag(task.getTag());
								task1.setParentTask(task2);

								task1.setPageID(task.getNextView());
								task1.setEntity(task.getNextObject());

								task.setNextView("");
								task.setNextObject(null);

								setEntityTask(task);

								try {
									OpenNewActivity(task1);
								} catch (Exception e) {

								}
							}

							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							EntityTask.setSelectList(null);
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
	 * Creates the baffle dialog on first use; if the controller returns null, nothing is shown.
	 */
	public void showDialog() {
		if (progressDialog == null) {
			progressDialog = Controller.createBaffleDialog();
		}

		if (progressDialog != null) {
			progressDialog.show();
		}

	}

	/**
	 * Sends a clone of one detail row with "ReflashStockQty", clearing the select list on the
	 * returned task as replaceMaterial does.
	 */
	public void refreshStockQty(UDF_WO_OPERATION_DET entity) throws Exception {
		showMessage("", false, 1);
		if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
			return;
		}

		ensureValidQty();

		ArrayList<UDF_WO_OPERATION_DET> selectList = new ArrayList<UDF_WO_OPERATION_DET>();
		selectList.add((UDF_WO_OPERATION_DET) entity.clone());

		ShowProgressBar();
		AutoViewToEntity();

		ClientInvoker.sendCommandWithTaskList(
				"android.app.ui.nbjl.storage.UDF_WO_OPERATIONEdit",
				"ReflashStockQty", selectList, EntityTask, new ClientCallback() {

					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							showMessage(message, true, 0);
							EntityTask = task;
							EntityTask.setSelectList(null);
							ReBindData();

							HideProgressBar();
						} else {
							showMessage(message, true, 1);
							EntityTask = task;
							EntityTask.setSelectList(null);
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
	 * Nulls progressDialog after dismissing so the next showDialog builds a new one.
	 */
	public void hideDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		progressDialog = null;
	}

	/**
	 * Hides the soft keyboard using the window token of the view that currently has focus.
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);   
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1013 is handled; the chosen orders come from SharedData, which is reset
		// to null at once so a later result does not reuse them.
		switch (resultCode) {
		case 1013:
			// Work orders picked in the selection screen
			ArrayList<T_W_WO> orders = SharedData.getWorkOrders();
			SharedData.setWorkOrders(null);

			if (orders != null && orders.size() > 0) {
				String strDoc = "";
				// Order numbers are joined with "|", for example orders A and B give "A|B", the
				// form loadWarehouseData later splits.
				for (int i = 0; i < orders.size(); i++) {
					if (StringUtil.isEmpty(strDoc)) {
						strDoc = strDoc + orders.get(i).getDB_DOC();
					} else {
						strDoc = strDoc + "|" + orders.get(i).getDB_DOC();
					}
				}

				((UDF_WO_OPERATION) EntityTask.getEntity())
						.setUDF_WO_OPERATION_DETList(null);
				// With the old detail list set to null, the grid is emptied and the total reset to
				// "0", so rows from the previous orders are not shown while the new query runs.
				gridView.setData(null);
				refreshTotalQty();

				docBox.setText(strDoc);
				// The material code comes from the "return_entity1" extra of the returned intent.
				materialCodeBox.setText(data.getStringExtra("return_entity1"));

				MoveCursor(docBox, false);
				// scanWoDoc runs directly so the picked orders load without pressing query; any
				// exception it throws is shown as an error and the progress bar is hidden.
				try {
					scanWoDoc();
				} catch (Exception e) {
					showMessage(e.getMessage(), true, 1);
					HideProgressBar();
				}
			}

			break;
		}
	}

}
