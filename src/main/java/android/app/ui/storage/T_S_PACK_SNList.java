/*
 * Lists scanned serial-number records for the activity's current task in a paged grid, and lets
 * the user cancel the scan of selected rows. Every query path first sets the page index or page
 * size on the inherited EntityTask and then calls execQuery. execQuery copies the view into the
 * task and sends a named command. On reply it replaces EntityTask with the returned task, rebinds
 * the page controls and loads any returned Vector into the grid. The grid is built at the end of
 * InitEvent, and cancelScan reruns the query after a successful cancel so the grid is reloaded.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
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
import android.framework.util.ToastUtil;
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

public class T_S_PACK_SNList extends BaseActivity {
	// control definition
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;
	private int shownPageIndex; // page index last shown in the pager
	/**
	 * Scan input whose scan-end event resets to the first page and queries again; its text goes to
	 * the server through AutoViewToEntity.
	 */
	EditText dbtmBox;
	Button queryBtn;
	Button scanBtn;
	LinearLayout gridPanel;

	@Override
	protected void InitView() {
		super.InitView();

		dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		dbtmBox = (EditText) findViewById(AppResources.ViewIds.dbtmBox);
		queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		scanBtn = (Button) findViewById(AppResources.ViewIds.scBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);

	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Puts the cursor in dbtmBox and loads the first page as soon as creation finishes, so the
		// list is filled without a button press.
		MoveCursor(dbtmBox, false);

		try {
			execQuery("query");
		} catch (Exception e) {
		}
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_s_pack_snlist);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Page labels and button states are refreshed whenever data is bound, so they follow the
		// task returned by each command.
		updatePageInfo();
	}

	// bind数据
	private void updatePageInfo() {
		// The task's page index is zero-based while the box shows it one-based. For example,
		// pageIndex 2 of pageCount 3 displays 3 of 3, enables previous, and disables next because
		// 2 + 1 >= 3.
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}

		// With no data (pageCount 0), both buttons end up disabled: index 0 fails the first test,
		// and 0 + 1 >= 0 holds here.
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * Shows the progress bar and copies view values into EntityTask before sending, so the command
	 * carries the current dbtmBox text along with the page settings; every callback path hides the
	 * bar again. The caller has already moved the local page index before this runs.
	 */
	private void execQuery(String commandname) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.T_S_PACK_SNList", commandname, EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String messageResult) {
						if (result.getBoolControllResult()) {
							// The returned task replaces the local one in both result branches, so
							// page counts and indexes shown afterwards are the server's.
							EntityTask = result;
							ReBindData();
							// The row list is cleared from the task after the grid takes it, so
							// the task sent with the next command carries no rows. The rows are
							// skipped if initGrid has not yet created the grid.
							if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
								Vector dataList = (Vector) EntityTask.getObjectResult();
								if (grid != null) {
									grid.setData(dataList);
								}
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							baseHandler.sendError(messageResult);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// Transport errors leave EntityTask as it was, and a page index the caller
						// already changed goes back to the page last shown.
						baseHandler.sendError(error);
						EntityTask.setPageIndex(shownPageIndex);
						HideProgressBar();
					}
				});
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// First and last page both set the index directly and then send the plain query
				// command.
				EntityTask.setPageIndex(0);
				try {

					execQuery("query");

				} catch (Exception e) {
				}
			}
		});

		previousPageBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The index moves before the command is sent; the enabled states set in
				// updatePageInfo decide when this button can be pressed.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					execQuery("prev");

				} catch (Exception e) {
				}
			}
		});

		nextPageBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					execQuery("next");

				} catch (Exception e) {
				}
			}
		});

		lastPageBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The index becomes the zero-based last page, pageCount - 1; with 5 pages it
				// becomes 4.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {

					execQuery("query");

				} catch (Exception e) {
				}
			}
		});

		// Tapping the page-size box opens a numeric dialog instead of editing in place.
		pageSizeBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText input = new EditText(T_S_PACK_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_S_PACK_SNList.this);
				dialog.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				dialog.setPositiveButton(
						AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int value) {
								int pagesize;
								try {
									// Empty or non-numeric text throws NumberFormatException and
									// closes the dialog with no change.
									pagesize = Integer.valueOf(input.getText()
											.toString());
								} catch (NumberFormatException e) {
									return;
								}

								// Sizes of zero or less are ignored, and so is any size while the
								// task reports no pages. The page index returns to the first page
								// when the size changes.
								if (pagesize <= 0 || EntityTask.getPageCount() <= 0) {
									return;
								}

								EntityTask.setPageSize(pagesize);
								EntityTask.setPageIndex(0);
								try {
									execQuery("query");

								} catch (Exception e) {
								}
							}
						});
				dialog.show();
			}
		});

		pageIndexBox.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText input = new EditText(T_S_PACK_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						T_S_PACK_SNList.this);
				dialog.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				dialog.setPositiveButton(
						AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int value) {
								int index;
								try {
									// Empty or non-numeric input is dropped, as in the page-size
									// dialog.
									index = Integer.valueOf(input.getText()
											.toString());
								} catch (NumberFormatException e) {
									return;
								}
								// Input is one-based and must be 1..pageCount. With 5 pages, 4
								// becomes index 3, while 0 or 6 are ignored.
								if (index <= 0 || index > EntityTask.getPageCount()) {

									return;
								}
								EntityTask.setPageIndex(index - 1);

								try {
									execQuery("query");

								} catch (Exception e) {
								}
							}
						});
				dialog.show();
			}
		});

		// A finished scan in dbtmBox and the query button both restart from the first page before
		// querying.
		RegisterTextBoxScanEnd(dbtmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					execQuery("query");
				} catch (Exception e) {
				}
			}
		});

		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					execQuery("query");
				} catch (Exception e) {
				}
			}
		});

		RegisterButtonEvent(scanBtn, new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				// This button cancels the scan of the rows selected in the grid rather than
				// starting a scan.
				cancelScan();
			}
		});
		// The grid is built after all listeners are registered.
		initGrid();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Every command is allowed through without checks.
		return true;
	}

	// gridview相关函数
	DataGrid grid;

	private void initGrid() {
		// Headers and cell value keys match by position: the first column shows DB_SN and the
		// second shows REF_SN_TYPE_DESC, with widths from TileSizes for two columns.
		grid = new DataGrid(this);
		grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		grid.setSelectedColor("#96DEDEDE");
		grid.setBackgroundColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		grid.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_dbtm),
				getString(AppResources.StringIds.title_tmlx)});
		grid.setColumnWidths(TileSizes.getTileSizes2g(this, 2));
		grid.setCellValues(new String[] { "DB_SN" , "REF_SN_TYPE_DESC" });
		HorizontalScrollView scroller = (HorizontalScrollView) grid.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS keeps the grid's child views from taking focus, so focus stays
		// with the activity's own input boxes.
		scroller.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scroller);
	}

	private void cancelScan() throws Exception {
		// At least one selected row is required; otherwise a warning toast is shown and nothing is
		// sent.
		if (grid.getSelectedItems()==null||grid.getSelectedItems().size()==0) {
			ToastUtil.show(getString(AppResources.StringIds.title_warnmx), 2);
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		// The selected rows go as a list next to EntityTask under CancelScanSn. Unlike execQuery,
		// this callback never stores the reply task.
		ClientInvoker.sendCommandWithTaskList("android.app.ui.storage.T_S_PACK_SNList",
				"CancelScanSn", grid.getSelectedItems() , EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String messageResult) {
						if (result.getBoolControllResult()) {
							ToastUtil.show(messageResult, 2);
							HideProgressBar();
							// After a successful cancel, the current page is queried again so the
							// grid is reloaded from the server.
							try {

								execQuery("query");

							} catch (Exception e) {
							}
						} else {
							baseHandler.sendError(messageResult);
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						baseHandler.sendError(error);
						HideProgressBar();
					}
				});
	}


	@Override
	public void finish() {

		// The caller receives result code 1002 with an empty Intent whenever the screen closes
		// through finish.
		this.setResult(1002, new Intent());
		super.finish();
	}
}
