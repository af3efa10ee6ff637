/*
 * Pages through warehouse mapping rows, shows them in a read-only grid and hands the selected
 * row's DB_MAP_WAVAEHOUSE_CODE back to the calling activity. The base activity runs the setup
 * hooks. ConfigActivity sets the layout, InitView finds the controls, InitEvent wires the paging,
 * scan and button handlers and builds the grid, and OnCreateCompleted runs the first query. All
 * paging state lives in the shared EntityTask. Handlers change its page index or size, and
 * executeQuery sends it through ClientInvoker. The callback then replaces EntityTask with the
 * returned task, rebinds the view and loads any Vector result into the grid.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_WAREHOUSE_MAP;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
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

public class T_B_WAREHOUSE_MAPSelect  extends  BaseActivity
{
		//region 自动生成变量
		protected TextView dataCountBox;
		/**
		 * Shows the current page size; tapping it opens a numeric dialog that changes the size.
		 */
		protected EditText pageSizeBox;
		protected ImageButton firstPageBtn;
		protected ImageButton previousPageBtn;
		protected ImageButton nextPageBtn;
		protected ImageButton lastPageBtn;
		/**
		 * Shows the one-based page number; tapping it opens a dialog to jump to a page.
		 */
		protected EditText pageIndexBox;
		protected TextView pageCountBox;
		//endregion
	
		//region 自定义视图变量
		EditText erpckbmBox;
		/**
		 * When a scan into this box ends, a query runs from the first page.
		 */
		EditText ckbmBox;
		Button queryBtn;
		Button okBtn;
		/**
		 * initGrid adds the grid's scroll view into this container.
		 */
		LinearLayout gridPanel;
		//endregion
		
		//region 自定义变量
		DataGrid grid ;
		private int confirmedPageIndex;
		//endregion
		
		//region 自动生成方法
	
		// region 初始化视图控件
		protected  void InitView()
		{
		super.InitView();
			dataCountBox=(TextView)findViewById(AppResources.ViewIds.dataCountBox);
							pageSizeBox=(EditText)findViewById(AppResources.ViewIds.pageSizeBox);
				firstPageBtn=(ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
					previousPageBtn=(ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
					nextPageBtn=(ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
					lastPageBtn=(ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
				pageIndexBox=(EditText)findViewById(AppResources.ViewIds.pageIndexBox);
							pageCountBox=(TextView)findViewById(AppResources.ViewIds.pageCountBox);
			erpckbmBox=(EditText)findViewById(AppResources.ViewIds.erpckbmBox);
					ckbmBox=(EditText)findViewById(AppResources.ViewIds.ckbmBox);
					queryBtn=(Button)findViewById(AppResources.ViewIds.cxBtn);
					okBtn=(Button)findViewById(AppResources.ViewIds.qdBtn);
					gridPanel=(LinearLayout)findViewById(AppResources.ViewIds.gridPanel);
				}
		//endregion
	
		// region 初始化构造实体
		
		protected  void ConfigActivity() 
		{
		        OrientationHelper.applyOrientation(this);
	
			// InitView's findViewById lookups depend on this layout having been set.
			setContentView(AppResources.LayoutIds.activity_t_b_warehouse_mapselect);
		}
		//endregion
	
		// region 初始化表单控件
		protected  void DataBind() throws FrameworkException
		{
				super.DataBind();
	
				// Runs after super.DataBind, so the labels and button states reflect the current
				// EntityTask.
				refreshPageInfo();
				}
	
		private void refreshPageInfo()
		{
			dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
			pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
			// The task's index is zero-based and shown one-based: index 0 displays "1".
			pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
			pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
	
			// Previous is disabled only on the first page (index 0 or below).
			if (EntityTask.getPageIndex() <= 0)
			{
				previousPageBtn.setEnabled(false);
			}
			else
			{
				previousPageBtn.setEnabled(true);
			}
	
			// Next is disabled on the last page. With index 2 of 3 pages, 3 >= 3 disables it. With
			// 0 pages, 1 >= 0 disables it too.
			if (EntityTask.getPageIndex() + 1>= EntityTask.getPageCount())
			{
				nextPageBtn.setEnabled(false);
			}
			else
			{
				nextPageBtn.setEnabled(true);
			}
		}
	
		//endregion
	
		//region 初始化提交事件
		protected  void InitEvent() 
		{
		super.InitEvent();
			firstPageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// Any exception from executeQuery is dropped here without feedback; the other
					// handlers behave the same way.
					EntityTask.setPageIndex(0);
					try {
						executeQuery("query");
					} catch (Exception e) {
					}
				}
			});
			
			previousPageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// The index is changed before the query, so the command carries the requested
					// page.
					EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
					try {
						executeQuery("prev");
					} catch (Exception e) {
					}
				}
			});
			
			nextPageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
					try {
						executeQuery("next");
					} catch (Exception e) {
					}
				}
			});
			
			lastPageBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// The last index is the count minus one, so 5 pages gives index 4. A count of
					// 0 gives 0.
					EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
					try {
						executeQuery("query");
					} catch (Exception e) {
					}
				}
			});
			
			pageSizeBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					final EditText input = new EditText(T_B_WAREHOUSE_MAPSelect.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					input.setGravity(Gravity.CENTER);
	
					AlertDialog.Builder builder = new AlertDialog.Builder(T_B_WAREHOUSE_MAPSelect.this);
					builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
							.setView(input)
							.setNegativeButton(AppResources.StringIds.title_qx, null);
					builder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							int pageSize;
							try {
								// Empty or non-numeric text ends the handler with no change.
								pageSize = Integer.valueOf(input.getText().toString());
							} catch (NumberFormatException e) {
								return;
							}
							// Only a positive size is applied, and only when at least one page
							// exists. The page index is reset to the first page.
							if (pageSize > 0 && EntityTask.getPageCount() > 0)
							{
								EntityTask.setPageSize(pageSize);
								EntityTask.setPageIndex(0);
								try {
									executeQuery("query");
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
				public void onClick(View v)
				{
					final EditText input = new EditText(T_B_WAREHOUSE_MAPSelect.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					input.setGravity(Gravity.CENTER);
	
					AlertDialog.Builder builder = new AlertDialog.Builder(T_B_WAREHOUSE_MAPSelect.this);
					builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
							.setView(input)
							.setNegativeButton(AppResources.StringIds.title_qx, null);
					builder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							int pageIndex;
							try {
								pageIndex = Integer.valueOf(input.getText().toString());
							} catch (NumberFormatException e) {
								return;
							}
							// The entry is one-based. With 5 pages, 3 becomes index 2, while 0 or
							// 6 is ignored.
							if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount())
							{
								EntityTask.setPageIndex(pageIndex-1);
								try {
									executeQuery("query");
								} catch (Exception e) {
								}
							}
						}
					});
	
					builder.show();
				}
			});
	
			RegisterTextBoxScanEnd(erpckbmBox, new ThrowingRunnable(){
				@Override
				public void run()
				{
				// Finishing a scan in the first box moves the cursor to ckbmBox, so the two codes
				// can be scanned in sequence.
				MoveCursor(ckbmBox, false);}});
	
			
			RegisterTextBoxScanEnd(ckbmBox, new ThrowingRunnable(){
				@Override
				public void run()
				{
					// Starting again from page 0 keeps a new filter from landing on a page past
					// its result count.
					EntityTask.setPageIndex( 0);
					try {
						executeQuery("query");
					} catch (Exception e) {
					}}});
	
			RegisterButtonEvent(queryBtn, new ThrowingRunnable(){
				@Override
				public void run()
				{
					EntityTask.setPageIndex( 0);
					try {
						executeQuery("query");
					} catch (Exception e) {
					}}});
	
			RegisterButtonEvent(okBtn, new ThrowingRunnable(){
				@Override
				public void run()
				{
					returnSelection();}});
	
			// Runs after InitView, because initGrid adds the grid into gridPanel.
			initGrid();
		}
		//endregion
	
		//region 初始化返回和退出事件
		// 返回前操作
		protected boolean BeforeExecCommand(Task task)
		{
			// Always returns true, so no command is blocked here.
			return true;
		}
	
		protected  void AfterExecCommand()
		{
				super.AfterExecCommand();
			
			}
		//endregion
		///endregion
		
		
		
		//region 自定义方法
		/**
		 * 执行查询
		 * @throws Exception
		 */
		private void executeQuery(String command) throws Exception {
			ShowProgressBar();
			// Runs before the command is sent, so anything it writes into EntityTask goes with the
			// request.
			AutoViewToEntity();
	
			// The command string is this class's name; the second argument is one of "query",
			// "prev" or "next".
			ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_WAREHOUSE_MAPSelect",command,EntityTask, new ClientCallback() {
				@Override
				public void onTaskResult(Task result,String message) {
					confirmedPageIndex = result.getPageIndex();
					if(result.getBoolControllResult()){
						// On success the returned task replaces EntityTask, so the page index,
						// count and size come from the result.
						EntityTask = result;
						ReBindData();
						// Only a Vector result is loaded into the grid. It is then cleared, so the
						// rows are not carried in the task sent with the next command.
						if(EntityTask.getObjectResult()!=null && EntityTask.getObjectResult() instanceof Vector){
							Vector items= (Vector) EntityTask.getObjectResult();
							if(grid!=null){
								grid.setData(items);
							}
							EntityTask.setObjectResult(null);
						}
						HideProgressBar();
					}else{
						// On failure the returned task is still adopted and rebound, so the paging
						// fields match what came back.
						baseHandler.sendError(message);
						EntityTask = result;
						ReBindData();
						HideProgressBar();
					}
				}
				@Override
				public void onError(String error) {
					// On onError the previous EntityTask is kept with its last returned page
					// index restored, and the progress bar is hidden.
					EntityTask.setPageIndex(confirmedPageIndex);
					baseHandler.sendError(error);
					HideProgressBar();
				}
			});
		}
	
		private void returnSelection() {
			Intent intent = new Intent();
			// Only the first selected item is used. With no current row or no selection, an empty
			// string is returned instead.
			if(grid.getData() != null && grid.getSelectedItems() != null && grid.getSelectedItems().size() > 0){
				intent.putExtra("return_entity", ((T_B_WAREHOUSE_MAP) grid.getSelectedItems().get(0)).getDB_MAP_WAVAEHOUSE_CODE().toString());
			}else{
				intent.putExtra("return_entity", "");
			}
			// Result code 1015 is set whether or not a row was chosen, so the caller must check
			// for the empty string.
			setResult(1015, intent);
			finish();
		}
		private void initGrid() {
			grid = new DataGrid(this);
			grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			grid.setBackgroundColor("#96DEDEDE");
			grid.setSelectedColor("#87CEFA");
			grid.setSingleLine(false);
			grid.setCellTextSize(TileSizes.getTopMargin(this));
			grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
			String[] headerNames = {getString(AppResources.StringIds.title_erpckbm),getString(AppResources.StringIds.title_erpckmc),getString(AppResources.StringIds.title_ckbm),getString(AppResources.StringIds.title_ckmc)};
			grid.setColumnHeaders(headerNames);
			int[] headerTileSizes = TileSizes.getTileSizes4d(this, headerNames.length);
			grid.setColumnWidths(headerTileSizes);
			// Field names are in the same order as headerNames, so column i shows field i.
			String[] keys = {"DB_MAP_WAVAEHOUSE_CODE","DB_MAP_WAVAEHOUSE_NAME","REL_WAREHOUSE_CODE","REL_WAREHOUSE_NAME"};
			grid.setCellValues(keys);
			HorizontalScrollView hsv = (HorizontalScrollView) grid.createDefaultView();
			// Keeps the grid's child views from taking focus.
			hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			gridPanel.addView(hsv);
		}
		//endregion
	
		protected void OnCreateCompleted(){
			super.OnCreateCompleted();
			// Focus goes to the first scan box before the initial query fills the first page.
			MoveCursor(erpckbmBox,false);
			try {
				executeQuery("query");
			} catch (Exception e) {
			}
		}
}
