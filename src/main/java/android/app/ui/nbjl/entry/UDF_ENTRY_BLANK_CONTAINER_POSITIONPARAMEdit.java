/*
 * Lets the user enter a blank container's serial number and date code, pick a container type, and
 * send them to the server with the "SCAN_BLANK_CONTAINER_SN" command. Scanning the serial box only
 * checks it and moves focus to the date-code box. Scanning the date-code box checks both boxes,
 * copies the view into the UDF_ENTRY_BLANK_CONTAINER_PARAM entity held by the inherited
 * EntityTask, and submits that task. The callback replaces EntityTask with the returned task and
 * rebinds the view. All feedback goes through showMessage, and the clear button resets the entity
 * and the view.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.entity.EmptySentinel;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 空柜入网参数维护作业页面 - 界面层
 *
 */
public class UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit extends BaseActivity {
	/**
	 * 柜型
	 */
	Spinner containerTypeSpinner;
	/**
	 * 柜型 - 打开下拉按钮
	 */
	ImageButton containerTypeButton;
	/**
	 * 日期码
	 */
	EditText dateCodeBox;
	/**
	 * 消息
	 */
	TextView messageView;
	/**
	 * 查看柜任务列表
	 */
	Button taskListButton;
	/**
	 * 清空按钮
	 */
	Button clearButton;
	/**
	 * 空柜编码
	 */
	EditText serialNumberBox;


	/**
	 * The orientation is applied before the layout resource is set as the content view.
	 */
	@Override
	protected void ConfigActivity(){
		OrientationHelper.applyOrientation(this);
		this.setContentView(AppResources.LayoutIds.activity_udf_entry_blank_container_position_paramedit_nbjl);
	}

	@Override
	protected void OnCreateCompleted(){
		super.OnCreateCompleted();
		// Focus starts on the serial-number (port) box, where the clear button and a successful
		// submit also return it.
		MoveCursor(serialNumberBox);
	}

	@Override
	protected void InitView(){
		super.InitView();

		this.containerTypeSpinner = (Spinner)findViewById(AppResources.ViewIds.hzspinner);
		// Binds the container-type spinner to the list named DDL_CABINET_CONTAINER_TYPE, passing
		// TSD_NA and TSD_VAL as its two field names and an empty parameter map.
		Controller.bindSpinnerQuery(this.containerTypeSpinner, "DDL_CABINET_CONTAINER_TYPE", "TSD_NA", "TSD_VAL", new HashMap<String, Object>(), true, EmptySentinel.getInstance());

		this.containerTypeButton = (ImageButton)findViewById(AppResources.ViewIds.hzspinnerbtn);
		this.dateCodeBox = (EditText)findViewById(AppResources.ViewIds.rqbmBox);
		this.messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);
		this.taskListButton = (Button)findViewById(AppResources.ViewIds.ckxfrwBtn);
		this.clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
		this.serialNumberBox = (EditText)findViewById(AppResources.ViewIds.zykBox);
	}

	@Override
	protected void InitEvent(){
		super.InitEvent();

		// A serial-number scan makes no server call; it only checks the box and hands focus to the
		// date-code box.
		this.RegisterTextBoxScanEnd(this.serialNumberBox, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.onSerialNumberScanned();
			}
		});

		// Only the date-code scan submits, so both boxes must be filled by the time the date code
		// is scanned.
		this.RegisterTextBoxScanEnd(this.dateCodeBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.scanBlankContainer();
			}
		});

		this.RegisterButtonEvent(this.taskListButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Passes the named command to the inherited ExecuteCommand; this class adds no
				// handling of its own.
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.ExecuteCommand("RFShowCabinetTaskList");
			}
		});

		this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.showMessage("", false, 1);

				// A new empty entity replaces the current one before ReBindData, so the rebind
				// draws blank fields; rebinding first would redraw the old values.
				UDF_ENTRY_BLANK_CONTAINER_PARAM entity = new UDF_ENTRY_BLANK_CONTAINER_PARAM();
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask.setEntity(entity);

				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.ReBindData();
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.MoveCursor(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.serialNumberBox);
			}
		});

		// The image button opens the spinner's dropdown by sending the spinner a click.
		this.containerTypeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.containerTypeSpinner.performClick();
			}
		});

		this.containerTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
				try {
					SpinnerDataAdapter adapter = (SpinnerDataAdapter)parent.getAdapter();
					// An empty selected value marks the blank entry, and in that case the
					// container type is set to an empty string. For any other entry the value is
					// set last, so the entity holds the entry's value, not its text. Any exception
					// is swallowed, which leaves the entity as it was.
					if (!"".equals(adapter.getSelectedValue().toString())) {
						((UDF_ENTRY_BLANK_CONTAINER_PARAM)(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask.getEntity())).setUDF_CONTAINER_TYPE(adapter.getSelectedText().toString());
						((UDF_ENTRY_BLANK_CONTAINER_PARAM)(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask.getEntity())).setUDF_CONTAINER_TYPE(adapter.getSelectedValue().toString());
					} else {
						((UDF_ENTRY_BLANK_CONTAINER_PARAM)(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask.getEntity())).setUDF_CONTAINER_TYPE("");
						((UDF_ENTRY_BLANK_CONTAINER_PARAM)(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask.getEntity())).setUDF_CONTAINER_TYPE("");
					}
				} catch (Exception e) { }
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	/**
	 * Returning true lets every command go ahead with no pre-check.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	// region "Scan Handler"

	/**
	 * 空柜编码扫码事件
	 */
	private void onSerialNumberScanned() {
		// The previous message is cleared first, so only this scan's warning, if any, stays
		// visible.
		showMessage("", false, 1);
		if (StringUtil.isEmpty(this.serialNumberBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnzykbm), true, 1);
		} else {
			MoveCursor(this.dateCodeBox);
		}
	}

	/**
	 * 空柜扫描事件
	 */
	private void scanBlankContainer() throws Exception {
		// The serial box is checked before the date code, so when both are empty only the
		// serial-number warning is shown.
		showMessage("", false, 1);
		if (StringUtil.isEmpty(this.serialNumberBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnzykbm), true, 1);
		} else if (StringUtil.isEmpty(this.dateCodeBox.getText().toString())) {
			showMessage(getString(AppResources.StringIds.title_warnrqbm), true, 1);
		} else {
			this.ShowProgressBar();
			// Copies the typed values into the task's entity so the submitted task carries them.
			this.AutoViewToEntity();

			// Submits the current EntityTask under this command. Both callback branches adopt the
			// returned task, and onError leaves the task as it was.
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAMEdit", "SCAN_BLANK_CONTAINER_SN", this.EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task task, String output) {
					// On success the message appears with flag 0 (not red) and focus returns to
					// the serial box for the next container. On failure it appears red and focus
					// stays where it was.
					if (task.getBoolControllResult()) {
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.showMessage(output, true, 0);
						// Adopting the returned task means any field the server changed shows up
						// after ReBindData.
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask = task;
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.ReBindData();
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.HideProgressBar();
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.MoveCursor(UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.serialNumberBox);
					} else {
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.showMessage(output, true, 1);
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.EntityTask = task;
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.ReBindData();
						UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.HideProgressBar();
					}
				}

				@Override
				public void onError(String output) {
					// No task comes back on error, so the entity and view keep the values that
					// were sent.
					UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.showMessage(output, true, 1);
					UDF_ENTRY_BLANK_CONTAINER_POSITIONPARAMEdit.this.HideProgressBar();
				}
			});
		}
	}
	// endregion

	/**
	 * 显示消息
	 */
	private void showMessage(String msg, Boolean display, int flag) {
		// When display is false, the view is hidden with INVISIBLE, so it keeps its layout space,
		// and its text is cleared. Otherwise flag > 0 shows red text, and 0 or less shows the
		// fixed rgb(0, 0x68, 0x8B) colour.
		if (display) {
			this.messageView.setVisibility(View.VISIBLE);
			this.messageView.setText(msg);

			if (flag > 0) this.messageView.setTextColor(Color.RED);
			else this.messageView.setTextColor(Color.rgb(0, 0x68, 0x8B));
		} else {
			this.messageView.setVisibility(View.INVISIBLE);
			this.messageView.setText("");
		}
	}
}
