/*
 * Runs a scan-driven packing screen. A scan ending in frqBox runs scanParentContainer
 * ("RFParentContainerCode"), and a scan ending in zrqBox runs pack ("PACK"), each sending the
 * shared EntityTask through ClientInvoker. Every callback shows the server message through
 * setMessage, plays a success or error sound, and moves the cursor to the box for the next scan.
 * After a yes/no confirmation, the full-car button sends "RFChangeCar" and resets the entity to a
 * fresh UDF_DELIVERY_PACK. Two other buttons hand named commands to ExecuteCommand. DataBind casts
 * the entity to UDF_DELIVERY_PACK, so the task must always carry that type when it is bound.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.delivery.UDF_DELIVERY_PACK;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DeliveryPack extends BaseActivity {

    /**
     * A scan ending here sends "RFParentContainerCode".
     */
    EditText frqBox;

    /**
     * A scan ending here sends "PACK".
     */
    EditText zrqBox;

    /**
     * Written only through setMessage.
     */
    TextView msgBox;

    /**
     * Refilled from the entity's tip list on each DataBind.
     */
    LinearLayout dynamicPanel;

    Button fullCarBtn;

    Button callEmptyCarBtn;

    Button emptyCarBackBtn;

    /**
     * Clears the message before sending "RFChangeCar". On success the returned task is kept, but
     * its entity is swapped for a new UDF_DELIVERY_PACK before ReBindData, so the screen and tip
     * panel bind an empty entity and the cursor returns to frqBox.
     */
    private void changeCar() throws Exception {
        setMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.DeliveryPack",
                "RFChangeCar", this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            setMessage(msg, true, 0);

                            EntityTask = task;

                            UDF_DELIVERY_PACK defPack = new UDF_DELIVERY_PACK();
                            EntityTask.setEntity(defPack);

                            ReBindData();

                            MoveCursor(frqBox);

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        } else {
                            setMessage(msg, true, 1);

                            EntityTask = task;

                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        setMessage(msg, true, 1);

                        HideProgressBar();
                    }
                });
    }

    // A status above 0 shows the message in red as an error.
    private void setMessage(String msg, Boolean isShow, int status) {
        if (isShow) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(msg);

            if (status > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                // Status 0 or below uses this fixed color value instead of red.
                msgBox.setTextColor(-16750453);
            }
        } else {
            // INVISIBLE hides the text but keeps its space in the layout.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }

    /**
     * On success this path adopts the returned task without calling ReBindData, moves the cursor
     * to zrqBox and clears UDF_FOCUS. On failure the task is adopted and rebound, and the cursor
     * stays where it was.
     */
    private void scanParentContainer() throws Exception {
        setMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.DeliveryPack",
                "RFParentContainerCode", this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            setMessage(msg, true, 0);

                            EntityTask = task;

                            UDF_DELIVERY_PACK defPack = (UDF_DELIVERY_PACK) EntityTask.getEntity();

                            MoveCursor(zrqBox);

                            defPack.setUDF_FOCUS(null);

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        } else {
                            setMessage(msg, true, 1);

                            EntityTask = task;

                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        setMessage(msg, true, 1);

                        HideProgressBar();
                    }
                });
    }

    /**
     * On success the cursor target comes from the server's UDF_FOCUS. Example: "PARENT" moves to
     * frqBox; "CHILD", null or any other value moves to zrqBox. The field is then cleared, so a
     * later command does not see the old value.
     */
    private void pack() throws Exception {
        setMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.delivery.DeliveryPack",
                "PACK", this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String msg) {
                        if (task.getBoolControllResult()) {
                            setMessage(msg, true, 0);

                            EntityTask = task;

                            UDF_DELIVERY_PACK defPack = (UDF_DELIVERY_PACK) EntityTask.getEntity();

                            if ("PARENT".equals(defPack.getUDF_FOCUS())) {
                                MoveCursor(frqBox);
                            } else if ("CHILD".equals(defPack.getUDF_FOCUS())) {
                                MoveCursor(zrqBox);
                            } else {
                                MoveCursor(zrqBox);
                            }

                            defPack.setUDF_FOCUS(null);

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                            HideProgressBar();
                        } else {
                            // A failed pack still adopts and rebinds the returned task, shows the
                            // message in red and plays the error sound.
                            setMessage(msg, true, 1);

                            EntityTask = task;

                            ReBindData();

                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport error leaves EntityTask unchanged and plays no sound.
                        setMessage(msg, true, 1);

                        HideProgressBar();
                    }
                });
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
    protected void ConfigActivity() {

        OrientationHelper.applyOrientation(this);

        this.setContentView(AppResources.LayoutIds.activity_deliverypack);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        // The cast throws ClassCastException if the task's entity is not a UDF_DELIVERY_PACK.
        UDF_DELIVERY_PACK defEntity = (UDF_DELIVERY_PACK)
                this.EntityTask.getEntity();

        DynamicPanel.fillPanel(this,
                defEntity.getUDF_TIP_LIST(),
                this.dynamicPanel, 0, 0);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        RegisterTextBoxScanEnd(frqBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception  {
                        scanParentContainer();
                    }
                });

        RegisterTextBoxScanEnd(zrqBox,
                new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception  {
                        pack();
                    }
                });

        // Only the yes branch of the dialog runs changeCar; the no branch is empty, so declining
        // changes nothing.
        RegisterButtonEvent(fullCarBtn,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        AskYesNoDialog.show(DeliveryPack.this,
                                "询问",
                                "确认满车？",
                                new ThrowingRunnable() {
                                    @Override
                                    public void run() throws Exception {
                                        changeCar();
                                    }
                                },
                                new ThrowingRunnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                    }
                });

        RegisterButtonEvent(callEmptyCarBtn,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // Hands the named command to ExecuteCommand; no callback here handles a
                        // result.
                        ExecuteCommand("ShowCallEmptyCarOprateForm");
                    }
                });

        RegisterButtonEvent(emptyCarBackBtn,
                new ThrowingRunnable() {
                    @Override
                    public void run() {
                        ExecuteCommand("ShowEmptyCarBackOprateForm");
                    }
                });
    }

    @Override
    protected void InitView() {
        super.InitView();

        // Each cast must match the widget type in activity_deliverybilllist's sibling layout
        // activity_deliverypack.
        frqBox = (EditText) findViewById(AppResources.ViewIds.frqBox);

        zrqBox = (EditText) findViewById(AppResources.ViewIds.zrqBox);

        msgBox = (TextView) findViewById(AppResources.ViewIds.msgBox);

        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

        fullCarBtn = (Button) findViewById(AppResources.ViewIds.fullcarBtn);

        callEmptyCarBtn = (Button) findViewById(AppResources.ViewIds.CallEmptyCarBtn);

        emptyCarBackBtn = (Button) findViewById(AppResources.ViewIds.EmPtyCarBackBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        // Sends no command at start, so the first server call comes from a scan or a button.
        super.OnCreateCompleted();
    }
}
