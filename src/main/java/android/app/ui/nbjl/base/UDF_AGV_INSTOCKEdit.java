/*
 * Drives an AGV stock-in scanning screen: the operator scans a position into czwzBox and an SN
 * into tmrqBox, then presses the stock-in button. scanSn, scanPosition and instock each follow the
 * same steps. They clear the message, show a progress bar and call AutoViewToEntity. Then they
 * send a named command with the shared EntityTask through ClientInvoker, and the callback replaces
 * EntityTask with the returned task, calls ReBindData and plays a sound. The grid built by
 * initGrid lists the entity's container SNs and is refilled by bindContainerList after an SN scan
 * or the clear command. showMessage is the one place that shows, colours or hides msgBox.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.base.UDF_AGV_INSTOCK;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Every request sends the inherited EntityTask and every onTaskResult replaces it, on success and
 * on failure alike, while onError leaves it unchanged.
 */
public class UDF_AGV_INSTOCKEdit extends BaseActivity {
    /**
     * SN扫描输入框
     */
    EditText tmrqBox;
    /**
     * 位置输入框
     */
    EditText czwzBox;
    /**
     * 消息显示区域
     */
    TextView msgBox;
    /**
     * 入库按钮
     */
    Button xflkBtn;
    /**
     * 清空按钮
     */
    Button clearBtn;
    /**
     * 任务列表按钮
     */
    Button ckxfrwBtn;
    /**
     * Grid容器
     */
    LinearLayout gridPanel;
    /**
     * Grid控件
     */
    DataGrid grid;

    @Override
    protected void InitView() {
        super.InitView();
        tmrqBox = findViewById(R.id.tmrqBox);
        czwzBox = findViewById(R.id.czwzBox);
        msgBox = findViewById(R.id.msgBox);
        xflkBtn = findViewById(R.id.xflkBtn);
        clearBtn = findViewById(R.id.clearBtn);
        ckxfrwBtn = findViewById(R.id.ckxfrwBtn);
        // The grid is not looked up here; initGrid creates it in code and adds its view to
        // gridPanel.
        gridPanel = findViewById(R.id.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // 位置输入框获取焦点
        MoveCursor(czwzBox, false);
        // SN输入框有数据时自动扫描
        if (!StringUtil.isEmpty(tmrqBox.getText().toString())) {
            // Any exception from this first scan is caught and dropped, so the screen still
            // finishes opening even if scanSn throws.
            try {
                scanSn();
            } catch (Exception e) { }
        }
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_agv_instockedit);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true unconditionally, so this screen never holds a command back before it runs.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Only the clear command gets screen-specific handling here; any other command name falls
        // through with just the base binding.
        switch (EntityTask.getCommandName())
        {
            case "RF_CLEAR_AGV_INSTOCK":
                // 位置输入框获取焦点
                MoveCursor(czwzBox, false);
                // 绑定容器SN列表
                UDF_AGV_INSTOCK entity = (UDF_AGV_INSTOCK) EntityTask.getEntity();
                // The grid is refilled from the entity after clearing, so a null or empty SN list
                // leaves it empty (see bindContainerList).
                bindContainerList(entity);
                break;
        }
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // SN输入结束事件
        RegisterTextBoxScanEnd(tmrqBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanSn();
            }
        });
        // 位置输入结束事件
        RegisterTextBoxScanEnd(czwzBox, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanPosition();
            }
        });
        // 入库按钮事件
        RegisterButtonEvent(xflkBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                instock();
            }
        });
        RegisterButtonEvent(clearBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // This command name matches the case handled in DataBind, which refocuses the
                // position box and rebinds the grid; null is passed as the second argument.
                ExecuteCommand("RF_CLEAR_AGV_INSTOCK", null);
            }
        });
        RegisterButtonEvent(ckxfrwBtn, new ThrowingRunnable() {
            @Override
            public void run() {
                // Unlike the clear command, this one is called with only a name and has no case in
                // DataBind.
                ExecuteCommand("RFShowCabinetTaskList");
            }
        });
        // 初始化Grid
        initGrid();
    }

    /**
     * 初始化信息列表Grid
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes
                .getTopMargin(this));
        grid.setHeaderTextSize(TileSizes
                .getBottomMargin(this));

        // The grid has one column, so the header array, the width setting and the cell-key array
        // each describe a single entry: header title_rqbm, values read under the key
        // UDF_CONTAINER_SN.
        grid.setColumnHeaders(new String[]
                {
                        getString(R.string.title_rqbm),
                });

        grid.setColumnWidths(TileSizes.getTileSizes1b(
                this, 1));

        String[] cellValues = {"UDF_CONTAINER_SN"};
        grid.setCellValues(cellValues);

        HorizontalScrollView hView = (HorizontalScrollView) grid.createDefaultView();
        // Blocking descendant focus stops the rows inside the scroll view from taking focus, so
        // focus stays with the scan input boxes.
        hView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hView);
    }

    /**
     * @MethodDesc SN扫描
     */
    private void scanSn() throws Exception {
        // Any earlier message is cleared first; an empty SN box then shows title_warntmorrq and
        // returns before any progress bar or request.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(tmrqBox.getText().toString())) {
            // 输入为空时提示
            showMessage(getString(R.string.title_warntmorrq), true, 1);
            return;
        }
        // The progress bar is shown before the request and hidden in every callback branch,
        // success, rejection and onError.
        ShowProgressBar();
        AutoViewToEntity();

        // The first argument is this class's own qualified name; the command RF_AGV_SCAN_SN is
        // sent with the whole EntityTask.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_INSTOCKEdit", "RF_AGV_SCAN_SN",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task,
                                             String
                                                     msg) {
                        if (task.getBoolControllResult()) {
                            // 校验成功
                            showMessage(msg, true, 0);
                            // The returned task becomes the screen's state before ReBindData and
                            // getEntity, so both read the server's reply rather than the request.
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            UDF_AGV_INSTOCK entity = (UDF_AGV_INSTOCK) EntityTask.getEntity();
                            // The success sound plays only when UDF_FINISH is exactly Y; any other
                            // value gives the message alone, with no sound.
                            if (entity.getUDF_FINISH().equals("Y")) {
                                // 播放成功声音
                                SoundPlayer.playSound(getString(
                                        R.string.title_sound_suc));
                            }
                            // 绑定容器SN列表
                            bindContainerList(entity);

                            HideProgressBar();
                        } else {
                            // 校验失败
                            showMessage(msg, true, 1);
                            SoundPlayer.playSound(getString(
                                    R.string.title_sound_err));
                            // A rejected scan still adopts the returned task and rebinds, but the
                            // grid is not refilled on this path.
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // 服务器端异常
                        showMessage(msg, true, 1);
                        // A server-side error leaves EntityTask as it was and plays no sound.
                        HideProgressBar();
                    }
                });
    }

    /**
     * 位置输入框输入结束事件
     */
    private void scanPosition() throws Exception {
        // Same pattern as scanSn, applied to the position: an empty box shows title_warnczwz and
        // stops before any request.
        showMessage("", false, 1);
        if (StringUtil.isEmpty(czwzBox.getText().toString()))
        {
            // 位置不能为空
            showMessage(getString(R.string.title_warnczwz), true, 1);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // Sends RF_AGV_SCAN_FROM_POSITION; unlike the SN scan, neither result path touches the
        // grid.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_INSTOCKEdit", "RF_AGV_SCAN_FROM_POSITION",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task,
                                             String
                                                     msg) {
                        if (task.getBoolControllResult()) {
                            // 校验成功
                            showMessage(msg, true, 0);
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            // After a good position the cursor moves to the SN box, so the
                            // position is scanned first and the SN next.
                            MoveCursor(tmrqBox, false);
                            UDF_AGV_INSTOCK entity = (UDF_AGV_INSTOCK) EntityTask.getEntity();
                            if (entity.getUDF_FINISH().equals("Y")) {
                                // 播放成功声音
                                SoundPlayer.playSound(getString(
                                        R.string.title_sound_suc));
                            }
                            // 隐藏处理对话框
                            HideProgressBar();
                        } else {
                            // 校验失败
                            showMessage(msg, true, 1);
                            SoundPlayer.playSound(getString(
                                    R.string.title_sound_err));
                            // On rejection the cursor stays where it was, while the returned task
                            // is still adopted and rebound.
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            // 隐藏处理对话框
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // 服务器端异常
                        showMessage(msg, true, 1);
                        // 隐藏处理对话框
                        HideProgressBar();
                    }
                });
    }

    /**
     * 入库操作
     */
    private void instock() throws Exception {
        // There is no empty check here: RF_AGV_INSTOCK is sent with whatever EntityTask holds, and
        // the server's reply alone decides success.
        showMessage("", false, 1);
        ShowProgressBar();
        AutoViewToEntity();
        // 执行入库操作
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_INSTOCKEdit","RF_AGV_INSTOCK", EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task,
                                             String
                                                     msg) {
                        // This callback follows the same shape as the scans, but the grid is not
                        // refilled and the cursor is not moved on either path.
                        if (task.getBoolControllResult()) {
                            // 校验成功
                            showMessage(msg, true, 0);
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            UDF_AGV_INSTOCK entity = (UDF_AGV_INSTOCK) EntityTask.getEntity();
                            if (entity.getUDF_FINISH().equals("Y")) {
                                // 播放成功声音
                                SoundPlayer.playSound(getString(
                                        R.string.title_sound_suc));
                            }
                            // 隐藏处理对话框
                            HideProgressBar();
                        } else {
                            // 校验失败
                            showMessage(msg, true, 1);
                            SoundPlayer.playSound(getString(
                                    R.string.title_sound_err));
                            UDF_AGV_INSTOCKEdit.this.EntityTask = task;
                            ReBindData();
                            // 隐藏处理对话框
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // 服务器端异常
                        showMessage(msg, true, 1);
                        // 隐藏处理对话框
                        HideProgressBar();
                    }
                });
    }

    /**
     * @MethodDesc 绑定容器SN列表
     */
    private void bindContainerList(UDF_AGV_INSTOCK entity) {
        // A null list and an empty list are treated alike and both clear the grid. For example, a
        // list of two SNs gives two rows, and a list of zero gives none.
        if (entity.getUDF_CONTAINER_SN_LIST() != null && entity.getUDF_CONTAINER_SN_LIST().size() > 0) {
            grid.setData(entity.getUDF_CONTAINER_SN_LIST());
        } else {
            grid.setData(null);
        }
    }

    /**
     * @MethodDesc 显示消息提示
     */
    private void showMessage(String message, Boolean visible, int
            messageType) {
        // visible chooses between showing text and hiding the box; messageType only matters when
        // the box is shown.
        if (visible) {
            msgBox.setVisibility(View.VISIBLE);
            msgBox.setText(message);

            // Any positive type, such as the 1 used for warnings and failures, gives red; 0, used
            // for success, gives the fixed opaque colour 0xFF00688B.
            if (messageType > 0) {
                msgBox.setTextColor(Color.RED);
            } else {
                msgBox.setTextColor(0xFF00688B);
            }
        } else {
            // INVISIBLE rather than GONE keeps the box's space in the layout, so the screen does
            // not shift as messages come and go; the old text is cleared too.
            msgBox.setVisibility(View.INVISIBLE);
            msgBox.setText("");
        }
    }
}
