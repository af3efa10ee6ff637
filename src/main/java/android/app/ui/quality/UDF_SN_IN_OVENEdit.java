/*
 * Records a scanned barcode into an oven through a server command. The user first picks a bake
 * source and a bake type from two dropdowns, then chooses an oven on a second screen, then scans.
 * The base class calls the overrides in its own lifecycle: ConfigActivity sets the layout,
 * InitView finds the widgets, InitEvent wires the buttons and the scan box, OnCreateCompleted
 * locks the oven fields, and DataBind draws the tip list. EntityTask is shared by every step. The
 * scan sends it to the server, and the task that comes back replaces it and is drawn again.
 */
package android.app.ui.quality;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.quality.UDF_SN_IN_OVEN_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class UDF_SN_IN_OVENEdit extends BaseActivity {
    @Override
    protected void ConfigActivity()
    {
        // 在这里配置页面方向
        OrientationHelper.applyOrientation(this);

        // 在这里设置layoutid
        this.setContentView(AppResources.LayoutIds.activity_udf_sn_in_ovenedit);
    }

    /**
     * These widget fields are set only in InitView, so the listeners and helpers below assume
     * InitView has already run.
     */
    Spinner bakeSourceSpinner;
    ImageButton bakeSourceButton;
    Spinner bakeTypeSpinner;
    ImageButton bakeTypeButton;
    EditText kxInput;
    Button selectButton;
    EditText kxPositionInput;
    EditText xnjsInput;
    EditText scanInput;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;

    @Override
    protected void InitView() {
        super.InitView();
        bakeSourceSpinner = (Spinner) findViewById(AppResources.ViewIds.hklylxspinner);
        // The dropdown is filled from the list named "DDL_BAKE_SOURCE_TYPE". scanSnInOven later
        // reads its selected value through the adapter and blocks the scan while that value is
        // empty.
        Controller.bindSpinnerQuery(bakeSourceSpinner, "DDL_BAKE_SOURCE_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        bakeSourceButton = (ImageButton) findViewById(AppResources.ViewIds.hklylxspinnerbtn);
        bakeTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.hklxspinner);
        Controller.bindSpinnerQuery(bakeTypeSpinner, "DDL_SELECT_BAKETYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        bakeTypeButton = (ImageButton) findViewById(AppResources.ViewIds.hklxspinnerbtn);
        kxInput = (EditText) findViewById(AppResources.ViewIds.kxBox);
        selectButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        kxPositionInput = (EditText) findViewById(AppResources.ViewIds.kxwzBox);
        xnjsInput = (EditText) findViewById(AppResources.ViewIds.xnjsBox);
        scanInput = (EditText) findViewById(AppResources.ViewIds.cztmBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so this screen never vetoes a command before it runs.
        return true;
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // Each image button opens the dropdown of its spinner, so the button and the spinner work
        // as one control.
        bakeSourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bakeSourceSpinner.performClick();
            }
        });
        bakeTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bakeTypeSpinner.performClick();
            }
        });
        // Runs the "SelectOven" command through the base class. The three read-only oven boxes are
        // filled only in onActivityResult, not here.
        RegisterButtonEvent(selectButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("SelectOven");
            }
        });
        // When a scan ends in scanInput, the validation and send in scanSnInOven run.
        RegisterTextBoxScanEnd(scanInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSnInOven();
            }
        });
        // Hides and clears the message first, then swaps in an empty entity.
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("",false,1);
                resetEntity();
            }
        });
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
        // The oven boxes are read-only, so only the oven-selection result can fill them.
        // scanSnInOven needs kxInput to be non-empty, which means an oven must be chosen before
        // any scan is accepted.
        SetReadOnly(kxInput);
        SetReadOnly(kxPositionInput);
        SetReadOnly(xnjsInput);
        MoveCursor(scanInput);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
        // Rebuilds the dynamic panel from the entity's UDF_TIP_LIST. The cast relies on the task
        // holding a UDF_SN_IN_OVEN_PARAM, and resetEntity keeps that true.
        DynamicPanel.fillPanel(this,((UDF_SN_IN_OVEN_PARAM)(EntityTask.getEntity())).getUDF_TIP_LIST(),dynamicPanel,0,155);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode,Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Only result code 1018 is handled, and every other code leaves the screen as it is. The
        // oven id from "return_entity" is stored in the entity. Extras 1 to 3 only fill the
        // display boxes, and all four are skipped when the id is empty.
        switch (resultCode)
        {
            case 1018:
                if (!"".equals(data.getStringExtra("return_entity").toString()))
                {
                    ((UDF_SN_IN_OVEN_PARAM)EntityTask.getEntity()).setUDF_OVEN_DID(data.getStringExtra("return_entity").toString());
                    kxInput.setText(data.getStringExtra("return_entity1").toString());
                    kxPositionInput.setText(data.getStringExtra("return_entity2").toString());
                    xnjsInput.setText(data.getStringExtra("return_entity3").toString());
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing a single red
     * warning. For example, with both dropdowns set but no oven chosen, only the title_warnkx
     * message appears and the scanned text stays in place.
     */
    private void scanSnInOven() throws Exception{
        showMessage("",false,1);
        SpinnerDataAdapter adapter1 = (SpinnerDataAdapter)bakeSourceSpinner.getAdapter();
        SpinnerDataAdapter adapter2 = (SpinnerDataAdapter)bakeTypeSpinner.getAdapter();
        // A missing adapter counts as no selection. The || short-circuit keeps getSelectedValue
        // from being called on null.
        if (adapter1 == null || "".equals(adapter1.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnhklylx), true, 1);
            return;
        }
        if (adapter2 == null || "".equals(adapter2.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnhklx), true, 1);
            return;
        }
        if (StringUtil.isEmpty(kxInput.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnkx), true, 1);
            return;
        }
        if (StringUtil.isEmpty(scanInput.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warncztm), true, 1);
            return;
        }
        // The progress bar stays up until a callback hides it, so every branch of the reply must
        // end with HideProgressBar.
        ShowProgressBar();
        // Runs only after all four checks pass, right before EntityTask is sent.
        AutoViewToEntity();
        // The command is addressed by this class's full name plus "ScanSnInOven", and EntityTask
        // is sent as its data.
        ClientInvoker.executeCommandWithTask("android.app.ui.quality.UDF_SN_IN_OVENEdit", "ScanSnInOven", EntityTask, new ClientCallback() {
            @Override
            public void onError(String msg) {
                showMessage(msg,true,1);
                HideProgressBar();
            }

            @Override
            public void onTaskResult(Task task, String msg) {
                // Both outcomes replace EntityTask with the returned task and rebind, so the
                // screen shows the server's entity even when the scan fails. Only success clears
                // scanInput, which leaves a rejected barcode in the box to be corrected. Each
                // branch plays its own sound.
                if (task.getBoolControllResult())
                {
                    showMessage(msg,true,0);
                    EntityTask = task;
                    ReBindData();
                    scanInput.setText("");
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                }
                else
                {
                    showMessage(msg,true,1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }
        });
    }

    /**
     * When isVisible is false, the message is hidden and cleared, and State is ignored. When it is
     * true, msg is shown in red if State is greater than 0, otherwise in the other fixed color.
     * Callers pass 1 for warnings and errors and 0 for success.
     */
    private void showMessage(String msg, Boolean isVisible, int State){
        if (isVisible){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
            if (State > 0){
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        }
        else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Keeps the same task but gives it a new, empty parameter object. It then redraws and puts the
     * cursor back in the scan box, ready for the next barcode.
     */
    private void resetEntity(){
        UDF_SN_IN_OVEN_PARAM entity = new UDF_SN_IN_OVEN_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(scanInput);
    }
}
