/*
 * Runs a handheld screen for taking goods off shelves against a delivery document. The operator
 * scans or picks a document number, then starts one of several server commands through
 * ClientInvoker: scan, off-shelve, light-off, finish or distribute. Each command method first
 * clears the message and checks that the document box is not blank. It calls AutoViewToEntity,
 * sends the inherited EntityTask, and in the callback replaces EntityTask with the returned Task
 * and calls ReBindData, so the form always mirrors the last server answer. Pickers opened through
 * ExecuteCommand return their choice in onActivityResult, and a picked document triggers a scan
 * immediately.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_OFF_SHELVE_MAIN_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import cpcl.PrinterHelper;

public class OffShelveMainForm extends BaseActivity {

    /**
     * Holds the document number. scanDocument, offShelve, lightOff, finishOffShelve and distribute
     * all refuse to contact the server while it is blank.
     */
    EditText docInput;

    Button selectDocButton;

    /**
     * Enabled or disabled after every successful scan depending on the document status, and always
     * re-enabled by resetForm.
     */
    Spinner goalSpinner;

    ImageButton goalSpinnerButton;

    Spinner yesNoSpinner;

    ImageButton yesNoSpinnerButton;

    Spinner areaSpinner;

    ImageButton areaSpinnerButton;

    /**
     * Passed to SetReadOnly in OnCreateCompleted, so its text changes only through the item picker
     * result, clearItemButton, or a change of area.
     */
    EditText itemInput;

    Button selectItemButton;

    Button clearItemButton;

    /**
     * Written only through showMessage, which sets its visibility, text and colour together.
     */
    TextView messageView;

    Button offShelveButton;

    Button lightOffButton;

    Button finishButton;

    Button distributeButton;

    Button clearButton;

    Button lightlockRecordButton;

    /**
     * Sends "ScanDoc" with the current EntityTask. On success it loads document-dependent choices
     * into the goal and area spinners and sets whether the goal may be edited. On failure it
     * empties the document box.
     */
    private void scanDocument() throws Exception {
        // Clears any earlier message first, so a stale error never sits beside the result of this
        // attempt.
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
            return;
        }

        ShowProgressBar();
        // Runs immediately before EntityTask is handed to ClientInvoker, in the same order in
        // every command method of this form.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.OffShelveMainForm",
                "ScanDoc",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task m, String errorMsg) {
                        // The Task's boolean result chooses the branch. errorMsg is shown in both
                        // branches, but at level 0 (not red) on success and level 1 (red) on
                        // failure.
                        if (m.getBoolControllResult()) {
                            showMessage(errorMsg, true, 0);
                            // Storing the returned Task means later commands send the server's
                            // updated entity, not the one built before this scan.
                            EntityTask = m;

                            // The cast requires the server to return a UDF_OFF_SHELVE_MAIN_PARAM
                            // entity; any other type throws ClassCastException inside this
                            // callback.
                            UDF_OFF_SHELVE_MAIN_PARAM docEntity = ((UDF_OFF_SHELVE_MAIN_PARAM) EntityTask.getEntity());
                            // Both spinner calls pass the delivery document from the returned
                            // entity, so their choices follow whichever document was just scanned.
                            Controller.bindSpinnerQuery(goalSpinner,
                                    "DDL_SELECT_DELIVERY_GOAL",
                                    "TSD_NA",
                                    "TSD_VAL",
                                    docEntity.getUDF_DELIVERY_DOC(),
                                    true,
                                    EmptySentinel.getInstance());
                            Controller.bindSpinnerQuery(areaSpinner,
                                    "DDL_SELECT_DISTRIBUTE_CAN_UP_SHELVE_AREA",
                                    "TSD_NA",
                                    "TSD_VAL",
                                    docEntity.getUDF_DELIVERY_DOC(),
                                    true,
                                    EmptySentinel.getInstance());
                            ReBindData();

                            // the goal can only be changed while the document is still in "Create" state
                            if ("Create".equals(docEntity.getUDF_DELIVERY_STATUS())) {
                                goalSpinner.setClickable(true);
                                goalSpinner.setEnabled(true);
                                goalSpinnerButton.setEnabled(true);
                            }
                            else {
                                goalSpinner.setClickable(false);
                                goalSpinner.setEnabled(false);
                                goalSpinnerButton.setEnabled(false);
                            }
                        }
                        else {
                            showMessage(errorMsg, true, 1);
                            EntityTask = m;
                            ReBindData();

                            // The box is emptied on failure. Because every command checks this box
                            // first, the other action buttons only show the warning until a new
                            // document is entered.
                            docInput.setText("");

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // onError receives only a message; EntityTask and the bound fields keep
                        // their previous values.
                        showMessage(error, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * isShow is a Boolean compared with true, so it unboxes; passing null throws
     * NullPointerException. With isShow true, errorLevel above 0 gives red text and 0 or below
     * gives the fixed colour. For example, (msg, true, 1) is red and (msg, true, 0) is not.
     */
    private void showMessage(String msg, Boolean isShow, int errorLevel) {
        if (isShow == true) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);

            if (errorLevel > 0) {
                messageView.setTextColor(Color.RED);
            }
            else {
                messageView.setTextColor(-16750453);
            }
        }
        else {
            // INVISIBLE rather than GONE keeps the message area's space, so the rest of the layout
            // does not shift when messages appear and vanish.
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Sends "RFOffShelve". If the server answers with a next view, it opens that page with the
     * returned next object as its entity.
     */
    private void offShelve() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.OffShelveMainForm",
                "RFOffShelve",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task m, String errorMsg) {
                        if (m.getBoolControllResult()) {
                            showMessage(errorMsg, true, 0);
                            EntityTask = m;
                            ReBindData();

                            // A null or empty next view means the command finished on this screen,
                            // and only the message and bindings are updated.
                            if (m.getNextView() != null && m.getNextView().length() > 0)
                            {
                                // The new page's task records this command's name, argument,
                                // description and certification id as its own fields. _entry, set
                                // as its parent, keeps the returned command and own-command pairs
                                // plus the tag.
                                Task _task = new Task();
                                _task.setOwnCommandName(m.getCommandName());
                                _task.setOwnCommandArgument(m.getCommandArgument());
                                _task.setOwnDesc(m.getCmdDesc());
                                _task.setCertificationId(m.getCertificationId());

                                Task _entry = new Task();
                                _entry.setCommandName(m.getCommandName());
                                _entry.setCommandArgument(m.getCommandArgument());
                                _entry.setOwnCommandName(m.getOwnCommandName());
                                _entry.setOwnCommandArgument(m.getOwnCommandArgument());
                                _entry.setTag(m.getTag());

                                _task.setParentTask(_entry);
                                _task.setPageID(m.getNextView());
                                _task.setEntity(m.getNextObject());

                                // The next view and object are cleared on m before it is stored
                                // back. This way the task kept by this screen no longer points at
                                // the page being opened.
                                m.setNextView("");
                                m.setNextObject(null);
                                setEntityTask(m);
                                try
                                {
                                    OpenNewActivity(_task);
                                }
                                catch(Exception ex) {
                                }
                            }

                            // Runs whether or not a new page was opened, so the progress bar is
                            // hidden on every success path of this command.
                            HideProgressBar();
                        }
                        else {
                            showMessage(errorMsg, true, 1);
                            EntityTask = m;
                            ReBindData();

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Sends "RFLightOff" and follows the same request and rebind pattern as the other commands. It
     * also plays the success or error sound named in the string resources; a transport error in
     * onError shows the message but plays no sound.
     */
    private void lightOff() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.OffShelveMainForm",
                "RFLightOff",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task m, String errorMsg) {
                        if (m.getBoolControllResult()) {
                            showMessage(errorMsg, true, 0);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        }
                        else {
                            showMessage(errorMsg, true, 1);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Same flow as lightOff but sends "RFFinish". The success sound plays only when
     * getBoolControllResult is true.
     */
    private void finishOffShelve() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.OffShelveMainForm",
                "RFFinish",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task m, String errorMsg) {
                        if (m.getBoolControllResult()) {
                            showMessage(errorMsg, true, 0);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        }
                        else {
                            showMessage(errorMsg, true, 1);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Same flow as lightOff but sends "RFDistribute", with the same sound and message rules.
     */
    private void distribute() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docInput.getText().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnczdh), true, 1);
            return;
        }

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.delivery.OffShelveMainForm",
                "RFDistribute",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task m, String errorMsg) {
                        if (m.getBoolControllResult()) {
                            showMessage(errorMsg, true, 0);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        }
                        else {
                            showMessage(errorMsg, true, 1);
                            EntityTask = m;
                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error, true, 1);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Puts a new, empty UDF_OFF_SHELVE_MAIN_PARAM into the existing EntityTask and rebinds, so
     * every bound field clears while the Task object itself is kept. The goal spinner is
     * re-enabled because no document status applies any more.
     */
    private void resetForm() {
        UDF_OFF_SHELVE_MAIN_PARAM formEntity = new UDF_OFF_SHELVE_MAIN_PARAM();
        EntityTask.setEntity(formEntity);
        ReBindData();

        // Focus returns to the document box so the next scan lands there.
        MoveCursor(docInput);

        // The same one-element blank arrays used in InitView, so after a reset the spinners are in
        // their start-up state until another scan.
        Controller.bindSpinnerArray(goalSpinner, new String[] {""}, new String[] {""});
        Controller.bindSpinnerArray(areaSpinner, new String[] {""}, new String[] {""});

        goalSpinner.setClickable(true);
        goalSpinner.setEnabled(true);
        goalSpinnerButton.setEnabled(true);
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_offshelvemainform);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        // All listeners below use view fields that InitView assigns, so those fields must already
        // be set when this runs.
        super.InitEvent();

        // Each image button forwards its click to its spinner, so tapping the button beside a
        // spinner opens the same drop-down.
        goalSpinnerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                goalSpinner.performClick();
            }
        });

        yesNoSpinnerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                yesNoSpinner.performClick();
            }
        });

        areaSpinnerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                areaSpinner.performClick();
            }
        });

        // Any change of area discards the chosen item, both its id in the entity and the text in
        // itemInput.
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try
                {
                    UDF_OFF_SHELVE_MAIN_PARAM formEntity = (UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();
                    formEntity.setUDF_POINT_ITEM_DID("");
                    itemInput.setText("");
                }
                catch (Exception ex)
                {
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The scan-end handler on the document box goes through the same scanDocument path as a
        // document picked in onActivityResult.
        RegisterTextBoxScanEnd(docInput, new ThrowingRunnable() {
            @Override
            public void run() throws Exception  {
                scanDocument();
            }
        });

        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Opens the document picker; the chosen value is handled in onActivityResult.
                ExecuteCommand("RFSelectDoc");
            }
        });

        RegisterButtonEvent(selectItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectItem");
            }
        });

        // Clears the item from both the entity and the box without contacting the server.
        RegisterButtonEvent(clearItemButton, new ThrowingRunnable() {
            @Override
            public void run() {
                UDF_OFF_SHELVE_MAIN_PARAM formEntity = (UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();
                formEntity.setUDF_POINT_ITEM_DID("");
                itemInput.setText("");
            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden before resetForm so no result from the previous document
                // stays on screen.
                showMessage("", false, 1);

                resetForm();
            }
        });

        RegisterButtonEvent(offShelveButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                offShelve();
            }
        });

        RegisterButtonEvent(lightOffButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                lightOff();
            }
        });

        RegisterButtonEvent(finishButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                finishOffShelve();
            }
        });

        RegisterButtonEvent(distributeButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                distribute();
            }
        });

        // Only runs ExecuteCommand; onActivityResult has no case for a value returned from this
        // command.
        RegisterButtonEvent(lightlockRecordButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectLightlock");
            }
        });

    }

    @Override
    protected boolean BeforeExecCommand(Task m) {
        // Always returns true, so no command is blocked by this form before it runs.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitView() {
        super.InitView();

        docInput = (EditText) findViewById(AppResources.ViewIds.czdhBox);
        selectDocButton = (Button)findViewById(AppResources.ViewIds.xzBtn);

        goalSpinner = (Spinner) findViewById(AppResources.ViewIds.mbkwspinner);
        // Goal and area spinners start with one-element blank arrays and receive list keys only
        // after a successful scan. The yes/no spinner below is set up once here with its own list
        // key and a null document.
        Controller.bindSpinnerArray(goalSpinner, new String[] {""}, new String[] {""});
        goalSpinnerButton = (ImageButton)findViewById(AppResources.ViewIds.mbkwspinnerbtn);

        yesNoSpinner = (Spinner) findViewById(AppResources.ViewIds.dgydspinner);
        Controller.bindSpinnerQuery(yesNoSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        yesNoSpinnerButton = (ImageButton)findViewById(AppResources.ViewIds.dgydspinnerbtn);

        areaSpinner = (Spinner) findViewById(AppResources.ViewIds.czkqspinner);
        Controller.bindSpinnerArray(areaSpinner, new String[] {""}, new String[] {""});
        areaSpinnerButton = (ImageButton)findViewById(AppResources.ViewIds.czkqspinnerbtn);

        itemInput = (EditText) findViewById(AppResources.ViewIds.czwlBox);
        selectItemButton = (Button)findViewById(AppResources.ViewIds.xzwlBtn);
        clearItemButton = (Button)findViewById(AppResources.ViewIds.wlqkBtn);

        messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);

        offShelveButton = (Button)findViewById(AppResources.ViewIds.xjBtn);
        lightOffButton = (Button)findViewById(AppResources.ViewIds.mdBtn);
        finishButton = (Button)findViewById(AppResources.ViewIds.wcBtn);
        distributeButton = (Button)findViewById(AppResources.ViewIds.fpBtn);

        clearButton = (Button)findViewById(AppResources.ViewIds.clearBtn);
        lightlockRecordButton = (Button)findViewById(AppResources.ViewIds.ldjlBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // Runs after the views are found: itemInput is made read-only and focus starts in the
        // document box ready for a scan.
        super.OnCreateCompleted();

        SetReadOnly(itemInput);

        MoveCursor(docInput);
    }

    @Override
    public void finish() {
        // Closing the printer port comes before super.finish(). Any exception from closing is
        // dropped, so the activity always finishes.
        try {
            PrinterHelper.portClose();
        }
        catch(Exception ex)
        {
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so the picker's returned code alone
        // decides how the data is used.
        switch (resultCode) {
            // a document was picked
            case 1002:
                // An empty "return_entity" means nothing was picked, and the form is left
                // unchanged.
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    docInput.setText(data.getStringExtra("return_entity").toString());
                    MoveCursor(docInput);
                    try
                    {
                        // A picked document is scanned at once, exactly as if the number had been
                        // scanned into the box.
                        scanDocument();
                    }
                    catch(Exception ex) {
                    }
                }
                break;
            // an item was picked
            case 1017:
                if (!"".equals(data.getStringExtra("return_entity").toString())) {
                    // The item pick supplies two extras: "return_entity0" is stored as the item id
                    // in the entity, and "return_entity" is only shown in itemInput. For example,
                    // id "X" with text "Y" leaves the entity holding "X" and the box showing "Y".
                    UDF_OFF_SHELVE_MAIN_PARAM formEntity = (UDF_OFF_SHELVE_MAIN_PARAM)EntityTask.getEntity();

                    formEntity.setUDF_POINT_ITEM_DID(data.getStringExtra("return_entity0").toString());
                    itemInput.setText(data.getStringExtra("return_entity").toString());
                }
                break;
        }
    }
}
