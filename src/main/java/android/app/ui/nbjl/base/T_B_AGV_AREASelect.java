/*
 * Shows T_B_AGV_AREA rows one page at a time from a server query and hands the chosen area code
 * back to the calling screen. Every query path first writes the page fields of the shared
 * EntityTask and then calls runTask. Its callback swaps in the returned task, rebinds the views
 * and loads any returned Vector into dataGrid, while DataBind redraws the paging bar through
 * refreshPageInfo. InitEvent relies on the views that InitView looked up, and OnCreateCompleted
 * focuses the first input and toggles the stage-code row. Confirming finishes the activity with
 * the selected row's area code and the entity's UDF_IS_BEGIN flag.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.T_B_AGV_AREA;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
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

public class T_B_AGV_AREASelect extends BaseActivity {

	/**
	 * Paging bar widgets, looked up in InitView and rewritten by refreshPageInfo after each bind.
	 */
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;
	private int shownPageIndex;

	/**
	 * Copies EntityTask's paging state into the bar, showing the zero-based page index as
	 * one-based and enabling previous/next only where a neighbouring page exists. Example: index 2
	 * of 3 pages shows "3" of "3", enables previous and disables next. With 0 pages and index 0 it
	 * shows "1" of "0" and disables both.
	 */
	private void refreshPageInfo() {
		this.dataCountBox.setText(String
				.valueOf(EntityTask.getDataCount()));
		this.pageSizeBox.setText(String.valueOf(EntityTask
				.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		this.pageIndexBox.setText(String
				.valueOf(EntityTask.getPageIndex() + 1));
		this.pageCountBox.setText(String
				.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0) {
			this.previousPageBtn.setEnabled(false);
		} else {
			this.previousPageBtn.setEnabled(true);
		}
		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
			this.nextPageBtn.setEnabled(false);
		} else {
			this.nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * Sends taskName under this class's full name with EntityTask as the payload. The progress bar
	 * goes up first, and AutoViewToEntity runs before the send, so whatever it writes into
	 * EntityTask goes out with the request. Every callback path, whether error, success or
	 * failure, hides the progress bar again.
	 */
	private void runTask(String taskName) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.base.T_B_AGV_AREASelect", taskName,
				EntityTask, new ClientCallback() {

					@Override
					public void onError(String error) {
						EntityTask.setPageIndex(shownPageIndex);
						baseHandler.sendRemind(error);
						HideProgressBar();
					}

					@Override
					public void onTaskResult(Task task, String message) {
						// On success the returned task replaces EntityTask and is rebound before
						// its result is read. A Vector result becomes the grid data and is then
						// cleared from the task, and any other result leaves the grid as it was.
						if (task.getBoolControllResult()) {
							EntityTask = task;
							ReBindData();

							if ((EntityTask.getObjectResult() != null)
									&& (EntityTask.getObjectResult() instanceof Vector)) {
								Vector dataSource = (Vector) EntityTask
										.getObjectResult();
								if (dataGrid != null) {
									dataGrid.setData(dataSource);
								}
								EntityTask.setObjectResult(null);
							}

							HideProgressBar();
						} else {
							// On failure the callback's message argument is shown,
							// and the returned task still replaces EntityTask so the screen
							// rebinds to it.
							baseHandler.sendRemind(message);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}
				});
	}

	/**
	 * qybmBox and xtbmBox are the scan inputs, cxBtn reruns the query from page one, and qdBtn
	 * confirms the selection. dataGrid stays null until initDataGrid runs at the end of InitEvent.
	 */
	EditText qybmBox;
	EditText xtbmBox;
	Button cxBtn;
	Button qdBtn;
	LinearLayout gridPanel;
	DataGrid dataGrid;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_agv_areaselect);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// The paging bar is redrawn each time the base class binds data.
		super.DataBind();
		refreshPageInfo();
	}

	ImageButton stagecodeSpinnerbtn;
	Spinner stagecodeSpinner;

	@Override
	protected void InitEvent() {
		super.InitEvent();

		stagecodeSpinnerbtn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The image button beside the spinner opens its drop-down by forwarding
						// the click to the spinner.
						stagecodeSpinner.performClick();
					}
				});

		this.firstPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each paging button writes the new index into EntityTask before runTask, because
				// that task object is what gets sent; the first page is index 0 with "query".
				EntityTask.setPageIndex(0);
				try {
					runTask("query");
				} catch (Exception ex) {
				}
			}
		});
		this.previousPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Previous and next step the index by one and send "prev" or "next". Their buttons
				// are enabled only when refreshPageInfo found a page in that direction.
				EntityTask.setPageIndex(EntityTask
						.getPageIndex() - 1);
				try {
					runTask("prev");
				} catch (Exception ex) {
				}
			}
		});
		this.nextPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask
						.getPageIndex() + 1);
				try {
					runTask("next");
				} catch (Exception ex) {
				}
			}
		});
		this.lastPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The last page is pageCount - 1, so 4 pages give index 3.
				EntityTask.setPageIndex(Math.max(EntityTask
						.getPageCount() - 1, 0));
				try {
					runTask("query");
				} catch (Exception ex) {
				}
			}
		});
		this.pageSizeBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				EditText pageDialogBox = new EditText(
						T_B_AGV_AREASelect.this);
				pageDialogBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				pageDialogBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(T_B_AGV_AREASelect.this);
				dialog.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(pageDialogBox)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty or non-numeric input throws NumberFormatException and leaves the
						// paging state unchanged.
						int num;
						try {
							num = Integer.valueOf(pageDialogBox.getText()
									.toString());
						} catch (NumberFormatException ex) {
							return;
						}
						// A new page size is taken only if it is positive and an earlier query
						// produced at least one page. The query reruns from the first page, so
						// entering 20 while on page 2 requests page 1 with 20 rows.
						if (num > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(num);
							EntityTask.setPageIndex(0);
							try {
								runTask("query");
							} catch (Exception ex) {
							}
						}
					}
				};
				dialog.setPositiveButton(AppResources.StringIds.title_qd, okClick);
				dialog.show();
			}
		});
		this.pageIndexBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText pageDialogBox = new EditText(
						T_B_AGV_AREASelect.this);
				pageDialogBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				pageDialogBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(T_B_AGV_AREASelect.this);
				dialog.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(pageDialogBox)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						int num;
						try {
							num = Integer.valueOf(pageDialogBox.getText()
									.toString());
						} catch (NumberFormatException ex) {
							return;
						}

						// The typed page number is one-based and must lie in 1..pageCount. With 5
						// pages, entering 5 becomes index 4, and 0 or 6 is ignored.
						if ((num > 0) && (num <= EntityTask.getPageCount())) {
							EntityTask.setPageIndex(num - 1);
							try {
								runTask("query");
							} catch (Exception ex) {
							}
						}
					}
				};
				dialog.setPositiveButton(AppResources.StringIds.title_qd, okClick);
				dialog.show();
			}
		});

		// 扫描加载数据
		RegisterTextBoxScanEnd(qybmBox, new ThrowingRunnable() {

			@Override
			public void run() {
				// A finished scan in qybmBox only moves focus on to xtbmBox; the query starts when
				// the scan in xtbmBox ends.
				MoveCursor(xtbmBox, false);
			}
		});

		RegisterTextBoxScanEnd(xtbmBox, new ThrowingRunnable() {

			@Override
			public void run() {
				// New search input always restarts at the first page.
				EntityTask.setPageIndex(0);
				try {
					runTask("query");
				} catch (Exception ex) {
				}
			}
		});

		RegisterButtonEvent(cxBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					runTask("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(qdBtn, new ThrowingRunnable() {

			@Override
			public void run() {
				returnSelection();
			}
		});

		// The grid is built after the listeners are attached, so until this point runTask's
		// callback finds dataGrid null and skips loading rows.
		initDataGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		this.dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		this.pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		this.firstPageBtn = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		this.previousPageBtn = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		this.nextPageBtn = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		this.lastPageBtn = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		this.pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		this.pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		qybmBox = (EditText) findViewById(AppResources.ViewIds.qybmBox);
		xtbmBox = (EditText) findViewById(AppResources.ViewIds.xtbmBox);
		cxBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		qdBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
		stagecodeLLY = (LinearLayout) findViewById(AppResources.ViewIds.stagecodeLLY);
		stagecodeSpinner = (Spinner) findViewById(AppResources.ViewIds.stagecodeSpinner);
		Controller.bindSpinnerQuery(stagecodeSpinner,
				"DDL_STAGE_CODE", "TSD_NA", "TSD_VAL", null, true,
				EmptySentinel.getInstance());
		stagecodeSpinnerbtn = (ImageButton) findViewById(AppResources.ViewIds.stagecodeSpinnerbtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts in qybmBox so the first scan lands there.
		MoveCursor(qybmBox, false);

		// The stage-code row is shown only when the entity's UDF_SHOW_STAGE_CODE is true; GONE
		// also frees its space in the layout.
		if (((T_B_AGV_AREA) EntityTask
				.getEntity()).getUDF_SHOW_STAGE_CODE()) {
			stagecodeLLY.setVisibility(View.VISIBLE);
		} else {
			stagecodeLLY.setVisibility(View.GONE);
		}
	}

	LinearLayout stagecodeLLY;

	/**
	 * return_entity holds the first selected row's DB_AREA_CODE as a string, or "" when the grid
	 * has no data or nothing is selected. is_begin copies UDF_IS_BEGIN from the request entity,
	 * and the activity then finishes with result code 1014.
	 */
	private void returnSelection() {
		Intent retData = new Intent();

		if ((dataGrid.getData() != null)
				&& (dataGrid.getSelectedItems() != null)
				&& (dataGrid.getSelectedItems().size() > 0)) {
			retData.putExtra("return_entity",
					((T_B_AGV_AREA) dataGrid.getSelectedItems()
							.get(0)).getDB_AREA_CODE()
							.toString());
		} else {
			retData.putExtra("return_entity", "");
		}
		retData.putExtra("is_begin",
				((T_B_AGV_AREA) EntityTask.getEntity())
						.getUDF_IS_BEGIN());
		setResult(1014, retData);
		finish();
	}

	private void initDataGrid() {
		dataGrid = new DataGrid(this);

		dataGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		dataGrid.setBackgroundColor("#96DEDEDE");
		dataGrid.setSelectedColor("#87CEFA");

		dataGrid.setSingleLine(false);

		dataGrid.setCellTextSize(TileSizes.getTopMargin(this));
		dataGrid.setHeaderTextSize(TileSizes
				.getBottomMargin(this));

		// Headers and cell values are parallel five-element arrays: header i labels the entity
		// property named at position i, and five column widths are requested to match.
		dataGrid.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_qybm),
				getString(AppResources.StringIds.title_qyms),
				getString(AppResources.StringIds.title_qylx),
				getString(AppResources.StringIds.title_lc),
				getString(AppResources.StringIds.title_louhao) });

		dataGrid.setColumnWidths(TileSizes.getTileSizes5g(this, 5));

		dataGrid.setCellValues(new String[] { "DB_AREA_CODE",
				"DB_DISCRETE", "REL_AREA_TYPE", "REL_FLOOR",
				"REL_BUILDING_NUMBER" });

		HorizontalScrollView scrollView = (HorizontalScrollView) dataGrid
				.createDefaultView();
		// Blocking descendant focus means no grid cell inside the scroll view can take focus.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

}
