/*
 * Checks a delivery by scanning a document number and then shipment serials, sending each scan to
 * the server and showing the reply in a colored message line. scanDocument and scanSerial follow
 * one pattern: clear the message, reject an empty box, send EntityTask with a command, then adopt
 * the returned task, rebind and move the cursor according to the outcome. Each rebind also refills
 * the dynamic panel from the entity's tip list. A document picked in another screen comes back
 * through onActivityResult and is scanned as if it had been entered in docBox.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_DELIVERY_CHECK;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UDF_DELIVERY_CHECKEdit extends BaseActivity {
    EditText docBox;
    Button selectButton;
    EditText snBox;
    LinearLayout dynamicPanel;
    TextView messageView;
    Button clearButton;
    Button shipmentButton;
    Button sendDetailButton;
    Button noSendDetailButton;

    /**
     * Sends RFScanDoc for the number in docBox. On success the reply text is shown as a normal
     * message and the cursor moves on to the serial box; on failure the returned task is still
     * adopted and docBox is cleared so the next scan starts fresh.
     */
    private void scanDocument() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.docBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warndh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.UDF_DELIVERY_CHECKEdit", "RFScanDoc", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String msg) {
                if (result.getBoolControllResult()) {
                    UDF_DELIVERY_CHECKEdit.this.showMessage(msg, true, 0);
                    UDF_DELIVERY_CHECKEdit.this.EntityTask = result;
                    UDF_DELIVERY_CHECKEdit.this.ReBindData();
                    UDF_DELIVERY_CHECKEdit.this.MoveCursor(UDF_DELIVERY_CHECKEdit.this.snBox);
                    UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
                    return;
                }
                UDF_DELIVERY_CHECKEdit.this.showMessage(msg, true, 1);
                UDF_DELIVERY_CHECKEdit.this.EntityTask = result;
                UDF_DELIVERY_CHECKEdit.this.ReBindData();
                // Cleared after ReBindData, so the box ends up empty whatever the rebind wrote
                // into it.
                UDF_DELIVERY_CHECKEdit.this.docBox.setText("");
                UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_DELIVERY_CHECKEdit.this.showMessage(error, true, 1);
                UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Shows or hides the message line; isError above 0 selects the error color, any other value
     * the normal one. Hiding uses INVISIBLE, which keeps the line's space in the layout, and also
     * clears the text.
     */
    private void showMessage(String message, Boolean visible, int isError) {
        if (visible.booleanValue()) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
            if (isError > 0) {
                this.messageView.setTextColor(Color.RED);
            } else {
                this.messageView.setTextColor(-16750453);
            }
        } else {
            this.messageView.setVisibility(View.INVISIBLE);
            this.messageView.setText("");
        }
    }

    /**
     * Sends RFScanSN for the serial in snBox. On success the entity's UDF_FOCUS value from the
     * reply decides where the cursor goes; on failure the message is shown in the error color, an
     * error sound is played and the cursor is left where it is.
     */
    private void scanSerial() throws Exception {
        showMessage("", false, 1);
        if (StringUtil.isEmpty(this.snBox.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnfhtm), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.UDF_DELIVERY_CHECKEdit", "RFScanSN", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String msg) {
                if (result.getBoolControllResult()) {
                    UDF_DELIVERY_CHECKEdit.this.showMessage(msg, true, 0);
                    UDF_DELIVERY_CHECKEdit.this.EntityTask = result;
                    UDF_DELIVERY_CHECKEdit.this.ReBindData();
                    UDF_DELIVERY_CHECK entity = (UDF_DELIVERY_CHECK) UDF_DELIVERY_CHECKEdit.this.EntityTask.getEntity();
                    // Only the exact value DOC sends the cursor back to the document box; null or
                    // any other value keeps it on the serial box.
                    if ("DOC".equals(entity.getUDF_FOCUS())) {
                        UDF_DELIVERY_CHECKEdit.this.MoveCursor(UDF_DELIVERY_CHECKEdit.this.docBox);
                    } else {
                        UDF_DELIVERY_CHECKEdit.this.MoveCursor(UDF_DELIVERY_CHECKEdit.this.snBox);
                    }
                    // Cleared after use so the value does not go back to the server with the next
                    // request or redirect a later scan.
                    entity.setUDF_FOCUS(null);
                    UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
                    return;
                }
                UDF_DELIVERY_CHECKEdit.this.showMessage(msg, true, 1);
                UDF_DELIVERY_CHECKEdit.this.EntityTask = result;
                UDF_DELIVERY_CHECKEdit.this.ReBindData();
                // The sound to play is taken from a string resource rather than written in the
                // code.
                SoundPlayer.playSound(UDF_DELIVERY_CHECKEdit.this.getString(AppResources.StringIds.title_sound_err));
                UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
            }

            @Override
            public void onError(String error) {
                UDF_DELIVERY_CHECKEdit.this.showMessage(error, true, 1);
                UDF_DELIVERY_CHECKEdit.this.HideProgressBar();
            }
        });
    }

    /**
     * Starts over with a new empty entity; rebinding pushes it into the views and the dynamic
     * panel, and the cursor returns to the document box.
     */
    private void resetEntity() {
        UDF_DELIVERY_CHECK entity = new UDF_DELIVERY_CHECK();
        this.EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(this.docBox);
    }

    /**
     * Acts on whichever box the base activity records as current: from the serial box it returns
     * to the document box and clears the serial; from the document box it just refocuses it. With
     * no current box, or any other box, nothing happens.
     */
    private void refocusCurrentBox() {
        if (this.CurrentBox != null) {
            if (AppResources.ViewIds.fhtmBox == this.CurrentBox.getId()) {
                MoveCursor(this.docBox);
                this.snBox.setText("");
            } else if (AppResources.ViewIds.dhBox == this.CurrentBox.getId()) {
                MoveCursor(this.docBox);
            }
        }
    }

    @Override // android.framework.activity.BaseActivity
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override // android.framework.activity.BaseActivity
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override // android.framework.activity.BaseActivity
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_delivery_checkedit);
    }

    /**
     * Rebuilds the dynamic panel from the entity's tip list on every bind, so each server reply
     * shows its own tips.
     */
    @Override // android.framework.activity.BaseActivity
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        DynamicPanel.fillPanel(this, ((UDF_DELIVERY_CHECK) this.EntityTask.getEntity()).getUDF_TIP_LIST(), this.dynamicPanel, 0, 0);
    }

    @Override // android.framework.activity.BaseActivity
    protected void InitEvent() {
        super.InitEvent();
        // Finishing a scan in the document box validates it with the server; the select and the
        // two detail buttons hand their work to ExecuteCommand instead.
        RegisterTextBoxScanEnd(this.docBox, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() throws Exception {
                UDF_DELIVERY_CHECKEdit.this.scanDocument();
            }
        });
        RegisterButtonEvent(this.selectButton, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() {
                UDF_DELIVERY_CHECKEdit.this.ExecuteCommand("RFSelectDoc");
            }
        });
        RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() throws Exception {
                UDF_DELIVERY_CHECKEdit.this.scanSerial();
            }
        });
        // Hides the message before resetting so no earlier reply stays on screen.
        RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() {
                UDF_DELIVERY_CHECKEdit.this.showMessage("", false, 1);
                UDF_DELIVERY_CHECKEdit.this.resetEntity();
            }
        });
        RegisterButtonEvent(this.shipmentButton, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() {
                UDF_DELIVERY_CHECKEdit.this.refocusCurrentBox();
            }
        });
        RegisterButtonEvent(this.sendDetailButton, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() {
                UDF_DELIVERY_CHECKEdit.this.ExecuteCommand("ShowSendDetInfo");
            }
        });
        RegisterButtonEvent(this.noSendDetailButton, new ThrowingRunnable() {

            @Override // android.framework.callback.ThrowingRunnable
            public void run() {
                UDF_DELIVERY_CHECKEdit.this.ExecuteCommand("ShowNoSendDetInfo");
            }
        });
    }

    @Override // android.framework.activity.BaseActivity
    protected void InitView() {
        super.InitView();
        this.docBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
        this.selectButton = (Button) findViewById(AppResources.ViewIds.xzBtn);
        this.snBox = (EditText) findViewById(AppResources.ViewIds.fhtmBox);
        this.dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
        this.clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        this.shipmentButton = (Button) findViewById(AppResources.ViewIds.fhsybBtn);
        this.sendDetailButton = (Button) findViewById(AppResources.ViewIds.toSendDetBtn);
        this.noSendDetailButton = (Button) findViewById(AppResources.ViewIds.toNoSendDetBtn);
    }

    /**
     * The serial box is made read-only while its scan-end handler stays registered; the cursor
     * starts in the document box.
     */
    @Override // android.framework.activity.BaseActivity
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        SetReadOnly(this.snBox);
        MoveCursor(this.docBox);
    }

    /**
     * Always reports result code 1002 with an empty intent, whichever path closes the screen.
     */
    @Override // android.app.Activity
    public void finish() {
        setResult(1002, new Intent());
        super.finish();
    }

    /**
     * Only result code 1002 is handled; a non-empty return_entity extra is put into docBox and
     * scanned at once, so choosing a document elsewhere behaves like entering its number here. An
     * empty extra leaves the screen unchanged.
     */
    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1002:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    this.docBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(this.docBox);
                    try {
                        scanDocument();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
