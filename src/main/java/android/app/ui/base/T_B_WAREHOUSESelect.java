/*
 * Lets the user search warehouses by code, name and type, page through the results in a
 * single-select grid, and send the chosen warehouse code back to the calling activity. Every
 * search or page move first sets the page index on the shared EntityTask, then queryData calls
 * AutoViewToEntity and sends that task to the server under a "query", "prev" or "next" action. On
 * success the returned task replaces EntityTask, the view is rebound, and three dictionary lookups
 * fill the grid's description columns. The grid is built at the end of InitEvent, before
 * OnCreateCompleted runs the first query, because the result handler fills only a grid that
 * already exists.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_WAREHOUSE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

/**
*仓库选择
*/
public class T_B_WAREHOUSESelect extends BaseActivity {
    
    protected TextView dataCountView;// 记录条数
    protected EditText pageSizeEdit;// 页面最大行数
    protected ImageButton firstPageButton;// 首页按钮
    protected ImageButton previousPageButton;// 上页按钮
    protected ImageButton nextPageButton;// 下页按钮
    protected ImageButton lastPageButton;// 最终页按钮
    /**
     * Shows the page number one-based; EntityTask keeps it zero-based.
     */
    protected EditText pageIndexEdit;// 所在页数
    protected TextView pageCountView;// 总页数
    private int shownPageIndex;// 已显示的页索引

EditText ckbmEdit;// 仓库编码
EditText ckmcEdit;// 仓库名称
Spinner cklxSpinner;// 仓库类型
ImageButton cklxSpinnerButton;
Button queryButton;// 查询
Button okButton;// 确定
LinearLayout gridPanel;// 网格容器
/**
 * Built in code by initGrid rather than taken from the layout; gridPanel holds its scroll view.
 */
DataGrid grid ;// 网格
    
    /**
     * Copies the paging state from EntityTask into the footer and toggles only the previous and
     * next buttons. For example, with page index 2 and 3 pages the box shows 3, previous is
     * enabled, and next is disabled because 2 + 1 >= 3. With index 0 and 0 pages, both are
     * disabled.
     */
    private void refreshPageInfo() {

        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        shownPageIndex = EntityTask.getPageIndex();
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

        if(EntityTask.getPageIndex() <= 0) {
                previousPageButton.setEnabled(false);
          } else 
            {
                previousPageButton.setEnabled(true);
          }

        if((EntityTask.getPageIndex() + 1)>=EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else 
            {
            nextPageButton.setEnabled(true);
        }

    }

    /**
     * The action names the server step run for this class name. The caller must set the page index
     * beforehand, since EntityTask is sent as it stands.
     */
    private void queryData(final String action) throws Exception {

        
        // The bar shown here is hidden on a failed result, on error, or in the DDL_GUIDE_TYPE
        // callback.
        ShowProgressBar();
        
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
            
        "android.app.ui.base.T_B_WAREHOUSESelect", action,EntityTask, new ClientCallback() {

            @Override
            public void onTaskResult(Task result,String message) {
               // The returned task replaces EntityTask before rebinding, so later page moves start
               // from the paging values the server sent back.
               if(result.getBoolControllResult()){
                
                    EntityTask=result;
                    ReBindData();
                

                // Rows arrive as a Vector of T_B_WAREHOUSE in the object result; a result of any
                // other type leaves the grid as it was.
                if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
                    
                    // items is final and shared by all three callbacks, each of which writes one
                    // description field onto the same row objects.
                    final Vector<T_B_WAREHOUSE> items=(Vector<T_B_WAREHOUSE>)EntityTask.getObjectResult();
                    
                    if(grid != null){

                    // 按字典表填充仓库类型、下架条件顺序、引导方式的描述
                    ClientInvoker.requestAsync("DDL_WAREHOUSE_TYPE", null, new TableCallback() {
                        @Override
                        public void accept(DataTable DDLT1) throws Exception {
                                            
                        // For each row, the dictionary is scanned for the entry whose TSD_VAL
                        // equals the row's type code, and that entry's TSD_NA becomes the
                        // description. break keeps the first match, and a row with no match keeps
                        // its description unchanged. Cost grows as rows times dictionary entries.
                        for(int i = 0; i < items.size(); i++){

                        for(int i1 = 0; i1 < DDLT1.getRowCount(); i1++){

                        if(DDLT1.getRow(i1).getValue("TSD_VAL").equals(items.get(i).getDB_WAVEHOUSE_TYPE())){

                                items.get(i).setDB_WAVEHOUSE_TYPE_Desc(DDLT1.getRow(i1).getValue("TSD_NA").toString());
                                break;
                            }
                        }
                    }
                    // Each callback sets the grid data, so rows appear once any lookup finishes
                    // and are redrawn as later ones complete. Clearing the object result means
                    // EntityTask no longer carries the row list after display.
                    grid.setData(items);
                    EntityTask.setObjectResult(null);

                                            }
                                        });


                    // Same first-match lookup, this time for the unshelve index description.
                    ClientInvoker.requestAsync("DDL_UNSHELVE_INDEX", null, new TableCallback() {
                        @Override
                        public void accept(DataTable DDLT1) throws Exception {
                                            
                        for(int i = 0; i < items.size(); i++){

                        for(int i1 = 0; i1 < DDLT1.getRowCount(); i1++){

                        if(DDLT1.getRow(i1).getValue("TSD_VAL").equals(items.get(i).getDB_UNSHELVE_INDEX())){

                                items.get(i).setDB_UNSHELVE_INDEX_Desc(DDLT1.getRow(i1).getValue("TSD_NA").toString());
                                break;
                            }
                        }
                    }
                    grid.setData(items);
                    EntityTask.setObjectResult(null);

                                            }
                                        });


                    // Same lookup for the guide type. The progress bar is hidden only here, so it
                    // disappears when this lookup finishes, even if the other two are still
                    // pending.
                    ClientInvoker.requestAsync("DDL_GUIDE_TYPE", null, new TableCallback() {
                        @Override
                        public void accept(DataTable DDLT1) throws Exception {
                                            
                        for(int i = 0; i < items.size(); i++){

                        for(int i1 = 0; i1 < DDLT1.getRowCount(); i1++){

                        if(DDLT1.getRow(i1).getValue("TSD_VAL").equals(items.get(i).getDB_GUIDE_TYPE())){

                                items.get(i).setDB_GUIDE_TYPE_Desc(DDLT1.getRow(i1).getValue("TSD_NA").toString());
                                break;
                            }
                        }
                    }
                    grid.setData(items);
                    EntityTask.setObjectResult(null);

                
                    HideProgressBar();
                                            }
                                        });


                
                }
            } else {
                HideProgressBar();
            }
            } else{
            
                   // On a failed result the message is shown, and the returned task still replaces
                   // EntityTask before rebinding.
                   baseHandler.sendRemind(message);
                   EntityTask = result;
            ReBindData();
            HideProgressBar();
            }
        }
                
            @Override        
            public void onError(String errorMessage) {
                // On an error the old EntityTask is kept with the shown page index restored, and
                // the message is shown.
                EntityTask.setPageIndex(shownPageIndex);
                baseHandler.sendRemind(errorMessage);
            HideProgressBar();
            }
        }
    );
    }

    /**
     * Puts the first selected row's warehouse code under "return_entity", or an empty string when
     * the grid has no data or nothing is selected. It then sets result code 1010 and closes the
     * activity.
     */
    private void returnSelection(){
        Intent intent = new Intent();
        
        if(grid.getData() != null && grid.getSelectedItems()!= null && grid.getSelectedItems().size() > 0){
            intent.putExtra("return_entity", ((T_B_WAREHOUSE)grid.getSelectedItems().get(0)).getDB_WAREHOUSE_CODE().toString());
        } else {
            intent.putExtra("return_entity", "");
        }

        setResult(1010,intent);
        finish();
    }
    
    @Override
        protected void ConfigActivity() {
        // Orientation is applied before setContentView inflates the layout.
        OrientationHelper.applyOrientation(this);
        this.setContentView(AppResources.LayoutIds.activity_t_b_warehouseselect);
    }

    /**
     * Returns true for every task.
     */
    @Override
        protected boolean BeforeExecCommand(Task task) {

        return true;
    }

    @Override
        protected void AfterExecCommand() {
        super.AfterExecCommand();

    }

    /**
     * Refreshes the paging footer after the base binding has run.
     */
    @Override
    protected void DataBind() throws FrameworkException{
        super.DataBind();

        refreshPageInfo();

    }
    
    @Override
        protected void InitView() {
        super.InitView();
        this.dataCountView=(TextView)findViewById(AppResources.ViewIds.dataCountBox);
        this.pageSizeEdit=(EditText)findViewById(AppResources.ViewIds.pageSizeBox);
        this.firstPageButton=(ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
        this.previousPageButton=(ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
        this.nextPageButton=(ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
        this.lastPageButton=(ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
        this.pageIndexEdit=(EditText)findViewById(AppResources.ViewIds.pageIndexBox);
        this.pageCountView=(TextView)findViewById(AppResources.ViewIds.pageCountBox);
        this.ckbmEdit=(EditText)findViewById(AppResources.ViewIds.ckbmBox);
        this.ckmcEdit=(EditText)findViewById(AppResources.ViewIds.ckmcBox);
        this.cklxSpinner=(Spinner)findViewById(AppResources.ViewIds.cklxspinner);
        // Fills the type spinner from the DDL_WAREHOUSE_TYPE dictionary, showing TSD_NA and
        // keeping TSD_VAL. queryData uses the same dictionary to label the grid's type column.
        Controller.bindSpinnerQuery(this.cklxSpinner, "DDL_WAREHOUSE_TYPE", "TSD_NA", "TSD_VAL", null, true,EmptySentinel.getInstance());
        this.cklxSpinnerButton=(ImageButton)findViewById(AppResources.ViewIds.cklxspinnerbtn);
        this.queryButton=(Button)findViewById(AppResources.ViewIds.cxBtn);
        this.okButton=(Button)findViewById(AppResources.ViewIds.qdBtn);
        this.gridPanel=(LinearLayout)findViewById(AppResources.ViewIds.gridPanel);

    }
    
    @Override
        protected void InitEvent() {
        super.InitEvent();
        
        // The image button only opens the spinner's drop-down list.
        cklxSpinnerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cklxSpinner.performClick();
                }
            });
        
        // Jumps reset the index and use the "query" action; single steps use "prev" or "next".
        firstPageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntityTask.setPageIndex(0);
                    try {
                        queryData("query");
                    } catch (Exception ignored) {
                    }
                }
            }
        );
        previousPageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous button is disabled on page 0 by refreshPageInfo, so this
                    // normally lands on index 0 or above.
                    EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                    try {
                        queryData("prev");
                    } catch (Exception ignored) {
                    }
                }
            }
        );

        nextPageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                    try {
                        queryData("next");
                    } catch (Exception ignored) {
                    }
                }
            }
        );

        lastPageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages are zero-based, so with 4 pages this sets index 3.
                    EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                    try {
                        queryData("query");
                    } catch (Exception ignored) {
                    }
                }
            }
        );


        // Tapping the page-size box opens a numeric dialog instead of editing the box in place.
        pageSizeEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final EditText inputBox = new EditText(T_B_WAREHOUSESelect.this);

                    inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputBox.setGravity(Gravity.CENTER);

                    AlertDialog.Builder builder = new AlertDialog.Builder(T_B_WAREHOUSESelect.this);
                    builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(inputBox)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                    builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            int inputPageSize;
                            try {
                                // Empty or non-numeric input, or a number too large for an int,
                                // closes the dialog without any change.
                                inputPageSize = Integer.valueOf(inputBox.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }

                            // A size is accepted only if it is positive and a result with at least
                            // one page exists. For example, entering 20 with 5 pages sets size 20,
                            // returns to the first page, and reruns the query.
                            if(inputPageSize > 0 && EntityTask.getPageCount() > 0) {

                                    EntityTask.setPageSize(inputPageSize);
                                    EntityTask.setPageIndex(0);

                                    try {
                                        queryData("query");
                                    } catch (Exception ignored) {
                                    }
                                }
                        }
                    });
                    builder.show();

                }
            });

        pageIndexEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final EditText inputBox = new EditText(T_B_WAREHOUSESelect.this);

                    inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputBox.setGravity(Gravity.CENTER);

                    AlertDialog.Builder builder = new AlertDialog.Builder(T_B_WAREHOUSESelect.this);
                    builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(inputBox)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                    builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            int inputPageIndex;
                            try {
                                // Same parsing rule as the page-size dialog: unparsable input does
                                // nothing.
                                inputPageIndex = Integer.valueOf(inputBox.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }

                            // The input is a one-based page number from 1 to the page count.
                            // Entering 4 with 5 pages sets index 3, while 0 or 6 are ignored.
                            if(inputPageIndex > 0 && inputPageIndex <= EntityTask.getPageCount()) {

                                    EntityTask.setPageIndex(inputPageIndex - 1);

                                    try {
                                        queryData("query");
                                    } catch (Exception ignored) {
                                    }
                                }
                        }
                    });
                    builder.show();

                }
            });

            
            // When a scan finishes in the code box, the cursor moves on to the name box.
            RegisterTextBoxScanEnd(ckbmEdit, new ThrowingRunnable() {
                    @Override
                    public void run() {
                        MoveCursor(ckmcEdit, false);
                    }
                });


        // When a scan finishes in the name box, the search starts from the first page.
        RegisterTextBoxScanEnd(ckmcEdit, new ThrowingRunnable() {
                    @Override
                    public void run() {
                        EntityTask.setPageIndex(0);
                        try {
                            queryData("query");
                        } catch (Exception ignored) {}
                    }
                });


        // A new search always restarts at page 0, so new filters begin on the first page.
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
                    @Override
                    public void run() {
                        EntityTask.setPageIndex(0);
                        try {
                            queryData("query");
                        } catch (Exception ignored) {}
                    }
                });


        // Confirms the current selection and closes the activity.
        RegisterButtonEvent(okButton, new ThrowingRunnable() {
                    @Override
                    public void run() {
                        returnSelection();
                    }
                });

        //创建网格
        initGrid();
        
    }

    /**
     * Builds the result grid in code: single choice, sorting off, and five headers matched by
     * position to the property names given in setCellValues.
     */
    private void initGrid(){
        grid = new DataGrid(this);
        
        grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);

        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));

        grid.setColumnHeaders(new String[] {
                getString(AppResources.StringIds.title_ckbm),
                    getString(AppResources.StringIds.title_ckmc),
                    
                    getString(AppResources.StringIds.title_cklx)
                    ,
                    getString(AppResources.StringIds.title_xjtjsx)
                    ,
                    getString(AppResources.StringIds.title_ydfs)
            });

        grid.setColumnWidths(TileSizes.getTileSizes5c(this, 5));

        // The three _Desc properties are the ones filled by queryData's dictionary lookups; the
        // raw code fields are not shown as columns.
        grid.setCellValues(new String[] {
                "DB_WAREHOUSE_CODE",
                    "DB_WAREHOUSE_NAME",
                        "DB_WAVEHOUSE_TYPE_Desc",
                        "DB_UNSHELVE_INDEX_Desc",
                        "DB_GUIDE_TYPE_Desc"
            });
        
        // The grid sits inside its default horizontal scroll view; FOCUS_BLOCK_DESCENDANTS keeps
        // focus off the grid's child views.
        HorizontalScrollView hsv = (HorizontalScrollView)grid.createDefaultView();
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        gridPanel.addView(hsv);

    }
    
    /**
     * Marks the entity with "Y" through setSelectOperate before the first query, so the flag goes
     * out with that request.
     */
    @Override
        protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        
        ((T_B_WAREHOUSE)EntityTask.getEntity()).setSelectOperate("Y");   
        
        // Focus starts on the code box, and the first page loads without waiting for any input.
        MoveCursor(ckbmEdit, false);
        try {
            queryData("query");
        } catch (Exception ignored) {}


    }
}
