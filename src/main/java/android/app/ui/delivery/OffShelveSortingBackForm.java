/*
 * Drives a two-scan screen. A scan into snBox sends the entity to the server command
 * ScanSortingBackSN, rebinds the reply and moves focus to positionBox. A scan into positionBox
 * then sends ScanSortingBackPosition and, on success, clears the form for the next item. Both
 * scans share the inherited EntityTask, which every server reply replaces. Both follow one order:
 * hide the old message, reject an empty box, show the progress bar, copy view values into the
 * entity, invoke, then show the reply and hide the bar in every outcome. The clear button resets
 * the entity, and the other button runs the RFOpenSortingUnBackForm command.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_BACKING_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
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

public class OffShelveSortingBackForm extends BaseActivity
{
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_offshelvesortingbackform);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // The cast holds because resetEntity only ever installs a
        // UDF_OFF_SHELVE_SORTING_BACKING_PARAM; dynamicPanel is refilled from that entity's tip
        // list each time DataBind runs.
        UDF_OFF_SHELVE_SORTING_BACKING_PARAM entity = (UDF_OFF_SHELVE_SORTING_BACKING_PARAM)this.EntityTask.getEntity();

        DynamicPanel.fillPanel(this,entity.getUDF_TIP_LIST(),this.dynamicPanel,0,0);
    }

    EditText snBox;
    EditText slBox;
    EditText ckdhBox;
    EditText positionBox;
    LinearLayout dynamicPanel;

    TextView messageBox;

    Button clearButton;
    Button backButton;

    @Override
    protected void InitView() {
        super.InitView();

        // These fields are dereferenced by OnCreateCompleted, InitEvent and showMessage, so they
        // must be resolved here before any of those run.
        this.snBox = (EditText)this.findViewById(AppResources.ViewIds.hltmBox);
        this.slBox = (EditText) findViewById(AppResources.ViewIds.hlslBox);
        this.ckdhBox = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        this.positionBox = (EditText) findViewById(AppResources.ViewIds.hlwzBox);
        this.dynamicPanel = (LinearLayout)this.findViewById(AppResources.ViewIds.DynamicPanel);
        this.messageBox = (TextView)this.findViewById(AppResources.ViewIds.msgBox);

        this.clearButton = (Button)this.findViewById(AppResources.ViewIds.clearBtn);
        this.backButton = (Button)this.findViewById(AppResources.ViewIds.ckwhlBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();

        // slBox, ckdhBox and positionBox go through SetReadOnly, and snBox takes the cursor, so
        // the first scan of a cycle lands in snBox.
        this.SetReadOnly(slBox);
        this.SetReadOnly(ckdhBox);
        this.SetReadOnly(positionBox);

        //设置snBox得到焦点
        this.MoveCursor(this.snBox);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // A finished scan in snBox starts the SN lookup, and one in positionBox starts the
        // position submit; both handlers may throw, which ThrowingRunnable allows.
        this.RegisterTextBoxScanEnd(this.snBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSortingBackSn();
            }
        });

        this.RegisterTextBoxScanEnd(this.positionBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSortingBackPosition();
            }
        });

        this.RegisterButtonEvent(this.clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Hides the message first, then resetEntity empties the form and returns focus to
                // snBox.
                showMessage("",false,1);
                resetEntity();
            }
        });

        this.RegisterButtonEvent(this.backButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFOpenSortingUnBackForm");
            }
        });
    }

    /**
     * blnMask picks the branch: false hides the box and empties it whatever intStatus is. True
     * shows str, in red when intStatus is above 0 (callers pass 1 for errors) and in a fixed ARGB
     * colour for 0 (success).
     */
    private void showMessage(String str,Boolean blnMask,int intStatus)
    {
        if (blnMask)
        {
            this.messageBox.setVisibility(View.VISIBLE);
            this.messageBox.setText(str);
            if (intStatus>0)
            {
                this.messageBox.setTextColor(Color.RED);
            }
            else
            {
                this.messageBox.setTextColor(0xFF00688B);
            }
        }
        else
        {
            this.messageBox.setVisibility(View.INVISIBLE);
            this.messageBox.setText("");
        }
    }

    /**
     * A blank snBox stops here with a warning and no server call. Otherwise the views are copied
     * into the entity before the call, so the server sees the scanned value.
     */
    private void scanSortingBackSn() throws Exception {
        showMessage("",false,1);
        if (StringUtil.isEmpty(this.snBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warnhltm),true,1);
        }
        else
        {
            //显示进度条
            this.ShowProgressBar();
            //将界面上输入的值和实体的属性自动Mapping一下就可以了
            this.AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveSortingBackForm", "ScanSortingBackSN", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // Both branches adopt the returned task so the server's entity is shown. Only
                    // success moves focus to positionBox, so after a rejected scan the cursor
                    // stays where it was.
                    if(task.getBoolControllResult())
                    {
                        //验证通过
                        showMessage(message,true,0);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        ReBindData();

                        //设置回焦点
                        MoveCursor(positionBox);

                        //关闭进度条
                        HideProgressBar();
                    }
                    else
                    {
                        //验证不通过
                        showMessage(message,true,1);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        ReBindData();

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {
                    // onError keeps the current EntityTask, so the form still shows what was sent;
                    // the progress bar is hidden here too, as in every branch.
                    showMessage(result,true,1);

                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }


    /**
     * Same guard and call order as scanSortingBackSn, but it checks positionBox and sends
     * ScanSortingBackPosition.
     */
    private void scanSortingBackPosition() throws Exception {

        showMessage("",false,1);
        if (StringUtil.isEmpty(this.positionBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warnhlwz),true,1);
        }
        else
        {
            //显示进度条
            this.ShowProgressBar();
            //将界面上输入的值和实体的属性自动Mapping一下就可以了
            this.AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.delivery.OffShelveSortingBackForm", "ScanSortingBackPosition", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if(task.getBoolControllResult())
                    {
                        //验证通过
                        showMessage(message,true,0);

                        // The reply task is adopted, and then resetEntity replaces its entity with
                        // an empty one. The screen clears and focus returns to snBox, while the
                        // success message stays visible.
                        EntityTask = task;
                        resetEntity();

                        //关闭进度条
                        HideProgressBar();
                    }
                    else
                    {
                        //验证不通过
                        showMessage(message,true,1);

                        //需要将Controller端返回的数据绑定到界面上
                        EntityTask = task;
                        ReBindData();

                        //关闭进度条
                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String result) {
                    showMessage(result,true,1);

                    //关闭进度条
                    HideProgressBar();
                }
            });
        }
    }


    /**
     * Puts an empty entity into the current task rather than creating a new task, rebinds so every
     * bound view clears, and puts the cursor on snBox for the next item.
     */
    private  void resetEntity()
    {
        UDF_OFF_SHELVE_SORTING_BACKING_PARAM params = new UDF_OFF_SHELVE_SORTING_BACKING_PARAM() ;

        this.EntityTask.setEntity(params);
        this.ReBindData();

        this.MoveCursor(this.snBox);
    }
}
