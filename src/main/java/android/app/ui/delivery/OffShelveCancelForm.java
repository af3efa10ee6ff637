/*
 * Runs a step-by-step scan screen in which each box's scan-end handler copies the views into the
 * shared EntityTask entity and sends a named RFCancelOffShelve command through ClientInvoker.
 * Every callback adopts the returned task and rebinds the views, but only a success moves the
 * cursor on. The usual order is document, container, SN, quantity, then location. A successful
 * location scan empties the SN, spinner and quantity fields and returns to the SN box, keeping the
 * location only when the lock box is checked. EntityTask is the one piece of state all steps read
 * and replace.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * EntityTask, Controller, CurrentBox and helpers such as MoveCursor, AutoViewToEntity and
 * ReBindData are inherited, not declared here; the scan methods depend on EntityTask holding a
 * UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM entity.
 */
public class OffShelveCancelForm extends BaseActivity {

    /**
     * These view fields are assigned in InitView and stay null until it has run, so no handler may
     * fire before then.
     */
    EditText docBox;
    Button selectDocButton;
    EditText containerBox;
    EditText snBox;
    Spinner qrSpinner;
    ImageButton spinnerButton;
    EditText qtyBox;
    EditText locationBox;
    CheckBox lockCheckBox;
    LinearLayout tipPanel;
    TextView messageBox;
    Button clearButton;
    Button confirmButton;

    /**
     * Rejects an empty document box with a warning and sends nothing; otherwise it sends the step
     * and, on success only, advances to containerBox.
     */
    private void scanDoc() throws Exception
    {
        // Hides any earlier result first so an old message is not left on screen while the new
        // request runs.
        showMessage("",false,1);
        if (StringUtil.isEmpty(docBox.getText().toString())) {
            showMessage(getString(StringIds.title_warnczdh), true, 1);
            return;
        }else
        {
            ShowProgressBar();
            // Copies the current box texts into the entity before the send, so the server sees
            // what was just scanned.
            AutoViewToEntity();
            ClientCallback callback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result)
                {
                    if (task.getBoolControllResult())
                    {
                        showMessage(result, true, 0);
                        // Both branches adopt the returned task and rebind, so server-side changes
                        // to field values appear even when the step fails.
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(containerBox);
                        HideProgressBar();
                    }else
                    {
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMsg)
                {
                    // A transport error keeps the previous EntityTask untouched, so the form still
                    // shows the last good data.
                    showMessage(errorMsg, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveCancelForm", "RFCancelOffShelveScanDoc", EntityTask,callback);
        }

    }

    /**
     * When ShowVisbility is false the box is hidden and emptied whatever MessageType says; when
     * true, MessageType above zero picks the first colour and zero or below the second, and
     * callers pass 0 for success text and 1 for warnings.
     */
    private void showMessage(String Message, Boolean ShowVisbility, int MessageType) {
        if (ShowVisbility) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(Message);
            if (MessageType > 0)
                messageBox.setTextColor(Color.RED);
            else
                messageBox.setTextColor(-16750453);
        } else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Unlike the other scans it sends without checking its box for text; on success the cursor
     * goes to snBox.
     */
    private void scanContainer() throws Exception
    {
        showMessage("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientCallback callback = new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String result) {
                if (task.getBoolControllResult()) {
                    showMessage(result, true, 0);
                    EntityTask = task;
                    ReBindData();
                    MoveCursor(snBox);
                    HideProgressBar();
                } else {
                    showMessage(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg, true, 1);
                HideProgressBar();
            }
        };
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveCancelForm", "RFCancelOffShelveScanContainer", EntityTask,callback);
    }

    /**
     * Besides advancing, a successful SN scan refills the spinner from the entity's stock list and
     * lets UDF_FOCUS choose the next box.
     */
    private void scanSn() throws Exception{

        showMessage("",false,1);
        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(getString(StringIds.title_warncztm), true, 1);
            return;
        }else
        {
            ShowProgressBar();
            AutoViewToEntity();
            ClientCallback callback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result)
                {
                    if (task.getBoolControllResult())
                    {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        // The cast relies on the server returning the same entity type that was
                        // sent.
                        UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM entity=(UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();

                        if (entity.getUDF_STOCK_LIST()!=null &&
                                entity.getUDF_STOCK_LIST().size()>0)
                        {
                            // Both arrays get one extra slot so index 0 is a blank entry; with two
                            // stock rows, values becomes "", then "L1|5", then "L2|3", and Ids
                            // holds "" followed by the two UDF_STOCK_DID values.
                            String[] values=new String[entity.getUDF_STOCK_LIST().size()+1];
                            String[] Ids=new String[entity.getUDF_STOCK_LIST().size()+1];
                            values[0]="";
                            Ids[0]="";
                            for (int i=0;i<entity.getUDF_STOCK_LIST().size();i++)
                            {
                                // The text is location code, a pipe, then quantity; the spinner
                                // listener later reads the part after the first pipe back as the
                                // quantity.
                                values[i+1]=entity.getUDF_STOCK_LIST().get(i).getUDF_LOCATION_CODE()+"|"+
                                        entity.getUDF_STOCK_LIST().get(i).getUDF_QTY().toString();
                                Ids[i+1]=entity.getUDF_STOCK_LIST().get(i).getUDF_STOCK_DID();
                            }
                            Controller.bindSpinnerArray(qrSpinner,values,Ids);
                        }else
                        {
                            // A null or empty stock list still binds one blank entry, so the
                            // spinner never has an empty adapter.
                            Controller.bindSpinnerArray(qrSpinner,new String[]{""},new String[]{""});
                        }
                        HideProgressBar();
                        // UDF_FOCUS names the next box and is reset to null so it does not steer a
                        // later request; any value other than "QTY" or "LOCATION", including null,
                        // goes to qtyBox.
                        if ("QTY".equals(entity.getUDF_FOCUS()))
                        {
                            MoveCursor(qtyBox);
                            entity.setUDF_FOCUS(null);
                        }else if ("LOCATION".equals(entity.getUDF_FOCUS()))
                        {
                            MoveCursor(locationBox);
                            entity.setUDF_FOCUS(null);
                            // With the lock checked and a location already present, the location
                            // step is started at once; any exception thrown while starting it is
                            // dropped and the form stays on locationBox.
                            if (lockCheckBox.isChecked() && !StringUtil.isEmpty(locationBox.getText().toString()))
                            {
                                try {
                                    scanLocation();
                                }catch (Exception e){

                                }
                            }

                        }else
                        {
                            MoveCursor(qtyBox);
                            entity.setUDF_FOCUS(null);
                        }

                    }else
                    {
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showMessage(errorMsg, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveCancelForm", "RFCancelOffShelveScanSn", EntityTask,callback);
        }
    }

    /**
     * Rejects an empty box or a value not above zero, so "0" or "-2" shows the warning while "2.5"
     * is sent.
     */
    private void scanQty() throws Exception {

        showMessage("",false,1);
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || (new BigDecimal(qtyBox.getText().toString()).compareTo(new BigDecimal(0)) <= 0))   {

            showMessage(getString(StringIds.title_warnczsl), true, 1);
            return;
        }else
        {
            ShowProgressBar();
            AutoViewToEntity();
            ClientCallback callback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        MoveCursor(locationBox);
                        HideProgressBar();
                        // Same chaining as after an SN scan: a locked, non-empty location submits
                        // itself without a further scan.
                        if (lockCheckBox.isChecked() && !StringUtil.isEmpty(locationBox.getText().toString()))
                        {
                            try {
                                scanLocation();
                            }catch (Exception e){

                            }
                        }

                    } else {
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showMessage(errorMsg, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveCancelForm", "RFCancelOffShelveScanQTY", EntityTask,callback);
        }

    }

    /**
     * The final step of one item: on success it resets the item fields for the next scan, and it
     * is the only step that plays a sound.
     */
    private void scanLocation() throws Exception {
        showMessage("",false,1);
        if (StringUtil.isEmpty(locationBox.getText().toString())) {
            showMessage(getString(StringIds.title_warnkwtm), true, 1);
            return;
        }else
        {
            ShowProgressBar();
            AutoViewToEntity();
            ClientCallback callback = new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String result) {
                    if (task.getBoolControllResult()) {
                        showMessage(result, true, 0);
                        EntityTask = task;
                        ReBindData();
                        snBox.setText("");
                        // Re-seeding the spinner with a single blank entry stops the previous
                        // item's stock rows being picked for the next SN.
                        Controller.bindSpinnerArray(qrSpinner,new String[]{""},new String[]{""});
                        // Quantity returns to "0" rather than empty.
                        qtyBox.setText("0");
                        // A checked lock keeps the location so the next item can be put to the
                        // same place without scanning it again.
                        if (!lockCheckBox.isChecked()) {
                            locationBox.setText("");
                        }
                        MoveCursor(snBox);
                        SoundPlayer.playSound(getString(StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(result, true, 1);
                        EntityTask = task;
                        ReBindData();
                        // Success and failure play different sounds; onError below plays none.
                        SoundPlayer.playSound(getString(StringIds.title_sound_err));
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showMessage(errorMsg, true, 1);
                    HideProgressBar();
                }
            };
            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveCancelForm", "RFCancelOffShelveScanLocation", EntityTask, callback);
        }

    }


    /**
     * Replaces the entity with a new one that carries only the lock state, so the checkbox
     * survives while every other value is dropped by the rebind.
     */
    private void clearForm() {

        UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM ks =
                new UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM();
        ks.setUDF_LOCK_POSITION(lockCheckBox.isChecked());
        EntityTask.setEntity(ks);
        ReBindData();
        MoveCursor(docBox);
        Controller.bindSpinnerArray(qrSpinner,new String[]{""},new String[]{""});
    }

    /**
     * The confirm button moves the cursor from the focused box: location or quantity go to snBox,
     * SN goes to containerBox, container goes to docBox; any other box or a null CurrentBox does
     * nothing.
     */
    private void focusCurrentBox() {
        if (CurrentBox != null) {

            if (ViewIds.kwBox == CurrentBox.getId()) {
                MoveCursor(snBox);
            } else if (ViewIds.czslBox == CurrentBox.getId()) {
                MoveCursor(snBox);
                // An empty quantity is filled with "0" when leaving it.
                if (StringUtil.isEmpty(qtyBox.getText().toString()))
                    qtyBox.setText("0");
            } else if (ViewIds.cztmBox == CurrentBox.getId())
                MoveCursor(containerBox);
            else if (ViewIds.zjrqBox == CurrentBox.getId())
                MoveCursor(docBox);
        }
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Returns true for every task, so nothing in this form vetoes a command.
     */
    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        //设置横竖屏  OrientationHelper 控制
        OrientationHelper.applyOrientation(this);
        // Orientation is applied before the layout is inflated.
        setContentView(LayoutIds.activity_offshelvecancelform);
    }


    /**
     * After the base binding, rebuilds tipPanel from the entity's UDF_TIP_LIST.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM entity = (UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM) EntityTask.getEntity();
        DynamicPanel.fillPanel(OffShelveCancelForm.this, entity.getUDF_TIP_LIST(), tipPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        //选择标签事件
        spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image button only opens the spinner's dropdown; selection handling is below.
                qrSpinner.performClick();
            }
        });

        qrSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try
                {
                    SpinnerDataAdapter adapter =
                            (SpinnerDataAdapter)parent.getAdapter();
                    // The blank entry, selected when the spinner is first bound or re-seeded, is
                    // ignored so it never overwrites the quantity.
                    if (!"".equals(adapter.getSelectedValue().toString())) {
                        String value = adapter.getSelectedText().toString();
                        // Takes the text after the first pipe, so "L1|12" puts "12" in qtyBox;
                        // with no pipe, indexOf gives -1 and the whole text is used.
                        qtyBox.setText(value.substring(value.indexOf("|") + 1));

                        MoveCursor(qtyBox);
                    }
                }catch (Exception e)
                {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Each box runs its own step when a scan ends in it, which is what moves the form through
        // its sequence.
        RegisterTextBoxScanEnd(docBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanDoc();
            }
        });

        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Runs the document picker command; a chosen value comes back through
                // onActivityResult.
                ExecuteCommand("RFSelectDoc");
            }
        });


        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanContainer();
            }
        });

        RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanQty();
            }
        });


        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanLocation();
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message before the form is reset.
                showMessage("",false,1);
                clearForm();
            }
        });


        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                focusCurrentBox();
            }
        });

    }

    /**
     * The spinner is seeded with one blank entry right after lookup so it has data before any
     * scan.
     */
    @Override
    protected void InitView() {

        super.InitView();

        docBox=(EditText)findViewById(ViewIds.czdhBox);
        selectDocButton=(Button)findViewById(ViewIds.xzBtn);
        containerBox=(EditText)findViewById(ViewIds.zjrqBox);
        snBox=(EditText)findViewById(ViewIds.cztmBox);
        qrSpinner=(Spinner)findViewById(ViewIds.qrtmspinner);
        Controller.bindSpinnerArray(qrSpinner,new String[]{""},new String[]{""});
        spinnerButton=(ImageButton)findViewById(ViewIds.qrtmspinnerbtn);
        qtyBox=(EditText)findViewById(ViewIds.czslBox);
        locationBox=(EditText)findViewById(ViewIds.kwBox);
        lockCheckBox=(CheckBox)findViewById(ViewIds.sdkw_checkBox);
        tipPanel=(LinearLayout)findViewById(ViewIds.DynamicPanel);
        messageBox=(TextView)findViewById(ViewIds.msgBox);
        clearButton = (Button)findViewById(ViewIds.clearBtn);
        confirmButton=(Button)findViewById(ViewIds.fhsybBtn);

    }

    @Override
    protected void OnCreateCompleted() {

        super.OnCreateCompleted();

        // Only the document box is left without SetReadOnly, and the cursor starts there.
        SetReadOnly(containerBox);
        SetReadOnly(snBox);
        SetReadOnly(qtyBox);
        SetReadOnly(locationBox);
        MoveCursor(docBox);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {
            case 1002:
            {
                if ("".equals(data.getStringExtra("return_entity").toString()))
                {
                    return;
                }
                // A returned document number is put in docBox and submitted through scanDoc as if
                // it had been scanned; an exception from that call is shown.
                docBox.setText(data.getStringExtra("return_entity").toString());
                MoveCursor(docBox);

                try{
                    scanDoc();
                }catch (Exception ex)
                {
                    showMessage(ex.getMessage(), true, 1);
                    HideProgressBar();
                }
                break;
            }

        }

    }


}
