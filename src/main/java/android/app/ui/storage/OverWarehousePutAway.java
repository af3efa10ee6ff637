/*
 * Drives a three-step scanning screen. The user picks an owner and a warehouse from spinners, then
 * scans a barcode, a container and a position. Each scan end sends the shared EntityTask, whose
 * entity is a UDF_PUTAWAY_PARAM, to a named command through ClientInvoker. Every scan first checks
 * that both spinners have a non-empty selected value. It then replaces EntityTask with the task
 * the callback returns and rebinds the views, even on failure. The barcode result decides which
 * box gets the cursor next, and a good position scan clears all three boxes and returns to the
 * barcode box.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PUTAWAY_PARAM;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class OverWarehousePutAway extends BaseActivity {

    /**
     * Both spinners are filled in InitView. The listeners in InitEvent copy their selection into
     * the entity, and each scan method checks it through the adapter.
     */
    Spinner ownerSpinner;
    ImageButton ownerButton;

    Spinner warehouseSpinner;
    ImageButton warehouseButton;

    EditText barcodeBox;
    EditText containerBox;
    EditText positionBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;

    /**
     * Handles the end of a barcode scan. It needs an owner, a warehouse and barcode text, checked
     * in that order, and stops at the first missing one with its own warning.
     */
    private void scanBarcode() throws Exception {
        // Hides any earlier message so a stale one is not left beside the result of this scan.
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)this.warehouseSpinner.getAdapter();
        // A null adapter and an empty selected value both count as no owner chosen; the warehouse
        // check below works the same way.
        if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnck),true,1);
            return;
        }
        if(StringUtil.isEmpty(this.barcodeBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnsjtm),true,1);
            return;
        }
        // The progress bar stays up until a callback branch hides it; every branch, onError
        // included, calls HideProgressBar.
        this.ShowProgressBar();
        // Called before sending, so whatever it moves from the views into the entity is part of
        // the EntityTask the command receives.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.OverWarehousePutAway", "OverWarehousePutAwayScanSN", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messageText) {
                // On a failed result the returned task still replaces EntityTask and is rebound,
                // so the screen shows what the command sent back beside the error. The cursor is
                // not moved.
                if(!task.getBoolControllResult()){
                    showMessage(messageText,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    return;
                }
                showMessage(messageText,true,0);
                EntityTask = task;
                ReBindData();
                // The cast relies on the command returning a UDF_PUTAWAY_PARAM entity, the same
                // type that resetEntity installs.
                UDF_PUTAWAY_PARAM putawayParam = (UDF_PUTAWAY_PARAM)EntityTask.getEntity();
                // UDF_FOCUS picks the next box. "LOCATION" goes to positionBox, while "CONTAINER",
                // null or any other value goes to containerBox.
                if("CONTAINER".equals(putawayParam.getUDF_FOCUS())){
                    MoveCursor(containerBox);
                }else if("LOCATION".equals(putawayParam.getUDF_FOCUS())){
                    MoveCursor(positionBox);
                }else{
                    MoveCursor(containerBox);
                }
                // Cleared after use so the old value does not go out with the next scan and steer
                // the cursor a second time.
                putawayParam.setUDF_FOCUS(null);
                HideProgressBar();
            }

            @Override
            public void onError(String messageText) {
                // A transport error leaves EntityTask and the views as they were; only the message
                // and the progress bar change.
                showMessage(messageText,true,1);
                HideProgressBar();
            }
        });
    }

    // type > 0 shows the text as an error
    private void showMessage(String text, Boolean show, int type){
        // Hiding uses INVISIBLE rather than GONE, so the message view keeps its space and the
        // layout does not shift between scans.
        if(show){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
            // A type of 1 or more gets the error color; 0 or less gets the other color, which the
            // callbacks use for success text.
            if(type > 0){
                messageView.setTextColor(0xFFFF0000);
            }else{
                messageView.setTextColor(0xFF00688B);
            }

        }else{
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Handles the end of a container scan. Only owner and warehouse are checked, so the container
     * text goes to the command whatever it holds, including an empty value.
     */
    private void scanContainer() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)this.warehouseSpinner.getAdapter();
        if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnck),true,1);
            return;
        }
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.OverWarehousePutAway", "OverWarehousePutAwayScanContainer", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messageText) {
                if(!task.getBoolControllResult()){
                    showMessage(messageText,true,1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                    return;
                }
                showMessage(messageText,true,0);
                EntityTask = task;
                ReBindData();
                // After a good container scan the position box is always next, whatever UDF_FOCUS
                // holds.
                MoveCursor(positionBox);
                HideProgressBar();
            }

            @Override
            public void onError(String messageText) {
                showMessage(messageText,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Final step of the cycle. It needs an owner, a warehouse and a non-empty position before the
     * command runs.
     */
    private void scanPosition() throws Exception {
        showMessage("", false, 1);
        SpinnerDataAdapter ownerAdapter = (SpinnerDataAdapter)this.ownerSpinner.getAdapter();
        SpinnerDataAdapter warehouseAdapter = (SpinnerDataAdapter)this.warehouseSpinner.getAdapter();
        if(ownerAdapter == null || "".equals(ownerAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnhz),true,1);
            return;
        }
        if(warehouseAdapter == null || "".equals(warehouseAdapter.getSelectedValue().toString())){
            showMessage(getString(AppResources.StringIds.title_warnck),true,1);
            return;
        }
        if(StringUtil.isEmpty(this.positionBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warnsjwz),true,1);
            return;
        }
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.OverWarehousePutAway", "OverWarehousePutAwayScanPosition", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String messageText) {
                if(!task.getBoolControllResult()){
                    showMessage(messageText,true,1);
                    EntityTask = task;
                    ReBindData();
                    // Only this step plays sounds: the error sound on a failed result and the
                    // success sound after a good one. onError plays none.
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                    return;
                }
                showMessage(messageText,true,0);
                EntityTask = task;
                ReBindData();
                // The three boxes are emptied after ReBindData, so the next cycle starts with
                // blank boxes whatever the rebind put into them.
                barcodeBox.setText("");
                containerBox.setText("");
                positionBox.setText("");
                MoveCursor(barcodeBox);
                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                HideProgressBar();
            }

            @Override
            public void onError(String messageText) {
                showMessage(messageText,true,1);
                HideProgressBar();
            }
        });
    }

    /**
     * Builds a fresh UDF_PUTAWAY_PARAM that carries only the owner and warehouse ids and names
     * from the current entity. For example, a chosen owner and warehouse stay set, while the
     * scanned barcode and the tip list are dropped.
     */
    private void resetEntity(){
        UDF_PUTAWAY_PARAM param = new UDF_PUTAWAY_PARAM();
        param.setUDF_OWNER_DID(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_OWNER_DID());
        param.setUDF_OWNER_NAME(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_OWNER_NAME());
        param.setUDF_WAREHOUSE_DID(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_WAREHOUSE_DID());
        param.setUDF_WAREHOUSE_NAME(((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_WAREHOUSE_NAME());
        // The entity is swapped inside the same EntityTask, so later scans still send this task
        // object.
        EntityTask.setEntity(param);
        ReBindData();
        MoveCursor(this.barcodeBox);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so nothing here blocks a command from running.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView, so the layout is inflated under it.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_overwarehouseputaway);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding and fills dynamicPanel from the UDF_TIP_LIST of whichever
        // entity is current at that point.
        DynamicPanel.fillPanel(this, ((UDF_PUTAWAY_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // The image buttons do nothing but open their spinner's dropdown through performClick.
        ownerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerSpinner.performClick();
            }
        });
        warehouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warehouseSpinner.performClick();
            }
        });
        this.ownerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
                    // A non-empty selected value stores its id and text in the entity, and an
                    // empty one sets both to empty strings. Any exception in this update is caught
                    // and ignored.
                    if (!"".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(adapter.getSelectedValue().toString());
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(adapter.getSelectedText().toString());
                    } else {
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) parent.getAdapter();
                    if (!"".equals(adapter.getSelectedValue().toString())) {
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID(adapter.getSelectedValue().toString());
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME(adapter.getSelectedText().toString());
                    } else {
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_DID("");
                        ((UDF_PUTAWAY_PARAM) EntityTask.getEntity()).setUDF_WAREHOUSE_NAME("");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each text box runs its own scan method when the framework reports that a scan has ended
        // in it.
        this.RegisterTextBoxScanEnd(this.barcodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanBarcode();
            }
        });
        this.RegisterTextBoxScanEnd(this.containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });
        this.RegisterTextBoxScanEnd(this.positionBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPosition();
            }
        });
        // Clear hides the message first, so nothing from the last scan stays visible after the
        // reset.
        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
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
        this.ownerSpinner = (Spinner) this.findViewById(AppResources.ViewIds.hzspinner);
        HashMap parameters = new HashMap();
        // The current user from GlobalStore is passed to the dropdown source as the "CurrentUser"
        // parameter. The warehouse spinner below is bound the same way with its own map.
        parameters.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.ownerSpinner,"DDL_SELECT_OWNER_VALID_AUTH","TSD_NA","TSD_VAL",parameters,false,EmptySentinel.getInstance());

        this.ownerButton = (ImageButton) this.findViewById(AppResources.ViewIds.hzspinnerbtn);

        this.warehouseSpinner = (Spinner) this.findViewById(AppResources.ViewIds.ckspinner);
        HashMap parameters1 = new HashMap();
        parameters1.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(this.warehouseSpinner,"DDL_SELECT_WAREHOUSE_AUTH","TSD_NA","TSD_VAL",parameters1,false,EmptySentinel.getInstance());

        this.warehouseButton = (ImageButton) this.findViewById(AppResources.ViewIds.ckspinnerbtn);

        this.barcodeBox = (EditText)this.findViewById(AppResources.ViewIds.sjtmBox);
        this.containerBox = (EditText)this.findViewById(AppResources.ViewIds.zjrqBox);
        this.positionBox = (EditText)this.findViewById(AppResources.ViewIds.sjwzBox);
        this.dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView)this.findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // The container and position boxes are set read-only at start. The cursor starts in the
        // barcode box, the first step of the cycle.
        this.SetReadOnly(this.containerBox);
        this.SetReadOnly(this.positionBox);
        this.MoveCursor(this.barcodeBox);
    }
}
