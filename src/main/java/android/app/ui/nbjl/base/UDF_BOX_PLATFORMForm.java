/*
 * Runs a pallet-to-platform scanning screen. A pallet code scanned into tpmBox is sent as
 * PalletSnScan, and when the returned entity marks UDF_NEED_LOGISTICAL_NO as Y, the cursor moves
 * on to wldhBox for a LogisticalNoScan. Both requests send the shared EntityTask, and each
 * onTaskResult adopts the returned task before ReBindData; DataBind fills DynamicPanel from the
 * entity's tip list. A rejected logistical number marked by UDF_LOGISTICAL_NO_FLAG asks the
 * operator whether to continue and, on yes, resends it with UDF_LOGISTICAL_NO_CONTINUE set. The
 * clear and back buttons reset the entity or return from the logistical box to the pallet box.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.UDF_BOX_PLATFORM;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class UDF_BOX_PLATFORMForm extends BaseActivity
{

    /**
     * 托盘码输入框
     */
    EditText tpmBox;

    /**
     * 物流单号输入框
     */
    EditText wldhBox;

    /**
     * 动态面板容器
     */
    LinearLayout DynamicPanel;

    /**
     * 消息显示区域
     */
    TextView msgBox;

    /**
     * 清空按钮
     */
    Button clearBtn;

    /**
     * 返回托盘码输入按钮
     */
    Button fhsybBtn;

    /**
     * 物流公司下拉框
     */
    Spinner companyspinner;
    /**
     * 物流公司下拉按钮
     */
    ImageButton companyspinnerbtn;

    /**
     * 箱SN信息按钮
     */
    Button ytxxBtn;

    @Override
    protected void InitEvent()
    {
        super.InitEvent();
        // The image button only forwards its click to the spinner, opening the company dropdown as
        // if the spinner itself were tapped.
        this.companyspinnerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyspinner.performClick();
            }
        });

        RegisterTextBoxScanEnd(tpmBox, new ThrowingRunnable()
        {
            @Override
            public void run() throws Exception
            {
                scanPalletSn();
            }
        });
        RegisterTextBoxScanEnd(wldhBox, new ThrowingRunnable()
        {
            @Override
            public void run() throws Exception
            {
                scanLogisticalNo();
            }
        });
        // 清空按钮事件
        RegisterButtonEvent(clearBtn, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                // The message is hidden before newPlatform swaps in an empty entity.
                showMessage("", false, 1);
                // 执行清空操作
                newPlatform();
            }
        });
        // 返回托盘码输入事件
        RegisterButtonEvent(fhsybBtn, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                resetLogisticalNo();
            }
        });
        // 箱SN信息事件
        RegisterButtonEvent(ytxxBtn, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
              // Opens the box SN information command by name only; nothing else is passed.
              ExecuteCommand("ShowT_D_BOX_SNInfo");
            }
        });

    }

    @Override
    protected void InitView()
    {
        super.InitView();
        tpmBox = findViewById(R.id.tpmBox);
        wldhBox = findViewById(R.id.wldhBox);
        DynamicPanel = findViewById(R.id.DynamicPanel);
        msgBox = findViewById(R.id.msgBox);
        clearBtn = findViewById(R.id.clearBtn);
        fhsybBtn = findViewById(R.id.fhsybBtn);
        ytxxBtn = findViewById(R.id.ytxxBtn);
        companyspinner= findViewById(R.id.companyspinner);
        // The spinner is filled from NBJL_DDL_LOGISTICAL_COMPANY with an empty filter map; TSD_NA
        // and TSD_VAL are the two field names handed over for the entries.
        HashMap filters = new HashMap<>();
        Controller.bindSpinnerQuery(companyspinner, "NBJL_DDL_LOGISTICAL_COMPANY", "TSD_NA", "TSD_VAL", filters, true, EmptySentinel
                .getInstance());
        companyspinnerbtn=findViewById(R.id.companyspinnerbtn);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
        // Runs on each bind, including after newPlatform, so the panel reflects the tip list of
        // whatever entity EntityTask holds at that moment.
        UDF_BOX_PLATFORM item = (UDF_BOX_PLATFORM) EntityTask.getEntity();
        android.app.ui.label.DynamicPanel.fillPanel(UDF_BOX_PLATFORMForm.this,
                item.getUDF_TIP_LIST(), DynamicPanel, 0, 0);
    }

    @Override
    protected void ConfigActivity()
    {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_box_platformform_nbjl);
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
        // 物流单号输入框只读
        SetReadOnly(wldhBox);
        // 托盘码获得焦点
        MoveCursor(tpmBox);
    }

    @Override
    protected boolean BeforeExecCommand(Task task)
    {
        // Returns true unconditionally, so this screen never blocks a command beforehand.
        return true;
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    /**
     * @MethodName scanPalletSn
     * @MethodDesc  托盘码输入结束事件
     */
    private void scanPalletSn() throws Exception
    {
        // An empty pallet code shows title_warntpm and returns before any progress bar or request.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tpmBox.getText().toString()))
        {
            showMessage(getString(R.string.title_warntpm), true, 1); // 托盘码为空时提示
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // PalletSnScan is sent with the whole EntityTask, and its result decides whether a
        // logistical number is needed next.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_PLATFORMForm",
                "PalletSnScan", EntityTask,
                new ClientCallback()
                {

                    @Override
                    public void onTaskResult(Task task, String msg)
                    {
                        if (task.getBoolControllResult())
                        {
                            // 校验成功
                            showMessage(msg, true, 0);
                            UDF_BOX_PLATFORMForm.this.EntityTask = task;
                            ReBindData();
                            // Only the exact value Y routes the operator to the logistical box. In
                            // that case the pallet code stays in tpmBox, no sound plays yet, and
                            // it is cleared only after LogisticalNoScan succeeds. Any other value,
                            // including empty, counts as done: the pallet box is emptied, the
                            // success sound plays and the cursor returns there.
                            UDF_BOX_PLATFORM entity = (UDF_BOX_PLATFORM) EntityTask.getEntity();
                            // 如果需要扫描物流单号
                            if (!StringUtil.isEmpty(entity.getUDF_NEED_LOGISTICAL_NO())
                                    && entity.getUDF_NEED_LOGISTICAL_NO().equals("Y"))
                            {
                                // 光标移动到物流单号输入框
                                MoveCursor(wldhBox);
                            } else
                            {
                                // 清空托盘码
                                tpmBox.setText("");
                                // 播放成功声音
                                SoundPlayer.playSound(getString(R.string.title_sound_suc));
                                // 光标移动到托盘码输入框
                                MoveCursor(tpmBox);
                            }
                            // 隐藏处理对话框
                            HideProgressBar();
                        } else
                        {
                            // 校验失败
                            showMessage(msg, true, 1);
                            // A rejected pallet code also adopts the returned task and rebinds,
                            // but the cursor is not moved.
                            SoundPlayer.playSound(getString(R.string.title_sound_err));
                            UDF_BOX_PLATFORMForm.this.EntityTask = task;
                            ReBindData();
                            // 隐藏处理对话框
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg)
                    {
                        // 服务器端异常
                        showMessage(msg, true, 1);
                        // 隐藏处理对话框
                        HideProgressBar();
                    }
                });
    }

    /**
     * 消息提示框
     */
    private void showMessage(String message, Boolean visible, int messageType)
    {
        // visible picks show or hide, and messageType sets the colour only when shown: above 0 is
        // red, 0 is the opaque 0xFF00688B used for success. Hiding uses INVISIBLE, which keeps the
        // box's layout space, and empties the text.
        if (visible)
        {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);
            if (messageType > 0)
            {
                msgBox.setTextColor(Color.RED);
            } else
            {
                msgBox.setTextColor(0xFF00688B);
            }
        } else
        {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * 物流单号输入框输入结束事件
     */
    private void scanLogisticalNo() throws Exception
    {
        // Called both from the scan-end event and from the confirm dialog's yes action, so the
        // empty check, ShowProgressBar and AutoViewToEntity all run again on each resend.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(wldhBox.getText().toString()))
        {
            showMessage(getString(R.string.title_warnwldh), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // 扫描物流单号
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_BOX_PLATFORMForm",
                "LogisticalNoScan", EntityTask,
                new ClientCallback()
                {

                    @Override
                    public void onTaskResult(Task task, String msg)
                    {
                        // On success the sound plays at once, and both boxes are emptied after
                        // ReBindData, so they end blank whatever the rebind wrote, ready for the
                        // next pallet.
                        if (task.getBoolControllResult())
                        {
                            // 校验成功
                            showMessage(msg, true, 0);
                            // 播放成功声音
                            SoundPlayer.playSound(getString(R.string.title_sound_suc));
                            UDF_BOX_PLATFORMForm.this.EntityTask = task;
                            ReBindData();

                            // 移动光标到托盘码
                            MoveCursor(tpmBox);
                            // 清空托盘码
                            tpmBox.setText("");
                            // 清空物流单号
                            wldhBox.setText("");
                            // 隐藏处理对话框
                            HideProgressBar();
                        } else
                        {
                            // 校验失败
                            UDF_BOX_PLATFORMForm.this.EntityTask = task;
                            // The returned task is adopted first, so the flag check and the
                            // dialog's yes action both work on the server's entity.
                            UDF_BOX_PLATFORM entity = (UDF_BOX_PLATFORM) EntityTask
                                    .getEntity();
                            // When the flag is exactly Y, the server's message becomes the dialog
                            // body instead of appearing in msgBox. No error sound plays on this
                            // path and ReBindData is skipped.
                            if (!StringUtil.isEmpty(entity.getUDF_LOGISTICAL_NO_FLAG())
                                    && entity.getUDF_LOGISTICAL_NO_FLAG().equals("Y"))
                            {
                                // 通过确认对话框决定是否继续提交物流单号
                                AskYesNoDialog.show(UDF_BOX_PLATFORMForm.this,
                                        getString(R.string.title_xw), msg,
                                        new ThrowingRunnable()
                                        {
                                            @Override
                                            public void run() throws Exception
                                            {
                                                // Yes marks the current entity to continue and calls
                                                // scanLogisticalNo again. HideProgressBar below
                                                // still runs on this path, and the resend shows the
                                                // bar again through its own ShowProgressBar.
                                                UDF_BOX_PLATFORM currentEntity = (UDF_BOX_PLATFORM) EntityTask
                                                        .getEntity();
                                                // 继续扫描
                                                currentEntity.setUDF_LOGISTICAL_NO_CONTINUE("Y");
                                                // 重新提交物流单号
                                                scanLogisticalNo();
                                            }
                                        }, new ThrowingRunnable()
                                        {
                                            // Declining leaves EntityTask, both boxes and the
                                            // cursor as they are.
                                            @Override
                                            public void run()
                                            {

                                            }
                                        });
                            } else
                            {
                                // 校验失败
                                showMessage(msg, true, 1);
                                SoundPlayer.playSound(getString(R.string.title_sound_err));
                                ReBindData();
                            }
                            // 隐藏处理对话框
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg)
                    {
                        // 服务器端异常
                        showMessage(msg, true, 1);
                        // 隐藏处理对话框
                        HideProgressBar();
                    }
                });
    }

    /**
     * 清空
     */
    private void newPlatform()
    {
        // Replaces the entity inside the existing task rather than the task itself, then rebinds,
        // so DataBind reads the empty entity's tip list.
        UDF_BOX_PLATFORM entity = new UDF_BOX_PLATFORM();
        EntityTask.setEntity(entity);
        ReBindData();
        // 移动光标到托盘码
        MoveCursor(tpmBox);
    }

    /**
     * 返回托盘码输入
     */
    private void resetLogisticalNo()
    {
        // Acts only when the current box is the logistical number box; if CurrentBox is null or on
        // the pallet box, the press does nothing. For example, pressed while wldhBox holds a
        // number, the cursor returns to tpmBox and that number is erased, but tpmBox keeps its
        // pallet code.
        if (CurrentBox != null && R.id.wldhBox == CurrentBox.getId())
        {
            // 光标在物流单号输入框时返回托盘码并清空物流单号
            MoveCursor(tpmBox);
            wldhBox.setText("");
        }
    }

}
