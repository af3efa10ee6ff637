/*
 * Drives an unpacking screen in three scan steps (carton, location, container), each sent to the
 * server as its own command with the shared UDF_PACK_PARAM task. An owner must be chosen in the
 * spinner first: the choice is written straight into the entity, and each scan handler refuses to
 * run without it. A successful reply replaces EntityTask, rebinds the tip panel and moves the
 * cursor to the box named by the reply's UDF_FOCUS. The stock-in and cabinet-task rows appear only
 * in phase three, and clearing starts a fresh entity that keeps only the owner.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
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

public class UNPACKEdit extends BaseActivity
{
    Spinner ownerSpinner;
    ImageButton ownerButton;
    EditText cartonBox;
    EditText locationBox;
    EditText containerBox;
    LinearLayout dynamicPanel;
    LinearLayout stockInLayout;
    TextView messageBox;
    Button clearButton;
    Button stockInButton;
    LinearLayout cabinetTaskLayout;
    Button cabinetTaskButton;

    @Override
    protected void ConfigActivity()
    {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_unpackedit_nbjl);
    }

    @Override
    protected boolean BeforeExecCommand(Task task)
    {
        return true;
    }

    /**
     * Refills the dynamic panel from UDF_TIP_LIST on every bind, so each ReBindData after a scan
     * shows the tips of the returned entity.
     */
    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();

        UDF_PACK_PARAM entity1 = (UDF_PACK_PARAM)EntityTask.getEntity();
        DynamicPanel.fillPanel(this, entity1.getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    /**
     * The DDL_SELECT_OWNER_VALID_AUTH query receives the CurrentUser value from GlobalStore as its
     * parameter. If that entry is missing, the toString call throws here.
     */
    @Override
    protected void InitView()
    {
        super.InitView();
        ownerSpinner = this.findViewById(R.id.hzspinner);
        HashMap params = new HashMap<>();
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());

        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", params, false, EmptySentinel.getInstance());

        ownerButton = this.findViewById(R.id.hzspinnerbtn);
        cartonBox = this.findViewById(R.id.cbtmBox);
        locationBox = this.findViewById(R.id.kwBox);
        containerBox = this.findViewById(R.id.szrqBox);
        dynamicPanel = this.findViewById(R.id.DynamicPanel);
        stockInLayout = this.findViewById(R.id.lkrkLinearLayout);
        messageBox = this.findViewById(R.id.msgBox);
        clearButton = this.findViewById(R.id.clearBtn);
        stockInButton = this.findViewById(R.id.lkrkBtn);
        cabinetTaskLayout = this.findViewById(R.id.ckxfrwLLY);
        cabinetTaskButton = this.findViewById(R.id.ckxfrwBtn);
    }

    @Override
    protected void InitEvent()
    {
        super.InitEvent();

        // The image button only opens the spinner's dropdown; the listener below handles the
        // selection.
        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });

        // Copies the chosen value and text into UDF_OWNER_DID and UDF_OWNER_NAME, and choosing the
        // empty entry sets both to empty strings. Any exception inside is ignored, and the entity
        // keeps whatever it already held.
        ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
                    if (!"".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(adapter.getSelectedValue().toString());
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(adapter.getSelectedText().toString());
                    } else {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each scan box runs its own server step when a scan ends. These three registrations are
        // the only callers of scanSn, scanLocation and scanContainer.
        RegisterTextBoxScanEnd(cartonBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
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

        // Clear hides the message first, then resetForm swaps in a new entity.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetForm();
            }
        });

        // These two buttons go through the base ExecuteCommand rather than ClientInvoker, so the
        // owner and empty-box checks of the scan handlers do not apply to them.
        RegisterButtonEvent(stockInButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFUnPackInstockCabinetTask", null);
            }
        });

        RegisterButtonEvent(cabinetTaskButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFShowCabinetTaskList", null);
            }
        });
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    /**
     * Location and container boxes are made read-only and the cursor starts on the carton box, so
     * scanning begins with the carton. For any own command name other than UNPACKEdit_PHASE_THREE,
     * both button rows are GONE and take no space.
     */
    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
        this.SetReadOnly(locationBox);
        this.SetReadOnly(containerBox);
        this.MoveCursor(cartonBox);

        if (EntityTask.getOwnCommandName().equals("UNPACKEdit_PHASE_THREE")) {
            stockInLayout.setVisibility(View.VISIBLE);
            cabinetTaskLayout.setVisibility(View.VISIBLE);
        } else {
            stockInLayout.setVisibility(View.GONE);
            cabinetTaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and stop at the first failure. If there is no adapter or the owner value
     * is empty, title_warnhz is shown; if the carton box is empty, title_warncbtm is shown. In
     * either case no request is sent and no progress bar appears.
     */
    private void scanSn() throws Exception
    {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();

        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(R.string.title_warnhz), true, 1);
            return;
        }

        if (StringUtil.isEmpty(cartonBox.getText().toString())) {
            showMessage(getString(R.string.title_warncbtm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UNPACKEdit", "UnpackScanSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // EntityTask is replaced before ReBindData in both branches, so the panel always
                // shows the server's returned entity, even when a scan is rejected.
                if (task.getBoolControllResult())
                {
                    showMessage(message, true, 0);

                    EntityTask = task;
                    ReBindData();

                    UDF_PACK_PARAM entity = (UDF_PACK_PARAM)EntityTask.getEntity();

                    // Only LOCATION moves the cursor forward; STOCK_SN and any other or null focus
                    // keep it on the carton box. The focus is then set to null, so the entity sent
                    // with the next scan carries no focus value.
                    if ("LOCATION".equals(entity.getUDF_FOCUS()))
                    {
                        MoveCursor(locationBox);
                    }
                    else if ("STOCK_SN".equals(entity.getUDF_FOCUS()))
                    {
                        MoveCursor(cartonBox);
                    }
                    else {
                        MoveCursor(cartonBox);
                    }

                    entity.setUDF_FOCUS(null);

                    // The success sound plays only when the reply sets UDF_FINISH to Y. An
                    // accepted but unfinished scan is silent, while every rejection plays the
                    // error sound.
                    if ("Y".equals(entity.getUDF_FINISH()))
                    {
                        SoundPlayer.playSound(getString(R.string.title_sound_suc));
                    }

                    HideProgressBar();

                }else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(R.string.title_sound_err));
                    HideProgressBar();
                }
            }

            // A transport error keeps the old EntityTask, plays no sound and leaves the cursor
            // where it was.
            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * An error value above zero gives red text, otherwise 0xFF00688B is used. Hiding sets
     * INVISIBLE and empties the text.
     */
    private void showMessage(String msg, Boolean show, int error) {
        if (show) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(msg);
            if (error > 0) {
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
     * Uses the same guard order as scanSn, with title_warnkwtm for an empty location box.
     */
    private void scanLocation() throws Exception
    {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();

        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(R.string.title_warnhz), true, 1);
            return;
        }

        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(getString(R.string.title_warnkwtm), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UNPACKEdit", "UnpackScanLocation", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult())
                {
                    showMessage(message, true, 0);

                    EntityTask = task;
                    ReBindData();

                    UDF_PACK_PARAM entity = (UDF_PACK_PARAM)EntityTask.getEntity();

                    // CONTAINER moves on to the container box and STOCK_SN goes back to the carton
                    // box. Anything else, including null, keeps the cursor on the location box for
                    // a rescan.
                    if ("CONTAINER".equals(entity.getUDF_FOCUS()))
                    {
                        MoveCursor(containerBox);
                    }
                    else if ("STOCK_SN".equals(entity.getUDF_FOCUS()))
                    {
                        MoveCursor(cartonBox);
                    }
                    else {
                        MoveCursor(locationBox);
                    }

                    entity.setUDF_FOCUS(null);

                    if ("Y".equals(entity.getUDF_FINISH()))
                    {
                        SoundPlayer.playSound(getString(R.string.title_sound_suc));
                    }

                    HideProgressBar();

                }else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(R.string.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * The final step uses the same guards, with title_warnszrq for an empty container box.
     */
    private void scanContainer() throws Exception
    {
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();

        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(R.string.title_warnhz), true, 1);
            return;
        }

        if (StringUtil.isEmpty(containerBox.getText().toString())) {
            showMessage(getString(R.string.title_warnszrq), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UNPACKEdit", "UnpackScanContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                if (task.getBoolControllResult())
                {
                    showMessage(message, true, 0);

                    EntityTask = task;
                    ReBindData();

                    // Whatever UDF_FOCUS says, success empties all three boxes and returns to the
                    // carton box for the next carton. Only the sound depends on the reply.
                    UDF_PACK_PARAM entity = (UDF_PACK_PARAM)EntityTask.getEntity();
                    cartonBox.setText("");
                    locationBox.setText("");
                    containerBox.setText("");
                    MoveCursor(cartonBox);

                    if ("Y".equals(entity.getUDF_FINISH()))
                    {
                        SoundPlayer.playSound(getString(R.string.title_sound_suc));
                    }

                    HideProgressBar();

                }else {
                    showMessage(message, true, 1);

                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(R.string.title_sound_err));
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds a new UDF_PACK_PARAM that carries only the owner id and name, so the owner choice
     * survives while every other field, including the tip list, is whatever a new instance holds.
     * ReBindData then redraws from it.
     */
    private void resetForm()
    {
        UDF_PACK_PARAM newEntity = new UDF_PACK_PARAM();
        newEntity.setUDF_OWNER_DID(((UDF_PACK_PARAM)EntityTask.getEntity()).getUDF_OWNER_DID());
        newEntity.setUDF_OWNER_NAME(((UDF_PACK_PARAM)EntityTask.getEntity()).getUDF_OWNER_NAME());
        EntityTask.setEntity(newEntity);

        ReBindData();
        MoveCursor(cartonBox);
    }
}
