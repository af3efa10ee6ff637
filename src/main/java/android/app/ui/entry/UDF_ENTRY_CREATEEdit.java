/*
 * Runs a handheld put-away entry screen. The user picks owner, warehouse and tosType values from
 * three server-bound spinners, then scans a location code, a put-away serial and a quantity. Each
 * scan, the save, and the last-data load send the shared EntityTask to a named server command
 * through ClientInvoker, and on return adopt the returned task and rebind the views. The
 * spinnersEnabled flag records whether the three spinners are locked: a successful location scan
 * or last-data load locks them, and resetEntry unlocks them. Focus moves from location to serial
 * to quantity and back to location as each scan succeeds.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_CREATE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.DynamicPanel;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

public class UDF_ENTRY_CREATEEdit  extends BaseActivity {
    //Designer Controls

    Spinner ownerSpinner;
    /**
     * Each ImageButton only calls performClick on its matching spinner, so tapping the button
     * opens that spinner's drop-down; disabling a button together with its spinner keeps both
     * locked at the same time.
     */
    ImageButton ownerSpinnerButton;
    Spinner warehouseSpinner;
    ImageButton warehouseSpinnerButton;
    Spinner tosTypeSpinner;
    ImageButton tosTypeSpinnerButton;
    EditText remarkBox;
    EditText locationCodeBox;
    EditText putAwaySnBox;
    EditText putAwayQtyBox;
    LinearLayout dynamicPanel;
    TextView messageBox;
    Button lastCreateDataButton;
    Button clearButton;
    Button saveButton;
    Button showInfoButton;
    Button returnButton;

    //Fields

    boolean spinnersEnabled = true;


    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_entry_createedit);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The entity held by EntityTask must be a UDF_ENTRY_CREATE for this cast to succeed;
        // resetEntry only ever stores that type, and server replies replace the whole task.
        UDF_ENTRY_CREATE entry = (UDF_ENTRY_CREATE) EntityTask.getEntity();
        // Builds the extra controls in dynamicPanel from the entity's UDF_TIP_LIST, so the panel
        // reflects whatever list the bound entity carries at bind time.
        DynamicPanel.fillPanel(this, entry.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });
        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        tosTypeSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tosTypeSpinner.performClick();
            }
        });

        // When a scan ends in the remark box, focus moves on to the location box and the remark
        // box stays editable for later correction.
        RegisterTextBoxScanEnd(remarkBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(locationCodeBox);
                if (spinnersEnabled) {

                }
                SetEditable(remarkBox);
            }
        });

        RegisterTextBoxScanEnd(locationCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_CREATEEdit.this.handleLocationScan();
            }
        });

        RegisterTextBoxScanEnd(putAwaySnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_CREATEEdit.this.handlePutAwaySnScan();
            }
        });

        RegisterTextBoxScanEnd(putAwayQtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_CREATEEdit.this.handlePutAwayQtyScan();
            }
        });

        // Loading the last created data first asks for a yes/no confirmation; the no branch is
        // empty, so declining leaves the screen untouched.
        RegisterButtonEvent(lastCreateDataButton, new ThrowingRunnable() {
            @Override
            public void run() {
                AskYesNoDialog.show(UDF_ENTRY_CREATEEdit.this, getString(AppResources.StringIds.title_xw), getString(AppResources.StringIds.title_sfjxjzjl), new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        UDF_ENTRY_CREATEEdit.this.loadLastCreateData();
                    }
                }, new ThrowingRunnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Clear works without any server call: it hides the message, then replaces the entity with
        // a blank one and unlocks the spinners through resetEntry.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_CREATEEdit.this.showMessage("", false, 1);
                UDF_ENTRY_CREATEEdit.this.resetEntry();
            }
        });

        RegisterButtonEvent(saveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                UDF_ENTRY_CREATEEdit.this.saveEntry();
            }
        });

        RegisterButtonEvent(showInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_ENTRY_CREATEEdit.this.ExecuteCommand("ShowInfo");
            }
        });
        // The return button steps focus back one field and blanks the field being left; see
        // clearCurrentBox for the exact order.
        RegisterButtonEvent(returnButton, new ThrowingRunnable() {
            @Override
            public void run() {
                clearCurrentBox();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();

        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String, String> ownerMValue = new HashMap<String, String>();
        // The CurrentUser value must already be in GlobalStore; if it is absent, toString throws a
        // NullPointerException and the view setup stops here.
        ownerMValue.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Fills the spinner from the named query, showing column TSD_NA and storing TSD_VAL as
        // each item's value, with the map entries passed as query parameters.
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL",  ownerMValue, false, EmptySentinel.getInstance());

        ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        warehouseSpinner = (Spinner) findViewById(AppResources.ViewIds.ckspinner);
        HashMap<String, String> warehouseMValue = new HashMap<String, String>();
        warehouseMValue.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The warehouse and tosType queries both pass QRY_TOS_TYPE as "E", so the two lists are
        // filtered by the same type.
        warehouseMValue.put("QRY_TOS_TYPE", "E");
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL",  warehouseMValue, false, EmptySentinel.getInstance());

        warehouseSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ckspinnerbtn);

        tosTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.ywlxspinner);
        HashMap<String, String> tosMValue = new HashMap<String, String>();
        tosMValue.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        tosMValue.put("QRY_TOS_TYPE", "E");
        // The tosType list adds QRY_ALLOW_RF_CREATE set to "Y" on top of the same user and type
        // filters used for the warehouse list.
        tosMValue.put("QRY_ALLOW_RF_CREATE", "Y");
        Controller.bindSpinnerQuery(tosTypeSpinner, "DDL_SELECT_TOS_VALID_AUTH", "TSD_NA", "TSD_VAL",  tosMValue, false, EmptySentinel.getInstance());

        tosTypeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ywlxspinnerbtn);

        remarkBox = (EditText) findViewById(AppResources.ViewIds.bzBox);

        locationCodeBox = (EditText) findViewById(AppResources.ViewIds.kwtmBox);

        putAwaySnBox = (EditText) findViewById(AppResources.ViewIds.sjtmBox);

        putAwayQtyBox = (EditText) findViewById(AppResources.ViewIds.sjslBox);

        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);

        lastCreateDataButton = (Button) findViewById(AppResources.ViewIds.jzzhjlBtn);

        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);

        saveButton = (Button) findViewById(AppResources.ViewIds.saveBtn);

        showInfoButton = (Button) findViewById(AppResources.ViewIds.cjxxBtn);

        returnButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);

    }

    /**
     * Returning true lets every command run with no extra check at this level; each handler below
     * does its own checks before calling the server.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            default:
                break;
        }
    }

    /**
     * The serial and quantity boxes start read-only and focus starts on the location box, so entry
     * always begins with a location scan.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SetReadOnly(putAwaySnBox);
        SetReadOnly(putAwayQtyBox);
        MoveCursor(locationCodeBox);
    }

    /**
     * Handles the end of a location-code scan. It validates the three spinners and the location
     * box, sends "ScanLocationCode", and on success moves focus to the serial box and locks the
     * spinners.
     */
    private void handleLocationScan() throws Exception {
        // Clears any earlier message first, so each attempt shows only its own result.
        showMessage("", false, 1);

        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosTypeAdapter = (SpinnerDataAdapter) tosTypeSpinner.getAdapter();

        // The checks run in a fixed order: owner, then warehouse, then tosType. The first empty
        // one decides the warning; for example, with an owner chosen but no warehouse, only
        // title_warnck is shown and no request is sent.
        if (ownerAdapter != null && !"".equals(ownerAdapter.getSelectedValue().toString())) {
            if (warehouseAdapter != null && !"".equals(warehouseAdapter.getSelectedValue().toString())) {
                if (tosTypeAdapter != null && !"".equals(tosTypeAdapter.getSelectedValue().toString())) {
                    // An empty location box shows title_warnkwtm and makes no server call.
                    if (StringUtil.isEmpty(locationCodeBox.getText().toString())) {
                        showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
                    } else {
                        // Every callback path below calls HideProgressBar, so the bar never stays
                        // on after a reply or an error.
                        ShowProgressBar();
                        // Copies the current view values into the entity before sending, so the
                        // server receives the scanned location and the spinner selections.
                        AutoViewToEntity();
                        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CREATEEdit", "ScanLocationCode", EntityTask, new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String message) {
                                // On success the message gets errorCode 0 and so shows in the
                                // non-red color. The returned task replaces EntityTask and is
                                // rebound, then focus moves to the serial box.
                                if (task.getBoolControllResult()) {
                                    showMessage(message, true, 0);
                                    EntityTask = task;
                                    ReBindData();
                                    MoveCursor(putAwaySnBox);
                                    // Locking happens only while the flag is true, so later scans
                                    // do not repeat it. The spinners stay locked until resetEntry,
                                    // which keeps owner, warehouse and tosType fixed for every
                                    // item under this location.
                                    if (spinnersEnabled) {
                                        ownerSpinner.setClickable(false);
                                        ownerSpinner.setEnabled(false);
                                        ownerSpinnerButton.setEnabled(false);
                                        warehouseSpinner.setClickable(false);
                                        warehouseSpinner.setEnabled(false);
                                        warehouseSpinnerButton.setEnabled(false);
                                        tosTypeSpinner.setClickable(false);
                                        tosTypeSpinner.setEnabled(false);
                                        tosTypeSpinnerButton.setEnabled(false);
                                        spinnersEnabled = false;
                                    }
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
                } else {
                    showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
                }
            } else {
                showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * Handles the end of a put-away serial scan using the same spinner checks as the location
     * scan. It sends "ScanPutAwaySn", and on success moves focus to the quantity box without
     * touching the spinner lock.
     */
    private void handlePutAwaySnScan() throws Exception {
        showMessage("", false, 1);

        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosTypeAdapter = (SpinnerDataAdapter) tosTypeSpinner.getAdapter();

        if (ownerAdapter != null && !"".equals(ownerAdapter.getSelectedValue().toString())) {
            if (warehouseAdapter != null && !"".equals(warehouseAdapter.getSelectedValue().toString())) {
                if (tosTypeAdapter != null && !"".equals(tosTypeAdapter.getSelectedValue().toString())) {
                    // An empty serial box shows title_warnsjtm and makes no server call.
                    if (StringUtil.isEmpty(putAwaySnBox.getText().toString())) {
                        showMessage(getString(AppResources.StringIds.title_warnsjtm), true, 1);
                    } else {
                        ShowProgressBar();
                        AutoViewToEntity();
                        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CREATEEdit", "ScanPutAwaySn", EntityTask, new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String message) {
                                if (task.getBoolControllResult()) {
                                    showMessage(message, true, 0);
                                    EntityTask = task;
                                    ReBindData();
                                    MoveCursor(putAwayQtyBox);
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
                } else {
                    showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
                }
            } else {
                showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * Handles the end of a quantity entry. It applies the spinner checks, requires a positive
     * quantity, and sends "ScanPutAwayQty"; on success it readies the boxes for the next item.
     */
    private void handlePutAwayQtyScan() throws Exception {
        showMessage("", false, 1);

        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosTypeAdapter = (SpinnerDataAdapter) tosTypeSpinner.getAdapter();

        if (ownerAdapter != null && !"".equals(ownerAdapter.getSelectedValue().toString())) {
            if (warehouseAdapter != null && !"".equals(warehouseAdapter.getSelectedValue().toString())) {
                if (tosTypeAdapter != null && !"".equals(tosTypeAdapter.getSelectedValue().toString())) {
                    // The || stops an empty box from being parsed. Values such as "0" or "-2"
                    // compare as less than or equal to zero and show title_warnsjsl, while "3.5"
                    // passes. A non-numeric text makes the BigDecimal constructor throw
                    // NumberFormatException, which leaves this method.
                    if (StringUtil.isEmpty(putAwayQtyBox.getText().toString()) || new BigDecimal(putAwayQtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0) {
                        showMessage(getString(AppResources.StringIds.title_warnsjsl), true, 1);
                    } else {
                        ShowProgressBar();
                        AutoViewToEntity();
                        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CREATEEdit", "ScanPutAwayQty", EntityTask, new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String message) {
                                if (task.getBoolControllResult()) {
                                    showMessage(message, true, 0);
                                    EntityTask = task;
                                    ReBindData();
                                    // After a quantity is accepted, the serial box is emptied and
                                    // the quantity box is set back to "0". Focus returns to the
                                    // location box, so the next item starts a new location, serial
                                    // and quantity cycle.
                                    putAwaySnBox.setText("");
                                    putAwayQtyBox.setText("0");
                                    MoveCursor(locationCodeBox);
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
                } else {
                    showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
                }
            } else {
                showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * Saves the entry built so far. It checks only the three spinners, not the scan boxes, then
     * sends "SaveEntry" with the current view values.
     */
    private void saveEntry() throws Exception {
        showMessage("", false, 1);

        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter) warehouseSpinner.getAdapter();
        SpinnerDataAdapter tosTypeAdapter = (SpinnerDataAdapter) tosTypeSpinner.getAdapter();

        if (ownerAdapter != null && !"".equals(ownerAdapter.getSelectedValue().toString())) {
            if (warehouseAdapter != null && !"".equals(warehouseAdapter.getSelectedValue().toString())) {
                if (tosTypeAdapter != null && !"".equals(tosTypeAdapter.getSelectedValue().toString())) {
                    ShowProgressBar();
                    AutoViewToEntity();
                    ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CREATEEdit", "SaveEntry", EntityTask, new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String message) {
                            // On success the returned task is adopted and then given a blank
                            // entity through resetEntry, so the saved data leaves the screen and
                            // the spinners unlock. The success sound plays afterwards.
                            if (task.getBoolControllResult()) {
                                showMessage(message, true, 0);
                                EntityTask = task;
                                resetEntry();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                HideProgressBar();
                            } else {
                                showMessage(message, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            showMessage(message, true, 1);
                            HideProgressBar();
                        }
                    });
                } else {
                    showMessage(getString(AppResources.StringIds.title_warnywlx), true, 1);
                }
            } else {
                showMessage(getString(AppResources.StringIds.title_warnck), true, 1);
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * Starts a fresh entry. It stores a new blank entity in the current EntityTask and rebinds so
     * the views empty, puts focus on the location box, keeps the remark box editable, and unlocks
     * the spinners only if they are locked. The clear button and a successful save both use it.
     */
    private void resetEntry() {
        UDF_ENTRY_CREATE entry = new UDF_ENTRY_CREATE();
        EntityTask.setEntity(entry);
        ReBindData();
        MoveCursor(locationCodeBox);
        SetEditable(remarkBox);

        if (!spinnersEnabled) {
            ownerSpinner.setClickable(true);
            ownerSpinner.setEnabled(true);
            ownerSpinnerButton.setEnabled(true);
            warehouseSpinner.setClickable(true);
            warehouseSpinner.setEnabled(true);
            warehouseSpinnerButton.setEnabled(true);
            tosTypeSpinner.setClickable(true);
            tosTypeSpinner.setEnabled(true);
            tosTypeSpinnerButton.setEnabled(true);
            spinnersEnabled = true;
        }
    }

    /**
     * Asks the server for the last created entry with "ClickLoadLastCreateData". The current view
     * values are sent too, because AutoViewToEntity runs first.
     */
    private void loadLastCreateData() throws Exception {
        showMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_CREATEEdit", "ClickLoadLastCreateData", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // On success the loaded data is bound and focus goes to the location box. The
                // spinners are locked just as after a location scan, so the loaded owner,
                // warehouse and tosType cannot be changed until a reset.
                if (task.getBoolControllResult()) {
                    showMessage(message, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(locationCodeBox);
                    SetEditable(remarkBox);
                    if (spinnersEnabled) {
                        ownerSpinner.setClickable(false);
                        ownerSpinner.setEnabled(false);
                        ownerSpinnerButton.setEnabled(false);
                        warehouseSpinner.setClickable(false);
                        warehouseSpinner.setEnabled(false);
                        warehouseSpinnerButton.setEnabled(false);
                        tosTypeSpinner.setClickable(false);
                        tosTypeSpinner.setEnabled(false);
                        tosTypeSpinnerButton.setEnabled(false);
                        spinnersEnabled = false;
                    }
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
     * With flag false the box becomes INVISIBLE and empty, keeping its layout space, and errorCode
     * is ignored. With flag true the text is shown: any errorCode above 0 turns it red, and 0 or
     * below uses the fixed ARGB value 0xFF00688B. Callers pass 1 for warnings and failures and 0
     * for successful replies.
     */
    private void showMessage(String message, boolean flag, int errorCode) {
        if (flag) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(message);
            if (errorCode > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(0xFF00688B);
            }
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Steps back one field from the box that has focus. In each case focus first moves to the
     * previous box, then the box being left is reset. From quantity, focus goes to serial and
     * quantity becomes "0". From serial, focus goes to location and serial is emptied. From
     * location, focus goes to remark and location is emptied. With no current box it does nothing.
     */
    private void clearCurrentBox() {
        if (CurrentBox != null) {
            if (AppResources.ViewIds.sjslBox == CurrentBox.getId()) {
                MoveCursor(putAwaySnBox);
                putAwayQtyBox.setText("0");
            } else if (AppResources.ViewIds.sjtmBox == CurrentBox.getId()) {
                MoveCursor(locationCodeBox);
                putAwaySnBox.setText("");
            } else if (AppResources.ViewIds.kwtmBox == CurrentBox.getId()) {
                MoveCursor(remarkBox);
                locationCodeBox.setText("");
            } else if (AppResources.ViewIds.bzBox == CurrentBox.getId()) {
                if (spinnersEnabled) {

                }
            } else if (AppResources.ViewIds.lymBox == CurrentBox.getId()) {
                // For the lymBox case the remark box is made editable again, but only while the
                // spinners are unlocked.
                if (spinnersEnabled) {
                    SetEditable(remarkBox);
                }
            }
        }
    }
}
