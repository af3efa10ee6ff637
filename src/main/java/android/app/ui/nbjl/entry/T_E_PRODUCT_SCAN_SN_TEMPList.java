/*
 * Lists temporary scanned SNs in a paged grid with one DB_SN column and multiple selection, and
 * lets the user delete the checked rows on the server. Every load goes through queryData, which
 * sends the shared EntityTask, holding the page index and size, to the server with an action name.
 * It then adopts the returned task, clears the selection and puts any returned Vector of rows into
 * the grid. The paging buttons and the two number dialogs only change the page fields of
 * EntityTask before calling queryData, and refreshPageInfo redraws the counters and button states
 * from that same task. The grid is built in InitEvent, so it needs gridPanel from InitView, and
 * one query runs as soon as creation completes.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Vector;

public class T_E_PRODUCT_SCAN_SN_TEMPList extends BaseActivity {

    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected TextView dataCountView;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected EditText pageSizeBox;
    /**
     * 创建零散SN上架任务表_首页按钮
     */
    protected ImageButton firstPageBtn;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected ImageButton previousPageBtn;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected ImageButton nextPageBtn;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected ImageButton lastPageBtn;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected EditText pageIndexBox;
    /**
     * 创建零散SN上架任务表_单据信息
     */
    protected TextView pageCountBox;
    /**
     * 创建零散SN上架任务表_删除按钮
     */
    Button deleteButton;
    /**
     * 创建零散SN上架编辑_创建零散SN上架编辑Grid
     */
    LinearLayout gridPanel;
    /**
     * 创建零散SN上架编辑_创建零散SN上架编辑Grid
     */
    DataGrid gridHelper;
    private int loadedPageIndex;
    /**
     * 更新分页信息到UI
     */
    private void refreshPageInfo() {
        // The page index in EntityTask is zero-based and the box shows it plus one, so index 0 of
        // 3 pages reads as page 1 of 3.
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is disabled only on the first page: index 0 disables it and index 1 enables it.
        if (EntityTask.getPageIndex() <= 0) {
    	    previousPageBtn.setEnabled(false);
    	} else {
    	    previousPageBtn.setEnabled(true);
    	}

    	// Next is disabled once the shown page number reaches the page count. Index 2 of 3 pages
    	// gives 3 >= 3 and disables it. With zero pages, index 0 gives 1 >= 0, so both buttons end
    	// up disabled.
    	if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
    	    nextPageBtn.setEnabled(false);
    	} else {
    	    nextPageBtn.setEnabled(true);
    	}
    }
    /**
     * 查询数据
     * @param action
     * @throws Exception 
     */
    private void queryData(String action) throws Exception {
        // The progress bar is shown before the request and hidden in every callback branch:
        // success, failure and error.
        ShowProgressBar();
        AutoViewToEntity();
        // action is the server operation name. 'query' reloads the page at the current index,
        // while the previous and next buttons pass 'prev' and 'next' after they have already moved
        // the index.
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.entry.T_E_PRODUCT_SCAN_SN_TEMPList",action,EntityTask,new ClientCallback(){
            @Override
            public void onTaskResult(Task task, String totalMsg) {
                if(task.getBoolControllResult())
                {
            		// The returned task replaces EntityTask, so the page count, data count and
            		// index from the server become the state for the next request.
            		EntityTask = task;
            		loadedPageIndex = task.getPageIndex();
            		// Selection is cleared before the new rows arrive, so positions checked on the
            		// old page do not carry over to the new one.
            		uncheckSelectedRows();
            		ReBindData();
                    // Only a Vector result is handed to the grid; any other result leaves the
                    // shown rows unchanged. The null check covers a reply that arrives before
                    // initGrid has created the grid.
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector innerDataList = (Vector)EntityTask.getObjectResult();
                		if (gridHelper != null){
                    		gridHelper.setData(innerDataList);
                		}
            		    // The row list is removed from the task once the grid has it, so it does
            		    // not travel back with the next request.
            		    EntityTask.setObjectResult(null);
                    }
            		HideProgressBar();
            		
                }
            	else{
                    // On a failed result the message is shown, but the returned task is still
                    // adopted and rebound. The paging fields therefore follow the server's reply
                    // while the grid rows stay as they were.
                    baseHandler.sendError(totalMsg);
                    //执行失败，则显示错误信息
                    EntityTask = task;
                    ReBindData();
                	HideProgressBar();
            	}

            }
            @Override
            public void onError(String errMsg) {
                EntityTask.setPageIndex(loadedPageIndex);
                baseHandler.sendError(errMsg);
            	HideProgressBar();
            }
        });
    }
    /**
     * 删除选中项
     * @throws Exception 
     */
	private void deleteSelected() throws Exception {
		// With nothing checked, only a warning toast appears and no request is made.
		if (gridHelper.getSelectedItems() == null || gridHelper.getSelectedItems().size() == 0 ) {
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx),
					2);
		} else {
            ShowProgressBar();
            AutoViewToEntity();
            // The checked row items are sent together with the current task to
            // RF_Product_Delete_Scan_Sn.
            ClientInvoker.sendCommandWithTaskList("android.app.ui.nbjl.entry.T_E_PRODUCT_SCAN_SN_TEMPList",
                    "RF_Product_Delete_Scan_Sn",gridHelper.getSelectedItems(),EntityTask,new ClientCallback(){
                @Override
                public void onTaskResult(Task task, String totalMsg) {
                    if(task.getBoolControllResult())
                    {
                		// After a successful delete, the current page is reloaded with 'query' at
                		// the same index. The reload also clears the selection through queryData.
                		ToastUtil.show(totalMsg, 2);
                		HideProgressBar();
                		try {
                			queryData("query");
						} catch (Exception e) {
						}
                    }
                	else{
                        baseHandler.sendError(totalMsg);
                		HideProgressBar();
                	}

                }
                @Override
                public void onError(String errMsg) {
                    baseHandler.sendError(errMsg);
                	HideProgressBar();
                }
            });
		}
	}
	/**
     * 初始化GRID
     */
    private void initGrid() {
        //创建一个GRID的实例
        gridHelper = new DataGrid(this);
        //允许多选
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        
        //设置专用表体颜色
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        //不能排序
        gridHelper.setSingleLine(false);
        //设置行间距
        gridHelper.setDividerHeight(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        //设置列头
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_cjsn)});
        //设置列宽
        gridHelper.setColumnWidths(TileSizes.getTileSizesForCount(this, 1));
        //设置列字段
        gridHelper.setCellValues(new String[]{"DB_SN"});
        // createDefaultView returns the grid's scrollable view, which is added into gridPanel, so
        // gridPanel must already be set by InitView.
        HorizontalScrollView defaultGridView = (HorizontalScrollView) gridHelper.createDefaultView();
        // Blocking descendant focus keeps focus away from the views inside the rows.
        defaultGridView.setDescendantFocusability(AdapterView.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(defaultGridView);
    }
    /**
     * 选中的UNCHECK
     */
    private void uncheckSelectedRows()
    {
        // Each selected position is removed from the grid's selected set, and then a click is
        // simulated at that position so the list view toggles it. A failure on one row is caught,
        // so the remaining rows are still processed.
        Iterator<Integer> iterator = gridHelper.getSelectedRows().iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            try {
            	iterator.remove();
                gridHelper.getListView().performItemClick(
                        gridHelper.getListView().getChildAt(position),
                        position,
                        gridHelper.getListView().getItemIdAtPosition(position)
                );
            } catch (Exception ex) {
                //do nothing                
			}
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
        OrientationHelper.applyOrientation(this);
    	setContentView(AppResources.LayoutIds.activity_t_e_product_scan_sn_templist_nbjl);

    }
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Page counters and button states are redrawn from EntityTask each time data is bound.
        refreshPageInfo();


    }
    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The first and last page buttons set the index directly and reload with the plain
            	// 'query' action.
            	EntityTask.setPageIndex(0);
                try {
					queryData("query");
				} catch (Exception e) {
				}
            }
        });

        previousPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The index is moved before the request. The disabled states set by
            	// refreshPageInfo keep these buttons from taking it below 0 or past the last page.
            	EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("prev");
                } catch (Exception e) {
                }
            }
        });

        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {
                }
            }
        });

        lastPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last page is pageCount - 1 because the index is zero-based; with 5 pages it
                // becomes 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query");
                } catch (Exception e) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number-only input box is built for the new page size.
                final EditText input = new EditText(T_E_PRODUCT_SCAN_SN_TEMPList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_E_PRODUCT_SCAN_SN_TEMPList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int size;
                        try {
                            // Blank or non-numeric text throws NumberFormatException, and the
                            // handler returns without changing anything.
                            size = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A size is applied only when it is positive and the current result has at
                        // least one page. Entering 20 with 3 pages sets size 20 and reloads the
                        // first page with 'query'.
                        if (size > 0 && EntityTask.getPageCount() > 0) {
                        	EntityTask.setPageSize(size);
                        	EntityTask.setPageIndex(0);
                            try {
                                queryData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_E_PRODUCT_SCAN_SN_TEMPList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(T_E_PRODUCT_SCAN_SN_TEMPList.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex;
                        try {
                            // The number typed here is a one-based page number.
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Only 1 to pageCount is accepted, and it is stored as the number minus 1.
                        // With 5 pages, entering 5 sets index 4, while 0 or 6 is ignored.
                        if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()) {
                        	EntityTask.setPageIndex(pageIndex - 1);
                            try {
                                queryData("query");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        // deleteButton runs deleteSelected on the checked rows.
        RegisterButtonEvent(deleteButton, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
            	deleteSelected();
            }
        });

        //初始化GRID
        initGrid();
    }
    @Override
    protected void InitView() {
        super.InitView();
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        deleteButton=(Button)findViewById(AppResources.ViewIds.scBtn);
        gridPanel=(LinearLayout)findViewById(AppResources.ViewIds.gridPanel);

    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        
        //页面加载时马上查询一次数据
        try {
            // The first page loads as soon as the screen finishes creating, using whatever page
            // fields EntityTask already holds.
            queryData("query");
        } catch (Exception e) {
        }
    }
}
