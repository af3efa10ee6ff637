/*
 * Runs a label-print entry screen that validates the form, sends named commands through
 * ClientInvoker and prints the returned label list on a Bluetooth printer. Every command follows
 * the same order: clear the message, validate, fill default numbers, copy the views into the
 * entity with AutoViewToEntity, send the command with EntityTask, then adopt the result task and
 * rebind the views. Scan-end handlers move the cursor through the fields, and selection screens
 * return their picks through onActivityResult. The shared printer connection lives in SharedData.
 * The text of connStateView doubles as the connection state, and printDataList checks it before
 * printing.
 */
package android.app.ui.nbjl.entry;

import android.Manifest;
import android.app.Activity;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.UDF_ENTRY_PRINT;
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
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.printer.config.ConnectionConfig;
import com.printer.connection.BluetoothConnection;
import com.printer.connection.PrinterConnection;
import com.printer.common.ConnectionType;
import com.printer.common.PrintLanguage;
import com.printer.common.PrinterCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Implements PrinterCallback so that the BluetoothConnection built in onActivityResult reports its
 * progress to this screen, where each callback rewrites connStateView.
 */
public class UDF_ENTRY_PRINT_NBJL_RETURN extends BaseActivity implements PrinterCallback
{
    @Override
    public void onConnecting()
    {
        // connStateView text is the only connection state this screen keeps; printDataList prints
        // only while it contains the conned string.
        connStateView.setText(getString(AppResources.StringIds.conning));
    }

    /**
     * Incoming printer bytes are ignored.
     */
    @Override
    public void onReceive(byte[] bytes)
    {

    }

    @Override
    public void onFailure()
    {
        connStateView.setText(getString(AppResources.StringIds.conn_fail));
    }

    @Override
    public void onDisconnect()
    {
        // Shows a short toast and, like the other callbacks, rewrites connStateView.
        Toast.makeText(this, getString(AppResources.StringIds.disconnect), Toast.LENGTH_SHORT).show();
        connStateView.setText(getString(AppResources.StringIds.disconnect));
    }

    @Override
    public void onCheckCommand()
    {
        connStateView.setText(getString(AppResources.StringIds.checking));
    }

    @Override
    public void onSuccess(ConnectionConfig connectionConfig)
    {
        // Only this callback writes the conned text that printDataList looks for, so printing is
        // possible only after a successful connect.
        connStateView.setText(getString(AppResources.StringIds.conned));
    }

    /**
     * Starts as null and is bound in InitView, so InitView must run before InitEvent registers its
     * click handler.
     */
    private Button reprintButton = null;
    EditText workOrderBox, receiveNoBox, supplierCodeBox, supplierNameBox;
    EditText itemCodeBox, itemNameBox, packQtyBox, dcCodeBox, quantityBox, printCopiesBox, systemCopiesBox;
    TextView messageView, connStateView;
    Button selectWorkOrderButton, selectSupplierButton, selectItemButton,clearButton,bluetoothButton,printButton;
    android.widget.Spinner printSourceSpinner, ownerSpinner, dateFormatSpinner;
    ImageButton printSourceButton, ownerButton, dateFormatButton;
    /**
     * Set to true in OnCreateCompleted when the incoming entity already has a DB_SRC_TYPE.
     * resetOrNewPrint reads it to choose between clearing the fields and building a fresh entity.
     */
    boolean isReadOnly = false;

    LinearLayout lotNoLayout,serialNoLayout,outerCodeLayout,workOrderLayout;
    EditText lotNoBox,serialNoBox,outerCodeBox;

    // type > 0 shows the message as an error
    private void showMessage(String message, Boolean isVisible, int type)
    {
        // Hiding the message also clears its text. When it is shown, any type above zero paints it
        // red and zero or less uses the fixed blue tone, so callers pass 1 for errors and 0 for
        // server success messages.
        if (isVisible)
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (type > 0)
            {
                messageView.setTextColor(Color.RED);
            }
            else
            {
                messageView.setTextColor(Color.rgb(0, 104, 139));
            }
        }
        else
        {
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
        }
    }

    /**
     * Brings the three numeric boxes to usable values before a command sends them. An empty or
     * non-positive value becomes "0" for quantity and "1" for both copy counts, so "-2" in
     * printCopiesBox becomes "1". Text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException, which reaches the caller before any box is changed.
     */
    private void fillDefaultValues()
    {
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || (new BigDecimal(quantityBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
        {
            // Quantity falls back to 0, not 1, so print and rePrint still reject it until the user
            // enters a positive amount.
            quantityBox.setText("0");
        }
        if (StringUtil.isEmpty(printCopiesBox.getText().toString()) || (new BigDecimal(printCopiesBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
        {
            printCopiesBox.setText("1");
        }
        if (StringUtil.isEmpty(systemCopiesBox.getText().toString()) || (new BigDecimal(systemCopiesBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
        {
            systemCopiesBox.setText("1");
        }
    }

    /**
     * Sends AnalyReturnSn after an item has been picked, which lets the command fill further
     * fields of the entity from the current form.
     */
    private void analyzeReturnSn() throws Exception
    {
        showMessage("", false, 1);
        fillDefaultValues();
        ShowProgressBar();
        // Copies the view values into the entity held by EntityTask. Without this step the command
        // would see stale data from the last rebind.
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_NBJL_RETURN", "AnalyReturnSn", EntityTask, new ClientCallback()
        {
            @Override
            public void onTaskResult(Task resultTask, String errorMessage)
            {
                // The boolean result only picks the message colour and the cursor move. Both
                // branches adopt resultTask and rebind, so a failed command can still change what
                // the form shows.
                if (resultTask.getBoolControllResult())
                {
                    showMessage(errorMessage, true, 0);
                    EntityTask = resultTask;
                    ReBindData();
                    // On success the user goes straight on to the quantity.
                    MoveCursor(quantityBox, false);
                    HideProgressBar();
                }
                else
                {
                    showMessage(errorMessage, true, 1);
                    EntityTask = resultTask;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }

            ;
        });
    }

    private void checkDc() throws Exception
    {
        showMessage("", false, 1);
        // The date-format spinner must have a non-empty selected value before the DC code is
        // checked. A missing adapter counts as no selection.
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (adapter == null || "".equals(adapter.getSelectedValue().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dcCodeBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }
        fillDefaultValues();
        ShowProgressBar();
        AutoViewToEntity();
        // Sends CheckDC, triggered by the scan-end on dcCodeBox, once the DC code and date format
        // are both present.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_NBJL_RETURN", "CheckDC", EntityTask, new ClientCallback()
        {
            @Override
            public void onTaskResult(Task resultTask, String errorMessage)
            {
                if (resultTask.getBoolControllResult())
                {
                    showMessage(errorMessage, true, 0);
                    EntityTask = resultTask;
                    ReBindData();

                    // Only under this fixed project name are the lot, serial, outer-code and
                    // work-order rows visible, so there the cursor goes to the lot number first;
                    // elsewhere it goes to the quantity.
                    if ("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName")))

                        MoveCursor(lotNoBox, false);
                    else
                        MoveCursor(quantityBox, false);

                    HideProgressBar();
                }
                else
                {
                    showMessage(errorMessage, true, 1);
                    EntityTask = resultTask;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }

            ;
        });
    }

    private void print() throws Exception
    {
        showMessage("", false, 1);
        // The entity is read before validation because its UDF_CLASSIFICATION_CODE decides which
        // project-specific fields are required.
        UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (adapter == null || "".equals(adapter.getSelectedValue().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(itemCodeBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dcCodeBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }

        // Quantity must parse to a value above zero, so "0" is rejected here and text that is not
        // a number makes BigDecimal throw out of print.
        if (StringUtil.isEmpty(quantityBox.getText().toString()) || (new BigDecimal(quantityBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
        {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }

        // The extra field rules below apply only under the fixed project name, which matches the
        // rows that OnCreateCompleted makes visible.
        if("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName")))
        {
            // 批号
            if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString()))
            {
                // For RAW_MATERIAL items the lot number is required; for other classifications it
                // may stay empty.
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                return;
            }

            // Must be "W" followed by a yyyyMMdd date
            if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(serialNoBox.getText().toString()))
            {
                // An empty serial is rejected only for RAW_MATERIAL. For every other
                // classification an empty serial skips the format checks, but a non-empty one is
                // still checked.
                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                return;
            }
            else
            {
                if(!StringUtil.isEmpty(serialNoBox.getText().toString()))
                {

                    // The serial must be exactly 9 characters: the leading W plus eight date
                    // digits. A 10-character value fails here before any parsing is done.
                    if(serialNoBox.getText().toString().length()!=9)
                    {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                        return;
                    }
                    else
                    {
                        if(!serialNoBox.getText().toString().startsWith("W"))
                        {
                            showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                            return;
                        }
                        else
                        {
                            // substring(1,9) takes the eight characters after the W, which is safe
                            // because the length is already known to be 9.
                            String dateStr=serialNoBox.getText().toString().substring(1,9);
                            try
                            {
                                //设置日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                sdf.setLenient(false);
                                // Only whether parse throws matters; the parsed date is thrown
                                // away. Any exception is reported with the same serial-number
                                // warning.
                                sdf.parse(dateStr);
                            }
                            catch (Exception e)
                            {
                                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                                return;
                            }

                        }
                    }
                }


            }

            //外码
            if(!StringUtil.isEmpty(outerCodeBox.getText().toString()) && (outerCodeBox.getText().toString().contains(",")||outerCodeBox.getText().toString().contains("，") ))
            {
                // The outer code may not contain an ASCII comma or a full-width comma, so a value
                // such as "A1,B2" is rejected whichever comma is typed.
                showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                return;
            }

            //工单
            if(!"RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(workOrderBox.getText().toString()))
            {
                // Items that are not RAW_MATERIAL need a work order, which can only come from the
                // work-order selection screen because workOrderBox is read-only.
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                return;
            }


        }

        // Runs after validation has already required a positive quantity, so here it can only
        // reset the two copy counts.
        fillDefaultValues();
        ShowProgressBar();
        AutoViewToEntity();
        // Sends Print. On success the result entity is expected to carry the label rows in
        // UDF_DATA_PRINT_LIST.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_NBJL_RETURN", "Print", EntityTask, new ClientCallback()
        {
            @Override
            public void onTaskResult(Task resultTask, String errorMessage)
            {
                if (resultTask.getBoolControllResult())
                {
                    showMessage(errorMessage, true, 0);

                    // The result task must replace EntityTask before printDataList runs, because
                    // printDataList reads the list from EntityTask's entity.
                    EntityTask = resultTask;
                    ReBindData();

                    try
                    {
                        // Exceptions from printing replace the success message from the command
                        // with an error, so the user sees that no label came out.
                        printDataList();
                    }
                    catch (Exception e)
                    {
                        showMessage(e.toString(), true, 1);
                    }

                    HideProgressBar();
                }
                else
                {
                    showMessage(errorMessage, true, 1);
                    EntityTask = resultTask;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }

            ;
        });
    }

    /**
     * Runs exactly the same validation as print. Only the command name sent afterwards differs, so
     * a change to one rule set has to be copied to the other.
     */
    private void rePrint() throws Exception
    {
        showMessage("", false, 1);
        UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dateFormatSpinner.getAdapter();
        if (adapter == null || "".equals(adapter.getSelectedValue().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndcgs), true, 1);
            return;
        }
        if (StringUtil.isEmpty(itemCodeBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warnwlbm), true, 1);
            return;
        }
        if (StringUtil.isEmpty(dcCodeBox.getText().toString()))
        {
            showMessage(getString(AppResources.StringIds.title_warndc), true, 1);
            return;
        }

        if (StringUtil.isEmpty(quantityBox.getText().toString()) || (new BigDecimal(quantityBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
        {
            showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
            return;
        }

        if("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName")))
        {
            // 批号
            if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString()))
            {
                showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                return;
            }

            // Must be "W" followed by a yyyyMMdd date
            if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(serialNoBox.getText().toString()))
            {
                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                return;
            }
            else
            {
                if(!StringUtil.isEmpty(serialNoBox.getText().toString()))
                {

                    if(serialNoBox.getText().toString().length()!=9)
                    {
                        showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                        return;
                    }
                    else
                    {
                        if(!serialNoBox.getText().toString().startsWith("W"))
                        {
                            showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                            return;
                        }
                        else
                        {
                            String dateStr=serialNoBox.getText().toString().substring(1,9);
                            try
                            {
                                //设置日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                sdf.setLenient(false);
                                sdf.parse(dateStr);
                            }
                            catch (Exception e)
                            {
                                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                                return;
                            }

                        }
                    }
                }


            }

            //外码
            if(!StringUtil.isEmpty(outerCodeBox.getText().toString()) && (outerCodeBox.getText().toString().contains(",")||outerCodeBox.getText().toString().contains("，") ))
            {
                showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                return;
            }

            //工单
            if(!"RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(workOrderBox.getText().toString()))
            {
                showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                return;
            }

        }

        fillDefaultValues();
        ShowProgressBar();
        AutoViewToEntity();
        // Sends RePrint and handles the result the same way as print, including the catch
        // around printDataList.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.UDF_ENTRY_PRINT_NBJL_RETURN", "RePrint", EntityTask, new ClientCallback()
        {
            @Override
            public void onTaskResult(Task resultTask, String errorMessage)
            {
                if (resultTask.getBoolControllResult())
                {
                    showMessage(errorMessage, true, 0);

                    EntityTask = resultTask;
                    ReBindData();

                    try
                    {
                        printDataList();
                    }
                    catch (Exception e)
                    {
                        showMessage(e.toString(), true, 1);
                    }

                    HideProgressBar();
                }
                else
                {
                    showMessage(errorMessage, true, 1);
                    EntityTask = resultTask;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                showMessage(errorMessage, true, 1);
                HideProgressBar();
            }

            ;
        });
    }

    /**
     * Called by clearButton. In read-only mode the source entity is kept and only the editable
     * fields are cleared; otherwise a new entity replaces the current one.
     */
    private void resetOrNewPrint()
    {
        if (isReadOnly)
        {
            // Read-only mode leaves the selected item, supplier and other read-only fields as they
            // are, so the same source can be printed again with a new DC code and quantity.
            dcCodeBox.setText("");
            quantityBox.setText("0");
            printCopiesBox.setText("1");
            systemCopiesBox.setText("1");

            lotNoBox.setText("");
            serialNoBox.setText("");
            outerCodeBox.setText("");
            workOrderBox.setText("");

            MoveCursor(dcCodeBox, false);
        }
        else
        {
            // The new entity keeps only the owner and DC format of the old one, sets source type
            // "1" and both print and copy quantities to 1. Everything else starts empty once
            // ReBindData pushes it to the views.
            UDF_ENTRY_PRINT item = new UDF_ENTRY_PRINT();
            item.setDB_SRC_TYPE("1");
            item.setDB_OWNER_DID(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getDB_OWNER_DID());
            item.setDB_DC_FORMAT(((UDF_ENTRY_PRINT) EntityTask.getEntity()).getDB_DC_FORMAT());
            item.setDB_PRINT_QTY(new BigDecimal(1));
            item.setDB_COPISE_QTY(new BigDecimal(1));

            EntityTask.setEntity(item);
            ReBindData();

            MoveCursor(quantityBox, false);
        }
    }

    /**
     * Prints the rows returned by the last Print or RePrint. An empty or null UDF_DATA_PRINT_LIST
     * only shows a toast, and printing also needs connStateView to show the conned text.
     */
    private void printDataList()
    {
        UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
        if (item.getUDF_DATA_PRINT_LIST() == null || item.getUDF_DATA_PRINT_LIST().size() == 0)
        {
            Toast.makeText(UDF_ENTRY_PRINT_NBJL_RETURN.this, getString(AppResources.StringIds.title_warndysj), Toast.LENGTH_SHORT).show();
            return;
        }

        String connState = connStateView.getText().toString();
        // Uses contains rather than equals, so any label text that includes the conned string
        // counts as connected.
        if (connState.contains(getString(AppResources.StringIds.conned)))
        {
            // Passes the whole row list and this activity to LabelPrinter, which does the actual
            // printing for these return labels.
            LabelPrinter.printRawReturnLabels(item.getUDF_DATA_PRINT_LIST(),UDF_ENTRY_PRINT_NBJL_RETURN.this);
        }
        else
        {
            Toast.makeText(UDF_ENTRY_PRINT_NBJL_RETURN.this, getString(AppResources.StringIds.title_warnBT), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task taskInstance)
    {
        // Returns true for every task without any check.
        return true;
    }

    @Override
    protected void ConfigActivity()
    {
        // The orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);

        setContentView(AppResources.LayoutIds.activity_udf_entry_print_nbjl_return);
    }

    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();
    }

    @Override
    protected void InitEvent()
    {
        super.InitEvent();

        // The image buttons next to the owner and date-format spinners only open those spinners'
        // drop-downs.
        ownerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ownerSpinner.performClick();
            }
        });

        dateFormatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dateFormatSpinner.performClick();
            }
        });

        // fillDefaultValues runs before each selection command so the numeric boxes hold valid
        // numbers when ExecuteCommand sends the form.
        RegisterButtonEvent(selectWorkOrderButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                fillDefaultValues();
                ExecuteCommand("SelectWO");
            }
        });

        RegisterButtonEvent(selectSupplierButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                fillDefaultValues();
                ExecuteCommand("SelectSupplier");
            }
        });

        RegisterButtonEvent(selectItemButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);
                // An item can only be picked after a work order has been set; otherwise only the
                // warning is shown.
                if (StringUtil.isEmpty(workOrderBox.getText().toString()))
                {
                    showMessage(getString(AppResources.StringIds.title_warngd), true, 1);
                }
                else
                {
                    fillDefaultValues();
                    ExecuteCommand("SelectItem");
                }
            }
        });

        RegisterTextBoxScanEnd(dcCodeBox, new ThrowingRunnable()
        {
            @Override
            public void run() throws Exception
            {
                // A scan or entry in dcCodeBox starts the CheckDC round trip.
                checkDc();
            }
        });

        RegisterTextBoxScanEnd(quantityBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);
                // Same positive-quantity rule as print; on success the cursor moves on to the
                // print copies.
                if (StringUtil.isEmpty(quantityBox.getText().toString()) || (new BigDecimal(quantityBox.getText().toString())).compareTo(new BigDecimal(0)) <= 0)
                {
                    showMessage(getString(AppResources.StringIds.title_warnsl2), true, 1);
                }
                else
                {
                    MoveCursor(printCopiesBox, false);
                }
            }
        });

        RegisterTextBoxScanEnd(printCopiesBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                MoveCursor(systemCopiesBox, false);
            }
        });

        // Ends the scan chain; the last box does nothing on scan-end.
        RegisterTextBoxScanEnd(systemCopiesBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
            }
        });

        // 批号扫描后事件
        RegisterTextBoxScanEnd(lotNoBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);

                // Same lot rule as print, checked per field so the user is stopped at the lot
                // number before moving to the serial number.
                UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
                // 批号
                if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(lotNoBox.getText().toString()))
                {
                    showMessage(getString(AppResources.StringIds.title_warnlotno), true, 1);
                }
                else
                {
                    MoveCursor(serialNoBox, false);
                }

            }


        });

        // Must be "W" followed by a yyyyMMdd date
        RegisterTextBoxScanEnd(serialNoBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);

                UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
                // Applies the same serial rules as print. The cursor moves to the outer code only
                // if the serial passes or is allowed to be empty, so the user stays on an invalid
                // value.
                if("RAW_MATERIAL".equals(item.getUDF_CLASSIFICATION_CODE()) && StringUtil.isEmpty(serialNoBox.getText().toString()))
                {
                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                }
                else
                {
                    if(!StringUtil.isEmpty(serialNoBox.getText().toString()))
                    {

                        if(serialNoBox.getText().toString().length()!=9)
                        {
                            showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                            return;
                        }
                        else
                        {
                            if(!serialNoBox.getText().toString().startsWith("W"))
                            {
                                showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                                return;
                            }
                            else
                            {
                                String dateStr=serialNoBox.getText().toString().substring(1,9);
                                try
                                {
                                    //设置日期格式
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                    sdf.setLenient(false);
                                    sdf.parse(dateStr);
                                }
                                catch (Exception e)
                                {
                                    showMessage(getString(AppResources.StringIds.title_warnjlfwm), true, 1);
                                    return ;
                                }

                            }
                        }
                    }

                    // Runs for both a valid serial and an allowed empty one.
                    MoveCursor(outerCodeBox, false);

                }

            }


        });

        // 外码
        RegisterTextBoxScanEnd(outerCodeBox, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);

                UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();
                //外码
                if(!StringUtil.isEmpty(outerCodeBox.getText().toString()) && (outerCodeBox.getText().toString().contains(",")||outerCodeBox.getText().toString().contains("，") ))
                {
                    // Same comma rule as print; on success the chain returns to the quantity,
                    // which closes the loop lot, serial, outer code, quantity.
                    showMessage(getString(AppResources.StringIds.title_warnwym2), true, 1);
                    return;
                }
                else
                {

                    MoveCursor(quantityBox, false);

                }

            }


        });

        RegisterButtonEvent(clearButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                showMessage("", false, 1);
                // The message is hidden before the reset so no old error stays over a cleared
                // form.
                resetOrNewPrint();
            }
        });

        RegisterButtonEvent(bluetoothButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                // 检查权限
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                };
                // Request code 300 links this request to onRequestPermissionsResult. The return
                // value counts the permissions still missing, and the device list is opened here
                // only when none are missing.
                int missing = PermissionHelper.requestMissingPermissions(
                        UDF_ENTRY_PRINT_NBJL_RETURN.this, permissions, 300, null);

                // When permissions are missing, the list opens later from
                // onRequestPermissionsResult, and only if every requested permission was granted.
                if (missing == 0)
                {
                    // 权限已授权，直接打开蓝牙界面
                    openBluetoothList();
                }
            }
        });

        RegisterButtonEvent(printButton, new ThrowingRunnable()
        {
            @Override
            public void run() throws Exception
            {
                print();
            }
        });

        RegisterButtonEvent(reprintButton, new ThrowingRunnable()
        {
            @Override
            public void run() throws Exception
            {
                rePrint();
            }
        });
    }

    @Override
    protected void InitView()
    {
        super.InitView();
        printSourceSpinner = (android.widget.Spinner) findViewById(AppResources.ViewIds.dylyspinner);
        // Binds each spinner to a named data source, showing TSD_NA and storing TSD_VAL, so
        // getSelectedValue later returns the TSD_VAL of the chosen row.
        Controller.bindSpinnerQuery(printSourceSpinner, "DDL_PRINT_SRC", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        printSourceButton = (ImageButton) findViewById(AppResources.ViewIds.dylyspinnerbtn);

        receiveNoBox = (EditText) findViewById(AppResources.ViewIds.lydhBox);

        ownerSpinner = (android.widget.Spinner) findViewById(AppResources.ViewIds.hzspinner);
        // 有权限控制
        HashMap _hashMap = new HashMap();
        // The owner list takes the current user as a parameter. toString is called directly on the
        // GlobalStore value, so that value must be set before this screen is created.
        _hashMap.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", _hashMap, false, EmptySentinel.getInstance());
        ownerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);

        dateFormatSpinner = (android.widget.Spinner) findViewById(AppResources.ViewIds.dcgsspinner);
        Controller.bindSpinnerQuery(dateFormatSpinner, "DDL_DATETIEM_FORMAT", "TSD_NA", "TSD_VAL", null, false, EmptySentinel.getInstance());
        dateFormatButton = (ImageButton) findViewById(AppResources.ViewIds.dcgsspinnerbtn);

        supplierCodeBox = (EditText) findViewById(AppResources.ViewIds.gysbmBox);
        selectSupplierButton =  (Button) findViewById(AppResources.ViewIds.xzgysBtn);
        supplierNameBox = (EditText) findViewById(AppResources.ViewIds.gysmcBox);
        itemCodeBox = (EditText) findViewById(AppResources.ViewIds.wlbmBox);
        selectItemButton =  (Button) findViewById(AppResources.ViewIds.xzwlBtn);
        itemNameBox = (EditText) findViewById(AppResources.ViewIds.wlmcBox);
        packQtyBox = (EditText) findViewById(AppResources.ViewIds.bzbzslBox);
        dcCodeBox = (EditText) findViewById(AppResources.ViewIds.dcBox);
        quantityBox = (EditText) findViewById(AppResources.ViewIds.slBox);
        printCopiesBox = (EditText) findViewById(AppResources.ViewIds.dyfsBox);
        systemCopiesBox = (EditText) findViewById(AppResources.ViewIds.xtlsdyfsBox);

        messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);

        lotNoLayout=(LinearLayout) findViewById(AppResources.ViewIds.lotnolayout);
        lotNoBox=(EditText) findViewById(AppResources.ViewIds.lotnoBox);
        serialNoLayout=(LinearLayout) findViewById(AppResources.ViewIds.fwmlayout);
        serialNoBox=(EditText) findViewById(AppResources.ViewIds.fwmBox);
        outerCodeLayout=(LinearLayout) findViewById(AppResources.ViewIds.wymlayout);
        outerCodeBox=(EditText) findViewById(AppResources.ViewIds.wymBox);
        workOrderLayout=(LinearLayout) findViewById(AppResources.ViewIds.gdlayout);
        workOrderBox = (EditText) findViewById(AppResources.ViewIds.gdBox);
        selectWorkOrderButton = (Button) findViewById(AppResources.ViewIds.xzgdBtn);

        clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
        connStateView = (TextView) findViewById(AppResources.ViewIds.tv_connState);
        bluetoothButton = (Button) findViewById(AppResources.ViewIds.btnBT);
        printButton = (Button) findViewById(AppResources.ViewIds.dyBtn);
        reprintButton = (Button) findViewById(AppResources.ViewIds.cxdyBtn);
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();

        // The print source is set in code and cannot be changed by the user.
        printSourceSpinner.setClickable(false);
        printSourceSpinner.setEnabled(false);

        // These boxes are filled only by selection screens and commands, never typed in.
        SetReadOnly(workOrderBox);
        SetReadOnly(receiveNoBox);
        SetReadOnly(supplierCodeBox);
        SetReadOnly(supplierNameBox);
        SetReadOnly(itemCodeBox);
        SetReadOnly(itemNameBox);
        SetReadOnly(packQtyBox);

        MoveCursor(quantityBox, false);
        // Fresh copy counts of 1 match what fillDefaultValues would fill in for empty boxes.
        printCopiesBox.setText("1");
        systemCopiesBox.setText("1");

        UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT) EntityTask.getEntity();

        try
        {
            // An entity without DB_SRC_TYPE is a new entry and gets print source "1". One that has
            // it switches the screen to read-only mode for resetOrNewPrint. Exceptions in this
            // block, for example from the adapter cast, are swallowed.
            if (StringUtil.isEmpty(item.getDB_SRC_TYPE()))
            {
                ((SpinnerDataAdapter) printSourceSpinner.getAdapter()).setSelectedValue("1");

                if(SharedData.getListener() != null && SharedData.getListener().isConnected())
                {
                    // setText with a resource id shows the same string that getString(conned)
                    // returns, so a connection left open in SharedData makes printDataList treat
                    // this screen as connected.
                    connStateView.setText(AppResources.StringIds.conned);
                }
            }
            else
            {
                isReadOnly = true;

                if(SharedData.getListener() != null && SharedData.getListener().isConnected())
                {
                    connStateView.setText(AppResources.StringIds.conned);
                }

            }
        }
        catch (Exception e)
        {
        }

        // These four rows are shown only under the project name that the extra validation in print
        // and rePrint also checks.
        if("示例公司WMS".equals(DynamicPanel.getCachedValue("ProjectName")))
        {
            lotNoLayout.setVisibility(View.VISIBLE);
            serialNoLayout.setVisibility(View.VISIBLE);
            outerCodeLayout.setVisibility(View.VISIBLE);
            workOrderLayout.setVisibility(View.VISIBLE);

        }
    }

    public void openBluetoothList()
    {
        Intent intent = new Intent(this, BluetoothDeviceList.class);
        // Results from this list arrive in onActivityResult, which branches on resultCode and not
        // on this request code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void finish()
    {
        try
        {
            boolean isReadOnly = this.isReadOnly;
        }
        catch (Exception e)
        {
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode: RESULT_OK carries a chosen printer address, and 1013, 1016 and
        // 1017 carry picks from selection screens.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                // When BluetoothDeviceList dialog returns with a device to connect
                if(SharedData.getListener() != null){
                    // Any existing shared connection is closed and cleared before a new one is
                    // made, so only one printer connection is kept in SharedData.
                    SharedData.getListener().disconnect();
                    SharedData.setListener(null);
                }
                String address = data.getStringExtra("address");
                // Builds a Bluetooth CPCL connection to the chosen MAC address with this activity
                // as callback, so connection progress lands in the PrinterCallback methods above.
                ConnectionConfig config = new ConnectionConfig.Builder().withContext(this).withType(ConnectionType.BLUETOOTH).withMac(address).withLanguage(PrintLanguage.CPCL).withCallback(this).build();
                PrinterConnection connection = new BluetoothConnection(config);
                connection.connect();
                // Stored in SharedData, where OnCreateCompleted looks for an open connection when
                // the screen starts.
                SharedData.setListener(connection);

                // The pairing check runs only if isConnected already reports true right after
                // connect returns.
                if(SharedData.getListener() != null && SharedData.getListener().isConnected()) {
                    BluetoothAdapter myBluetooth = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice bluetoothDevice = myBluetooth.getRemoteDevice(address);
                    try {
                        if (myBluetooth.getBondedDevices().size() > 0 && myBluetooth.getBondedDevices().contains(bluetoothDevice))
                        {
                            // A device that is already bonded leaves the switch at once.
                            break;
                        } else // 配对
                        {
                            // createBond is called through reflection, and any failure is
                            // swallowed by the catch below.
                            BluetoothDevice.class.getMethod("createBond").invoke(bluetoothDevice);
                        }

                    } catch (Exception e) {

                    }
                }

                break;

            // Work-order pick: only the visible code is set, and an empty return_entity leaves the
            // box unchanged.
            case 1013:
                if (!"".equals(data.getStringExtra("return_entity").toString()))
                {
                    workOrderBox.setText(data.getStringExtra("return_entity").toString());
                }

                break;

            // Supplier pick: return_entity0 goes into the entity as DB_SUPPLIER_DID, while
            // return_entity and return_entity1 fill the code and name boxes.
            case 1016:
                if (!"".equals(data.getStringExtra("return_entity").toString()))
                {
                    ((UDF_ENTRY_PRINT) EntityTask.getEntity()).setDB_SUPPLIER_DID(data.getStringExtra("return_entity0").toString());
                    supplierCodeBox.setText(data.getStringExtra("return_entity").toString());
                    supplierNameBox.setText(data.getStringExtra("return_entity1").toString());
                }

                break;

            // Item pick: return_entity0 to return_entity4 fill the item id, code, name, spec, pack
            // quantity and classification code. The classification code then drives the
            // RAW_MATERIAL rules in print and rePrint.
            case 1017:
                if (!"".equals(data.getStringExtra("return_entity").toString()))
                {
                    UDF_ENTRY_PRINT item = (UDF_ENTRY_PRINT)EntityTask.getEntity();
                    item.setDB_ITEM_DID(data.getStringExtra("return_entity0").toString());
                    itemCodeBox.setText(data.getStringExtra("return_entity").toString());
                    itemNameBox.setText(data.getStringExtra("return_entity1"));
                    item.setREL_ITEM_SPEC(data.getStringExtra("return_entity2"));
                    packQtyBox.setText(data.getStringExtra("return_entity3").toString());

                    item.setUDF_CLASSIFICATION_CODE(data.getStringExtra("return_entity4"));

                    try
                    {
                        // AnalyReturnSn is sent right after the item fields are set, so the
                        // command sees the new item. Its exceptions are shown as an error here.
                        analyzeReturnSn();
                    }
                    catch (Exception e)
                    {
                        showMessage(e.toString(), true, 1);
                        HideProgressBar();
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results)
    {
        super.onRequestPermissionsResult(requestCode,
                permissions, results);

        // Only the Bluetooth permission request made with code 300 is handled here.
        if (requestCode != 300)
        {
            return;
        }

        boolean status = true;
        // All results must be granted; a single denial leaves status false and the device list
        // stays closed.
        for (int i = 0; i < permissions.length; i++)
        {
            status &= (results[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (status)
        {
            openBluetoothList();
            return;
        }
    }
}
