package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Activity for an unpack screen with a three-stage scanning cycle: pick a pack type and scan a
 * document, then scan box codes, and scan a container code when a box scan asks for one. Each
 * stage follows the same path. The views are copied into the shared EntityTask, one named command
 * is sent through ClientInvoker, and the returned task replaces EntityTask before the views are
 * rebound. The stage's result decides which fields are shown and where the cursor goes next.
 */
public class UDF_ENTRY_UNPACK extends BaseActivity {

	Spinner cblxSpinner;
	ImageButton cblxSpinnerButton;
	EditText docBox;
	EditText cbtmBox;
	EditText rqtmBox;
	TextView msgBox;
	TextView rqtmTextView;
	Button queryButton;
	Button clearButton;
	Button stockInButton;

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returns true unconditionally, so every command run through ExecuteCommand proceeds with
		// no pre-check here.
		return true;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	private void createEntity() {
		// Clearing works by installing a fresh domain entity on EntityTask and rebinding, which
		// empties the bound views; focus then returns to the box-code field for the next scan.
		android.app.domain.entry.UDF_ENTRY_UNPACK entity = new android.app.domain.entry.UDF_ENTRY_UNPACK();
		EntityTask.setEntity(entity);
		ReBindData();
		MoveCursor(cbtmBox);
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(AppResources.LayoutIds.activity_udf_entry_unpack_nbjl);
	}

	@Override
	protected void InitView() {
		super.InitView();

		cblxSpinner = (Spinner) this
				.findViewById(AppResources.ViewIds.cblxspinner);
		// Fills the pack-type spinner from the "DDL_PACK_TYPE" list using the TSD_NA and TSD_VAL
		// columns, with an extra EmptySentinel entry; scanDocument refuses to run while the
		// selected value is an empty string.
		Controller.bindSpinnerQuery(cblxSpinner, "DDL_PACK_TYPE", "TSD_NA",
				"TSD_VAL", null, true, EmptySentinel.getInstance());
		cblxSpinnerButton = (ImageButton) this
				.findViewById(AppResources.ViewIds.cblxspinnerbtn);

		cbtmBox = (EditText) this.findViewById(AppResources.ViewIds.cbtmBox);
		docBox = (EditText) this.findViewById(AppResources.ViewIds.docBox);
		rqtmBox = (EditText) this.findViewById(AppResources.ViewIds.rqtmBox);

		msgBox = (TextView) this.findViewById(AppResources.ViewIds.msgBox);

		rqtmTextView = (TextView) findViewById(AppResources.ViewIds.rqtmTextView);

		queryButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		stockInButton = (Button) findViewById(AppResources.ViewIds.lkrkBtn);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		MoveCursor(this.cbtmBox);
		// The container field stays hidden until a box scan reports that a container code is
		// needed.
		rqtmTextView.setVisibility(View.INVISIBLE);
		rqtmBox.setVisibility(View.INVISIBLE);
		// The stock-in button appears only when the screen was opened under the command name
		// UDF_ENTRY_UNPACK_PHASE_THREE; otherwise it is invisible but still takes up layout space.
		if (EntityTask.getOwnCommandName().equals(
				"UDF_ENTRY_UNPACK_PHASE_THREE")) {
			stockInButton.setVisibility(View.VISIBLE);
		} else {
			stockInButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		cblxSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image button beside the spinner only opens the spinner's dropdown.
				cblxSpinner.performClick();
			}
		});

		// Each scan field runs its handler when a scan ends in it. All three handlers share one
		// shape: validate the input, push the view values into EntityTask, invoke a command, and
		// rebind from the result.
		RegisterTextBoxScanEnd(docBox, new ThrowingRunnable(){
			@Override
			public void run() throws Exception {
				scanDocument();
			}
		});

		RegisterTextBoxScanEnd(this.cbtmBox, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				scanBoxCode();
			}
		});

		RegisterTextBoxScanEnd(rqtmBox, new ThrowingRunnable(){
			@Override
			public void run() throws Exception {
				scanContainerCode();
			}

		});


		RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("QryDocSelect", null);
			}
		});

		RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Hides any message before resetting the entity.
				showMessage("", false, 1);
				createEntity();
			}
		});

		RegisterButtonEvent(this.stockInButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand("RFInstockCabinetTask", null);
			}
		});

	}

	private void scanBoxCode() throws Exception {

		// Clears any earlier message so a stale result is not shown beside the new one.
		showMessage("", false, 1);
		SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter) this.cblxSpinner
				.getAdapter();
		if (StringUtil.isEmpty((this.cbtmBox.getText().toString())))
		{
			showMessage(
					this.getString(AppResources.StringIds.title_warncbtm),
					true, 1);
		} else {
			ShowProgressBar();
			// Must run before the call so the entity sent with EntityTask carries the typed box
			// code.
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(
					UDF_ENTRY_UNPACK.class.getName(), "UnpackSnScan",
					EntityTask, new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String data) {
							// Both outcomes adopt the returned task as EntityTask, so the entity
							// coming back replaces the local one even on failure. Only the message
							// colour, focus and field visibility differ between the two branches.
							if (task.getBoolControllResult()) {
								showMessage(data, true, 0);
								EntityTask = task;
								ReBindData();
								// The returned entity's getUDF_IS_SCANCONTAINER flag picks the
								// next step. False means the box is done, so the box field is
								// cleared for the next scan. True reveals the container field and
								// moves the cursor there without clearing the box code, so the
								// code is still in the view when the container scan copies the
								// views into the entity.
								if (!((android.app.domain.entry.UDF_ENTRY_UNPACK) (task.getEntity()))
										.getUDF_IS_SCANCONTAINER()) {
									rqtmTextView.setVisibility(View.INVISIBLE);
									rqtmBox.setVisibility(View.INVISIBLE);
									cbtmBox.setText("");
								} else {
									rqtmTextView.setVisibility(View.VISIBLE);
									rqtmBox.setVisibility(View.VISIBLE);
									MoveCursor(rqtmBox, false);
								}
								HideProgressBar();

							} else {
								// On failure the box code is left in its field and the container
								// field keeps its current visibility.
								showMessage(data, true, 1);
								EntityTask = task;
								ReBindData();
								HideProgressBar();
							}
						}

						@Override
						public void onError(String err) {
							// An invocation error leaves EntityTask unchanged and only shows the
							// error text.
							showMessage(err, true, 1);
							HideProgressBar();
						}

					});
		}

	}

	private void scanContainerCode() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter) this.cblxSpinner
				.getAdapter();
		if (StringUtil.isEmpty(rqtmBox.getText().toString())) {
			showMessage(
					this.getString(AppResources.StringIds.title_warnrqtm),
					true, 1);
		} else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(
					UDF_ENTRY_UNPACK.class.getName(), "UnpackContainerScan",
					EntityTask, new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String data) {
							// On success the cycle returns to box scanning. Both fields are
							// cleared, the container field is hidden again, and a success sound
							// plays.
							if (task.getBoolControllResult()) {
								showMessage(data, true, 0);
								EntityTask = task;
								ReBindData();
								MoveCursor(cbtmBox, false);
								cbtmBox.setText("");
								rqtmBox.setText("");

								rqtmTextView.setVisibility(View.INVISIBLE);
								rqtmBox.setVisibility(View.INVISIBLE);
								SoundPlayer
										.playSound(UDF_ENTRY_UNPACK.this
												.getString(AppResources.StringIds.title_sound_suc));
								HideProgressBar();
							} else {
								// Failure leaves the container field visible with its text, so a
								// rescan can follow straight away.
								showMessage(data, true, 1);
								EntityTask = task;
								ReBindData();

								SoundPlayer
										.playSound(UDF_ENTRY_UNPACK.this
												.getString(AppResources.StringIds.title_sound_err));
								HideProgressBar();

							}

						}

						@Override
						public void onError(String err) {
							showMessage(err, true, 1);
							HideProgressBar();
						}

					});
		}
	}

	private void scanDocument() throws Exception {
		showMessage("", false, 1);
		SpinnerDataAdapter dataAdapter = (SpinnerDataAdapter) this.cblxSpinner
				.getAdapter();
		// A pack type is required before a document: a missing adapter or an empty selected value
		// is reported before the document field is even checked.
		if (dataAdapter == null
				|| "".equals(dataAdapter.getSelectedValue().toString())) {
			showMessage(
					this.getString(AppResources.StringIds.title_warncblx),
					true, 1);
		} else if (StringUtil.isEmpty(docBox.getText().toString())) {
			showMessage(
					this.getString(AppResources.StringIds.title_warndh),
					true, 1);
		}

		else {
			ShowProgressBar();
			AutoViewToEntity();
			ClientInvoker.executeCommandWithTask(
					UDF_ENTRY_UNPACK.class.getName(), "ScanDoc", EntityTask,
					new ClientCallback() {

						@Override
						public void onTaskResult(Task task, String data) {
							if (task.getBoolControllResult()) {
								showMessage(data, true, 0);
								EntityTask = task;
								ReBindData();
								// A successful ScanDoc moves focus to the box-code field, starting
								// the box-scan stage.
								MoveCursor(cbtmBox, false);
								HideProgressBar();
							} else {
								showMessage(data, true, 1);

								EntityTask = task;
								ReBindData();
								HideProgressBar();
							}
						}

						@Override
						public void onError(String err) {
							showMessage(err, true, 1);
							HideProgressBar();
						}

					});
		}

	}

	// A level above zero shows the message as an error (red), otherwise as information.
	private void showMessage(String msg, Boolean visable, int level) {
		// When visable is false, msg and level are ignored and the box is blanked and hidden; each
		// handler calls it this way to clear old messages.
		if (visable) {
			msgBox.setVisibility(View.VISIBLE);
			msgBox.setText(msg);
			if (level > 0) {
				msgBox.setTextColor(Color.RED);
			} else {
				msgBox.setTextColor(Color.rgb(0, 104, 139));
			}
		} else {
			msgBox.setVisibility(View.INVISIBLE);
			msgBox.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1002 is handled. Its "return_entity" extra is put into the document
		// field and scanned as if it had been entered there, and an empty value is ignored.
		switch (resultCode) {
		case 1002:
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				docBox.setText(data.getStringExtra("return_entity").toString());
				this.MoveCursor(this.docBox);
				try {
					scanDocument();
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}

}
