/*
 * Drives a stock-count scan sequence: document number in pddhInput, then barcode, location,
 * container and quantity. Each box's scan-end handler calls a check method that validates locally,
 * binds the views into the entity and sends a command ("CheckScanDoc", "CheckScanSN",
 * "CheckScanLocation", "CheckScanContainer", "CheckScanQty") with EntityTask through
 * ClientInvoker. Each callback replaces EntityTask with the returned task and rebinds the views.
 * It then reads UDF_FOCUS from the UDF_CHECK_PARAM entity to choose the next cursor box and clears
 * it afterwards. The buttons each run one fixed ExecuteCommand name, and onActivityResult takes
 * back the document choice (1002) and the batch choice (1003).
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.config.storage.UDF_CHECK_PARAM;
import android.app.domain.storage.T_S_STOCK_BATCH_VALUE;
import android.app.ui.R;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.content.Intent;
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

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 盘点界面
 */
public class Check_nbjl extends BaseActivity
{
    /* 盘点单号 */
	EditText pddhInput;
    /* 选择单号 */
	Button selectDocButton;
    /* 物料条码 */
	EditText snInput;
    /* 库位 */
	EditText locationInput;
    /* 托盘 */
	EditText containerInput;
    /* 数量 */
	EditText qtyInput;
    /* 动态面板 */
	LinearLayout dynamicPanel;
    /* 消息显示 */
	TextView msgView;
    /* 操作按钮 */
	Button clearButton;
	/**
	 * These buttons are bound in InitView, and each is wired in InitEvent to a single fixed
	 * ExecuteCommand name.
	 */
	Button detailButton;
	Button lightOnButton;
	Button lightOffButton;
	Button callOutButton;
	Button auditCompleteButton;
	Button auditBinButton;
	/**
	 * In the "Check_PHASE_THREE" entry, this button and cabinetBackButton get new captions in
	 * OnCreateCompleted but keep the same commands.
	 */
	Button cabinetOutButton;
	Button cabinetBackButton;
    /* 任务列表 */
	LinearLayout taskLayout;
	/**
	 * Runs "RFShowCabinetTaskList" with an explicit null second argument, unlike the other
	 * buttons.
	 */
	Button taskListButton;
    
    
    
    /**
     * 盘点单据输完回报后根据罗辑进入的方法
     * @throws Exception
     */
    private void checkDoc() throws Exception{
        // 隐藏消息            
        showMessage("",false,1);      
        
        // An empty document number stops here with a red warning: no progress bar is shown and no
        // request is sent, so no HideProgressBar is needed.
        if ( StringUtil.isEmpty(pddhInput.getText().toString()) )
        {
            showMessage(getString(R.string.title_warnpddh),true,1);
        }
        else
        {                   
            // 显示进度条             
            ShowProgressBar();   
            
            /* 自动将视图对象值绑定实体属性 */
            AutoViewToEntity();
            // The entity sent is the one AutoViewToEntity just filled from the boxes, so the typed
            // document number goes with the request.
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Check_nbjl", "CheckScanDoc", EntityTask, new ClientCallback(){
                @Override
                public void onTaskResult(final Task task, final String message) {
                    // Only success moves the cursor on to snInput; on failure the cursor stays
                    // where it was, so the user can rescan the document.
                    if (task.getBoolControllResult()) {
                        showMessage(message,true,0);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        /* 光标移动到物料条码 */
                        MoveCursor(snInput);
                        
                        HideProgressBar();
                    } else {                                                                              
                        showMessage(message,true,1);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(final String message) {
                    // onError keeps the old EntityTask and skips ReBindData, unlike the result
                    // branches, so the boxes show what was bound before the request.
                    showMessage(message,true,1);
                    HideProgressBar();
                }           
                        
            });
        }
    }

    /**
     * 消息框显示文本
     * 
     * @param message
     * 信息内容
     * @param bShow
     * Boolean类型,是否显示文本框
     * @param css
     * int类型,样式 0:蓝色 大于0:红色（警告）
     */
    private void showMessage(final String message, final Boolean bShow, final int css) {
        // css above 0 selects red and anything else the fixed blue: css 1 gives red, css 0 gives
        // blue.
        if ( bShow ) {
            /* 显示消息 */
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(message);
            /* 样式 */
            if ( css > 0 )
                //字体颜色改成红色
                msgView.setTextColor(Color.RED);
            else
                //字体颜色改成蓝色
                msgView.setTextColor(0xFF00688B);
            /* 样式 结束 */    
        }
        else {
            /* 隐藏消息 */
            msgView.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the line's space, so the inputs do not shift when messages come and
            // go.
            msgView.setText("");
        }
    }
    
    /**
     * 物料条码验证
     * @throws Exception
     */
    private void checkSn() throws Exception{
        // 隐藏消息            
        showMessage("",false,1);      
        
        // An empty barcode is rejected locally with a red warning and no request.
        if ( StringUtil.isEmpty(snInput.getText().toString()) )
        {
            showMessage(getString(R.string.title_warnpdtm),true,1);
        }
        else
        {                   
            // 显示进度条             
            ShowProgressBar();   
            
            /* 自动将视图对象值绑定实体属性 */
            AutoViewToEntity();
            // The server's answer both validates the barcode and may ask for a follow-up page
            // through NextView and NextObject, handled in the success branch.
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Check_nbjl", "CheckScanSN", EntityTask, new ClientCallback(){
                @Override
                public void onTaskResult(final Task task, final String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message,true,0);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        //检查是否需要打开下一个页面
                        if(task.getNextView() != null && task.getNextView().length() > 0)
                        {
                            // When the returned task names a next view, a child task is built. Its
                            // own command name, argument and description come from the returned
                            // task's command fields, so the child records which command opened it,
                            // and it carries the same certification id.
                            Task nextTask = new Task();
                            nextTask.setOwnCommandName(task.getCommandName());
                            nextTask.setOwnCommandArgument(task.getCommandArgument());
                            nextTask.setOwnDesc(task.getCmdDesc());
                            nextTask.setCertificationId(task.getCertificationId());
                            
                            // parentTask copies both the command pair and the own-command pair
                            // plus the tag, so the child has the full command context of this
                            // screen.
                            Task parentTask = new Task();
                            parentTask.setCommandName(task.getCommandName());
                            parentTask.setCommandArgument(task.getCommandArgument());
                            parentTask.setOwnCommandName(task.getOwnCommandName());
                            parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
                            
                            parentTask.setTag(task.getTag());
                            nextTask.setParentTask(parentTask);
                            
                            // The child page and its entity are taken from NextView and NextObject
                            // on the returned task.
                            nextTask.setPageID(task.getNextView());
                            nextTask.setEntity(task.getNextObject());
                            
                            // The navigation request is cleared before the task is stored with
                            // setEntityTask, so the stored task no longer asks for the page this
                            // branch has just opened.
                            task.setNextView("");
                            task.setNextObject(null);
                            setEntityTask(task);
                            try
                            {
                                // Any exception from OpenNewActivity is caught and shown as a
                                // message, so HideProgressBar below still runs either way.
                                OpenNewActivity(nextTask);
                            }
                            catch(Exception e1)
                            { 
                                showMessage(e1.getMessage() != null ? e1.getMessage() : e1.toString(),true,1);
                            }
                        }
                        else
                        {
                            // Focus mapping: "STOCK_SN" goes to snInput, "LOCATION" to
                            // locationInput, "QTY" to qtyInput, and anything else, including null,
                            // to locationInput. The constant is on the left of equals, so a null
                            // UDF_FOCUS matches nothing instead of throwing.
                            UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM)EntityTask.getEntity();
                            if("STOCK_SN".equals(entity.getUDF_FOCUS()))
                            {
                                MoveCursor(snInput);
                            }
                            else if("LOCATION".equals(entity.getUDF_FOCUS()))
                            {
                                MoveCursor(locationInput);
                            }
                            else if("QTY".equals(entity.getUDF_FOCUS()))
                            {
                                MoveCursor(qtyInput);
                            }
                            else
                            {
                                /* 光标移动到库位 */
                                MoveCursor(locationInput);
                            }
                            // Clearing the hint makes it one-shot, so a later callback that does
                            // not set it falls to its own default.
                            entity.setUDF_FOCUS(null);
                            
                            // The success sound plays only when UDF_FINISH is exactly "Y", and
                            // only on the path that does not open a new page.
                            if("Y".equals(entity.getUDF_FINISH()))
                            {
                                SoundPlayer.playSound(getString(R.string.title_sound_suc));
                            }
                        }
                        
                        HideProgressBar();
                    } else {                                                                              
                        // The failure path rebinds and plays the error sound but leaves UDF_FOCUS
                        // and the cursor alone.
                        showMessage(message,true,1);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        SoundPlayer.playSound(getString(R.string.title_sound_err));

                        HideProgressBar();
                    }
                }
                @Override
                public void onError(final String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }           
                        
            });
        }
    }
    
    /**
     * 库位验证
     * @throws Exception
     */
    private void checkLocation() throws Exception{
        // 隐藏消息            
        showMessage("",false,1);      
        
        // An empty location is rejected locally with a red warning and no request.
        if ( StringUtil.isEmpty(locationInput.getText().toString()) )
        {
            showMessage(getString(R.string.title_warnpdkw),true,1);
        }
        else
        {                   
            // 显示进度条             
            ShowProgressBar();   
            
            /* 自动将视图对象值绑定实体属性 */
            AutoViewToEntity();
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Check_nbjl", "CheckScanLocation", EntityTask, new ClientCallback(){
                @Override
                public void onTaskResult(final Task task, final String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message,true,0);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM)EntityTask.getEntity();
                        // "QTY" is the only hint that skips the container: "CONTAINER", null or
                        // any other value moves to containerInput.
                        if("CONTAINER".equals(entity.getUDF_FOCUS()))
                        {
                            MoveCursor(containerInput);
                        }
                        else if("QTY".equals(entity.getUDF_FOCUS()))
                        {
                            MoveCursor(qtyInput);
                        }
                        else
                        {
                            /* 光标移动到托盘 */
                            MoveCursor(containerInput);
                        }
                        // The hint is cleared after use, as in checkSn.
                        entity.setUDF_FOCUS(null);
                        
                        HideProgressBar();
                    } else {                                                                              
                        showMessage(message,true,1);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(final String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }           
                        
            });
        }
    }
    
    /**
     * 托盘扫描验证
     * @throws Exception
     */
    private void checkContainer() throws Exception{
        // 隐藏消息            
        showMessage("",false,1);      
        
        /* 托盘可以为空 */
            // 显示进度条             
            ShowProgressBar();   
            
            /* 自动将视图对象值绑定实体属性 */
            AutoViewToEntity();
            // Unlike the other checks, there is no empty test, so an empty containerInput is still
            // sent to the server.
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Check_nbjl", "CheckScanContainer", EntityTask, new ClientCallback(){
                @Override
                public void onTaskResult(final Task task, final String message) {
                    if (task.getBoolControllResult()) {
                        // Success always moves the cursor to qtyInput, with no UDF_FOCUS lookup.
                        showMessage(message,true,0);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        /* 光标移动到检验数量 */
                        MoveCursor(qtyInput);
                        
                        HideProgressBar();
                    } else {                                                                              
                        showMessage(message,true,1);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(final String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }           
                        
            });
    }
    
    /**
     * 数量验证
     * @throws Exception
     */
    private void checkQty() throws Exception{
        // 隐藏消息            
        showMessage("",false,1);      
        
        // isEmpty is tested first, so the empty string never reaches the BigDecimal constructor.
        // Zero or negative values are rejected: "0", "0.00" and "-1" warn, "2.5" is sent. Text
        // that BigDecimal cannot parse throws NumberFormatException before any request is made.
        if ( StringUtil.isEmpty(qtyInput.getText().toString()) || new BigDecimal(qtyInput.getText().toString()).compareTo(new BigDecimal(0)) <= 0 )
        {
            showMessage(getString(R.string.title_warnsl2),true,1);
        }
        else
        {                   
            // 显示进度条             
            ShowProgressBar();   
            
            /* 自动将视图对象值绑定实体属性 */
            AutoViewToEntity();
            // A successful result ends one count line, and the success branch resets the form for
            // the next item.
            ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.Check_nbjl", "CheckScanQty", EntityTask, new ClientCallback(){
                @Override
                public void onTaskResult(final Task task, final String message) {
                    if (task.getBoolControllResult()) {
                        showMessage(message,true,0);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        // The entity is read after ReBindData, and then the four scan boxes are
                        // reset. qtyInput becomes "0", which checkQty itself would reject until a
                        // real quantity is entered. The cursor returns to snInput for the next
                        // item.
                        UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM)EntityTask.getEntity();
                        /* 清空物料条码 */
                        snInput.setText("");
                        /* 清空库位 */
                        locationInput.setText("");
                        /* 清空托盘 */
                        containerInput.setText("");
                        /* 清空数量 */
                        qtyInput.setText("0");
                        
                        /* 光标移动到物料条码 */
                        MoveCursor(snInput);
                        // UDF_FINISH "Y" adds the success sound on top of the reset; other values
                        // reset silently.
                        if ( "Y".equals( entity.getUDF_FINISH() ) )
                        {
                            SoundPlayer.playSound(getString(R.string.title_sound_suc));
                        }
                        
                        HideProgressBar();
                    } else {                                                                              
                        showMessage(message,true,1);
                        EntityTask = task;
                        /* 自动将跟当前任务相关的对象属性值绑定到视图 */ 
                        ReBindData();
                        // On failure, only the "STOCK_SN" hint moves the cursor (to snInput); any
                        // other value leaves it in place. The hint is still cleared and the error
                        // sound plays.
                        UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM)EntityTask.getEntity();
                        if ( "STOCK_SN".equals( entity.getUDF_FOCUS() ) )
                        {
                            /* 光标移动到物料条码 */
                            MoveCursor(snInput);
                        }
                        entity.setUDF_FOCUS(null);
                        SoundPlayer.playSound(getString(R.string.title_sound_err));
                        
                        HideProgressBar();
                    }
                }
                @Override
                public void onError(final String message) {
                    showMessage(message,true,1);
                    HideProgressBar();
                }           
                        
            });
        }
    }
    
  //清屏
    private void clearForm()
    {
        // Resets by giving EntityTask a fresh UDF_CHECK_PARAM and rebinding, instead of clearing
        // boxes one by one. The entity stays of the type that DataBind and the callbacks cast to.
        UDF_CHECK_PARAM entity = new UDF_CHECK_PARAM();
        EntityTask.setEntity(entity);
        ReBindData();
        // The cursor returns to pddhInput so a new document can start the sequence.
        MoveCursor(pddhInput);
    }
    
    //========================================================================
    //标准控件事件区
    //========================================================================
    @Override
	protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
	protected boolean BeforeExecCommand(final Task task) {
        // Returns true for every task without calling super, so no command run through this screen
        // is stopped here.
        return true;
    }

    @Override
	protected void ConfigActivity()
    {
        // Orientation is set before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_check_nbjl);
    }

    @Override
	protected void DataBind() throws FrameworkException
    {
        super.DataBind();
        // Casts the entity to UDF_CHECK_PARAM, so EntityTask must always hold that type. After the
        // base binding, it refills dynamicPanel from UDF_TIP_LIST.
        DynamicPanel.fillPanel(this, ((UDF_CHECK_PARAM)EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0 , 0);
    }

    /**
     * 初始化事件
     */
    @Override
	protected void InitEvent() {
        // Each scan box calls its own check method on scan end, so the order document, barcode,
        // location, container, quantity comes from where the callbacks move the cursor.
        super.InitEvent();

        /* 单据编号 */
        RegisterTextBoxScanEnd(pddhInput, new ThrowingRunnable(){   
            @Override
			public void run() throws Exception 
            {    
            	checkDoc();
            }
        });
        
        //选择单据
        RegisterButtonEvent(selectDocButton, new ThrowingRunnable() {
            
            @Override
            public void run() {
                // The selection made here comes back through onActivityResult, which reads result
                // code 1002 for a document number.
                ExecuteCommand("RFSelectCheckDoc");
            }
        });
        
        //物料条码验证   
        RegisterTextBoxScanEnd(snInput, new ThrowingRunnable(){   
            @Override
            public void run() throws Exception 
            {    
                //物料条码验证
                checkSn();
            }
        });
        
        //库位验证   
        RegisterTextBoxScanEnd(locationInput, new ThrowingRunnable(){   
            @Override
            public void run() throws Exception 
            {    
                //库位验证
                checkLocation();
            }
        });
        
        //托盘扫描验证
        RegisterTextBoxScanEnd(containerInput, new ThrowingRunnable(){   
            @Override
            public void run() throws Exception 
            {    
                //托盘扫描验证
                checkContainer();
            }
        });
        
        //数量验证   
        RegisterTextBoxScanEnd(qtyInput, new ThrowingRunnable(){   
            @Override
            public void run() throws Exception 
            {    
                //数量验证
                checkQty();
            }
        });
        
        //注册清空按钮
        RegisterButtonEvent(clearButton, new ThrowingRunnable()
        {
            @Override
            public void run() 
            {
                // The message is hidden before clearForm, so no result from the previous count
                // stays on screen.
                showMessage("",false,1);
                /* 清屏 */
                clearForm();
            }
        });
        //详情
        RegisterButtonEvent(detailButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                // This and the buttons below only pass a fixed command name to ExecuteCommand; no
                // local state is checked first.
                ExecuteCommand("ShowChainMsg");
            }
        });
        //光源开启
        RegisterButtonEvent(lightOnButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("CheckshelveLightOn");
            }
        });
        //光源关闭
        RegisterButtonEvent(lightOffButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("CheckshelveLightOff");
            }
        });
        //叫车出库
        RegisterButtonEvent(callOutButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("ShowDeliveryPhaseOneForm");
            }
        });
        //线边盘点完成
        RegisterButtonEvent(auditCompleteButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("ShowAuditComleteForm");
            }
        });
        //退盘出库
        RegisterButtonEvent(auditBinButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("ShowAuditBinForm");
            }
        });
        //货柜出库
        RegisterButtonEvent(cabinetOutButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("RF_CABINET_OPEN_STOCK_CHECK_CALL_OUT");
            }
        });
        //货柜返还
        RegisterButtonEvent(cabinetBackButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                ExecuteCommand("RF_CABINET_STOCK_CHECK_BACK");
            }
        });
        
      //我的任务
    	RegisterButtonEvent(taskListButton, new ThrowingRunnable()
    	{
    		@Override
    		public void run()
    		{
    			// Passes null as the second argument, where the other buttons use the one-argument
    			// ExecuteCommand.
    			ExecuteCommand("RFShowCabinetTaskList", null);
    		}
    	});
    }

    @Override
	protected void InitView() {
        super.InitView();

        // Every field is looked up here, and the handlers and OnCreateCompleted rely on these
        // being non-null.
        pddhInput = (EditText)findViewById( R.id.pddhBox);
        selectDocButton = (Button)findViewById( R.id.xzBtn);
        snInput = (EditText)findViewById( R.id.pdtmBox);
        locationInput = (EditText)findViewById( R.id.pdkwBox);
        containerInput = (EditText)findViewById( R.id.zjrqBox);
        qtyInput = (EditText)findViewById( R.id.pdslBox);
        dynamicPanel  = (LinearLayout)findViewById( R.id.DynamicPanel);
        msgView = (TextView)findViewById( R.id.msgBox );
        lightOnButton = (Button)findViewById( R.id.buttonLightOn);
        lightOffButton = (Button)findViewById( R.id.buttonLightOff);
        callOutButton = (Button)findViewById( R.id.yqckBtn);
        auditCompleteButton = (Button)findViewById( R.id.xdpdrwBtn);
        auditBinButton = (Button)findViewById( R.id.tpckBtn);
        clearButton = (Button)findViewById( R.id.clearBtn);
        detailButton = (Button)findViewById( R.id.ckrqxxBtn);
        cabinetOutButton = (Button)findViewById(R.id.btnCabinetContainer);
        cabinetBackButton = (Button)findViewById(R.id.btnCabinetContainerBack);
     
        // taskLayout is only looked up; taskListButton is the part that gets a handler.
        taskLayout = (LinearLayout)findViewById(R.id.ckxfrwLLY);
        taskListButton = (Button)findViewById(R.id.ckxfrwBtn);
    }

    @Override
	protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        
        //输入框只读
       SetReadOnly(snInput);
       // The four scan boxes after the document number are set read-only; pddhInput is not passed
       // to SetReadOnly.
       SetReadOnly(locationInput);
       SetReadOnly(containerInput);
       SetReadOnly(qtyInput);
       
       /* 光标移动到盘点单号 */
       MoveCursor(pddhInput);
       //三盘入口
       if(EntityTask.getOwnCommandName().equals("Check_PHASE_THREE"))
       {
              // In the "Check_PHASE_THREE" entry, three buttons are hidden with GONE, which also
              // frees their layout space. The two cabinet buttons get new captions, but their
              // handlers still send the same commands.
              callOutButton.setVisibility(View.GONE);
              auditCompleteButton.setVisibility(View.GONE);
              auditBinButton.setVisibility(View.GONE);
              cabinetOutButton.setText(getString(R.string.title_znck));
              cabinetBackButton.setText(getString(R.string.title_znrk));
       }
       
    }
    

  //选择结果回报处理方法
  	@Override
  	protected void onActivityResult (int requestCode, int resultCode, Intent data)
  	{
  		// super runs first, so the base activity handles the result before the cases below.
  		super.onActivityResult(requestCode, resultCode, data);
  		
  		// The switch is on resultCode, not requestCode, so any returning activity that sets 1002
  		// or 1003 lands here.
  		switch(resultCode)
  		{
  		case 1002://单据选择回报
  			// An empty "return_entity" is ignored. Otherwise the number is placed in pddhInput and
  			// checkDoc runs as if it had been scanned; any exception from checkDoc is caught, the
  			// progress bar is hidden and the error is shown.
  			if(!"".equals(data.getStringExtra("return_entity").toString()))
  			{
  				/* 盘点单号 */
  				pddhInput.setText(data.getStringExtra("return_entity").toString());
  				
  				/* 光标移动到盘点单号 */
  				MoveCursor(pddhInput);
  				
  				try {
  					checkDoc();
  				} catch (Exception e) {
  					HideProgressBar();
  					showMessage(e.getMessage() != null ? e.getMessage() : e.toString(),true,1);
  				}
  			}
  			break;
  		case 1003://扫描批次选择回报
  			// The batch values are taken from SharedData and then set to null there, so a later
  			// 1003 result cannot reuse the same list.
  			Vector<T_S_STOCK_BATCH_VALUE> batchValues = SharedData.getStockBatchValues();
            SharedData.setStockBatchValues(null);
            UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM)EntityTask.getEntity();
            // Values are attached only when the entity already has a UDF_STOCK_BATCH; otherwise
            // they are dropped, since SharedData is already cleared. The focus mapping matches
            // checkSn: "STOCK_SN", "LOCATION", "QTY", otherwise locationInput.
            if ( entity.getUDF_STOCK_BATCH() != null )
            {
                entity.getUDF_STOCK_BATCH().setT_S_STOCK_BATCH_VALUE_LIST(batchValues);
                if ( "STOCK_SN".equals( entity.getUDF_FOCUS() ) )
                {
                    /* 光标移动到物料条码 */
                    MoveCursor(snInput);
                }
                else if ( "LOCATION".equals( entity.getUDF_FOCUS() ) )
                {
                    /* 光标移动到 库位 */
                    MoveCursor(locationInput);
                }
                else if ( "QTY".equals( entity.getUDF_FOCUS() ) )
                {
                    /* 光标移动到 数量输入框 */
                    MoveCursor(qtyInput);
                }
                else{
                      /* 光标移动到 库位输入框 */
                    MoveCursor(locationInput);
              }
                // The hint is cleared here as well, so it steers the cursor only once.
                entity.setUDF_FOCUS(null);
            }
  			break;
  		}
  	}
}
