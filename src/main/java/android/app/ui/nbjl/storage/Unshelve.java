/*
 * Runs an unshelving screen where an owner is picked from a spinner and three scan boxes each send
 * a command to the client invoker. Every scan passes the shared EntityTask and, when the callback
 * arrives, swaps in the returned task, rebinds the views and moves the cursor using the UDF_FOCUS
 * value the returned entity carries. An owner must be selected before any scan is sent, because
 * each scan method checks the spinner's selected value first. The clear button builds a fresh
 * entity that keeps only the owner. The cabinet-task buttons and date row are shown only when the
 * activity's own command is the phase-three one.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_UNSHELVE_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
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
     * Owner selector; its adapter's selected value is the gate checked at the start of every scan
     * method.
     */
    Spinner spinner;
    ImageButton spinnerButton;
    EditText stockSnBox;
    EditText locationBox;
    EditText containerBox;
    LinearLayout dynamicPanel;
    TextView msgBox;
    Button clearButton;
    Button inStockButton;
    Button cabinetTaskButton;
    /**
     * These three layouts are shown or hidden together in OnCreateCompleted, depending on the
     * command name.
     */
    LinearLayout inStockLayout;
    LinearLayout cabinetTaskLayout;
    LinearLayout dateLayout;

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is inflated, so the content view is created
        // once in the final orientation.
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_unshelve_nbjl);
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.spinner = findViewById(AppResources.ViewIds.hzspinner);
        // The parameter map passed to populateSpinner carries only the CurrentUser entry from
        // GlobalStore, converted to a string.
        HashMap selectAuthVaild = new HashMap<>();
        selectAuthVaild.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The query key, the two column names, the false flag and the sentinel are passed as they
        // stand. The scans later read the selected value from the spinner's adapter.
        Controller.bindSpinnerQuery(spinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL",
                selectAuthVaild, false, EmptySentinel.getInstance());
        this.spinnerButton = this.findViewById(AppResources.ViewIds.hzspinnerbtn);
        this.stockSnBox = this.findViewById(AppResources.ViewIds.xjtmBox);
        this.locationBox = this.findViewById(AppResources.ViewIds.xjkwBox);
        this.containerBox = this.findViewById(AppResources.ViewIds.zjrqBox);
        this.dynamicPanel = this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.msgBox = this.findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = this.findViewById(AppResources.ViewIds.clearBtn);
        this.inStockButton = this.findViewById(AppResources.ViewIds.lkrkBtn);
        this.cabinetTaskButton = this.findViewById(AppResources.ViewIds.ckxfrwBtn);
        this.inStockLayout = this.findViewById(AppResources.ViewIds.lkrkLLY);
        this.cabinetTaskLayout = this.findViewById(AppResources.ViewIds.ckxfrwLLY);
        this.dateLayout = this.findViewById(AppResources.ViewIds.jxrqLLY);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The panel is filled from the UDF_TIP_LIST of the current entity. The cast assumes the
        // task entity is a UDF_UNSHELVE_PARAM, and the two zeros are passed through unchanged.
        DynamicPanel.fillPanel(this,
                ((UDF_UNSHELVE_PARAM) this.EntityTask.getEntity()).getUDF_TIP_LIST(),
                this.dynamicPanel,
                0, 0);
    }


    @Override
    protected void InitEvent() {
        super.InitEvent();
        this.spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image button only opens the spinner's dropdown by simulating a click on it.
                spinner.performClick();
            }
        });
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the selected value into UDF_OWNER_DID and the text into UDF_OWNER_NAME.
                // An empty value, such as a blank first entry, sets both fields to "" so no
                // earlier owner is left behind. Any exception is discarded and the selection event
                // ends there.
                try {
                    SpinnerDataAdapter sda = (SpinnerDataAdapter) parent.getAdapter();
                    if (!"".equals(sda.getSelectedValue().toString())) {
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(sda.getSelectedValue().toString());
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(sda.getSelectedText().toString());
                    } else {
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_UNSHELVE_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each scan box is tied to its own scan method through RegisterTextBoxScanEnd, so a scan
        // into a box sends only that box's command.
        this.RegisterTextBoxScanEnd(this.stockSnBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanStockSn();
            }
        });
        this.RegisterTextBoxScanEnd(this.locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });

        this.RegisterTextBoxScanEnd(this.containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });

        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before the entity is rebuilt, so an old result does not
                // stay on screen over the cleared fields.
                showMessage("", false, 1);
                resetEntity();
            }
        });
        this.RegisterButtonEvent(this.inStockButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Both command buttons pass no extra argument. They sit in the layouts that are
                // visible only in phase three.
                ExecuteCommand("RFInstockCabinetTask", null);
            }
        });
        this.RegisterButtonEvent(this.cabinetTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList", null);
            }
        });
    }

    /**
     * Checks the owner first, with the title_warnhz warning, then a non-empty stock box, with the
     * title_warnxjtm warning. Only then does it show progress, call AutoViewToEntity and send
     * UnshelveScanSN with the current EntityTask.
     */
    private void scanStockSn() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter sda = (SpinnerDataAdapter) this.spinner.getAdapter();
        if (sda == null || "".equals(sda.getSelectedValue().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (StringUtil.isEmpty(this.stockSnBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnxjtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Unshelve",
                    "UnshelveScanSN", this.EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String statusText) {
                            // On success the message is shown in the normal colour (type 0), and
                            // the returned task becomes the screen's state before the views are
                            // rebound. Focus goes to locationBox only when UDF_FOCUS is
                            // "LOCATION". "STOCK_SN", null or any other value keeps it on
                            // stockSnBox.
                            if (task.getBoolControllResult()) {
                                showMessage(statusText, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_UNSHELVE_PARAM param = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                                if ("LOCATION".equals(param.getUDF_FOCUS())) {
                                    MoveCursor(locationBox);
                                } else if ("STOCK_SN".equals(param.getUDF_FOCUS())) {
                                    MoveCursor(stockSnBox);
                                } else {
                                    MoveCursor(stockSnBox);
                                }
                                // UDF_FOCUS is cleared on the entity now held in EntityTask, so
                                // the next command is sent without the old focus hint.
                                param.setUDF_FOCUS(null);
                                // The success sound plays only when UDF_FINISH is exactly "Y". A
                                // successful scan that is not finished stays silent.
                                if ("Y".equals(param.getUDF_FINISH())) {
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                }
                                HideProgressBar();
                            } else {
                                showMessage(statusText, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errTxt) {
                            showMessage(errTxt, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Uses the same owner gate as the stock scan, plus a non-empty location check with the
     * title_warnkwtm warning, before sending UnshelveScanLocation.
     */
    private void scanLocation() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter sda = (SpinnerDataAdapter) this.spinner.getAdapter();
        if (sda == null || "".equals(sda.getSelectedValue().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
        } else if (StringUtil.isEmpty(this.locationBox.getText().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnkwtm), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Unshelve",
                    "UnshelveScanLocation", this.EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String statusText) {
                            if (task.getBoolControllResult()) {
                                showMessage(statusText, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_UNSHELVE_PARAM param = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                                // "CONTAINER" moves on to containerBox and "STOCK_SN" returns to
                                // stockSnBox. Any other value keeps the cursor on locationBox so
                                // the location can be scanned again.
                                if ("CONTAINER".equals(param.getUDF_FOCUS())) {
                                    MoveCursor(containerBox);
                                } else if ("STOCK_SN".equals(param.getUDF_FOCUS())) {
                                    MoveCursor(stockSnBox);
                                } else {
                                    MoveCursor(locationBox);
                                }
                                param.setUDF_FOCUS(null);
                                if ("Y".equals(param.getUDF_FINISH())) {
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                }
                                HideProgressBar();
                            } else {
                                showMessage(statusText, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errTxt) {
                            showMessage(errTxt, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Only the owner is checked here. An empty container box is not rejected and is still sent
     * with UnshelveScanContainer.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter sda = (SpinnerDataAdapter) this.spinner.getAdapter();
        if (sda == null || "".equals(sda.getSelectedValue().toString())) {
            this.showMessage(this.getString(AppResources.StringIds.title_warnhz), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Unshelve",
                    "UnshelveScanContainer", this.EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String statusText) {
                            if (task.getBoolControllResult()) {
                                showMessage(statusText, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_UNSHELVE_PARAM param = (UDF_UNSHELVE_PARAM) EntityTask.getEntity();
                                // A successful container scan ends a cycle: all three boxes are
                                // emptied and the cursor goes back to stockSnBox, whatever
                                // UDF_FOCUS holds. UDF_FOCUS is not cleared in this branch.
                                stockSnBox.setText("");
                                locationBox.setText("");
                                containerBox.setText("");
                                MoveCursor(stockSnBox);
                                if ("Y".equals(param.getUDF_FINISH())) {
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                }
                                HideProgressBar();
                            } else {
                                showMessage(statusText, true, 1);
                                EntityTask = task;
                                ReBindData();
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errTxt) {
                            showMessage(errTxt, true, 1);
                            HideProgressBar();
                        }
                    });
        }
    }

    /**
     * Replaces the entity with a new UDF_UNSHELVE_PARAM that carries over only UDF_OWNER_DID and
     * UDF_OWNER_NAME. The entity then still matches the spinner, which this method does not touch.
     * The views are rebound from the new entity before the cursor returns to the stock box.
     */
    private void resetEntity() {
        UDF_UNSHELVE_PARAM newParam = new UDF_UNSHELVE_PARAM();
        newParam.setUDF_OWNER_DID(((UDF_UNSHELVE_PARAM) this.EntityTask.getEntity()).getUDF_OWNER_DID());
        newParam.setUDF_OWNER_NAME(((UDF_UNSHELVE_PARAM) this.EntityTask.getEntity()).getUDF_OWNER_NAME());
        this.EntityTask.setEntity(newParam);
        this.ReBindData();
        MoveCursor(this.stockSnBox);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // locationBox and containerBox are passed to SetReadOnly at startup, and the cursor starts
        // on stockSnBox.
        this.SetReadOnly(this.locationBox);
        this.SetReadOnly(this.containerBox);
        MoveCursor(this.stockSnBox);
        // The extra layouts appear only when the own command name equals "Unshelve_PHASE_THREE"
        // exactly. equals is called on the name, so a null name throws here.
        if (this.EntityTask.getOwnCommandName().equals("Unshelve_PHASE_THREE")) {
            this.inStockLayout.setVisibility(View.VISIBLE);
            this.cabinetTaskLayout.setVisibility(View.VISIBLE);
            this.dateLayout.setVisibility(View.VISIBLE);
        } else {
            this.inStockLayout.setVisibility(View.GONE);
            this.cabinetTaskLayout.setVisibility(View.GONE);
            this.dateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With isVisible false the box is hidden and emptied whatever the type is. With true, a type
     * above 0 turns the text red, and 0 or below uses rgb(0, 104, 139). For example,
     * showMessage(statusText, true, 0) shows a success in that blue tone.
     */
    private void showMessage(String tip, Boolean isVisible, int type) {
        if (isVisible) {
            this.msgBox.setVisibility(View.VISIBLE);
            this.msgBox.setText(tip);
            if (type > 0) this.msgBox.setTextColor(Color.RED);
            else this.msgBox.setTextColor(Color.rgb(0, 104, 139));
        } else {
            this.msgBox.setVisibility(View.INVISIBLE);
            this.msgBox.setText("");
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


}
