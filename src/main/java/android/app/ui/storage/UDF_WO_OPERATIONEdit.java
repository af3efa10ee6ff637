/*
 * Drives a screen where the user picks one or more work order numbers (pipe-separated in the
 * document box) and a warehouse, workshop and classification, then runs server commands on them:
 * ScanWoDoc, CalculateIssue, CalculateHandBackIssue, Issue and HandBackIssue through
 * ClientInvoker, plus SelectWoDoc and ShowWoInfo through ExecuteCommand. Each ClientInvoker call
 * sends the shared EntityTask, and its callback replaces EntityTask with the returned task and
 * rebinds, so the server's entity always becomes the screen state. The detail list is shown in a
 * DataGrid, but only once currentTable is non-null, which first happens when loadWarehouses
 * finishes after a successful scan. The framework calls ConfigActivity, InitView, InitEvent and
 * OnCreateCompleted in turn; orders chosen on another screen come back through onActivityResult
 * via SharedData.
 */
package android.app.ui.storage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.workorder.T_W_WO;
import android.app.domain.workorder.UDF_WO_OPERATION;
import android.app.domain.workorder.UDF_WO_OPERATION_DET;
import android.app.ui.AppResources;
import android.app.ui.adapter.ItemAdapter;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.entity.Row;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class UDF_WO_OPERATIONEdit extends BaseActivity {
    EditText docBox;
    Button selectButton;
    Spinner warehouseSpinner;
    ImageButton warehouseSpinnerButton;
    Spinner workshopSpinner;
    ImageButton workshopSpinnerButton;
    Spinner classificationSpinner;
    ImageButton classificationSpinnerButton;
    Button queryButton;
    EditText operateQtyBox;
    Button calculateIssueButton;
    Button calculateHandBackButton;
    TextView messageBox;
    Button issueButton;
    Button handBackIssueButton;
    Button woInfoButton;
    Button clearButton;
    LinearLayout gridPanel;

    /**
     * Created in initGrid at the end of InitEvent; DataBind, refreshGrid and the dialog all call
     * it, so it must exist before any rebind reaches the currentTable branch.
     */
    DataGrid dataGrid;
    AlertDialog alertDialog;
    Dialog loadingDialog;
    /**
     * Null until the loadWarehouses callback assigns the warehouse lookup table; elsewhere in this
     * class it is only tested against null, to decide whether the grid gets filled.
     */
    public DataTable currentTable=null;

    /**重写创建视图的方法，这里主要用来加载xml*/
    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_udf_wo_operationedit);
    }

    /**使输入框获取焦点，弹起键盘的方法
     * */
    private void showKeyboard(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is shown for the focused view, so focus is requested first.
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, 0);
    }

    /**显示提示信息的方法，
     * message为要提示的信息，visible为是否显示，hasError标识是否有错*/
    private void showMessage(String message, Boolean visible,int hasError){
        // hasError above zero colours the text red, otherwise blue; callers that hide the box
        // still pass 1, which has no effect because the colour is only set when visible.
        if (visible) {
            messageBox.setVisibility(View.VISIBLE);
            messageBox.setText(message);
            if(hasError>0){
                messageBox.setTextColor(Color.RED);
            }else{
                messageBox.setTextColor(Color.rgb(0,104,139));
            }

        }
        else {
            // Hiding also clears the text, so a later visible call never shows a stale message.
            messageBox.setVisibility(View.INVISIBLE);
            messageBox.setText("");
        }
    }

    /**检查数量框有没有值，没有值就赋为0的方法*/
    private void normalizeOperateQty(){
        // Empty, zero or negative text becomes "0"; for example "-3" turns into "0" and "2.5" is
        // kept. Text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException, which reaches the caller.
        if(StringUtil.isEmpty(operateQtyBox.getText().toString())||new BigDecimal(operateQtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0){
            operateQtyBox.setText("0");
        }
    }

    /**查询方法*/
    private void scanWoDoc() throws Exception {
        // Any earlier message is cleared before the new attempt, so only this command's result is
        // shown.
        showMessage("",false,1);
        if(StringUtil.isEmpty(docBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warngd),true,1);
        }else{
            // Runs before AutoViewToEntity, so whatever that step reads from the quantity box is
            // already normalized.
            normalizeOperateQty();
            ShowProgressBar();
            AutoViewToEntity();
            // The command goes to the server with the current EntityTask; both outcomes of
            // onTaskResult keep the returned task so the screen shows the server's entity even
            // when the command fails.
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_WO_OPERATIONEdit", "ScanWoDoc", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if(task.getBoolControllResult()){
                        showMessage(message,true,0);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        // On success the cursor moves to the quantity box, and loadWarehouses then
                        // fetches warehouses for the scanned orders; that callback sets
                        // currentTable, so on the first scan the grid is filled there and not by
                        // ReBindData.
                        MoveCursor(operateQtyBox,false);
                        HideProgressBar();
                        loadWarehouses();
                    }else{
                        showMessage(message,true,1);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String message) {
                    // A transport error leaves EntityTask untouched, so the screen keeps its last
                    // state.
                    showMessage(message,true,1);
                    HideProgressBar();
                }
            });
        }
    }

    /**下达计算方法*/
    private void calculateIssue() throws Exception {
        showMessage("",false,1);
        if(StringUtil.isEmpty(docBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warngd),true,1);
        }else{
            // Unlike scan and issue, the calculation commands refuse an empty or non-positive
            // quantity and show a warning instead of sending zero.
            if(StringUtil.isEmpty(operateQtyBox.getText().toString())||new BigDecimal(operateQtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0){
                showMessage(getString(AppResources.StringIds.title_warnczts),true,1);
            }else{
                normalizeOperateQty();
                ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_WO_OPERATIONEdit", "CalculateIssue", this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if(task.getBoolControllResult()){
                            showMessage(message,true,0);
                            UDF_WO_OPERATIONEdit.this.EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }else{
                            showMessage(message,true,1);
                            UDF_WO_OPERATIONEdit.this.EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }
                    @Override
                    public void onError(String message) {
                        showMessage(message,true,1);
                        HideProgressBar();
                    }
                });
            }
        }
    }

    /**重发退料计算方法*/
    private void calculateHandBackIssue() throws Exception {
        showMessage("",false,1);
        if(StringUtil.isEmpty(docBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warngd),true,1);
        }else{
            // Same positive-quantity requirement as calculateIssue.
            if(StringUtil.isEmpty(operateQtyBox.getText().toString())||new BigDecimal(operateQtyBox.getText().toString()).compareTo(new BigDecimal(0))<=0){
                showMessage(getString(AppResources.StringIds.title_warnczts),true,1);
            }else{
                normalizeOperateQty();
                ShowProgressBar();
                AutoViewToEntity();
                ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_WO_OPERATIONEdit", "CalculateHandBackIssue", this.EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if(task.getBoolControllResult()){
                            showMessage(message,true,0);
                            UDF_WO_OPERATIONEdit.this.EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }else{
                            showMessage(message,true,1);
                            UDF_WO_OPERATIONEdit.this.EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }
                    @Override
                    public void onError(String message) {
                        showMessage(message,true,1);
                        HideProgressBar();
                    }
                });
            }
        }
    }

    /**下达方法*/
    private void issue() throws Exception {
        showMessage("",false,1);
        if(StringUtil.isEmpty(docBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warngd),true,1);
        }else{
            // No quantity check here, so an empty or negative box is sent as 0 after
            // normalization.
            normalizeOperateQty();
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_WO_OPERATIONEdit", "Issue", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if(task.getBoolControllResult()){
                        showMessage(message,true,0);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        // When the server names a next view, a detail task is built and a new
                        // activity is opened with it.
                        if (task.getNextView() != null&&task.getNextView().length() > 0) {
                            // The detail task records the current command as its own command,
                            // together with description and certification id, so the next page
                            // knows which command led to it.
                            Task task_detail = new Task();
                            task_detail.setOwnCommandName(task.getCommandName());
                            task_detail.setOwnCommandArgument(task.getCommandArgument());
                            task_detail.setOwnDesc(task.getCmdDesc());
                            task_detail.setCertificationId(task.getCertificationId());
                            // The parent task keeps a snapshot of the current command, own command
                            // and tag.
                            Task parenttask=new Task();
                            parenttask.setCommandName(task.getCommandName());
                            parenttask.setCommandArgument(task.getCommandArgument());
                            parenttask.setOwnCommandName(task.getOwnCommandName());
                            parenttask.setOwnCommandArgument(task.getOwnCommandArgument());
                            parenttask.setTag(task.getTag());
                            task_detail.setParentTask(parenttask);
                            // The page id and entity for the new screen come from the returned
                            // task's next view and next object.
                            task_detail.setPageID(task.getNextView());
                            task_detail.setEntity(task.getNextObject());
                            // The navigation request is cleared on the stored task before it is
                            // saved, so later use of this task does not carry the request again.
                            task.setNextView("");
                            task.setNextObject(null);
                            setEntityTask(task);
                            // Any exception from opening the page is caught here, so
                            // HideProgressBar below still runs.
                            try{
                                OpenNewActivity(task_detail);
                            }catch (Exception ex){

                            }
                        }

                        HideProgressBar();
                    }else{
                        showMessage(message,true,1);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }
            });
        }
    }

    /** 重发退料 */
    private void handBackIssue() throws Exception {
        showMessage("",false,1);
        if(StringUtil.isEmpty(docBox.getText().toString())){
            showMessage(getString(AppResources.StringIds.title_warngd),true,1);
        }else{
            normalizeOperateQty();
            ShowProgressBar();
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.storage.UDF_WO_OPERATIONEdit", "HandBackIssue", this.EntityTask, new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if(task.getBoolControllResult()){
                        showMessage(message,true,0);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }else{
                        showMessage(message,true,1);
                        UDF_WO_OPERATIONEdit.this.EntityTask = task;
                        ReBindData();
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }
            });
        }
    }

    /**清空界面方法*/
    private void clearView() {
        // A fresh entity drops the scanned orders and details; for one cached ProjectName value
        // the classification code is preset, matching the spinner default chosen in
        // OnCreateCompleted.
        UDF_WO_OPERATION mainEntity = new UDF_WO_OPERATION();
        if("示例客户WMS".equals(DynamicPanel.getCachedValue("ProjectName"))){
            mainEntity.setUDF_CLASSIFICATION_CODE("SEMI_FINISHE_MATERIAL");
        }
        this.EntityTask.setEntity(mainEntity);
        ReBindData();
        // Focus returns to the document box, ready for the next order number.
        MoveCursor(docBox,false);
    }

    /**绑定表格*/
    private void initGrid() {
        dataGrid = new DataGrid(this);
        dataGrid.setDividerColor("#000000");
        dataGrid.setDividerHeight(1);
        dataGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataGrid.setBackgroundColor("#96DEDEDE");
        dataGrid.setSelectedColor("#96DEDEDE");
        // The grid's list view, built with an ItemAdapter bound to this activity, is placed in
        // gridPanel.
        gridPanel.addView(dataGrid.createListView(new ItemAdapter(this)));
    }

    /**隐藏键盘方法*/
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the currently focused view to close the keyboard.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**重写父类的命令完成时执行方法*/
    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }
    /**重写执行命令之前方法*/
    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task, so no command is blocked before it runs.
        return true;
    }

    /**重写绑定数据方法*/
    @Override
    protected void DataBind() throws FrameworkException {
        // The grid is refilled only after currentTable exists, so before the first completed
        // warehouse load a rebind leaves the grid empty.
        super.DataBind();
        UDF_WO_OPERATION mainEntity = (UDF_WO_OPERATION) this.EntityTask.getEntity();
        if(currentTable!=null){
            dataGrid.setData(mainEntity.getUDF_WO_OPERATION_DETList());
        }
    }

    /**初始化事件方法*/
    @Override
    protected void InitEvent() {
        super.InitEvent();
    //分类下拉框按钮
        classificationSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classificationSpinner.performClick();
            }
        });
    //仓库下拉框按钮事件
        warehouseSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseSpinner.performClick();
            }
        });
    //工厂下拉框按钮事件
        workshopSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workshopSpinner.performClick();
            }
        });
    //工单文本框扫描后事件
        RegisterTextBoxScanEnd(this.docBox, new ThrowingRunnable() {
            @Override
            public void run() {}
        });
    //数量输入框扫描后事件
        RegisterTextBoxScanEnd(operateQtyBox, new ThrowingRunnable() {
            @Override
            public void run() {}
        });
    //选择按钮点击事件
        RegisterButtonEvent(selectButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The quantity is normalized before the named command runs through the framework
                // instead of ClientInvoker.
                normalizeOperateQty();
                ExecuteCommand("SelectWoDoc");
            }
        });
    //查询按钮点击事件
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                scanWoDoc();
            }
        });
    //下达计算按钮点击事件
        RegisterButtonEvent(calculateIssueButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                calculateIssue();
            }
        });
    //重发退料计算点击事件
        RegisterButtonEvent(calculateHandBackButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                calculateHandBackIssue();
            }
        });
    //下达点击事件
        RegisterButtonEvent(issueButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                issue();
            }
        });
    //重发退料点击事件
        RegisterButtonEvent(handBackIssueButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                handBackIssue();
            }
        });
//工单信息点击事件
        RegisterButtonEvent(woInfoButton, new ThrowingRunnable() {
            @Override
            public void run() {
                normalizeOperateQty();
                ExecuteCommand("ShowWoInfo");
            }
        });

//清空按钮点击事件
        RegisterButtonEvent(clearButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // The message is hidden first, then the entity and view are reset.
                showMessage("",false,1);
                clearView();
            }
        });
    //初始化表格
        initGrid();
    }
    /**初始化控件方法*/
    @Override
    protected void InitView() {
        super.InitView();
        docBox=findViewById(AppResources.ViewIds.gdhBox);
        selectButton=findViewById(AppResources.ViewIds.xzBtn);
        warehouseSpinner=findViewById(AppResources.ViewIds.ckspinner);
    //调用Controller的方法给仓库框赋值
        HashMap<String,Object> querySelectDDLKV=new HashMap<>();
        // CurrentUser must be in GlobalStore; a missing entry throws on toString.
        querySelectDDLKV.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        querySelectDDLKV.put("QRY_TOS_TYPE","D");
        // Uses display column TSD_NA and value column TSD_VAL, the same columns that
        // loadWarehouses fills for its blank row.
        Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", querySelectDDLKV, true, EmptySentinel.getInstance());
        warehouseSpinnerButton=findViewById(AppResources.ViewIds.ckspinnerbtn);
        workshopSpinner=findViewById(AppResources.ViewIds.gdspinner);
    //调用Controller的方法给工厂框赋值
        Controller.bindSpinnerQuery(workshopSpinner, "DDL_WORKSHOP_SECTION", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        workshopSpinnerButton=findViewById(AppResources.ViewIds.gdspinnerbtn);
        classificationSpinner=findViewById(AppResources.ViewIds.wlflspinner);
    //调用Controller的方法给分类赋值
        Controller.bindSpinnerQuery(classificationSpinner, "DDL_CLASSIFICATION_CODE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        classificationSpinnerButton=findViewById(AppResources.ViewIds.wlflspinnerbtn);
        queryButton=findViewById(AppResources.ViewIds.cxBtn);
        operateQtyBox=findViewById(AppResources.ViewIds.cztsBox);
        calculateIssueButton=findViewById(AppResources.ViewIds.xdjsBtn);
        calculateHandBackButton=findViewById(AppResources.ViewIds.tljsBtn);
        messageBox=findViewById(AppResources.ViewIds.msgBox);
        issueButton=findViewById(AppResources.ViewIds.xdBtn);
        handBackIssueButton=findViewById(AppResources.ViewIds.cttlxdBtn);
        woInfoButton=findViewById(AppResources.ViewIds.gdxxBtn);
        clearButton=findViewById(AppResources.ViewIds.clearBtn);
        gridPanel=findViewById(AppResources.ViewIds.gridPanel);
    }

    /**重写页面初始化以后的方法*/
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        //设置最开始光标在工单输入框
        MoveCursor(docBox,false);

        // For one cached ProjectName value the classification spinner starts on the same code that
        // clearView presets.
        if("示例客户WMS".equals(DynamicPanel.getCachedValue("ProjectName"))){
            //分类下拉框默认选中半成品
            SpinnerDataAdapter spinnerDataAdapter=(SpinnerDataAdapter)classificationSpinner.getAdapter();
            // Any exception from selecting the value is caught, so a missing entry does not stop
            // screen start-up.
            try {
                spinnerDataAdapter.setSelectedValue("SEMI_FINISHE_MATERIAL");
            }catch (Exception e){}
        }

    }

    /**重新绑定数据
     * */
    public void refreshGrid(){
        // Same grid refresh as DataBind without calling the parent bind, so it can be called from
        // outside to redraw only the detail list.
        UDF_WO_OPERATION mainEntity = (UDF_WO_OPERATION) this.EntityTask.getEntity();
        if(currentTable!=null){
            dataGrid.setData(mainEntity.getUDF_WO_OPERATION_DETList());
        }
    }


    /**
     * 弹出一个dialog，点击时弹出,可以对dialog中的数据进行更改
     * @param detail
     */
    public void showEditDialog(final UDF_WO_OPERATION_DET detail){
        LayoutInflater li = LayoutInflater.from(this);
        // A new dialog is built for each call and stored in alertDialog, which the button
        // listeners later close.
        View dialogView = li.inflate(AppResources.LayoutIds.dialog_udf_wo_operationedit, null);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(dialogView);
        alertDialog.show();
        final EditText qtyBox = dialogView.findViewById(AppResources.ViewIds.czslBox);
        Button qdButton = dialogView.findViewById(AppResources.ViewIds.qdbtn);
        Button fhButton = dialogView.findViewById(AppResources.ViewIds.fhbtn);
        // The detail's quantity is shown as text, so the detail passed in must have a quantity
        // set.
        qtyBox.setText(detail.getUDF_OPERATE_QTY().toString());
    //返回按钮点击事件
        fhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The keyboard is hidden 100 ms after the dismissal is posted, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });
    //确定按钮点击事件
        qdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box stores 0; any other text is parsed as given, for example "12"
                // stores 12, and text that is not a number throws NumberFormatException before the
                // dialog closes.
                if(StringUtil.isEmpty(qtyBox.getText().toString())){
                    detail.setUDF_OPERATE_QTY(new BigDecimal(0));
                }else{
                    detail.setUDF_OPERATE_QTY(new BigDecimal(qtyBox.getText().toString()));
                }
                // The whole detail list is set again from the current entity, so the grid redraws
                // with the edited quantity.
                dataGrid.setData(( (UDF_WO_OPERATION) UDF_WO_OPERATIONEdit.this.EntityTask.getEntity()).getUDF_WO_OPERATION_DETList());
                alertDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });
    //选中数据及弹出键盘
        qtyBox.selectAll();
        // The keyboard opens 100 ms after the dialog is shown, through showKeyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(qtyBox);
            }
        }, 100);
        // Registered with an empty runnable, so a scan into the quantity box triggers nothing
        // further.
        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable() {
            @Override
            public void run() {

            }
        });
    }

    /**给仓库框绑定数据的方法*/
    public void loadWarehouses(){
        // The loading dialog stays up until the request callback dismisses it.
        showLoadingDialog();
        HashMap<String,Object> querySelectDDLKV=new HashMap<>();
        querySelectDDLKV.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // The pipe is escaped because split takes a regex, where a bare pipe means alternation;
        // "WO1|WO2" becomes "'WO1','WO2'", and "A'B" becomes "'A''B'".
        String[] docList=docBox.getText().toString().split("\\|");
        String docString="";
        for(int i=0;i<docList.length;i++){
            //单引号转义，防止拼接的查询条件被篡改
            String doc=docList[i].replace("'","''");
            if(StringUtil.isEmpty(docString)){
                docString=docString+"'"+doc+"'";
            }else{
                docString=docString+",'"+doc+"'";
            }

        }
        // The quoted, comma-joined list is passed as WO_DOC_IN.
        querySelectDDLKV.put("WO_DOC_IN", docString);
        // The entity is captured now, so the callback fills the grid from this entity even if
        // EntityTask is replaced while the request runs.
        final UDF_WO_OPERATION mainEntity = (UDF_WO_OPERATION) this.EntityTask.getEntity();
        ClientInvoker.requestAsync("DDL_SELECT_WAREHOUSE_AUTH_GD", querySelectDDLKV, new TableCallback() {
            @Override
            public void accept(DataTable tsdTable) throws Exception {
            //如果集合不为空就将一个空值插入进去
                if (tsdTable != null) {
                    // A blank row with TSD_VAL set to EmptySentinel is inserted at index 0, so the
                    // first choice in the table is empty.
                    Row emptyRow = tsdTable.newRow();
                    emptyRow.setValue("TSD_NA", "");
                    emptyRow.setValue("TSD_VAL", EmptySentinel.getInstance());
                    tsdTable.insertRow(emptyRow, 0);
                }
                // Assigned even when the table is null, in which case later rebinds still skip
                // filling the grid.
                currentTable=tsdTable;
                dataGrid.setData(mainEntity.getUDF_WO_OPERATION_DETList());
                dismissLoadingDialog();
            }
        });
    }
//显示等待框
public void showLoadingDialog(){
    // The dialog is created lazily; if the controller returns null, nothing is shown.
    if(loadingDialog==null){
        loadingDialog= Controller.createBaffleDialog();
    }
    if(loadingDialog!=null){
        loadingDialog.show();
    }
}
//销毁等待框
public void dismissLoadingDialog(){
    if(loadingDialog!=null){
        loadingDialog.dismiss();
    }
    // Reset to null so the next showLoadingDialog builds a new dialog.
    loadingDialog=null;
}

    /**接收选择工单页面传回的工单
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1013 is handled; any other result is ignored.
        switch (resultCode) {
            case 1013:
                // The shared list is cleared right after reading, so each selection is used once.
                ArrayList<T_W_WO> workOrderList= SharedData.getWorkOrders();
                SharedData.setWorkOrders(null);
                String docString="";
                if(workOrderList!=null&&workOrderList.size()>0){
                    for(int i=0;i<workOrderList.size();i++){
                        // Orders are joined with "|", the separator loadWarehouses splits on;
                        // orders A and B give "A|B".
                        if(StringUtil.isEmpty(docString)){
                            docString=docString+workOrderList.get(i).getDB_DOC();
                        }else{
                            docString=docString+"|"+workOrderList.get(i).getDB_DOC();
                        }
                    }
                    UDF_WO_OPERATION mainEntity = (UDF_WO_OPERATION) this.EntityTask.getEntity();
                    // The old details belong to the previous orders, so they are dropped and the
                    // grid emptied until the next query.
                    mainEntity.setUDF_WO_OPERATION_DETList(null);
                    dataGrid.setData(null);
                    docBox.setText(docString);
                    // Focus returns to the document box; with an empty or null selection nothing
                    // on the screen changes.
                    MoveCursor(docBox,false);
                }
                break;
            default:
                break;
        }
    }
}
