/*
 * Shows the replace-detail list of a UDF_WO_OPERATION_DET task entity in a DataGrid, lets one
 * row's UDF_OPERATE_QTY be edited in a popup dialog, and submits the whole task with the
 * PostWoToOA command. InitView finds the panel and buttons, InitEvent wires the submit button and
 * builds the grid inside that panel, and DataBind and refreshGrid both reload the grid from
 * EntityTask's entity. EntityTask is the shared state: the dialog edits rows reached from it, and
 * the submit callback replaces it with the task the server returns before rebinding.
 */
package android.app.ui.nbjl.storage;

import android.app.AlertDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.R;
import android.app.ui.adapter.OperationDetAdapter;
import android.app.ui.label.OrientationHelper;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;

public class UDF_WO_OPERATION_DET_Edit extends BaseActivity
{
    LinearLayout gridPanel;
    DataGrid gridView;
    AlertDialog qtyDialog;
    TextView messageBox;
    Button submitButton;

    @Override
    protected void ConfigActivity()
    {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_wo_operation_det_edit_nbjl);
    }

    /**
     * Needs gridPanel from InitView, and DataBind and refreshGrid both dereference gridView, so
     * this must run before either of them. Background and selected colour are given the same
     * value.
     */
    private void initGrid()
    {
        gridView = new DataGrid(this);
        gridView.setDividerColor("#000000");
        gridView.setDividerHeight(1);
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridView.setBackgroundColor("#96DEDEDE");
        gridView.setSelectedColor("#96DEDEDE");

        gridPanel.addView(gridView.createListView(new OperationDetAdapter(this)));
    }

    /**
     * Accepts every task, so this screen adds no condition before a command runs.
     */
    @Override
    protected boolean BeforeExecCommand(Task task)
    {
        return true;
    }

    /**
     * After the base binding, loads the grid from UDF_REPLACE_DETLIST; the cast assumes EntityTask
     * carries a UDF_WO_OPERATION_DET.
     */
    @Override
    protected void DataBind() throws FrameworkException
    {
        super.DataBind();

        UDF_WO_OPERATION_DET entity = (UDF_WO_OPERATION_DET)EntityTask.getEntity();
        gridView.setData(entity.getUDF_REPLACE_DETLIST());
    }

    @Override
    protected void InitView()
    {
        super.InitView();
        messageBox = this.findViewById(R.id.msgBox);
        submitButton = this.findViewById(R.id.gdbgBtn);
        gridPanel = this.findViewById(R.id.gridPanel);
    }

    /**
     * initGrid runs here, after InitView has found gridPanel, so the grid's list view has a parent
     * to be added to.
     */
    @Override
    protected void InitEvent()
    {
        super.InitEvent();

        RegisterButtonEvent(submitButton, () -> SubmitToOA());
        initGrid();
    }

    @Override
    protected void AfterExecCommand()
    {
        super.AfterExecCommand();
    }

    @Override
    protected void OnCreateCompleted()
    {
        super.OnCreateCompleted();
    }

    /**
     * The same reload as DataBind but without the base binding.
     */
    public void refreshGrid()
    {
        UDF_WO_OPERATION_DET entity = (UDF_WO_OPERATION_DET)EntityTask.getEntity();
        gridView.setData(entity.getUDF_REPLACE_DETLIST());
    }

    /**
     * Edits the given row in place. The box starts with the current quantity fully selected, and
     * the keyboard is raised 100 ms later, so typing replaces the old value. Confirming writes the
     * value back and redraws the grid from the parent entity's list; cancelling changes nothing.
     */
    public void showQtyDialog(final UDF_WO_OPERATION_DET entity)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View calctextDialog = inflater.inflate(R.layout.dialog_udf_wo_operation_det_edit_nbjl, null);
        qtyDialog = new AlertDialog.Builder(this).create();
        qtyDialog.setView(calctextDialog);
        qtyDialog.show();

        final EditText tdslBox = calctextDialog.findViewById(R.id.tdslBox);
        final Button qdbtn = calctextDialog.findViewById(R.id.qdbtn);
        final Button fhbtn = calctextDialog.findViewById(R.id.fhbtn);

        tdslBox.setText(entity.getUDF_OPERATE_QTY().toString());

        fhbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qtyDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });

        qdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty box stores zero. Text that is not a number, such as "1,5", is not
                // taken: the row keeps its quantity and the dialog stays open.
                if (StringUtil.isEmpty(tdslBox.getText().toString())) {
                    entity.setUDF_OPERATE_QTY(new BigDecimal(0));
                } else {
                    try {
                        entity.setUDF_OPERATE_QTY(new BigDecimal(tdslBox.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                }

                UDF_WO_OPERATION_DET parent = (UDF_WO_OPERATION_DET)EntityTask.getEntity();
                gridView.setData(parent.getUDF_REPLACE_DETLIST());

                qtyDialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });

        tdslBox.selectAll();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(tdslBox);
            }
        }, 100);

        // The scan-end action is empty, so finishing a scan only fills the box; the confirm button
        // is still needed to store the value.
        RegisterTextBoxScanEnd(tdslBox, new ThrowingRunnable() {
            @Override
            public void run() { }
        });
    }

    private void hideKeyboard()
    {
        InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
    }
    private void showKeyboard(EditText editText)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        editText.requestFocus();
        imm.showSoftInput(editText,0);
    }

    /**
     * An error value above zero gives red text, and zero or below gives the fixed colour
     * 0xFF00688B. Hiding uses INVISIBLE and clears the text, so the box keeps its layout space.
     */
    private void showMessage(String msg, Boolean show, int error)
    {
        if (show)
        {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(msg);
            if (error > 0)
            {
                messageBox.setTextColor(Color.RED);
            }else {
                messageBox.setTextColor(0xFF00688B);
            }
        }else {
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**
     * Submit is disabled first so a second tap cannot resend while the call runs. Only the timer
     * at the end re-enables it, so after a rejected result or onError the button stays disabled
     * for up to five minutes. AutoViewToEntity runs before the call, so what it writes is part of
     * the task that is sent.
     */
    private void SubmitToOA() throws Exception
    {
        submitButton.setEnabled(false);

        showMessage("", false, 1);

        ShowProgressBar();
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_WO_OPERATION_DET_Edit", "PostWoToOA", EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String message) {
                // The returned task replaces EntityTask before ReBindData, so the grid shows the
                // server's version. Result code 1000 is set before finish so that the caller
                // receives it.
                if (task.getBoolControllResult()) {
                    ToastUtil.show(message, 2);
                    EntityTask = task;
                    ReBindData();
                    setResult(1000);
                    finish();
                    HideProgressBar();
                } else {
                    showMessage(message, true, 1);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();
                }
            }

            // Unlike a rejected result, a transport error leaves EntityTask unchanged and does not
            // rebind.
            @Override
            public void onError(String error) {
                showMessage(error, true, 1);
                HideProgressBar();
            }
        });

        // re-enable the submit button after five minutes
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        }, 300 * 1000);
    }

}
