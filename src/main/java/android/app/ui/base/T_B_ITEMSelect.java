/*
 * A paged lookup screen for T_B_ITEM records. The user filters by organisation, item code and item
 * name, pages through server results in a grid, and confirms one row, which goes back to the
 * caller as string extras under result code 1017. Every query runs through loadData, which copies
 * the view into the entity held by EntityTask, runs a named command through ClientInvoker, then
 * replaces EntityTask with the returned task, rebinds and fills the grid. DataBind is overridden
 * so binding also refreshes the paging fields. The listeners and initGrid use the views that
 * InitView looks up, and OnCreateCompleted runs the first query.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_ITEM;
import android.app.ui.AppResources;
import android.app.ui.label.CommandNames;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

/**
 * 实现 T_B_ITEM实体的查询
 */
public class T_B_ITEMSelect extends BaseActivity {
    /* non-javadoc
	 * @see android.framework.activity.BaseActivity#ConfigActivity()
	 */
    @Override
    protected void ConfigActivity() {
        // Runs before the layout is set, so it is in effect when the content view is created.
        OrientationHelper.applyOrientation(this);
        //设置组件所加载的layout
        setContentView(AppResources.LayoutIds.activity_t_b_itemselect);
    }

    /**
     * Paging widgets. refreshPageInfo writes them from EntityTask on every DataBind; the page-size
     * and page-index boxes also open input dialogs when clicked.
     */
    protected TextView dataCountView;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexBox;
    protected TextView pageCountView;
    /**
     * Filled in InitView from the DDL_SELECT_ORGAN_VALID_AUTH list for the current user;
     * OnCreateCompleted disables it when the parent task's command matches CommandNames.
     */
    Spinner organSpinner;
    /**
     * Opens organSpinner through performClick, so the list can be opened from this separate
     * button.
     */
    ImageButton organSpinnerButton;
    /**
     * Read into the entity by AutoViewToEntity before each query; a scan ending here moves the
     * cursor to itemNameBox.
     */
    EditText itemCodeBox;
    /**
     * A scan ending in this box starts a search from the first page.
     */
    EditText itemNameBox;
    Button searchButton;
    Button confirmButton;
    /**
     * Receives the grid's scroll view in initGrid.
     */
    LinearLayout gridPanel;

    /**
     * 表格控件
     */
    DataGrid gridHelper;

    /**
     * 功　能:刷新分页信息及翻页按钮的有效性
     */
    private void refreshPageInfo(){
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        // EntityTask keeps a zero-based index but the box shows it one-based, so index 0 displays
        // as 1.
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex()+1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        //前一页和后一页按钮的有效性判定
        if(EntityTask.getPageIndex() <= 0) {
            // A disabled button fires no click, so the previous-page listener cannot push the
            // index below 0.
            previousPageButton.setEnabled(false);
        }else{
            previousPageButton.setEnabled(true);
        }

        // Next is disabled once the one-based page reaches the page count. For example, index 2
        // with 3 pages gives 3 >= 3. With 0 pages the check is 1 >= 0, so it is always disabled.
        if(EntityTask.getPageIndex()+1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        }else{
            nextPageButton.setEnabled(true);
        }
    }


    /**
     * 功　能: Grid数据绑定
     *
     * @param commandName 执行的命令名
     */

    private void loadData(String commandName) throws Exception {
        // The progress bar shown here is hidden only inside the callback, on error and on both
        // result branches.
        ShowProgressBar();
        //将界面页面值放入实体类
        this.AutoViewToEntity();
        // Sends this class name, the command name ("query", "prev" or "next" from the callers) and
        // the current task. Callers have already set the page index on EntityTask before calling.
        ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_ITEMSelect", commandName, this.EntityTask, new ClientCallback() {

            @Override
            public void onError(String error) {
                // On a transport error, EntityTask and the grid keep their previous contents; only
                // the message is shown.
                baseHandler.sendError(error);
                HideProgressBar();
            }

            @Override
            public void onTaskResult(Task task, String result) {
                // On both success and failure, the returned task becomes EntityTask and ReBindData
                // runs, so the view always follows the server's task.
                if(task.getBoolControllResult()){
                    EntityTask = task;
                    ReBindData();
                    // Only a Vector result fills the grid. A null or non-Vector result leaves the
                    // previous rows in place.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof java.util.Vector) {
                        Vector items = (java.util.Vector)EntityTask.getObjectResult();

                        //添加数据
                        if(gridHelper != null){
                            // The Vector's elements are cast to T_B_ITEM in returnSelected.
                            gridHelper.setData(items);

                        }
                        //清空结构数据数据
                        EntityTask.setObjectResult(null);
                    }
                    // Here the result has already been cleared from EntityTask, so the task that
                    // loadData sends with the next command no longer carries the rows.
                    HideProgressBar();
                }
                else{
                    baseHandler.sendError(result);
                    EntityTask = task;
                    ReBindData();
                    HideProgressBar();

                }
            }
        });
    }

    /**
     * Reads only the first selected row. When nothing is selected, every key gets an empty string,
     * so the caller can read the same six keys in both cases.
     */
    private void returnSelected(){
        Intent intent = new Intent();

        if(gridHelper.getData() != null
                && gridHelper.getSelectedItems() != null
                && gridHelper.getSelectedItems().size() > 0){
            // return_entity0 holds DID, return_entity the item code, and return_entity1 to
            // return_entity4 the name, spec, package quantity and classification code. DID, code
            // and quantity pass through toString(); the other three are put as the getters return
            // them.
            intent.putExtra("return_entity0",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDID().toString());
            intent.putExtra("return_entity",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDB_ITEM_CODE().toString());
            intent.putExtra("return_entity1",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDB_ITEM_NAME());
            intent.putExtra("return_entity2",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDB_ITEM_SPEC());
            intent.putExtra("return_entity3",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDB_PACKAGE_QTY().toString());
            intent.putExtra("return_entity4",((T_B_ITEM)gridHelper.getSelectedItems().get(0)).getDB_CLASSIFICATION_CODE());
        }else{
            intent.putExtra("return_entity0","");
            intent.putExtra("return_entity","");
            intent.putExtra("return_entity1","");
            intent.putExtra("return_entity2","");
            intent.putExtra("return_entity3","");
            intent.putExtra("return_entity4","");
        }

        // Result code 1017 is set before finish, so the caller receives it together with this
        // Intent.
        setResult(1017, intent);
        finish();
    }


    /**
     * 功　能:初始化grid
     */
    private void initGrid(){
        gridHelper = new DataGrid(this);

        //设置表格选择模式
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        //设置表格展示背景颜色
        gridHelper.setBackgroundColor("#96DEDEDE");

        //设置选中行变色
        gridHelper.setSelectedColor("#87CEFA");

        //设置表格排序
        gridHelper.setSingleLine(false);
        //设置表格字体大小
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        // The five headers below, the widths from getTileSizes5f for 5 columns, and the five field
        // names are given in matching order. For example, the first header title_wlbm sits with
        // DB_ITEM_CODE; adding a column means changing all three and the count.
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        //设置表格列头部标题
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_wlgg),  getString(AppResources.StringIds.title_zzbm), getString(AppResources.StringIds.title_zzmc) });
        //设置表格列宽
        gridHelper.setColumnWidths(TileSizes.getTileSizes5f(this, 5));
        //设置表格对应的实体类字段名
        gridHelper.setCellValues(new String[]{"DB_ITEM_CODE", "DB_ITEM_NAME", "DB_ITEM_SPEC", "DB_ORGAN_CODE","REL_ORGAN_NAME"});

        //取得HorizontalScrollView
        View gridView = gridHelper.createDefaultView();
        // The cast relies on createDefaultView returning a HorizontalScrollView.
        HorizontalScrollView myGridView = (HorizontalScrollView) gridView;
        // No view inside the grid can take focus.
        myGridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        //LinearLayout添加构件
        gridPanel.addView(myGridView);
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Returns true for every task without inspecting it.
        return true;
    }

    @Override
    protected void AfterExecCommand() {
        // Adds nothing to the base behaviour.
        super.AfterExecCommand();
    }

    @Override
    protected void InitView() {
        /* non-javadoc
        * @see android.framework.activity.BaseActivity#InitView()
        */
        super.InitView();
        // Every widget is looked up here, before InitEvent attaches listeners to them.
        dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);
        organSpinner = (Spinner) findViewById(AppResources.ViewIds.zzspinner);
        HashMap param = new HashMap();
        // GlobalStore must already hold CurrentUser, because toString() is called on the stored
        // value directly.
        param.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Binds the spinner from the DDL_SELECT_ORGAN_VALID_AUTH list using its TSD_NA and TSD_VAL
        // columns, with the current user as the only parameter.
        Controller.bindSpinnerQuery(organSpinner, "DDL_SELECT_ORGAN_VALID_AUTH", "TSD_NA", "TSD_VAL", param, true, EmptySentinel.getInstance());
        organSpinnerButton = (ImageButton)findViewById(AppResources.ViewIds.zzspinnerbtn);
        itemCodeBox = (EditText)findViewById(AppResources.ViewIds.wlbmBox);
        itemNameBox = (EditText)findViewById(AppResources.ViewIds.wlmcBox);
        //查询按钮
        searchButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
        //确定按钮
        confirmButton = (Button)findViewById(AppResources.ViewIds.qdBtn);
        this.gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void InitEvent() {
        // Attaches every listener, then calls initGrid last. gridPanel must already be looked up
        // by then.
        super.InitEvent();
        //添加下拉列表框选中监听
        organSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the spinner's list as if the spinner itself were tapped.
                organSpinner.performClick();
            }
        });
        //第一页按钮点击后，将进行当前页为第一页的查询数据
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            //检索请求
            @Override
            public void onClick(View v) {
                // Index 0 with the plain "query" command always reloads from the start.
                int oldPageIndex = EntityTask.getPageIndex();
                EntityTask.setPageIndex(0);
                try{
                    loadData("query");
                }catch(Exception e) {
                    EntityTask.setPageIndex(oldPageIndex);
                    baseHandler.sendError(String.valueOf(e.getMessage()));
                    HideProgressBar();
                }
            }
        });
        //上一页按钮点击后，将查询上一页的数据
        previousPageButton.setOnClickListener(new View.OnClickListener() {

            //检索请求
            @Override
            public void onClick(View v) {
                // The index is changed before loadData so the command carries the new page. For
                // example, index 3 becomes 2.
                EntityTask.setPageIndex(EntityTask.getPageIndex()-1);
                try {
                    loadData("prev");
                }catch (Exception e){};
            }
        });
        //下一页按钮点击后，将查询下一页的数据
        nextPageButton.setOnClickListener(new View.OnClickListener() {

            //检索请求
            @Override
            public void onClick(View v) {
                // Only reachable while refreshPageInfo has left next enabled, that is while the
                // one-based page is below the page count.
                EntityTask.setPageIndex(EntityTask.getPageIndex()+1);
                try{
                    loadData("next");
                }catch(Exception e){}
            }
        });
        //最后一页按钮点击后，将进行当前页为最后页的查询数据
        lastPageButton.setOnClickListener(new View.OnClickListener() {

            //检索请求
            @Override
            public void onClick(View v) {
                // The last page is pageCount - 1 in zero-based terms. For example, 4 pages gives
                // index 3, loaded with "query" rather than "next".
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount()-1, 0));
                try {
                    loadData("query");
                }catch (Exception e){}
            }
        });
        //修改每页的数据数量
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric-only input for the new page size.
                final EditText pageInput=new EditText(T_B_ITEMSelect.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dlgBuilder =new AlertDialog.Builder(T_B_ITEMSelect.this);
                dlgBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null);

                dlgBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageCount;
                        try {
                            // Empty or out-of-range text throws NumberFormatException; the dialog
                            // then closes with nothing changed.
                            pageCount = Integer.valueOf(pageInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A size applies only when it is positive and the current result has at
                        // least one page. For example, entering 20 sets size 20 and reloads from
                        // the first page.
                        if(pageCount > 0 && EntityTask.getPageCount() > 0){
                            EntityTask.setPageSize(pageCount);
                            EntityTask.setPageIndex(0);
                            try {
                                loadData("query");
                            }catch (Exception e){}
                        }
                    }
                });
                dlgBuilder.show();
            }
        });
        //修改当前页面
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric-only input for a one-based page number.
                final EditText pageInput=new EditText(T_B_ITEMSelect.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dlgBuilder =new AlertDialog.Builder(T_B_ITEMSelect.this);
                dlgBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(pageInput).setNegativeButton(AppResources.StringIds.title_qx, null);

                dlgBuilder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            pageIndex = Integer.valueOf(pageInput.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Accepts 1 to pageCount and stores it zero-based. For example, with 5
                        // pages, entering 3 sets index 2; entering 0 or 6 is ignored.
                        if(pageIndex > 0 && pageIndex <= EntityTask.getPageCount()){
                            EntityTask.setPageIndex(pageIndex-1);
                            try {
                                loadData("query");
                            }catch (Exception e){}
                        }
                    }
                });
                dlgBuilder.show();
            }
        });
        //向文本框输入数据后添加的事件
        RegisterTextBoxScanEnd(itemCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Moves the cursor to the name box, chaining code entry into name entry.
                MoveCursor(itemNameBox, false);
            }
        });
        RegisterTextBoxScanEnd(itemNameBox, new ThrowingRunnable() {
            @Override
            public void run() {
                //第一页
                EntityTask.setPageIndex(0);
                // The index is reset to 0 so new filters never start from an old page number.
                try {
                    loadData("query");
                }catch (Exception e){}
            }
        });
        //查询按钮事件
        this.RegisterButtonEvent(searchButton, new ThrowingRunnable(){
            @Override
            public void run() {
                //第一页
                EntityTask.setPageIndex(0);
                // Same reset-to-first-page search as the name box's scan end.
                try {
                    loadData("query");
                }catch (Exception e){}
            }
        });
        //确认按钮事件
        this.RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Ends the activity with the selected row, or with empty values.
                returnSelected();
            }
        });
        //表格初始化
        initGrid();
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Base binding runs first, then the paging fields are rewritten from the rebound
        // EntityTask.
        super.DataBind();
        //刷新分页控件
        this.refreshPageInfo();
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Only when a parent task exists and its command name matches CommandNames: the
        // organisation filter is then locked by disabling the spinner and its button.
        if(EntityTask.getParentTask() != null){
            if(CommandNames.matches(EntityTask.getParentTask().getOwnCommandName())){
                organSpinner.setClickable(false);
                organSpinner.setEnabled(false);
                organSpinnerButton.setEnabled(false);
            }
        }
        //设置为选择操作
        ((T_B_ITEM)EntityTask.getEntity()).setSelectOperate("Y");
        //设置物料编码光标位置
        MoveCursor(itemCodeBox, false);
        // The entity was marked SelectOperate "Y" and focus moved to the code box before this
        // first query, so the task sent already carries the mark and the grid fills on entry
        // without user action.
        try{
            loadData("query");
        }catch(Exception e){}
    }
}
