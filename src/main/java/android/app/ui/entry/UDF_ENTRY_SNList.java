/*
 * Shows a paged, read-only grid of serial records queried from the server and filtered by the two
 * scan boxes. Every query path first sets EntityTask's page index or page size, then calls
 * queryData. queryData copies the view into EntityTask and sends it with a command name. When the
 * reply arrives it adopts the returned Task, rebinds, and feeds any Vector result to the DataGrid.
 * updatePageInfo turns the Task's zero-based page state into the pager boxes and enables or
 * disables the previous and next buttons.
 */
package android.app.ui.entry;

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

public class UDF_ENTRY_SNList extends BaseActivity {

	protected TextView dataCountText;
	protected EditText pageSizeBox;
	
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
    protected ImageButton nextPageBtn; 
    protected ImageButton lastPageBtn;
    
    protected EditText pageIndexBox;
	protected TextView pageCountBox;

	/**
	 * Scan inputs that filter the query: scanning rkdhBox only moves focus to wlbmBox, and
	 * scanning wlbmBox runs the query.
	 */
	EditText rkdhBox;
	EditText wlbmBox;
	Button queryBtn;
	LinearLayout gridPanel;
	
	// 引入 DataGrid 辅助类
	DataGrid gridHelper;
	
	/**
	 * 更新分页信息显示的函数
	 */
	private void updatePageInfo() {
		// 直接从 Task 对象获取最新的分页信息
		dataCountText.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		// The page index is zero-based in the Task, so index 0 shows as 1; the page index dialog
		// applies the reverse -1 when the user picks a page.
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1)); // 界面显示+1
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		// 设置分页按钮的可用状态
		if (EntityTask.getPageIndex() <= 0) { // 已经是第一页
			// Example with pageCount 3: index 0 disables previous, and index 1 or 2 enables it.
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		
		if (EntityTask.getPageIndex( ) + 1 >= EntityTask.getPageCount()) { // 已经是最后一页
			// With pageCount 3, index 0 or 1 keeps next enabled because index+1 < 3, and index 2
			// disables it because 2+1 >= 3; a pageCount of 0 also disables next.
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}
	
	/**
	 * queryType names the command ("query", "prev" or "next"), while the page index it targets has
	 * already been set by the caller. The result arrives later in the callback, not on return, so
	 * the progress bar stays up until one of the callback branches hides it.
	 */
	private void queryData(String queryType) throws Exception {
		ShowProgressBar();
		 // 将界面上的值同步到Task中
		AutoViewToEntity();
		
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRY_SNList", queryType, EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task returnTask, String message) {
				//操作成功后，返回Task对象，主要包含EntityTask对象，用于刷新redaonly数据
				if(returnTask.getBoolControllResult())
				{
					// The returned Task replaces the local one, so its page index, count and size
					// become the state that updatePageInfo reads.
					EntityTask = returnTask;
					ReBindData();
					//将返回结果，转换为Vector<T>对象
					if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector<?>)
					{
						Vector<?> vec = (Vector<?>)EntityTask.getObjectResult();
						// gridHelper is assigned only in setupGrid, so this check keeps a reply
						// that arrives before the grid exists from throwing.
						if(gridHelper != null)
						{
							gridHelper.setData(vec);
						}
						//操作完成后，应该清空结果，防止自动绑定影响Readonly数据
						EntityTask.setObjectResult(null);
					}
					//结束，关闭滚动条
					HideProgressBar();
				} else {
					//有异常信息返回
					baseHandler.sendError(message);
					// Even on failure the returned Task is adopted and rebound, so the screen
					// shows the entity and paging as the server returned them.
					EntityTask = returnTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String errordata) {
				//提示异常信息
				baseHandler.sendError(errordata);
				// Transport errors leave EntityTask unchanged; only the message is shown and the
				// progress bar closed.
				HideProgressBar();
			}
		});
	}
	
	// 配置 GridHelper
	private void setupGrid() {
		// Needs gridPanel already looked up, because the created scroll view is appended to it at
		// the end.
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// 设置列头。
		gridHelper.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_wltm),
				getString(AppResources.StringIds.title_ystm),
				getString(AppResources.StringIds.title_tmsl),
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc),
				getString(AppResources.StringIds.title_wlgg),
				getString(AppResources.StringIds.title_rqbm),
				getString(AppResources.StringIds.title_rqgxl),
				getString(AppResources.StringIds.title_zt)
				});
		// The nine headers, the nine field names below and the nine widths are matched by
		// position, so adding or removing a column means changing all three together.
		gridHelper.setColumnWidths(TileSizes.getTileSizes9c1(this,9));
		
		// 设置数据字段映射
		gridHelper.setCellValues(new String[]{
			"DB_SN",
			"DB_ORIGINAL_SN",
			"DB_QTY",
			"DB_ITEM_CODE",
			"REL_ITEM_NAME",
			"REL_ITEM_SPEC",
			"DB_CONTAINER_SN",
			"DB_CONTAINER_CHAIN",
			"DB_STAUES_Desc"
			});
		
		// 创建一个 HorizontalScrollView
		HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView();
		// Blocking descendant focus means the grid's rows never take focus, so focus stays with
		// the other views on the screen.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 设置焦点获取方式
		// 添加到布局中
		gridPanel.addView(scrollView);
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returning true lets every command proceed without a screen-side check.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_entry_snlist); //加载布局
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		
		// Refreshes the pager after the base binding, so the boxes show the Task that is held at
		// bind time.
		updatePageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// The first page resets to index 0 and sends a plain query.
				EntityTask.setPageIndex(0);
				try {
					queryData("query");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
		});
		
		previousPageBtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// Relies on updatePageInfo having disabled this button on page 0, so the index is
				// decremented here without a bounds check.
				EntityTask.setPageIndex(EntityTask.getPageIndex() -1);
				try {
					queryData("prev");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
		});
		
		nextPageBtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// Relies on updatePageInfo having disabled this button on the last page; the index
				// is incremented without a check.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					queryData("next");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
		});
		
		lastPageBtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// The last page is pageCount - 1 in zero-based terms; for example, 5 pages gives
				// index 4.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					queryData("query");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
		});
		
		// Clicking the page size box opens a numeric-input dialog instead of editing the box in
		// place.
		pageSizeBox.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder askOption = new AlertDialog.Builder(UDF_ENTRY_SNList.this);
				askOption.setTitle(AppResources.StringIds.pagemode_dialog_title)
                .setView(input)
                .setNegativeButton(AppResources.StringIds.title_qx, null);
				askOption.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int whichButton) {
						 int iPagesize;
						 try {
							 // Non-numeric or empty text throws NumberFormatException, and the
							 // handler returns without any change.
							 iPagesize = Integer.valueOf(input.getText().toString()).intValue();
						 } catch (NumberFormatException e) {
							 return;
						 }
						 // A size is applied only when it is positive and a page count already
						 // exists; the page index then restarts at the first page.
						 if(iPagesize > 0 && EntityTask.getPageCount() > 0){
							EntityTask.setPageSize(iPagesize);
							EntityTask.setPageIndex(0);
							try {
								queryData("query");
							} catch (Exception e) {
								baseHandler.sendError(e.getMessage());
								HideProgressBar();
							}
						 }
					 }
				});
				askOption.show();
			}
		});
		
		pageIndexBox.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_ENTRY_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder askOption = new AlertDialog.Builder(UDF_ENTRY_SNList.this);
				askOption.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                .setView(input)
                .setNegativeButton(AppResources.StringIds.title_qx, null);
				askOption.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int whichButton) {
						 int iPageIndex;
						 try {
							 iPageIndex = Integer.valueOf(input.getText().toString()).intValue();
						 } catch (NumberFormatException e) {
							 return;
						 }
						 // Input is one-based: with 5 pages, entering 3 sets index 2, while 0 or 6
						 // is ignored.
						 if(iPageIndex > 0 && iPageIndex <= EntityTask.getPageCount()){
							EntityTask.setPageIndex(iPageIndex -1);
							try {
								queryData("query");
							} catch (Exception e) {
								baseHandler.sendError(e.getMessage());
								HideProgressBar();
							}
						 }
					 }
				});
				askOption.show();
			}
		});
		
		RegisterTextBoxScanEnd(rkdhBox,new ThrowingRunnable()
        {
			@Override
			public void run()
			{
				MoveCursor(wlbmBox,false);	  
			}
        });
		
		RegisterTextBoxScanEnd(wlbmBox,new ThrowingRunnable()
        {
			@Override
			public void run()
			{
				// A new filter always restarts at the first page.
				EntityTask.setPageIndex(0);
				try {
					queryData("query");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
        });
		
		RegisterButtonEvent(queryBtn,new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					queryData("query");
				} catch (Exception e) {
					baseHandler.sendError(e.getMessage());
					HideProgressBar();
				}
			}
		});
		
		//grid设置
		setupGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		dataCountText = (TextView)this.findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText)this.findViewById(AppResources.ViewIds.pageSizeBox);
		
		firstPageBtn = (ImageButton) this.findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageBtn = (ImageButton) this.findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageBtn = (ImageButton) this.findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageBtn = (ImageButton) this.findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText)this.findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountBox = (TextView)this.findViewById(AppResources.ViewIds.pageCountBox);
		
		rkdhBox = (EditText)this.findViewById(AppResources.ViewIds.rkdhBox);
		wlbmBox = (EditText)this.findViewById(AppResources.ViewIds.wlbmBox);
		queryBtn = (Button)this.findViewById(AppResources.ViewIds.cxBtn);
		gridPanel = (LinearLayout) this.findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		//定位光标
		MoveCursor(rkdhBox, false);
		
		// 初始化时自动查询一次数据
		try {
			// An initial query fills the grid and the pager as soon as the screen is ready.
			queryData("query");
		} catch (Exception e) {
			baseHandler.sendError(e.getMessage());
			HideProgressBar();
		}
	}

}
