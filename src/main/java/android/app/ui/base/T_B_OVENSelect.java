/*
 * A paged lookup screen for T_B_OVEN records. The user filters by code and position, pages through
 * server results in a grid, and confirms one row, which goes back to the caller as string extras
 * under result code 1018. loadData copies the view into the entity on EntityTask, runs a named
 * command through ClientInvoker, and on success makes the returned task EntityTask and rebinds. It
 * then makes a second async request for the DDL_Y/N list, maps each oven's DB_VALID to display
 * text, and only then fills the grid and hides the progress bar. DataBind is overridden so binding
 * also refreshes the paging fields and buttons.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_OVEN;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.exception.FrameworkException;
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
import android.widget.TextView;

import java.util.Vector;

/**
 * 实现 T_B_OVEN实体的查询
 */
public class T_B_OVENSelect extends BaseActivity {
    /* non-javadoc
	 * @see android.framework.activity.BaseActivity#ConfigActivity()
	 */
    @Override
    protected void ConfigActivity() {
        // Runs before the layout is set, so it is in effect when the content view is created.
        OrientationHelper.applyOrientation(this);
        //设置组件所加载的layout
        setContentView(AppResources.LayoutIds.activity_t_b_ovenselect);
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
     * Read into the entity by AutoViewToEntity before each query; a scan ending here moves the
     * cursor to positionBox.
     */
    EditText codeBox;
    /**
     * A scan ending in this box starts a search from the first page.
     */
    EditText positionBox;
    Button searchButton;
    Button confirmButton;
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
        // with 3 pages gives 3 >= 3. With 0 pages it is always disabled.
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
        // The progress bar is hidden in onError, in the failure branch, or after the grid is
        // filled inside the TableCallback.
        ShowProgressBar();
        //将界面页面值放入实体类
        this.AutoViewToEntity();

        // Callers set the page index on EntityTask before this call. The command name is "query",
        // "prev" or "next".
        ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_OVENSelect", commandName, this.EntityTask, new ClientCallback() {

            @Override
            public void onError(String error) {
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
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof java.util.Vector) {
                        // Declared final so the TableCallback below can read it after this method
                        // returns.
                        final Vector items = (java.util.Vector)EntityTask.getObjectResult();

                        //添加数据
                        if(gridHelper != null){
                            //取得有效标志的显示文字
                            ClientInvoker.requestAsync("DDL_Y/N", null, new TableCallback() {
                                @Override
                                public void accept(DataTable table) throws Exception {
                                    // For each oven, scans the table for the first row whose
                                    // TSD_VAL equals the oven's DB_VALID and copies that row's
                                    // TSD_NA into DB_VALID_Desc, which the fourth grid column
                                    // shows. An oven with no matching row keeps its previous Desc
                                    // value.
                                    for (int i = 0; i < items.size(); i++) {
                                        for (int j = 0; j < table.getRowCount(); j++) {
                                            if(table.getRow(j).getValue("TSD_VAL").equals(((T_B_OVEN)items.get(i)).getDB_VALID())){
                                                ((T_B_OVEN)items.get(i)).setDB_VALID_Desc(table.getRow(j).getValue("TSD_NA").toString());
                                                break;
                                            }
                                        }
                                    }
                                    // Runs only after every description is filled, so the grid
                                    // receives rows with their text already set.
                                    gridHelper.setData(items);

                                    //清空结构数据数据
                                    EntityTask.setObjectResult(null);

                                    HideProgressBar();
                                }
                            });
                        }else{
                            HideProgressBar();
                        }

                    }else{
                        HideProgressBar();
                    }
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
     * so the caller can read the same four keys in both cases.
     */
    private void returnSelected(){
        Intent intent = new Intent();

        if(gridHelper.getData() != null
                && gridHelper.getSelectedItems() != null
                && gridHelper.getSelectedItems().size() > 0){
            // return_entity holds DID, return_entity1 the oven name, return_entity2 the position
            // and return_entity3 DB_OVEN_PCS, each through toString(). The name is returned even
            // though the grid's first column shows DB_OVEN_CODE.
            intent.putExtra("return_entity",((T_B_OVEN)gridHelper.getSelectedItems().get(0)).getDID().toString());
            intent.putExtra("return_entity1",((T_B_OVEN)gridHelper.getSelectedItems().get(0)).getDB_OVEN_NAME().toString());
            intent.putExtra("return_entity2",((T_B_OVEN)gridHelper.getSelectedItems().get(0)).getDB_OVEN_POSITION().toString());
            intent.putExtra("return_entity3",((T_B_OVEN)gridHelper.getSelectedItems().get(0)).getDB_OVEN_PCS().toString());
        }else{
            intent.putExtra("return_entity","");
            intent.putExtra("return_entity1","");
            intent.putExtra("return_entity2","");
            intent.putExtra("return_entity3","");
        }

        // Result code 1018 is set before finish, so the caller receives it together with this
        // Intent.
        setResult(1018, intent);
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
        // The four headers, the widths from getTileSizes4e for 4 columns, and the four field names
        // below are given in matching order. DB_VALID_Desc is the text filled in during loadData,
        // not a stored field.
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        //设置表格列头部标题
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_kxbm), getString(AppResources.StringIds.title_kxwz), getString(AppResources.StringIds.title_xnjs), getString(AppResources.StringIds.title_yx)});
        //设置表格列宽
        gridHelper.setColumnWidths(TileSizes.getTileSizes4e(this, 4));
        //设置表格对应的实体类字段名
        gridHelper.setCellValues(new String[]{"DB_OVEN_CODE", "DB_OVEN_POSITION", "DB_OVEN_PCS", "DB_VALID_Desc"});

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
        codeBox = (EditText)findViewById(AppResources.ViewIds.kxbmBox);
        positionBox = (EditText)findViewById(AppResources.ViewIds.kxwzBox);
        //查询按钮
        searchButton = (Button)findViewById(AppResources.ViewIds.cxBtn);
        //确定按钮
        confirmButton = (Button)findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void InitEvent() {
        // Attaches every listener, then calls initGrid last. gridPanel must already be looked up
        // by then.
        super.InitEvent();
        //第一页按钮点击后，将进行当前页为第一页的查询数据
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            //检索请求
            @Override
            public void onClick(View v) {
                // Index 0 with the plain "query" command always reloads from the start.
                EntityTask.setPageIndex(0);
                try{
                    loadData("query");
                }catch(Exception e) {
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
                // index 3, loaded with "query".
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount()-1));
                try {
                    loadData("query");
                }catch (Exception e){}
            }
        });
        //修改每页的数据数量
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText pageInput=new EditText(T_B_OVENSelect.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dlgBuilder =new AlertDialog.Builder(T_B_OVENSelect.this);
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
                        // A size applies only when it is positive and at least one page exists.
                        // The reload starts again from the first page.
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
                final EditText pageInput=new EditText(T_B_OVENSelect.this);
                pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                pageInput.setGravity(Gravity.CENTER);

                AlertDialog.Builder dlgBuilder =new AlertDialog.Builder(T_B_OVENSelect.this);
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
                        // pages, entering 5 sets index 4; entering 0 is ignored.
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
        RegisterTextBoxScanEnd(codeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Moves the cursor to the position box, chaining code entry into position entry.
                MoveCursor(positionBox, false);
            }
        });
        RegisterTextBoxScanEnd(positionBox, new ThrowingRunnable() {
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
                // Same reset-to-first-page search as the position box's scan end.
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
        // Focus starts in the code box, and the first query runs on entry without user action.
        MoveCursor(codeBox, false);
        try{
            loadData("query");
        }catch(Exception e){}
    }
}
