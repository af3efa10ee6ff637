/*
 * Records incoming empty containers in two scans that share one entity held in EntityTask. A
 * positive quantity copies the form into the entity and sends RFCabinetScanQty; on success the
 * cursor moves to the container code box. A scanned container code then sends
 * RFCabinetScanContainer with the same entity, and on success the page resets to a fresh entity
 * with the cursor back on the quantity box. Every reply, good or bad, replaces EntityTask with the
 * returned task and rebinds the views.
 */
package android.app.ui.nbjl.cabinet;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.util.StringUtil;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;

@Keep
public class T_B_CABINET_EMPTY_CONTAINER_INList extends BaseActivity {

	LinearLayout DynamicPanel;
	TextView msgBox;
	Button clearBtn;
	EditText containerCodeBox;
	EditText qtyBox;
	Spinner itemSpinner;
	ImageButton itemSpinnerbtn;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_udf_cabinet_empty_container_inlist);
	}

	@Override
	protected void AutoEntityToView() throws FrameworkException {
		ActivityController.bindViews(ViewList, EntityTask.getEntity());
	}

	@Override
	protected void AutoViewToEntity() throws Exception {
		ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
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
	protected void DataBind() throws FrameworkException {
		super.DataBind();

	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
	}

	@Override
	protected void InitView() {
		super.InitView();
		DynamicPanel = (LinearLayout) findViewById(R.id.DynamicPanel);
		msgBox = (TextView) findViewById(R.id.msgBox);
		clearBtn = (Button) findViewById(R.id.clearBtn);
		containerCodeBox = (EditText) findViewById(R.id.containerCodeBox);
		qtyBox = (EditText) findViewById(R.id.qtyBox);
		itemSpinner = (Spinner) findViewById(R.id.itemSpinner);
		Controller.bindSpinnerQuery(itemSpinner, "DDL_EMPTY_CONTAINER_ITEM", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
		itemSpinnerbtn = (ImageButton) findViewById(R.id.itemSpinnerbtn);
		// Scan-end on each box starts that box's step, which fixes the order of entry: quantity
		// first, then container code.
		RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				doqtyBox_KeyPress();
			}
		});

		RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				doContainerCodeBox_KeyPress();
			}
		});

		// The message is hidden before the entity is replaced, so no reply text from an earlier
		// scan stays on screen.
		RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				ShowMsg("", false, 1);
				ClearPage();
			}
		});
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		MoveCursor(qtyBox, false);
	}

	/**
	 * The quantity must be non-empty and above zero before anything is sent: "5" or "0.5" passes,
	 * while "", "0" and "-3" only show the warning. Text that is not a number makes the BigDecimal
	 * constructor throw, and the exception leaves this method.
	 */
	private void doqtyBox_KeyPress() throws Exception {
		ShowMsg("", false, 1);
		if (!StringUtil.isEmpty(qtyBox.getText().toString()) && new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) > 0) {
			ShowProgressBar();
			// The command sends EntityTask as it stands, so the typed values must be copied into
			// the entity first.
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_INList", "RFCabinetScanQty", EntityTask, new ClientCallback() {

				@Override
				public void onTaskResult(Task task, String message) {
					// Success shows the reply in the normal color and moves on to the container
					// code; failure shows it in red with no cursor move.
					if (task.getBoolControllResult()) {
						ShowMsg(message, true, 0);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
						MoveCursor(containerCodeBox, false);
					} else {
						ShowMsg(message, true, 1);
						EntityTask = task;
						ReBindData();
						HideProgressBar();
					}
				}

				@Override
				public void onError(String message) {
					ShowMsg(message, true, 1);
					HideProgressBar();
				}
			});
		} else {
			ShowMsg(this.getString(R.string.title_warnczsl), true, 1);
		}
	}

	/**
	 * No local check is made here; the code goes to the server as typed. Success resets the whole
	 * page for the next container, while failure keeps the entered values.
	 */
	private void doContainerCodeBox_KeyPress() throws Exception {
		ShowMsg("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER_INList", "RFCabinetScanContainer", EntityTask, new ClientCallback() {

			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					ShowMsg(message, true, 0);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
					ClearPage();
				} else {
					ShowMsg(message, true, 1);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				ShowMsg(message, true, 1);
				HideProgressBar();
			}
		});
	}

	// a flag above zero shows the message as an error (red)
	private void ShowMsg(String msg, Boolean isshow, int flag) {
		// Hiding uses INVISIBLE, so the box keeps its place in the layout, and it also empties the
		// text; the flag is read only when showing.
		if (isshow) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);
			if (flag > 0) {
				msgBox.setTextColor(Color.RED);
			} else {
				msgBox.setTextColor(0xff00688b);
			}

		} else {
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}

	}

	/**
	 * The empty entity is set before ReBindData so the rebind blanks every bound field; in the
	 * other order the old values would be redrawn.
	 */
	private void ClearPage() {
		T_B_CABINET_EMPTY_CONTAINER entity = new T_B_CABINET_EMPTY_CONTAINER();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(qtyBox);
	}

}
