/*
 * Runs a packing screen in which the operator scans a parent container code and then child codes.
 * RFParentContainerCode is sent for the parent box and PKPACK for the child box, each after the
 * views are copied into the entity held by EntityTask. The reply task always replaces EntityTask.
 * A success plays the success sound and moves focus. A failure shows red text, rebinds the views
 * and plays the error sound. After PKPACK, the reply's UDF_FOCUS field picks the box that gets
 * focus, and it is cleared afterwards so the value doesn't go out again with the next request.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_DELIVERY_PACK;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DeliveryPack_NBJL extends BaseActivity {
    /**
     * parentCodeBox is bound to frqBox and childCodeBox to zrqBox in InitView.
     */
    EditText  parentCodeBox , childCodeBox;
    TextView msgBox;
    LinearLayout dynamicPanel;


    //父框码扫码事件
    private void scanParentContainer() throws Exception {
        // An empty message with show false hides the previous result before the new request.
        showMsg("",false,1);
        this.ShowProgressBar();
        // Saves the scanned code into the entity so the command sees it.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.DeliveryPack_NBJL", "RFParentContainerCode", this.EntityTask, new ClientCallback() {
            public void onTaskResult(final Task task, String result) {
                // Success always moves to the child box, whatever UDF_FOCUS holds. The views are
                // not rebound here, so the screen keeps what was typed rather than showing reply
                // values.
                if (task.getBoolControllResult()) {
                    showMsg(result, true, 0);
                    EntityTask = task;
                    UDF_DELIVERY_PACK entityCartPallet = (UDF_DELIVERY_PACK) EntityTask.getEntity();
                    MoveCursor(childCodeBox);
                    entityCartPallet.setUDF_FOCUS(null);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    showMsg(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }
            // Transport errors play no sound and keep the previous EntityTask.
            public void onError(String body) {
                showMsg(body,true,1);
                HideProgressBar();
            }
        });

    }

    /**
     * 提示显示
     *
     * @param message 提示内容
     * @param show    是否显示信息 为假时清空信息
     * @param status  信息类型 >0 为红色字体，否则为深蓝色字体
     */
    private void showMsg(String message, Boolean show, int status) {
        if (show) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);
            if (status > 0) {
                //错误信息为红色字体
                msgBox.setTextColor(Color.RED);
            } else {
                //提示信息为深蓝色字体
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    //子框码事件
    private void scanPack() throws Exception {
        showMsg("",false,1);
        this.ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.DeliveryPack_NBJL", "PKPACK", this.EntityTask, new ClientCallback() {
            public void onTaskResult(final Task task, String result) {
                // Success adopts the reply without rebinding, as in the parent scan.
                if (task.getBoolControllResult()) {
                    showMsg(result, true, 0);
                    EntityTask = task;
                    UDF_DELIVERY_PACK entityCartPack = (UDF_DELIVERY_PACK) EntityTask.getEntity();
                    // "PARENT" sends focus to the parent box. "CHILD", null or any other value
                    // sends it to the child box, so the operator keeps scanning children unless
                    // the command asks for a new parent.
                    if("PARENT".equals(entityCartPack.getUDF_FOCUS())){
                        MoveCursor(parentCodeBox);
                    }else if("CHILD".equals(entityCartPack.getUDF_FOCUS())){
                        MoveCursor(childCodeBox);
                    }else{
                        MoveCursor(childCodeBox);
                    }
                    // Clearing the field keeps a stale focus request from being saved and sent
                    // with the next scan.
                    entityCartPack.setUDF_FOCUS(null);
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    HideProgressBar();
                } else {
                    // A failure rebinds from the returned task so its values show alongside the
                    // red message.
                    showMsg(result, true, 1);
                    EntityTask = task;
                    ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    HideProgressBar();
                }
            }

            public void onError(String body) {
                showMsg(body,true,1);
                HideProgressBar();
            }
        });

    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so no command is blocked beforehand.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_deliverypacknbjl);
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.parentCodeBox = (EditText) this.findViewById(AppResources.ViewIds.frqBox);
        this.childCodeBox = (EditText)this.findViewById(AppResources.ViewIds.zrqBox);
        this.msgBox=(TextView) this.findViewById(AppResources.ViewIds.msgBox);
        // The lowercase field lets DataBind name the DynamicPanel helper class directly.
        this.dynamicPanel= (LinearLayout) this.findViewById(AppResources.ViewIds.DynamicPanel);

    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // The cast needs a UDF_DELIVERY_PACK entity, and the tip list from it fills dynamicPanel
        // after the base binding.
        UDF_DELIVERY_PACK entityCartPack = (UDF_DELIVERY_PACK) EntityTask.getEntity();
        DynamicPanel.fillPanel(this,entityCartPack.getUDF_TIP_LIST(),dynamicPanel,0,0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The handlers are registered in InitEvent, which needs the boxes that InitView has
        // already looked up.
        this.RegisterTextBoxScanEnd(parentCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanParentContainer();
            }
        });

        this.RegisterTextBoxScanEnd(childCodeBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPack();
            }
        });

    }
}
