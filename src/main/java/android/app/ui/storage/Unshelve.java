/*
 * Runs a scan screen that needs an owner chosen in a spinner, then a stock serial number, a
 * location and a container scanned in turn. Each scan copies the views into the shared EntityTask
 * and sends it to a named command through ClientInvoker. Every reply replaces EntityTask, rebinds
 * the views and reads UDF_FOCUS to choose which box gets the cursor next. A successful container
 * scan empties all three boxes for the next item, and the clear button rebuilds the entity but
 * keeps the owner.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_UNSHELVE_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.activity.BaseActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class Unshelve extends BaseActivity {

    /**
     * Assigned in InitView. Its adapter's selected value is the owner check that every scan runs
     * before calling the server.
     */
    Spinner ownerSpinner;
    ImageButton ownerButton;
    /**
     * Each of the three boxes is wired in InitEvent to its own scan handler through
     * RegisterTextBoxScanEnd.
     */
    EditText stockSnBox;
    EditText locationBox;
    EditText containerBox;
    /**
     * Holds the rows that DataBind builds from the entity's UDF_TIP_LIST.
     */
    LinearLayout dynamicPanel;
    TextView messageBox;
    Button clearButton;

    /**
     * Clears any old message and stops with a warning if no owner is selected or the stock box is
     * empty. Otherwise it shows the progress bar, copies the views into EntityTask with
     * AutoViewToEntity and sends it to the server.
     */
    private void scanStockSn() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        // An empty selected value means no owner is picked, so nothing is sent.
        if ((adapter != null) && (!"".equals(adapter.getSelectedValue().toString()))) {
            if (StringUtil.isEmpty(stockSnBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnxjtm), true, 1);
            } else {
                this.ShowProgressBar();
                AutoViewToEntity();
                // The command name selects the server handler, EntityTask is the request, and the
                // reply comes back through the callback.
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.Unshelve", "UnshelveScanSN", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String returnMsg) {
                        // getBoolControllResult splits success from failure. Both branches replace
                        // EntityTask, rebind the views and hide the progress bar.
                        if (task.getBoolControllResult()) {
                            // Type 0 shows the server's message in the non-red success colour.
                            showMessage(returnMsg, true, 0);
                            // The returned task replaces the local one, so values the server
                            // changed appear after ReBindData.
                            EntityTask = task;
                            ReBindData();
                            UDF_UNSHELVE_PARAM unshelveParam = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                            // Routes the cursor from UDF_FOCUS. For example, "LOCATION" moves it
                            // to the location box, while "STOCK_SN", null or any other value keeps
                            // it in the stock box.
                            if("LOCATION".equals(unshelveParam.getUDF_FOCUS()))
                            {
                                MoveCursor(locationBox);
                            }
                            else if("STOCK_SN".equals(unshelveParam.getUDF_FOCUS()))
                            {
                                MoveCursor(stockSnBox);
                            }
                            else
                                MoveCursor(stockSnBox);

                            // Cleared so the shared entity no longer holds this focus hint when
                            // the next scan sends EntityTask.
                            unshelveParam.setUDF_FOCUS(null);

                            // A success plays the success sound only when UDF_FINISH is "Y". Other
                            // successes are silent.
                            if ("Y".equals(unshelveParam.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                            HideProgressBar();
                        } else {
                            // On failure the returned task is still adopted, and the error sound
                            // always plays.
                            showMessage(returnMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error branch leaves EntityTask unchanged and plays no sound. It only
                        // shows the message and hides the progress bar.
                        showMessage(errorMsg, true, 1);
                        HideProgressBar();
                    }
                });
            }
        } else {
            // Reached when the adapter is null or no owner is selected.
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    // Shows or hides the message line; a positive type colours it as an error.
    private void showMessage(String info, Boolean visible, int type) {
        // When visible is false, type is ignored and the text is cleared. Each scan calls this
        // with ("", false, 1) to reset the line.
        if (visible) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(info);
            if (type > 0) {
                messageBox.setTextColor(Color.RED);
            } else {
                messageBox.setTextColor(Color.rgb(0, 104, 139));
            }
        } else {
            // INVISIBLE rather than GONE, so the line keeps its layout space.
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Works like scanStockSn but sends the "UnshelveScanLocation" command and requires text in the
     * location box.
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if ((adapter != null) && (!"".equals(adapter.getSelectedValue().toString()))) {
            if (StringUtil.isEmpty(locationBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);
            } else {
                this.ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.Unshelve", "UnshelveScanLocation", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String returnMsg) {
                        if (task.getBoolControllResult()) {
                            showMessage(returnMsg, true, 0);
                            EntityTask = task;
                            ReBindData();
                            UDF_UNSHELVE_PARAM unshelveParam = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                            // CONTAINER moves the cursor to the container box and STOCK_SN moves
                            // it back to the stock box. Any other value, null included, keeps it
                            // in the location box.
                            if("CONTAINER".equals(unshelveParam.getUDF_FOCUS()))
                            {
                                MoveCursor(containerBox);
                            }
                            else if("STOCK_SN".equals(unshelveParam.getUDF_FOCUS()))
                            {
                                MoveCursor(stockSnBox);
                            }
                            else
                                MoveCursor(locationBox);

                            unshelveParam.setUDF_FOCUS(null);

                            if ("Y".equals(unshelveParam.getUDF_FINISH())) {
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            }
                            HideProgressBar();
                        } else {
                            showMessage(returnMsg, true, 1);
                            EntityTask = task;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showMessage(errorMsg, true, 1);
                        HideProgressBar();
                    }
                });
            }
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    /**
     * Sends "UnshelveScanContainer". Unlike the other two scans, it only checks the owner and does
     * not check the container box for text before calling the server.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) ownerSpinner.getAdapter();
        if ((adapter != null) && (!"".equals(adapter.getSelectedValue().toString()))) {
            this.ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.Unshelve", "UnshelveScanContainer", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String returnMsg) {
                    if (task.getBoolControllResult()) {
                        showMessage(returnMsg, true, 0);
                        EntityTask = task;
                        ReBindData();
                        UDF_UNSHELVE_PARAM unshelveParam = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                        // After a success the boxes are emptied after ReBindData, so the view
                        // shows blanks whatever the returned entity holds. The cursor then always
                        // goes back to the stock box, because UDF_FOCUS is not read here.
                        stockSnBox.setText("");
                        locationBox.setText("");
                        containerBox.setText("");
                        MoveCursor(stockSnBox);
                        if ("Y".equals(unshelveParam.getUDF_FINISH())) {
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                        }
                        HideProgressBar();
                    } else {
                        showMessage(returnMsg, true, 1);
                        EntityTask = task;
                        ReBindData();
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showMessage(errorMsg, true, 1);
                    HideProgressBar();
                }
            });
        } else {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);
        }
    }

    // Starts a fresh entity but keeps the selected owner.
    private void resetEntity() {
        UDF_UNSHELVE_PARAM unshelveParam = new UDF_UNSHELVE_PARAM();
        // The owner is read from the old entity before it is replaced. Every other field starts at
        // whatever a new UDF_UNSHELVE_PARAM holds.
        unshelveParam.setUDF_OWNER_DID(((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        unshelveParam.setUDF_OWNER_NAME(((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());
        EntityTask.setEntity(unshelveParam);
        // The views are rebound so the scan boxes show the fresh entity's values.
        ReBindData();
        MoveCursor(stockSnBox);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task without checking it, so no command is ever blocked here.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_unshelve);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // After the base binding, the panel is filled from the current entity's UDF_TIP_LIST, with
        // both trailing arguments passed as 0.
        DynamicPanel.fillPanel(this, ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // The image button only opens the spinner's dropdown.
        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerSpinner.performClick();
            }
        });
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Copies the selected owner's value and text into the entity. A blank
                    // selection sets both to empty strings. Any exception is swallowed, which
                    // leaves the owner fields as they were.
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) adapterView.getAdapter();
                    if (!"".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(adapter.getSelectedValue().toString());
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(adapter.getSelectedText().toString());
                    } else {
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Each box's scan-end hook calls its own handler, so scanning runs stock, then location,
        // then container, and the cursor moves between them on each reply.
        RegisterTextBoxScanEnd(stockSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanStockSn();
            }
        });
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });
        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        // Hides the message line first, then resets the entity while keeping the owner.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });
    }

    @Override
    protected void InitView() {
        super.InitView();
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap params = new HashMap<>();
        // CurrentUser must already be in GlobalStore, because toString is called on its value
        // directly. It is the only parameter passed for loading the owner list.
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Binds the owner spinner from "DDL_SELECT_OWNER_VALID_AUTH", using the columns "TSD_NA"
        // and "TSD_VAL" and the EmptySentinel instance.
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());

        ownerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        stockSnBox = (EditText) findViewById(AppResources.ViewIds.xjtmBox);
        locationBox = (EditText) findViewById(AppResources.ViewIds.xjkwBox);
        containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageBox = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Only the stock box is left without SetReadOnly, and it receives the cursor first, so
        // every item starts with a serial-number scan.
        SetReadOnly(locationBox);
        SetReadOnly(containerBox);
        MoveCursor(stockSnBox);
    }
}
