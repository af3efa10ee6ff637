/*
 * Lets a user scan a position into positionBox and sends it with EntityTask to the server command
 * "Scan_Blank_Position" through ClientInvoker. The reply text is then shown in messageView.
 * ConfigActivity sets the layout, InitView finds the views and binds the container-type spinner,
 * and InitEvent wires the scan, button and spinner handlers. EntityTask is the shared state:
 * AutoViewToEntity copies view values into it before each call, and the callback replaces it with
 * the returned task before ReBindData redraws the views. commandButton runs
 * "RFShowCabinetTaskList" through ExecuteCommand.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.storage.UDF_CALL_BLANK_ENTITY;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UDF_CALL_BLANK_ENTITY_Edit extends BaseActivity {

	EditText positionBox;

	android.widget.Spinner spinner;
	 ImageButton spinnerButton;

	TextView messageView;

	Button commandButton;



	/**
	 * Hides any earlier message and shows progress, then copies view input into EntityTask so the
	 * server receives the scanned position. Both outcomes replace EntityTask with the returned
	 * task and rebind, so the screen shows what the server sent back. Only the message colour
	 * differs: 0 gives the success colour and 1 gives red.
	 */
	private void scanBlankPosition() throws Exception {
	this.showMessage("", false, 1);
	this.ShowProgressBar();

	this.AutoViewToEntity();
	ClientInvoker.executeCommandWithTask(
			UDF_CALL_BLANK_ENTITY_Edit.class.getName(),
			"Scan_Blank_Position",this.EntityTask,
			new ClientCallback() {
				@Override
				public void onTaskResult(Task resultTask, String message) {
					if (resultTask.getBoolControllResult() == true) {
						showMessage(message, true, 0);
						EntityTask = resultTask;
						ReBindData();
						HideProgressBar();
					} else {
						showMessage(message, true, 1);
						EntityTask = resultTask;
						ReBindData();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String msg) {
					showMessage(msg, true, 1);
					HideProgressBar();
				}
			});
}
	// iresult > 0 时以红色显示错误，否则以深青色显示成功
	private void showMessage(String msg, Boolean visible, int iresult) {
	if (visible == true) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(msg);
		if (iresult > 0) {
			messageView.setTextColor(Color.RED);
		} else {
			messageView.setTextColor(0xFF00688B);
		}
	} else {
		messageView.setVisibility(View.INVISIBLE);
		messageView.setText("");
	}
}



	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_call_blank_entity_edit_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// Finishing a scan in positionBox starts the server call; ThrowingRunnable lets
		// scanBlankPosition's checked exception leave run().
		RegisterTextBoxScanEnd(positionBox,new ThrowingRunnable(){
			@Override
			public void run() throws Exception {
				scanBlankPosition();
			}
		});

		RegisterButtonEvent(commandButton,new ThrowingRunnable(){
			@Override
			public void run() {
				ExecuteCommand("RFShowCabinetTaskList");
			}
		});
		// The image button does nothing of its own; it opens the spinner's dropdown by simulating
		// a click on the spinner.
		spinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinner.performClick();
			}
		});
		spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
				try{
					SpinnerDataAdapter adapter = ((SpinnerDataAdapter) parent.getAdapter());
					// An empty selected value sets the entity's container type to an empty string;
					// any other selection writes the adapter's selection into it. An exception
					// here, such as a failed cast, is caught and the selection is ignored.
					if(!"".equals(adapter.getSelectedValue().toString()) ){
						UDF_CALL_BLANK_ENTITY entity = (UDF_CALL_BLANK_ENTITY) EntityTask.getEntity();
						entity.setUDF_CONTAINER_TYPE(adapter.getSelectedValue().toString());
						entity.setUDF_CONTAINER_TYPE(adapter.getSelectedValue().toString());
					}else{
						UDF_CALL_BLANK_ENTITY entity = (UDF_CALL_BLANK_ENTITY) EntityTask.getEntity();
						entity.setUDF_CONTAINER_TYPE("");
						entity.setUDF_CONTAINER_TYPE("");
					}
				}catch (Exception e){

				}
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> parent) {

			}
		});
	}

	@Override
	protected void InitView() {
		super.InitView();

		spinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
		HashMap<String, Object> filterVs = new HashMap<String, Object>();
		// Binds the spinner to DDL_CABINET_CONTAINER_TYPE with TSD_NA and TSD_VAL as the column
		// names, an empty filter map, true and EmptySentinel as the last arguments.
		Controller.bindSpinnerQuery(spinner, "DDL_CABINET_CONTAINER_TYPE", "TSD_NA","TSD_VAL", filterVs, true, EmptySentinel.getInstance());
		spinnerButton =(ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
		positionBox = (EditText) findViewById(AppResources.ViewIds.jhkBox);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		commandButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();


		// Focus starts in positionBox so the first scan goes there.
		MoveCursor(positionBox);
	}
}
