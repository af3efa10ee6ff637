/*
 * A search screen for T_B_CABINET_CONTAINER records: the user enters criteria in four text boxes
 * and two spinners, pages through the results in a single-select DataGrid, and returns the chosen
 * row's DB_CONTAINER_SN to the caller. EntityTask, inherited from BaseActivity, is the shared
 * state: it carries the query entity, page index, page size, page count and the result. Each
 * paging or search handler first changes EntityTask and then calls loadData. The loadData callback
 * puts the returned task back into EntityTask, and refreshPaging copies its paging values into the
 * pager widgets.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.T_B_CABINET_CONTAINER;
import android.app.ui.AppResources;
import android.app.ui.label.TileSizes;
import android.app.ui.label.OrientationHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

public class T_B_CABINET_CONTAINERSelect extends BaseActivity {

	/**
	 * Pager widgets, filled from EntityTask by refreshPaging and wired to the navigation handlers
	 * in InitEvent.
	 */
	protected android.widget.TextView dataCountLabel;
	protected android.widget.EditText pageSizeEdit;
	protected android.widget.ImageButton firstPageButton;
	protected android.widget.ImageButton previousPageButton;
	protected android.widget.ImageButton nextPageButton;
	protected android.widget.ImageButton lastPageButton;
	protected android.widget.EditText pageIndexEdit;
	protected android.widget.TextView pageCountLabel;

	android.widget.EditText rqbmEdit;
	android.widget.EditText ckdhEdit;
	android.widget.EditText ghdEdit;
	android.widget.EditText wlbmEdit;
	android.widget.Button searchButton;
	android.widget.Button confirmButton;
	android.widget.ImageButton itemGroupSpinnerButton;
	android.widget.Spinner itemGroupSpinner;
	android.widget.ImageButton checkSpinnerButton;
	android.widget.Spinner checkSpinner;
	android.widget.LinearLayout gridPanel;
	DataGrid gridView;
	
	/**
	 * 刷新页码
	 */
	private void refreshPaging(){
		// The page index is zero-based in EntityTask but shown one-based, so index 0 of 3 pages
		// shows "1" of "3".
		this.dataCountLabel.setText(String.valueOf(EntityTask.getDataCount()));
		this.pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));
		this.pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		this.pageCountLabel.setText(String.valueOf(EntityTask.getPageCount()));
		// Previous is enabled only after the first page, and Next only when another page follows;
		// with index 0 and a page count of 0, both are disabled.
		if (EntityTask.getPageIndex() <= 0){
			this.previousPageButton.setEnabled(false);
		}else{
			this.previousPageButton.setEnabled(true);
		}
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
			this.nextPageButton.setEnabled(false);
		}else{
			this.nextPageButton.setEnabled(true);
		}
	}
	
	/**
	 * 加载数据
	 * @param command
	 * @throws Exception
	 */
	private void loadData(final String command) throws Exception {
		// The progress bar is shown before anything else, so each branch below must hide it again.
		ShowProgressBar();
		AutoViewToEntity();
		
		//查询条件全部为空时提示
		T_B_CABINET_CONTAINER entity=(T_B_CABINET_CONTAINER)EntityTask.getEntity();
		if ((StringUtil.isEmpty(rqbmEdit.getText().toString()))
			&&StringUtil.isEmpty(entity.getQRY_ITEM_GROUP_DID())
			&&StringUtil.isEmpty(entity.getQRY_IS_CHECK())
			&&StringUtil.isEmpty(ckdhEdit.getText().toString()	)
			&&StringUtil.isEmpty(ghdEdit.getText().toString()	)
			&&StringUtil.isEmpty(wlbmEdit.getText().toString())){
				// When all six criteria are empty, a toast is shown and no request is sent.
				ToastUtil.show(getString(AppResources.StringIds.title_qsrcxtj), 2);
				if ("prev".equals(command)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				} else if ("next".equals(command)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				}
				HideProgressBar();
		}else{
		
		// The class name and the command ("query", "prev" or "next") go to the invoker together
		// with the current task, which already holds the page index and size set by the caller.
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.base.T_B_CABINET_CONTAINERSelect", command,
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task aTask, String aMessage) {
						if (aTask.getBoolControllResult()) {
							// The returned task replaces EntityTask, so the paging values in it
							// become the ones the pager shows.
							EntityTask = aTask;
							ReBindData();
							// The grid is filled only when the result is a Vector, and the result
							// is then cleared from the task.
							if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof java.util.Vector<?>) {
								@SuppressWarnings("unchecked")
								java.util.Vector<T_B_CABINET_CONTAINER> lst = (java.util.Vector<T_B_CABINET_CONTAINER>) EntityTask.getObjectResult();
								if (gridView != null) {
									gridView.setData(lst);
								}
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							// On failure the error is shown, but the returned task is still
							// adopted and rebound.
							baseHandler.sendError(aMessage);
							EntityTask = aTask;
							ReBindData();
							HideProgressBar();
						}
					}
					
					@Override
					public void onError(String aErrorMessage) {
						baseHandler.sendError(aErrorMessage);
						HideProgressBar();
					}
				});
		}
	}	
	
	
	/**
	 * 返回结果
	 */
	private void returnResult() {
		// Only the first selected item is used; its DB_CONTAINER_SN is passed as a string, or an
		// empty string when nothing is selected, with result code 1026.
		Intent intent = new Intent();
		if (this.gridView.getData() != null && this.gridView.getSelectedItems() != null && this.gridView.getSelectedItems().size() > 0) {
			intent.putExtra(
					"return_entity",
					((T_B_CABINET_CONTAINER) this.gridView.getSelectedItems().get(0)).getDB_CONTAINER_SN().toString());
		} else {
			intent.putExtra("return_entity", "");
		}
		setResult(1026, intent);
		finish();
	}
	
	/**
	 * 初始化宫格控件
	 */
	private void initGrid() {
		// Builds the result grid and adds its scroll view to gridPanel, so gridPanel must already
		// be assigned by InitView.
		gridView = new DataGrid(this);
		gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridView.setBackgroundColor("#96DEDEDE");
		gridView.setSelectedColor("#87CEFA");
		gridView.setSingleLine(false);
		gridView.setCellTextSize(TileSizes.getTopMargin(this));
		gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
		
		// Titles, widths and field names are matched by position, so all three must have the same
		// count of eight; the fourth title lines up with REL_ISSUE_NUM.
		gridView.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_rqfhcheck),
				getString(AppResources.StringIds.title_rqbm),	
				getString(AppResources.StringIds.title_ckdh),		
				getString(AppResources.StringIds.title_ckdts),
				getString(AppResources.StringIds.title_gdh),
				getString(AppResources.StringIds.title_wlbm),
				getString(AppResources.StringIds.title_wlmc), 
				getString(AppResources.StringIds.title_wlgg)
			});
		gridView.setColumnWidths(TileSizes.getTileSizes8l(this, 8));
		   gridView.setCellValues(new String[] { 
					"REL_IS_CHECK", 
					"DB_CONTAINER_SN", 
					"UDF_DELIVERY_DOC", 
					"REL_ISSUE_NUM",	
					"DB_WO_DOC",
					"REL_ITEM_CODE",
					"REL_ITEM_NAME",
					"REL_ITEM_SPEC"
			});

		
		// Blocking focus for the grid's descendants keeps its cells from taking focus away from
		// the input boxes.
		android.widget.HorizontalScrollView hs = (android.widget.HorizontalScrollView) gridView.createDefaultView();
		hs.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(hs);
	}
	
	@Override
	protected void InitView() {
		super.InitView();
		
		dataCountLabel = (android.widget.TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (android.widget.ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (android.widget.ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (android.widget.ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (android.widget.ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountLabel = (android.widget.TextView) findViewById(AppResources.ViewIds.pageCountBox);

		rqbmEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.rqbmBox);
		ckdhEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.ckdhBox);
		ghdEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.ghdBox);
		wlbmEdit = (android.widget.EditText) findViewById(AppResources.ViewIds.wlbmBox);
		searchButton = (android.widget.Button) findViewById(AppResources.ViewIds.cxBtn);
		confirmButton = (android.widget.Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (android.widget.LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
		itemGroupSpinner = (android.widget.Spinner) findViewById(AppResources.ViewIds.itemgroupSpinner);
		Controller.bindSpinnerQuery(itemGroupSpinner, "NBJL_DDL_MATERIAL_GROUP", "TSD_NA",
				"TSD_VAL", null, false, EmptySentinel.getInstance());
		itemGroupSpinnerButton = (android.widget.ImageButton) findViewById(AppResources.ViewIds.itemgroupSpinnerbtn);
		
		checkSpinner  = (android.widget.Spinner) findViewById(AppResources.ViewIds.checkSpinner);
		Controller.bindSpinnerQuery(checkSpinner, "DDL_Y/N", "TSD_NA",
				"TSD_VAL", null, true, EmptySentinel.getInstance());
		checkSpinnerButton=(android.widget.ImageButton) findViewById(AppResources.ViewIds.checkSpinnerbtn);
	}
	
	@Override
	protected void ConfigActivity() {
		// Orientation is applied before setContentView inflates the layout.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_cabinet_containerselect);
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		// Rebinding always ends by refreshing the pager from the current EntityTask.
		super.DataBind();
		refreshPaging();
	}
	
	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		this.firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First page sets index 0 and sends a plain "query".
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception e) {
				}
			}
		});
		
		this.previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous and Next move the index by one and send "prev" or "next"; refreshPaging
				// disables each button at its bound, so the index stays within range.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					loadData("prev");
				} catch (Exception e) {
				}
			}
		});
		
		this.nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					loadData("next");
				} catch (Exception e) {
				}
			}
		});
		
		this.lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Last page uses page count minus one, so for 5 pages it loads index 4.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					loadData("query");
				} catch (Exception e) {
				}
			}
		});
		
		this.pageSizeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a numeric dialog for a new page size; text that fails to parse as an
				// integer closes the dialog with no change.
				final EditText input = new EditText(T_B_CABINET_CONTAINERSelect.this);
				input.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_B_CABINET_CONTAINERSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).
				setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int i;
						try {
							i = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The size is applied only when it is positive and a result has been
						// loaded; for example, 20 sets the page size to 20 and reloads from the
						// first page.
						if (i > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(i);
							EntityTask.setPageIndex(0);
							try {
								loadData("query");
							} catch (Exception e) {
							}
						}
					}
				});
				
				builder.show();
			}
		});
		
		this.pageIndexEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a numeric dialog for a page number the user types one-based.
				final EditText input = new EditText(T_B_CABINET_CONTAINERSelect.this);
				input.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_B_CABINET_CONTAINERSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).
				setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int i;
						try {
							i = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The number must lie between 1 and the page count; entering 3 of 5 pages
						// sets index 2 and reloads.
						if (i > 0 && i <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(i - 1);
							try {
								loadData("query");
							} catch (Exception e) {
							}
						}
					}
				});
				
				builder.show();
			}
		});
		
        // After a scan ends in a box, the cursor moves to the next box in the order rqbmEdit,
        // ckdhEdit, ghdEdit, wlbmEdit.
        RegisterTextBoxScanEnd(this.rqbmEdit, new ThrowingRunnable(){
			@Override
			public void run() {
				MoveCursor(ckdhEdit, false);
			}
		});
        
        RegisterTextBoxScanEnd(this.ckdhEdit, new ThrowingRunnable(){
			@Override
			public void run() {
				MoveCursor(ghdEdit, false);
			}
		});
        
        RegisterTextBoxScanEnd(this.ghdEdit, new ThrowingRunnable(){
			@Override
			public void run() {
				MoveCursor(wlbmEdit, false);
			}
		});
        
        RegisterTextBoxScanEnd(this.wlbmEdit, new ThrowingRunnable(){
			@Override
			public void run() {
				//触发查询
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception e) {
				}
			}
		});
		
        RegisterButtonEvent(this.searchButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new search always starts at the first page, so a page index left over from
				// earlier browsing is not reused.
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception e) {
				}
				
			}
		});
        
        RegisterButtonEvent(this.confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Confirm returns the current selection and closes the screen.
				returnResult();
			}
		});

        // The grid is built only after all handlers are registered.
        initGrid();
	}
}
