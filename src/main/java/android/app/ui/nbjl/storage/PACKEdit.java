/*
 * Drives a packing screen: the operator picks an owner and then scans a location keyword, a parent
 * serial, child serials, a container and a quantity, each scan sending the shared EntityTask to a
 * server command and taking the returned task back as the new EntityTask. Each server reply is
 * shown in one status line. The reply's UDF_FOCUS value picks which box gets the cursor next, and
 * a reply can also name the next page to open. A Bluetooth CPCL printer connection is kept in
 * SharedData and reported through the PrinterCallback methods. Those methods write connStateView,
 * and the print path reads that text before sending the UDF_PRINT_DATAList rows to LabelPrinter.
 * When the task's own command name is PACKEdit_PHASE_THREE, the screen switches to a variant
 * without the location row and with stage code "3".
 */
package android.app.ui.nbjl.storage;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_PACK_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.LabelPrinter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.SharedData;
import android.app.ui.bluetoothchat.BluetoothDeviceList;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.activity.BaseActivity;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;
import com.printer.config.ConnectionConfig;

import cpcl.PrinterHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

/**
 * Implements PrinterCallback so the BluetoothConnection built in onActivityResult reports its
 * progress here; every callback only rewrites connStateView or shows a toast, and that text is
 * later the sole connection test used by printLabels.
 */
public class PACKEdit extends BaseActivity implements PrinterCallback {

    /**
     * Shows or hides the single status line. When show is false the text is emptied and the view
     * becomes INVISIBLE, not GONE, so the layout keeps its space. Any color above zero paints the
     * text red and zero or below uses the fixed non-red colour; every success path here passes 0
     * and every failure passes 1, so the colour alone tells the operator the outcome.
     */
    private void showMessage(String message, Boolean show, int color) {
        // show is a boxed Boolean, so a null argument would fail on unboxing here; all calls in
        // this class pass literal true or false.
        if (show) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (color > 0) {
                messageView.setTextColor(Color.RED);
            } else {
                messageView.setTextColor(0xFF00688B);
            }
        } else {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Owner selector; a non-empty selected value is the gate checked before most server commands,
     * and it is locked after an accepted location scan until resetPackForm unlocks it.
     */
    Spinner ownerSpinner;
    ImageButton ownerSpinnerButton;
    /**
     * Location keyword, the first scan on the standard screen; scanLocation refuses to send while
     * it is empty, and a successful confirm clears it and returns the cursor here.
     */
    EditText keywordBox;
    /**
     * Parent serial box, passed to SetReadOnly in OnCreateCompleted; it is the first cursor target
     * in phase three (and there again after a confirm or a clear) and the next one after an
     * accepted location scan.
     */
    EditText parentSnBox;

    /**
     * Child serial box; the child scan leaves the cursor here and clears it when the server asks
     * for no other field, so serials can be scanned one after another.
     */
    EditText childSnBox;
    EditText containerBox;
    /**
     * Running total shown to the operator; no handler reads it, and confirmPack resets it to "0".
     */
    EditText totalQtyBox;
    /**
     * Quantity entered for the current child; scanQty only sends values that parse to more than
     * zero.
     */
    EditText qtyBox;
    /**
     * Container filled by DataBind from the entity's UDF_TIP_LIST on every bind.
     */
    LinearLayout dynamicPanel;


    /**
     * The location, in-stock and task rows are shown or hidden once in OnCreateCompleted depending
     * on whether the screen runs as phase three.
     */
    LinearLayout locationLayout;
    LinearLayout inStockLayout;
    LinearLayout taskLayout;
    Button taskListButton;
    TextView messageView;
    Button clearButton;
    Button scanRecordButton;
    Button createContainerButton;
    Button confirmButton;
    /**
     * Printer state text written by the PrinterCallback methods and by OnCreateCompleted;
     * printLabels treats it as connected only when it contains the conned string.
     */
    TextView connStateView;
    Button bluetoothButton;
    Button printContainerButton;
    Button printSnButton;

    Button inStockButton;


    /**
     * Sends the location keyword under the PackScanLocation command. An empty owner choice or an
     * empty keyword shows a warning and sends nothing. AutoViewToEntity is called just before
     * EntityTask is handed to ClientInvoker, the same order every server call in this class keeps.
     */
    private void scanLocation() throws Exception {
        // Clearing the previous message first keeps a stale success or error from showing while
        // the new request runs.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        // A missing adapter or an empty selected value both count as no owner chosen.
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            if (StringUtil.isEmpty(keywordBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warnkwtm), true, 1);

            } else {

                ShowProgressBar();
                AutoViewToEntity();
                // The class name and command name together select the server handler. Both result
                // branches replace EntityTask with the returned task and rebind, so the screen
                // always shows the server's latest entity, even after a rejection.
                ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PackScanLocation", EntityTask,
                        new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String returnString) {
                                // getBoolControllResult decides between the success path with
                                // colour 0 and the failure path with colour 1; returnString is
                                // shown in either case.
                                if (task.getBoolControllResult()) {

                                    showMessage(returnString, true, 0);
                                    EntityTask = task;
                                    ReBindData();
                                    MoveCursor(parentSnBox);

                                    // Once a location is accepted the owner cannot change for the
                                    // rest of this pack; only resetPackForm turns these three
                                    // controls back on.
                                    ownerSpinner.setClickable(false);
                                    ownerSpinner.setEnabled(false);
                                    ownerSpinnerButton.setEnabled(false);


                                    HideProgressBar();
                                } else {
                                    showMessage(returnString, true, 1);
                                    EntityTask = task;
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
    }

    /*
     * 扫描TM码事件
     *
     */
    private void scanParentSn() throws Exception {
        // Sends the parent serial under PackScanParentSn after the owner check. parentSnBox itself
        // is not checked locally, so an empty box still goes to the server, which decides. On
        // success the cursor moves on to the child box.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PackScanParentSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {
                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();
                                MoveCursor(childSnBox);
                                HideProgressBar();
                            } else {
                                showMessage(returnString, true, 1);
                                EntityTask = task;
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


    /*
     * 扫描TM码事件
     *
     */
    private void scanChildSn() throws Exception {
        // Sends a child serial under PackScanChildSn. The owner must be chosen and the child box
        // must be non-empty. On either outcome a success or error sound is played after the
        // rebind.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {
            if (StringUtil.isEmpty(childSnBox.getText().toString())) {
                showMessage(getString(AppResources.StringIds.title_warndbtm), true, 1);

            } else {
                ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PackScanChildSn", EntityTask,
                        new ClientCallback() {
                            @Override
                            public void onTaskResult(Task task, String returnString) {
                                if (task.getBoolControllResult()) {

                                    showMessage(returnString, true, 0);
                                    EntityTask = task;
                                    ReBindData();

                                    // The entity is read back after ReBindData, so the focus value
                                    // comes from the server reply, not from the screen.
                                    UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();
                                    // The server picks the next field: "CONTAINER" moves to
                                    // containerBox, "QTY" to qtyBox, and any other value,
                                    // including null, empties the child box for the next scan. For
                                    // example, a reply with UDF_FOCUS "QTY" sends the cursor to
                                    // qtyBox and leaves the child serial in place.
                                    if ("CONTAINER".equals(entity.getUDF_FOCUS())) {
                                        MoveCursor(containerBox);
                                    } else if ("QTY".equals(entity.getUDF_FOCUS())) {
                                        MoveCursor(qtyBox);
                                    } else {
                                        childSnBox.setText("");
                                    }
                                    //声音提示：
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                                    // Focus is cleared after the cursor has moved, so the value
                                    // does not ride along in the next request made with this
                                    // entity.
                                    entity.setUDF_FOCUS(null);

                                    HideProgressBar();
                                } else {

                                    showMessage(returnString, true, 1);
                                    EntityTask = task;
                                    ReBindData();
                                    //声音提示
                                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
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
    }


    /*
     * 扫描容器码事件
     *
     */
    private void scanContainer() throws Exception {

        // Sends the container code under PackContainer after the owner check. The reply's focus
        // either asks for a quantity or finishes this child. In the second case the child and
        // container boxes are emptied and the cursor returns to the child box.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PackContainer", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {
                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();
                                // Only "QTY" is honoured here; any other focus, including
                                // "CONTAINER", ends the cycle for this child.
                                if ("QTY".equals(entity.getUDF_FOCUS())) {
                                    MoveCursor(qtyBox);
                                } else {
                                    childSnBox.setText("");
                                    containerBox.setText("");
                                    MoveCursor(childSnBox);
                                }

                                HideProgressBar();
                            } else {

                                showMessage(returnString, true, 1);
                                EntityTask = task;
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

    /*
     * 填写确认数量事件
     *
     */
    private void scanQty() throws Exception {

        // Sends the entered quantity under PackScanQty. The owner is not checked here, only the
        // quantity. A successful reply may carry labels to print and a next page to open. Without
        // a next page the form is made ready for the next child.
        showMessage("", false, 1);

        // The text must parse to a value above zero: "0" compares equal and is rejected, "2.5"
        // compares greater and is sent. Text that is not a decimal makes the BigDecimal
        // constructor throw, which leaves this method through its throws clause before any
        // message.
        if (StringUtil.isEmpty(qtyBox.getText().toString()) || (new BigDecimal(qtyBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0) {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PackScanQty", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {

                            // The progress bar is stopped as soon as the reply arrives, before
                            // printing or navigation begin.
                            HideProgressBar();

                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();
                                UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();
                                // Labels are printed only when the reply carries print rows.
                                // Exceptions from printLabels are caught and shown in a toast, so a
                                // printing problem never blocks the navigation or reset that follows.
                                if (entity.getUDF_PRINT_DATAList() != null && entity.getUDF_PRINT_DATAList().size() > 0) {
                                    try {
                                        printLabels();
                                    } catch (Exception err) {
                                        Toast.makeText(PACKEdit.this, String.valueOf(err), Toast.LENGTH_LONG).show();
                                    }
                                }
                                // A non-empty next view means the server wants another page opened
                                // with its own entity.
                                if (task.getNextView() != null && task.getNextView().length() > 0) {

                                    // task1 becomes the new page's task. It takes this reply's
                                    // command name, argument, description and certification id as
                                    // its own-command fields, so the new page carries the command
                                    // that led to it.
                                    Task task1 = new Task();

                                    task1.setOwnCommandName(task.getCommandName());

                                    task1.setOwnCommandArgument(task.getCommandArgument());
                                    task1.setOwnDesc(task.getCmdDesc());
                                    task1.setCertificationId(task.getCertificationId());

                                    // task2 is a parent record holding both the command and
                                    // own-command pairs plus the tag of the current task, and it
                                    // is attached to task1 as its parent.
                                    Task task2 = new Task();

                                    task2.setCommandName(task.getCommandName());
                                    task2.setCommandArgument(task.getCommandArgument());
                                    task2.setOwnCommandName(task.getOwnCommandName());
                                    task2.setOwnCommandArgument(task.getOwnCommandArgument());

                                    task2.setTag(task.getTag());
                                    task1.setParentTask(task2);

                                    // The page id and entity of the new page come straight from
                                    // the reply's next view and next object.
                                    task1.setPageID(task.getNextView());
                                    task1.setEntity(task.getNextObject());

                                    // The navigation target is wiped from the stored task, so the
                                    // task kept by this screen no longer points at the page just
                                    // opened.
                                    task.setNextView("");
                                    task.setNextObject(null);

                                    setEntityTask(task);

                                    try {

                                        OpenNewActivity(task1);
                                        HideProgressBar();

                                    } catch (Exception err1) {

                                        HideProgressBar();


                                    }
                                } else {

                                    // Without a next page the pack continues here: child and
                                    // container are cleared, the quantity goes back to "0", and
                                    // the cursor returns to the child box.
                                    childSnBox.setText("");
                                    containerBox.setText("");
                                    qtyBox.setText("0");

                                    MoveCursor(childSnBox);

                                    HideProgressBar();
                                }


                            } else {

                                // A rejected quantity keeps every box as typed, so the operator
                                // can correct the value and rescan.
                                showMessage(returnString, true, 1);
                                EntityTask = task;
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

    /*
     * 点击确认按钮事件
     *
     */
    private void confirmPack() throws Exception {

        // Sends the whole pack under ConfirmPack after the owner check. Success clears every input
        // box, resets both quantity boxes to "0" and puts the cursor on the keyword box (in phase
        // three, where that box is hidden, on the parent box). The owner
        // controls stay locked, since only resetPackForm unlocks them. A success or error sound
        // follows on each branch.
        showMessage("", false, 1);

        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());

        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "ConfirmPack", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {
                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();
                                MoveCursor(EntityTask.getOwnCommandName().equals("PACKEdit_PHASE_THREE") ? parentSnBox : keywordBox);
                                keywordBox.setText("");
                                parentSnBox.setText("");
                                childSnBox.setText("");
                                containerBox.setText("");
                                totalQtyBox.setText("0");
                                qtyBox.setText("0");

                                //声音提示：
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                                HideProgressBar();
                            } else {

                                showMessage(returnString, true, 1);
                                EntityTask = task;
                                ReBindData();

                                //声音提示
                                SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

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

    /*
     * 点击打印按钮事件
     *
     */
    private void printPackSn() throws Exception {

        // Asks the server for the pack's serial labels under PrintPackSn. On success printLabels
        // prints whatever UDF_PRINT_DATAList the returned entity holds. Exceptions from printing
        // are caught so the progress bar still stops.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PrintPackSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {
                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();

                                try {
                                    printLabels();
                                } catch (Exception err) {
                                    Toast.makeText(PACKEdit.this, String.valueOf(err), Toast.LENGTH_LONG).show();
                                }
                                HideProgressBar();
                            } else {

                                showMessage(returnString, true, 1);
                                EntityTask = task;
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

    /*
     * 点击打印按钮事件
     *
     */
    private void printContainerSn() throws Exception {

        // Same flow as printPackSn but under the PrintContainerSn command, so the server decides
        // which label rows come back.
        showMessage("", false, 1);
        SpinnerDataAdapter adapter = ((SpinnerDataAdapter) ownerSpinner.getAdapter());
        if (adapter == null || "".equals(adapter.getSelectedValue().toString())) {
            showMessage(getString(AppResources.StringIds.title_warnhz), true, 1);

        } else {

            ShowProgressBar();
            AutoViewToEntity();

            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "PrintContainerSn", EntityTask,
                    new ClientCallback() {
                        @Override
                        public void onTaskResult(Task task, String returnString) {
                            if (task.getBoolControllResult()) {

                                showMessage(returnString, true, 0);
                                EntityTask = task;
                                ReBindData();

                                try {
                                    printLabels();
                                } catch (Exception err) {
                                    Toast.makeText(PACKEdit.this, String.valueOf(err), Toast.LENGTH_LONG).show();
                                }
                                HideProgressBar();
                            } else {

                                showMessage(returnString, true, 1);
                                EntityTask = task;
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

    /*
     * 重置窗体
     *
     */
    private void resetPackForm() {


        // Builds a new entity without calling the server. It carries over only the owner id and
        // name, plus stage code "3" in phase three. Binding it blanks every scanned value on
        // screen.
        UDF_PACK_PARAM pack = new UDF_PACK_PARAM();

        // This phase test matches the one in OnCreateCompleted; without it a reset in phase three
        // would lose the stage code set there.
        if (EntityTask.getOwnCommandName().equals("PACKEdit_PHASE_THREE")) {
            pack.setUDF_STAGE_CODE("3");
        }
        pack.setUDF_OWNER_DID(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_DID());
        pack.setUDF_OWNER_NAME(((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_OWNER_NAME());

        EntityTask.setEntity(pack);
        // The new entity is bound before the cursor moves and the owner controls unlock, so the
        // cleared fields are visible when the operator resumes.
        ReBindData();

        MoveCursor(EntityTask.getOwnCommandName().equals("PACKEdit_PHASE_THREE") ? parentSnBox : keywordBox);

        ownerSpinner.setClickable(true);
        ownerSpinner.setEnabled(true);
        ownerSpinnerButton.setEnabled(true);


    }

    /*
     * 重新汇总装箱数量
     *
     */
    private void resumePackSum() throws Exception {
        // Re-totals the pack under ReSumPackSum. It has no owner or field checks and shows no
        // success message, only the refreshed data. It is reached from onActivityResult when a
        // finished child page returns result code 1002.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.PACKEdit", "ReSumPackSum", EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String returnString) {
                        if (task.getBoolControllResult()) {

                            EntityTask = task;
                            ReBindData();

                            HideProgressBar();
                        } else {

                            // Rejections here go through baseHandler.showError instead of the
                            // status line, while transport errors below still use showMessage.
                            baseHandler.sendError(returnString);
                            EntityTask = task;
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

    /*
     * 打印
     *
     */
    private void printLabels() {

        // Prints the current entity's UDF_PRINT_DATAList through LabelPrinter. Two checks come
        // first: the list must be non-empty, and connStateView must contain the conned text. If
        // the last callback wrote the conn_fail text, for example, the operator gets the long
        // Bluetooth warning toast and nothing is sent to the printer.
        UDF_PACK_PARAM entity = (UDF_PACK_PARAM) EntityTask.getEntity();

        if (entity.getUDF_PRINT_DATAList() != null && entity.getUDF_PRINT_DATAList().size() > 0) {

            if (connStateView.getText().toString().contains(getString(AppResources.StringIds.conned))) {
                LabelPrinter.printRawAndSemiFinishedLabels(entity.getUDF_PRINT_DATAList(), PACKEdit.this);
            } else {
                Toast.makeText(PACKEdit.this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
            }
        } else {
            // No rows to print gives a short toast; the connection text is not examined in that
            // case.
            Toast.makeText(PACKEdit.this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_packedit_nbjl);

    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();

        DynamicPanel.fillPanel(this, ((UDF_PACK_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);


    }

    @Override
    protected void InitEvent() {
        // Each scan-end handler starts the next step of the chain: keyword to location, parent,
        // child, container, then quantity. Which box receives the next scan is set by the
        // MoveCursor calls in the server callbacks above.
        super.InitEvent();

        //绑定按钮事件
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The image button beside the spinner only opens the spinner's own dropdown.
                ownerSpinner.performClick();
            }


        });

        /** 为Spinner装载选择事件监听 */
        ownerSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {

                try {

                    // A selection writes the owner id and display name into the entity at once, so
                    // the next AutoViewToEntity and server call already carry it. An empty choice
                    // resets both to "". Any exception, such as a missing entity, is caught and
                    // the selection is left unrecorded.
                    SpinnerDataAdapter adapter = ((SpinnerDataAdapter) adapterView.getAdapter());
                    if (!"".equals(adapter.getSelectedValue().toString())) {

                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID(adapter.getSelectedValue().toString());
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME(adapter.getSelectedText().toString());

                    } else {
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_DID("");
                        ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_OWNER_NAME("");
                    }


                } catch (Exception err) {
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }

        });

        RegisterTextBoxScanEnd(keywordBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                scanLocation();

            }
        });

        RegisterTextBoxScanEnd(parentSnBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                scanParentSn();

            }
        });

        RegisterTextBoxScanEnd(childSnBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                scanChildSn();

            }
        });

        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                scanContainer();

            }
        });

        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                scanQty();

            }
        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable() {

            @Override
            public void run() {
                // Clear works only on the screen: it hides the message and rebuilds the entity
                // locally, with no server round trip.
                showMessage("", false, 1);
                resetPackForm();

            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                confirmPack();

            }
        });

        RegisterButtonEvent(scanRecordButton, new ThrowingRunnable() {

            @Override
            public void run() {

                // Named commands like this one are handed to the framework's ExecuteCommand, not
                // to ClientInvoker.
                ExecuteCommand("ShowScanRecordList");

            }
        });


        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable() {

            @Override
            public void run() {


                // Location access is requested alongside Bluetooth.
                String[] bluetoothPermisions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,};


                // Request code 300 must match the case in onRequestPermissionsResult. If anything
                // is missing, the device list opens only from there, after every requested
                // permission is granted.
                int permissionCode = PermissionHelper.requestMissingPermissions(PACKEdit.this, bluetoothPermisions, 300, null);


                // 0: all permissions already granted
                if (permissionCode == 0) {
                    openBluetoothList();
                }

            }
        });

        RegisterButtonEvent(printContainerButton, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                printContainerSn();

            }
        });

        RegisterButtonEvent(printSnButton, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                printPackSn();
            }
        });

        RegisterButtonEvent(inStockButton, new ThrowingRunnable() {

            @Override
            public void run() {

                // The in-stock and task-list buttons are visible only in phase three, since their
                // rows are hidden otherwise.
                ExecuteCommand("RFInstockCabinetTask", null);

            }
        });

        RegisterButtonEvent(taskListButton, new ThrowingRunnable() {

            @Override
            public void run() {

                ExecuteCommand("RFShowCabinetTaskList", null);

            }
        });

        RegisterButtonEvent(createContainerButton, new ThrowingRunnable() {

            @Override
            public void run() {

                // Container creation is likewise offered only in phase three, where
                // OnCreateCompleted shows this button.
                ExecuteCommand("CreateContainerSn");

            }
        });


    }

    @Override
    protected void InitView() {
        super.InitView();

        // The spinner is bound from the DDL_SELECT_OWNER_VALID_AUTH source, with TSD_NA as display
        // text and TSD_VAL as value, passing the CurrentUser entry from GlobalStore as a
        // parameter. That entry must exist, because toString is called on it directly.
        ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", parameter, false, EmptySentinel.getInstance());

        ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
        keywordBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
        parentSnBox = (EditText) findViewById(AppResources.ViewIds.frqBox);
        childSnBox = (EditText) findViewById(AppResources.ViewIds.dbtmBox);
        containerBox = (EditText) findViewById(AppResources.ViewIds.szrqBox);
        totalQtyBox = (EditText) findViewById(AppResources.ViewIds.ljdbslBox);
        qtyBox = (EditText) findViewById(AppResources.ViewIds.dbslBox);
        dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);

        locationLayout = (LinearLayout) findViewById(AppResources.ViewIds.kwLLY);
        inStockLayout = (LinearLayout) findViewById(AppResources.ViewIds.lkrkLLY);

        // All views are looked up here, so InitEvent and OnCreateCompleted can use these fields
        // only after InitView has run.
        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);

        taskLayout = (LinearLayout) findViewById(AppResources.ViewIds.ckxfrwLLY);
        taskListButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);

        createContainerButton = (Button) findViewById(AppResources.ViewIds.scrqBtn);

        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);

        scanRecordButton = (Button) findViewById(AppResources.ViewIds.ckcjjlBtn);

        confirmButton = (Button) findViewById(AppResources.ViewIds.dbBtn);

        inStockButton = (Button) findViewById(AppResources.ViewIds.lkrkBtn);

        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);

        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);

        printContainerButton = (Button) findViewById(AppResources.ViewIds.dyBtn);

        printSnButton = (Button) findViewById(AppResources.ViewIds.dytmBtn);

    }

    @Override
    protected void OnCreateCompleted() {
        // Final setup: reflect any printer connection already held in SharedData, mark the
        // scan-fed serial boxes with SetReadOnly, then lay out the screen for the standard or
        // phase-three flow.
        super.OnCreateCompleted();

        try {
            // A connection made earlier on another screen is shown as connected, which lets
            // printLabels print without reconnecting. Any exception from the shared listener is
            // ignored and the state text stays unchanged.
            if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                connStateView.setText(AppResources.StringIds.conned);
            }
        } catch (Exception err) {
        }

        SetReadOnly(parentSnBox);
        SetReadOnly(childSnBox);
        SetReadOnly(containerBox);
        // Phase three starts at the parent serial, hides the location row and shows container
        // creation, in-stock and task list. It also stamps stage code "3" on the entity that
        // resetPackForm later preserves.
        if (EntityTask.getOwnCommandName().equals("PACKEdit_PHASE_THREE")) {

            MoveCursor(parentSnBox);

            createContainerButton.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            inStockLayout.setVisibility(View.VISIBLE);
            taskLayout.setVisibility(View.VISIBLE);
            ((UDF_PACK_PARAM) EntityTask.getEntity()).setUDF_STAGE_CODE("3");
        } else {

            // The standard flow starts at the location keyword and hides the phase-three rows and
            // button.
            MoveCursor(keywordBox);

            createContainerButton.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
            inStockLayout.setVisibility(View.GONE);
            taskLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 打开蓝牙列表
     */
    public void openBluetoothList() {
        // Request code 1 is passed, but onActivityResult dispatches on resultCode only, so the
        // device pick is recognised by RESULT_OK.
        Intent serverIntent = new Intent(PACKEdit.this, BluetoothDeviceList.class);
        startActivityForResult(serverIntent, 1);
    }

    @Override
    public void finish() {
        try {
            // The CPCL port is closed before the activity finishes; any exception is caught so
            // super.finish always runs.
            PrinterHelper.portClose();
        } catch (Exception err) {

        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch uses the result code: 1002 re-totals the pack from the server, and RESULT_OK is
        // read as a device picked in BluetoothDeviceList with its address in the extras.
        switch (resultCode) {
            case 1002:
                try {
                    resumePackSum();
                } catch (Exception err) {

                }
                break;
            case RESULT_OK:
                // The previous shared connection is disconnected and dropped first, so SharedData
                // holds at most one printer connection.
                if (SharedData.getListener() != null) {
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // The connection speaks CPCL and reports back to this activity, whose
                // PrinterCallback methods update connStateView.
                ConnectionConfig conf = new ConnectionConfig.Builder()
                        .withContext(this)
                        .withType(ConnectionType.BLUETOOTH)
                        .withMac(address)
                        .withLanguage(PrintLanguage.CPCL)
                        .withCallback(this)
                        .build();
                PrinterConnection connection = new BluetoothConnection(conf);
                // The new connection is stored in SharedData right after connect, so other screens
                // and a later OnCreateCompleted see it.
                connection.connect();
                SharedData.setListener(connection);

                // 已连接但未配对时发起配对
                if (SharedData.getListener() != null && SharedData.getListener().isConnected()) {

                    // Pairing is attempted only when the connection already reports connected
                    // right after connect().
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice dev = bluetoothAdapter.getRemoteDevice(address);
                    try {
                        Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
                        // The device counts as paired only if it appears in the bonded set. An
                        // empty set fails the size test and leads straight to the bond request.
                        if (set.size() > 0 && bluetoothAdapter.getBondedDevices().contains(dev)) {

                        } else {
                            // createBond is looked up and invoked through reflection on the picked
                            // device; any failure is caught and ignored.
                            Method creMethod = BluetoothDevice.class.getMethod("createBond");
                            creMethod.invoke(dev);
                        }
                    } catch (Exception err1) {
                    }
                }
            default:
                break;
        }

    }

    @Override
    public void onCheckCommand() {
        // Each connection stage replaces the state text, which also replaces any earlier conned
        // text, so printLabels stops printing while a check or reconnect is under way.
        connStateView.setText(getString(AppResources.StringIds.checking));

    }

    @Override
    public void onConnecting() {
        connStateView.setText(getString(AppResources.StringIds.conning));

    }

    @Override
    public void onDisconnect() {
        // A disconnect shows a toast and replaces the state text, so printLabels no longer finds
        // the conned text.
        connStateView.setText(getString(AppResources.StringIds.disconnect));
        Toast.makeText(PACKEdit.this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure() {
        // The conn_fail text is what printLabels finds after a failed connect, so a print attempt
        // then ends with the Bluetooth warning.
        connStateView.setText(getString(AppResources.StringIds.conn_fail));

    }

    @Override
    public void onReceive(byte[] data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 300, sent by the Bluetooth button, is handled. Every result must be
        // granted: with two permissions and results GRANTED then DENIED, granted ends false and
        // the device list stays closed.
        switch (requestCode) {
            case 300:
                boolean granted = true;
                for (int i = 0; i < permissions.length; i++) {
                    granted = granted & grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    openBluetoothList();
                }

                break;
        }

    }

    @Override
    public void onSuccess(ConnectionConfig config) {
        // Writes the conned text, the exact marker printLabels looks for before printing.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

}
