/*
 * Drives a shelving screen in three scanned steps: a document number is checked, then an SN, then
 * a position, each sent as a named command through ClientInvoker together with the shared
 * EntityTask. Every result callback replaces EntityTask with the returned task and calls
 * ReBindData, so the server's reply decides what the next command sends. DataBind fills the
 * dynamic panel from the entity's tip list. Success shows the message in the non-red color and
 * moves the cursor to the next field, while failure or error shows it in red. Results from other
 * screens arrive in onActivityResult, which fills a field and resumes the same flow.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_INSSHELVE_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InsShelve extends BaseActivity {
    EditText docNoBox;
    Button selectDocButton;
    EditText snBox;
    EditText positionBox;
    /**
     * Container handed to DynamicPanel.fillPanel in DataBind; its content comes from the entity's
     * UDF_TIP_LIST.
     */
    LinearLayout dynamicPanel;
    /**
     * Single status line, written only through showMessage.
     */
    TextView msgBox;

    Button clearButton;
    Button queryButton;
    Button bindButton;

    /**
     * First step, run when a scan ends in docNoBox or when result code 1002 returns a document
     * number. An empty box only shows a red warning and sends nothing. Otherwise AutoViewToEntity
     * copies the views into the entity before InsShelveCheckDoc is sent, so the command carries
     * what is on screen.
     */
    private void checkDoc() throws Exception {
        // Hides any earlier message so a stale result is not left showing while the new check
        // runs.
        showMessage("", false, 1);

        if (StringUtil.isEmpty(docNoBox.getText().toString())) {
            showMessage(this.getString(StringIds.title_warnjydh), true, 1);
        } else {
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsShelve", "InsShelveCheckDoc", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task data, String message) {
                    if (data.getBoolControllResult()) {
                        showMessage(message, true, 0);

                        // EntityTask is replaced on success and on failure alike, so the next
                        // command sends whatever state this check returned.
                        EntityTask = data;
                        ReBindData();
                        // Only a successful check moves the cursor on to snBox; on failure the
                        // cursor is not moved.
                        MoveCursor(snBox);
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);

                        EntityTask = data;
                        ReBindData();
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // onError leaves EntityTask unchanged, so the screen keeps the data it had
                    // before the call.
                    showMessage(message, true, 1);

                    HideProgressBar();
                }
            });
        }
    }

    /**
     * When isvisble is false, the line is hidden and its text cleared whatever the type. When it
     * is visible, a type above zero shows opaque red text and zero or below uses the other color.
     * Callers pass 1 for warnings and errors and 0 for success.
     */
    private void showMessage(String message, Boolean isvisble, int type) {
        if (isvisble) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);

            if (type > 0) {
                msgBox.setTextColor(0xffff0000);
            } else {
                msgBox.setTextColor(0xff00688b);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * Second step, sending InsShelveScanSN with the current entity; an empty SN shows a warning
     * and sends nothing.
     */
    private void scanSn() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(snBox.getText().toString())) {
            showMessage(this.getString(StringIds.title_warnsjtm), true, 1);
        } else {
            this.ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsShelve", "InsShelveScanSN", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task data, String message) {
                    if (data.getBoolControllResult()) {
                        showMessage(message, true, 0);

                        EntityTask = data;

                        ReBindData();

                        // 服务端指定了下一个界面时，打开该界面
                        if (data.getNextView() != null && data.getNextView().length() > 0) {

                            // The child task takes this result's command name, argument and
                            // description as its own command. The parent copies both the command
                            // and own-command fields plus the tag from the result.
                            Task currentTask = new Task();
                            currentTask.setOwnCommandName(data.getCommandName());
                            currentTask.setOwnCommandArgument(data.getCommandArgument());
                            currentTask.setOwnDesc(data.getCmdDesc());
                            currentTask.setCertificationId(data.getCertificationId());

                            Task parentTask = new Task();
                            parentTask.setCommandName(data.getCommandName());
                            parentTask.setCommandArgument(data.getCommandArgument());
                            parentTask.setOwnCommandName(data.getOwnCommandName());
                            parentTask.setOwnCommandArgument(data.getOwnCommandArgument());
                            parentTask.setTag(data.getTag());
                            //形成父子Task
                            currentTask.setParentTask(parentTask);
                            //设置Task界面参数
                            currentTask.setPageID(data.getNextView());
                            //设置界面参数
                            currentTask.setEntity(data.getNextObject());
                            //清楚此次任务中的界面参数
                            data.setNextView("");
                            // Next view and object are cleared before setEntityTask, so the stored
                            // task no longer names the view that is being opened.
                            data.setNextObject(null);

                            setEntityTask(data);

                            try {
                                //开启新界面，等待返回
                                OpenNewActivity(currentTask);
                            } catch (Exception ex) {

                            }
                        } else {
                            // With no next view the flow stays on this screen: the cursor moves to
                            // positionBox and the success sound plays.
                            MoveCursor(positionBox);
                            SoundPlayer.playSound(InsShelve.this.getString(StringIds.title_sound_suc));
                        }
                        // Reached in both branches, after OpenNewActivity returns when a new
                        // screen was opened.
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);
                        EntityTask = data;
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
    }

    /**
     * Third step, sending InsShelveScanPosition. On success both scan boxes are cleared and the
     * cursor returns to snBox, while docNoBox keeps its value. The next item can then be scanned
     * under the same document without checking it again.
     */
    private void scanPosition() throws Exception {
        showMessage("", false, 1);

        if (StringUtil.isEmpty(positionBox.getText().toString())) {
            showMessage(this.getString(StringIds.title_warnsjwz), true, 1);
        } else {
            this.ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsShelve", "InsShelveScanPosition", EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task data, String message) {
                    if (data.getBoolControllResult()) {
                        showMessage(message, true, 0);

                        EntityTask = data;
                        ReBindData();
                        snBox.setText("");
                        positionBox.setText("");
                        MoveCursor(snBox);

                        SoundPlayer.playSound(InsShelve.this.getString(StringIds.title_sound_suc));
                        HideProgressBar();
                    } else {
                        showMessage(message, true, 1);

                        EntityTask = data;
                        ReBindData();

                        // Only this step plays the error sound on a failed result; the other steps
                        // show the red message without a sound.
                        SoundPlayer.playSound(InsShelve.this.getString(StringIds.title_sound_err));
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
    }

    /**
     * Installs a new empty UDF_INSSHELVE_PARAM instead of clearing fields one by one, rebinds the
     * views from it and puts the cursor back on docNoBox to start over.
     */
    private void resetEntity() {
        UDF_INSSHELVE_PARAM entity = new UDF_INSSHELVE_PARAM();
        this.EntityTask.setEntity(entity);

        ReBindData();

        MoveCursor(docNoBox);
    }

    /**
     * Run only from result code 5002, after snBox has been filled. It has no empty check of its
     * own because that branch has already tested the extras. Both outcomes move the cursor to
     * snBox before rebinding.
     */
    private void synchronizeSplitSn() throws Exception {
        this.ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.storage.InsUnshelve", "InsShelveSynchronizeSplitSn", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task data, String message) {
                if (data.getBoolControllResult()) {
                    showMessage(message, true, 0);

                    EntityTask = data;
                    MoveCursor(snBox);
                    ReBindData();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);

                    EntityTask = data;
                    MoveCursor(snBox);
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

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);

        setContentView(LayoutIds.activity_insshelve);
    }

    @Override
    protected void InitView() {
        super.InitView();

        docNoBox = (EditText) findViewById(ViewIds.jydhBox);
        selectDocButton = (Button) findViewById(ViewIds.xzBtn);
        snBox = (EditText) findViewById(ViewIds.sjtmBox);
        positionBox = (EditText) findViewById(ViewIds.sjwzBox);
        dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
        msgBox = (TextView) findViewById(ViewIds.msgBox);

        clearButton = (Button) findViewById(ViewIds.clearBtn);
        queryButton = (Button) findViewById(ViewIds.ckdsjqdBtn);
        bindButton = (Button) findViewById(ViewIds.bdyrqBtn);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The entity is cast to UDF_INSSHELVE_PARAM, so EntityTask must hold that type whenever
        // data is bound; resetEntity keeps this by installing a fresh instance of it.
        DynamicPanel.fillPanel(this, ((UDF_INSSHELVE_PARAM) this.EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // Scan-end on each box triggers the matching step, so checkDoc, scanSn and scanPosition
        // run in the order the fields are filled.
        this.RegisterTextBoxScanEnd(this.docNoBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                checkDoc();
            }
        });

        // Buttons run framework commands by name through ExecuteCommand. BeforeExecCommand returns
        // true, so this screen blocks none of them.
        this.RegisterButtonEvent(this.selectDocButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFSelectDoc");
            }
        });

        this.RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });

        this.RegisterTextBoxScanEnd(this.positionBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPosition();
            }
        });

        this.RegisterButtonEvent(this.queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("InsShelveQueryInspectionCheckSn");
            }
        });

        this.RegisterButtonEvent(this.bindButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("BindOriContainer");
            }
        });

        // The message is hidden before the reset so no status from the previous document remains.
        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                showMessage("", false, 1);
                resetEntity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch uses resultCode rather than requestCode, so any screen that returns with 1002
        // or 5002 reaches these branches.
        switch (resultCode) {
            case 1002:
                // The isEmpty test and the equals test both reject an empty return_entity. Only a
                // non-empty value, say a returned document number, is written to docNoBox and then
                // checked exactly as if it had been scanned.
                if (!StringUtil.isEmpty(data.getStringExtra("return_entity"))
                        && !(("").equals(data.getStringExtra("return_entity").toString()))) {
                    docNoBox.setText(data.getStringExtra("return_entity").toString());

                    MoveCursor(docNoBox);
                    try {
                        checkDoc();
                    } catch (Exception ex) {
                    }
                }
                break;
            case 5002:
                // Both return_entity and return_entity1 must be non-empty, but only return_entity
                // is written to snBox before synchronizeSplitSn sends the entity.
                if (!StringUtil.isEmpty(data.getStringExtra("return_entity")) && !StringUtil.isEmpty(data.getStringExtra("return_entity1"))
                        && !(("").equals(data.getStringExtra("return_entity").toString()))
                        && !(("").equals(data.getStringExtra("return_entity1").toString()))) {
                    snBox.setText(data.getStringExtra("return_entity").toString());


                    MoveCursor(snBox);

                    try {
                        synchronizeSplitSn();
                    } catch (Exception ex) {
                    }
                }
                break;
        }
    }

    @Override
    protected boolean BeforeExecCommand(Task nextTask) {
        // Returning true lets every command started from this screen proceed.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // The SN and position boxes are made read-only and the cursor starts at docNoBox, so the
        // flow begins with the document.
        SetReadOnly(snBox);
        SetReadOnly(positionBox);
        MoveCursor(docNoBox);
    }
}
