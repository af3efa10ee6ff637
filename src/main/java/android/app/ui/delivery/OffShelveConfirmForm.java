/*
 * Drives a three-step off-shelve confirmation by scan: a document number, then a stock serial,
 * then a quantity. Each scan-end handler checks its own box and copies the view into the shared
 * EntityTask entity. It then sends a named command through ClientInvoker. The callback adopts the
 * returned task, rebinds the view and moves the cursor to the box the server names in UDF_FOCUS.
 * Every outcome is reported in one message box, red for warnings and failures.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_OFF_SHELVE_CONFIRM_PARAM;
import android.app.ui.R;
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

import java.math.BigDecimal;

public class OffShelveConfirmForm extends BaseActivity {
    Button selectButton;
    /**
     * Document number box. A scan end here runs confirmDocScan, and a number returned from the
     * selection form is written here before the same call.
     */
    EditText ckdhBox;
    LinearLayout dynamicPanel;
    /**
     * Stock serial box, scanned after the document is accepted.
     */
    EditText cztmBox;
    /**
     * Quantity box. Its text must parse as a number greater than zero before it is sent.
     */
    EditText qrslBox;
    Button clearButton;
    TextView messageBox;
    Button docStatusButton;
    Button stockStatusButton;
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_offshelveconfirmform);
    }
    @Override
    protected void InitView() {
        super.InitView();
        ckdhBox = (EditText) findViewById(R.id.ckdhBox);
        selectButton = (Button) findViewById(R.id.xzBtn);
        cztmBox = (EditText) findViewById(R.id.cztmBox);
        qrslBox = (EditText) findViewById(R.id.qrslBox);
        // Holds the tip rows that DataBind draws from the entity's UDF_TIP_LIST.
        dynamicPanel = (LinearLayout) findViewById(R.id.DynamicPanel);
        messageBox = (TextView) findViewById(R.id.msgBox);
        clearButton = (Button) findViewById(R.id.clearBtn);
        docStatusButton = (Button) findViewById(R.id.ckdqrqkBtn);
        stockStatusButton = (Button) findViewById(R.id.ckyqrqkBtn);
    }
    @Override
    protected void InitEvent() {
        super.InitEvent();
        RegisterTextBoxScanEnd(ckdhBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                confirmDocScan();
            }
        });
        // Runs the RFSelectDoc command by name instead of calling a server confirmation directly.
        RegisterButtonEvent(selectButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });
        RegisterTextBoxScanEnd(cztmBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                confirmSnScan();
            }
        });
        RegisterTextBoxScanEnd(qrslBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                confirmQtyScan();
            }
        });
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message before resetting the entity, so no stale text stays next to
                // the cleared form.
                showMessage("",false,1);
                clearForm();
            }
        });
        RegisterButtonEvent(docStatusButton,new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDeliveryNotConfirmInfo");
            }
        });
        RegisterButtonEvent(stockStatusButton,new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowDeliveryConfirmInfo");
            }
        });
    }
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast needs EntityTask to hold a UDF_OFF_SHELVE_CONFIRM_PARAM. clearForm keeps this
        // true by installing a fresh instance of that type.
        DynamicPanel.fillPanel(this, ((UDF_OFF_SHELVE_CONFIRM_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0,0);
    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Serial and quantity start read-only, so the first scan can only go to the document box
        // where the cursor is placed.
        SetReadOnly(cztmBox);
        SetReadOnly(qrslBox);
        MoveCursor(ckdhBox);
    }
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, with no check on the task.
        return true;
    }

    /**
     * Sends RFConfirmScanDoc with the current entity. On success the server's UDF_FOCUS picks the
     * next box, either the document box again or the serial box.
     */
    private void confirmDocScan()throws Exception{
        showMessage("",false,1);
        // An empty document number only shows the warning and sends nothing.
        if (StringUtil.isEmpty(ckdhBox.getText().toString())){
            showMessage(getString(R.string.title_warnckdh),true,1);
        }else {
            ShowProgressBar();
            // Copies the typed values into the entity, so the server sees the scanned number
            // rather than the last bound one.
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(OffShelveConfirmForm.class.getName(), "RFConfirmScanDoc", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String callBackResult) {
                    if (task.getBoolControllResult()){
                        showMessage(callBackResult,true,0);
                        // The returned task replaces EntityTask on both branches. Server-side
                        // changes therefore reach the view even when the confirmation is refused.
                        EntityTask = task;
                        ReBindData();
                        // the server names the box that takes focus next
                        UDF_OFF_SHELVE_CONFIRM_PARAM entity = (UDF_OFF_SHELVE_CONFIRM_PARAM) EntityTask.getEntity();
                        if("DOC".equals(entity.getUDF_FOCUS())){
                            MoveCursor(ckdhBox);
                        }else if ("STOCK_SN".equals(entity.getUDF_FOCUS())){
                            MoveCursor(cztmBox);
                        }else{
                            // A null or unknown focus value falls back to the document box.
                            MoveCursor(ckdhBox);
                        }
                        // Cleared once used, so the field carries the server's choice only for
                        // this reply.
                        entity.setUDF_FOCUS(null);
                        HideProgressBar();
                    }else{
                        showMessage(callBackResult,true,1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String callBackResult) {
                    // A transport failure leaves EntityTask untouched and only reports the text in
                    // red.
                    showMessage(callBackResult, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    /**
     * When visible is false, the text is cleared and the box is hidden with INVISIBLE, which keeps
     * its layout space. When visible, mgsTp above zero selects red and zero selects the other
     * colour. For example, a successful reply passes 0 and an empty-box warning passes 1.
     */
    private void showMessage(String messageText, Boolean visible,int mgsTp){
        if (visible){
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(messageText);
            if (mgsTp>0){
                messageBox.setTextColor(Color.RED);
            }else {
                messageBox.setTextColor(0xFF00688B);
            }

        }else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode.
        switch (resultCode){
            // a document was picked in the selection form
            case 1002:
                // A non-empty returned number fills the document box and runs the same
                // confirmation as a scan would.
                if(!"".equals(data.getStringExtra("return_entity").toString())){
                    ckdhBox.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(ckdhBox);
                    try {
                        confirmDocScan();
                    }catch (Exception ex){}

                }
                break;
        }
    }

    /**
     * Same pattern as confirmDocScan with RFConfirmScanSn. Focus STOCK_SN keeps the serial box for
     * another scan, QTY moves to the quantity box, and anything else stays on the serial box.
     */
    private void confirmSnScan()throws Exception{
        showMessage("",false,1);
        if (StringUtil.isEmpty(cztmBox.getText().toString())){
            showMessage(getString(R.string.title_warncztm),true,1);
        }else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask(OffShelveConfirmForm.class.getName(), "RFConfirmScanSn", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String callBackResult) {
                    if (task.getBoolControllResult()){
                        showMessage(callBackResult,true,0);
                        EntityTask = task;
                        ReBindData();
                        UDF_OFF_SHELVE_CONFIRM_PARAM entity = (UDF_OFF_SHELVE_CONFIRM_PARAM) EntityTask.getEntity();
                        if("STOCK_SN".equals(entity.getUDF_FOCUS())){
                            MoveCursor(cztmBox);
                        }else if ("QTY".equals(entity.getUDF_FOCUS())){
                            MoveCursor(qrslBox);
                        }else{
                            MoveCursor(cztmBox);
                        }
                        entity.setUDF_FOCUS(null);
                        HideProgressBar();
                    }else{
                        showMessage(callBackResult,true,1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String callBackResult) {
                    showMessage(callBackResult, true, 1);
                    HideProgressBar();
                }
            });
        }
    }
    /**
     * Sends RFConfirmScanQTY only for a positive amount. For example, "0" or "-3" shows the same
     * warning as an empty box, while "2.5" passes.
     */
    private void confirmQtyScan()throws Exception{
        showMessage("",false,1);
        if (StringUtil.isEmpty(qrslBox.getText().toString())){
            showMessage(getString(R.string.title_warnqrsl),true,1);
        }else {
            if (new BigDecimal(qrslBox.getText().toString()).compareTo(new BigDecimal(0))>0){
                ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask(OffShelveConfirmForm.class.getName(), "RFConfirmScanQTY", EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String callBackResult) {
                        if (task.getBoolControllResult()){
                            showMessage(callBackResult,true,0);
                            EntityTask = task;
                            ReBindData();
                            UDF_OFF_SHELVE_CONFIRM_PARAM entity = (UDF_OFF_SHELVE_CONFIRM_PARAM) EntityTask.getEntity();
                            if("STOCK_SN".equals(entity.getUDF_FOCUS())){
                                MoveCursor(cztmBox);
                            }else if ("QTY".equals(entity.getUDF_FOCUS())){
                                MoveCursor(qrslBox);
                            }else{
                                // With no recognised focus value the cursor stays on the quantity
                                // box, ready for the next amount.
                                MoveCursor(qrslBox);
                            }
                            entity.setUDF_FOCUS(null);
                            HideProgressBar();
                        }else{
                            showMessage(callBackResult,true,1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String callBackResult) {
                        showMessage(callBackResult, true, 1);
                        HideProgressBar();
                    }
                });
            }else {
                showMessage(getString(R.string.title_warnqrsl),true,1);
            }
        }
    }
    /**
     * Only the entity is replaced; the task object itself and its other state are kept. Rebinding
     * pushes the empty entity to the boxes and the tip panel before the cursor returns to the
     * document box.
     */
    private void clearForm(){
        UDF_OFF_SHELVE_CONFIRM_PARAM entity=new UDF_OFF_SHELVE_CONFIRM_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        MoveCursor(ckdhBox);
    }
}
