/*
 * Shows a paged list of T_B_TOS records and hands the code of the row the user picks back to the
 * calling activity. Every query or page move first changes EntityTask, then runCommand sends it
 * under this class name and adopts the task that comes back as the new EntityTask. That one shared
 * task carries the page index, page size, counts and result between calls. A returned Vector
 * reaches the grid only after two dictionary lookups fill its type and validity descriptions,
 * while updatePageInfo mirrors the task's paging numbers into the pager bar.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_TOS;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

public class T_B_TOSSelect extends BaseActivity {

	EditText codeBox;
	EditText nameBox;
	Spinner typeSpinner;
	ImageButton typeSpinnerButton;
	Button queryButton;
	Button confirmButton;
	LinearLayout gridPanel;
	/**
	 * Created in initGrid and added to gridPanel; runCommand checks it for null before filling it.
	 */
	DataGrid grid;
	
	protected TextView dataCountView;
	protected EditText pageSizeBox;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexBox;
	protected TextView pageCountView;
	private int shownPageIndex;
	
	/**
	 * The page index is zero-based in the task but shown one-based: with index 2 of 3 pages the
	 * box shows 3, previous is enabled and next is disabled because 2 + 1 >= 3. With zero pages
	 * both arrows are disabled, while the first and last buttons are never toggled here.
	 */
	private void updatePageInfo(){
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		shownPageIndex = EntityTask.getPageIndex();
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0){
			previousPageButton.setEnabled(false);
		}else{
			previousPageButton.setEnabled(true);
		}
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()){
			nextPageButton.setEnabled(false);
		}else{
			nextPageButton.setEnabled(true);
		}
	}
	
	private void runCommand(String command) throws Exception{
		ShowProgressBar();
		// This runs before the invoke, so whatever it writes into EntityTask goes out with the
		// command.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_TOSSelect", command, EntityTask, new ClientCallback() {
			@Override
            public void onTaskResult(Task result, String errmsg) {
                // On success the returned task replaces EntityTask, so its page index, counts and
                // result become the state that the pager and later commands use.
                if (result.getBoolControllResult()) {
                	EntityTask = result;
    				ReBindData();
    				if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
		        		final Vector vector = (Vector) EntityTask.getObjectResult();
		        		// The two lookups run independently, and each fills one description field
		        		// on the same vector before handing it to the grid; only the validity
		        		// callback hides the progress bar.
		        		if (grid != null){
		        			// Fill in the type and validity descriptions from their dictionaries
		        			ClientInvoker.requestAsync("DDL_TOS_TYPE", null, new TableCallback() {
		        				@Override
		        				public void accept(DataTable t) throws Exception {
		        					// For each record, the first dictionary row whose TSD_VAL
		        					// equals its DB_TOS_TYPE supplies TSD_NA as the description,
		        					// and the inner loop stops there; a record with no matching
		        					// row keeps whatever description it already had.
		        					for (int i = 0;i < vector.size();i++){
		        						for(int j = 0;j < t.getRowCount();j++){
		        							if (t.getRow(j).getValue("TSD_VAL").equals(((T_B_TOS)vector.get(i)).getDB_TOS_TYPE())){
		        								((T_B_TOS)vector.get(i)).setDB_TOS_TYPE_Desc(t.getRow(j).getValue("TSD_NA").toString());
		        								break;
		        							}
		        						}
		        					}
		        					// setData is called in both callbacks, so the grid shows
		        					// whichever descriptions have arrived so far.
		        					grid.setData(vector);
		        					EntityTask.setObjectResult(null);
		        				}
		        			});
		        			ClientInvoker.requestAsync("DDL_Y/N", null, new TableCallback() {
		        				@Override
		        				public void accept(DataTable t) throws Exception {
		        					for (int i = 0;i < vector.size();i++){
		        						for(int j = 0;j < t.getRowCount();j++){
		        							if (t.getRow(j).getValue("TSD_VAL").equals(((T_B_TOS)vector.get(i)).getDB_VALID())){
		        								((T_B_TOS)vector.get(i)).setDB_VALID_Desc(t.getRow(j).getValue("TSD_NA").toString());
		        								break;
		        							}
		        						}
		        					}
		        					grid.setData(vector);
		        					EntityTask.setObjectResult(null);
		        					HideProgressBar();
		        				}
		        			});
		        		} else {
		        			HideProgressBar();
		        		}
	        		} else {
	        			HideProgressBar();
	        		}
                } else {
                    // On failure the returned task still replaces EntityTask and is rebound, so
                    // the pager matches what came back along with the error.
                    baseHandler.sendError(errmsg);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

			@Override
			public void onError(String error) {
				// onError puts back the page index the pager shows and otherwise leaves
				// EntityTask as it was before the command.
				EntityTask.setPageIndex(shownPageIndex);
				baseHandler.sendError(error);
				HideProgressBar();
			}
		});
	}
	
	/**
	 * Puts DB_TOS_CODE of the selected row into the extra return_entity, sets result code 1012 and
	 * closes. With no data or no selection the extra is an empty string, so the caller always
	 * receives a string. Single choice mode means get(0) is the only selected item.
	 */
	private void returnSelection() {
		Intent intent = new Intent();
		if (grid.getData() == null || grid.getSelectedItems() == null || grid.getSelectedItems().size() <= 0){
			intent.putExtra("return_entity", "");
		}else{
			intent.putExtra("return_entity", ((T_B_TOS) grid.getSelectedItems().get(0)).getDB_TOS_CODE().toString());
		}
		this.setResult(1012, intent);
		finish();
	}
	
	/**
	 * Builds the grid in code and adds it to gridPanel, so gridPanel must already have been found
	 * by InitView. Headers and cellValues pair by position, so the third and fourth columns show
	 * the Desc fields that runCommand fills from the dictionaries.
	 */
	private void initGrid(){
		grid = new DataGrid(this);
		grid.setChoiceMode(android.widget.AbsListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		grid.setColumnHeaders(new String[]{
			getString(AppResources.StringIds.title_ywlxbm),
			getString(AppResources.StringIds.title_ywlxmc),
			getString(AppResources.StringIds.title_ywlxlb),
			getString(AppResources.StringIds.title_yx)
		});
		// Widths are computed for four columns, matching the four headers and four cell values.
		grid.setColumnWidths(TileSizes.getTileSizes4c(this, 4));
		grid.setCellValues(new String[]{
			"DB_TOS_CODE",
			"DB_TOS_NAME",
			"DB_TOS_TYPE_Desc",
			"DB_VALID_Desc"
		});
		HorizontalScrollView scroll = (HorizontalScrollView) grid.createDefaultView();
		// Descendants of the scroll view cannot take focus.
		scroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scroll);
	}
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Lets every command go ahead without a pre-check.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_tosselect);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// The pager is refreshed after every base bind, so it always reflects the current
		// EntityTask.
		updatePageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		typeSpinnerButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				// The separate arrow button opens the spinner's dropdown, just as a tap on the
				// spinner itself would.
				typeSpinner.performClick();
			}
		});
		
		// Each pager button sets the target page index on EntityTask before sending it. First and
		// last use the query command, while previous and next send their own command names.
		firstPageButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		
		previousPageButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					runCommand("prev");
				} catch (Exception e) {}
			}
		});
		
		nextPageButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					runCommand("next");
				} catch (Exception e) {}
			}
		});
		
		lastPageButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				// The last page index is pageCount - 1, for example 4 when there are 5 pages.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		
		pageSizeBox.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				// Asks for a new page size in a numeric dialog. Empty or non-numeric input just
				// returns, and the size is applied only if it is positive and at least one page
				// exists. For example, entering 20 with 3 pages sets size 20 and requeries from the
				// first page.
				final EditText editText = new EditText(T_B_TOSSelect.this);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(T_B_TOSSelect.this);
				alertDialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(editText)
				.setNegativeButton(AppResources.StringIds.title_qx, null);
				alertDialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int pageSize;
						try {
							pageSize = Integer.valueOf(editText.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						if (pageSize > 0 && EntityTask.getPageCount() > 0){
							EntityTask.setPageSize(pageSize);
							EntityTask.setPageIndex(0);
							try {
								runCommand("query");
							} catch (Exception e) {}
						}
					}
				});
				alertDialogBuilder.show();
			}
		});
		
		pageIndexBox.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				final EditText editText = new EditText(T_B_TOSSelect.this);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(T_B_TOSSelect.this);
				alertDialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(editText)
				.setNegativeButton(AppResources.StringIds.title_qx, null);
				alertDialogBuilder.setPositiveButton(AppResources.StringIds.title_qd, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int pageIndex;
						try {
							pageIndex = Integer.valueOf(editText.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The typed number is one-based: entering 3 with 5 pages sets index 2,
						// while 0 or a number above the page count is ignored.
						if (pageIndex > 0 && pageIndex <= EntityTask.getPageCount()){
							EntityTask.setPageIndex(pageIndex - 1);
							try {
								runCommand("query");
							} catch (Exception e) {}
						}
					}
				});
				alertDialogBuilder.show();
			}
		});
		
		RegisterTextBoxScanEnd(codeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// When a scan ends in the code box, focus moves on to the name box; a scan ending
				// in the name box runs the query from the first page.
				MoveCursor(nameBox, false);
			}
		});
		
		RegisterTextBoxScanEnd(nameBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The query button always restarts at page 0, so new filter values are not paged
				// from an old offset.
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		
		RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {
				returnSelection();
			}
		});
		
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		
		codeBox = (EditText) findViewById(AppResources.ViewIds.ywlxbmBox);
		nameBox = (EditText) findViewById(AppResources.ViewIds.ywlxmcBox);
		typeSpinner = (Spinner) findViewById(AppResources.ViewIds.ywlxlbspinner);
		// The spinner is filled from the same DDL_TOS_TYPE dictionary that runCommand uses for the
		// type descriptions, showing TSD_NA and using TSD_VAL as the value.
		Controller.bindSpinnerQuery(typeSpinner, "DDL_TOS_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
		typeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.ywlxlbspinnerbtn);
		queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
		confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		((T_B_TOSSelect.this.EntityTask.getEntity() instanceof T_B_TOS) ? (T_B_TOS) EntityTask.getEntity() : (T_B_TOS) EntityTask.getEntity()).setSelectOperate("Y");
		// The cursor goes to the code box, and the first page then loads without waiting for
		// input.
		MoveCursor(codeBox, false);
		try {
			runCommand("query");
		} catch (Exception e) {}
	}

}
