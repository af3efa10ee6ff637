/*
 * Shows T_B_AGV_LOCATION rows one page at a time from a server query and returns the chosen
 * location code to the calling screen. Paging buttons, the two dialogs, scan completion and the
 * query button all set the page index or size on the shared EntityTask and then call runTask. Its
 * callback replaces EntityTask with the returned task, rebinds, and feeds a returned Vector into
 * dataGrid, while DataBind refreshes the paging bar from the same task. InitEvent uses the views
 * InitView found and builds the grid last, and OnCreateCompleted decides whether the stage-code
 * row is visible. Confirming finishes with the selected row's location code and the entity's
 * UDF_IS_BEGIN flag.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.T_B_AGV_LOCATION;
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

public class T_B_AGV_LOCATIONSelect extends BaseActivity {
	/**
	 * Paging bar widgets, found in InitView and refreshed from EntityTask after each bind.
	 */
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	/**
	 * Shows the zero-based page index as one-based and enables previous/next only when a
	 * neighbouring page exists. Example: index 0 of 2 pages shows "1" of "2", disables previous
	 * and enables next. With 0 pages both stay disabled.
	 */
	private void refreshPageInfo() {
		this.dataCountBox.setText(String.valueOf(EntityTask
				.getDataCount()));
		this.pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		this.pageIndexBox.setText(String.valueOf(EntityTask
				.getPageIndex() + 1));
		this.pageCountBox.setText(String.valueOf(EntityTask
				.getPageCount()));
		if (EntityTask.getPageIndex() <= 0) {
			this.previousPageBtn.setEnabled(false);
		} else {
			this.previousPageBtn.setEnabled(true);
		}
		if ((EntityTask.getPageIndex() + 1) >= EntityTask
				.getPageCount()) {
			this.nextPageBtn.setEnabled(false);
		} else {
			this.nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * Raises the progress bar, runs AutoViewToEntity, and then sends taskName under this class's
	 * full name with EntityTask as the payload. Whatever AutoViewToEntity puts into EntityTask
	 * therefore goes out with the request. All three callback paths hide the progress bar.
	 */
	private void runTask(String taskName) throws Exception {
		ShowProgressBar();
		try {
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.base.T_B_AGV_LOCATIONSelect",
				taskName, EntityTask, new ClientCallback() {

					@Override
					public void onError(String error) {
						baseHandler.sendRemind(error);
						HideProgressBar();
					}

					@Override
					public void onTaskResult(Task task, String message) {
						// On success the returned task becomes EntityTask and is rebound. A Vector
						// result is loaded into the grid, once it exists, and then removed from
						// the task, and any other result leaves the grid untouched.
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
							// On failure the callback's message argument is shown, and the
							// returned task is still adopted and rebound.
							baseHandler.sendRemind(message);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}
				});
		} catch (Exception ex) {
			HideProgressBar();
			baseHandler.sendRemind(ex.toString());
			throw ex;
		}
	}

	/**
	 * qybmBox and dwbmBox take scanned input, cxBtn queries from page one, and qdBtn returns the
	 * selection. dataGrid is null until initDataGrid runs at the end of InitEvent.
	 */
	EditText qybmBox;
	EditText dwbmBox;
	Button cxBtn;
	Button qdBtn;
	LinearLayout gridPanel;
	DataGrid dataGrid;

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_agv_locationselect);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// The paging bar is refreshed every time the base class binds data.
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
						// Clicking the image button opens the spinner's drop-down.
						stagecodeSpinner.performClick();
					}
				});

		this.firstPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The index is written into EntityTask before runTask because the task itself
				// carries it to the server; the first page means index 0 with "query".
				EntityTask.setPageIndex(0);
				try {
					runTask("query");
				} catch (Exception ex) {
				}
			}
		});
		this.previousPageBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Previous and next move the index by one and send "prev" or "next".
				// refreshPageInfo only enables them when such a page exists.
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
				// The last page is pageCount - 1, for example index 6 when there are 7 pages.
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
						T_B_AGV_LOCATIONSelect.this);
				pageDialogBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				pageDialogBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(T_B_AGV_LOCATIONSelect.this);
				dialog.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(pageDialogBox)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Text that does not parse as an int, including an empty box, throws
						// NumberFormatException and closes the dialog with nothing changed.
						int num;
						try {
							num = Integer.valueOf(pageDialogBox.getText()
									.toString());
						} catch (NumberFormatException ex) {
							return;
						}
						// The size is applied only if it is positive and a previous query returned
						// at least one page. The page index restarts at 0, so entering 50 on
						// page 3 asks for page 1 at 50 rows.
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
						T_B_AGV_LOCATIONSelect.this);
				pageDialogBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				pageDialogBox.setGravity(Gravity.CENTER);

				AlertDialog.Builder dialog = new AlertDialog.Builder(T_B_AGV_LOCATIONSelect.this);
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

						// Entry is one-based and accepted only within 1..pageCount. With 3 pages,
						// entering 3 becomes index 2, and 4 is ignored.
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
				// A completed scan in qybmBox just moves focus to dwbmBox; the query runs when the
				// dwbmBox scan ends.
				MoveCursor(dwbmBox, false);
			}
		});

		RegisterTextBoxScanEnd(dwbmBox, new ThrowingRunnable() {

			@Override
			public void run() {
				// New scan input always restarts at page one.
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

		// The grid is created after the listeners, so runTask's callback checks dataGrid for null
		// before loading rows.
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
		dwbmBox = (EditText) findViewById(AppResources.ViewIds.dwbmBox);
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
		// Focus starts in qybmBox for the first scan.
		MoveCursor(qybmBox, false);

		// The stage-code row appears only when UDF_SHOW_STAGE_CODE on the request entity is true;
		// otherwise GONE hides it and frees its space.
		if (((T_B_AGV_LOCATION) EntityTask
				.getEntity()).getUDF_SHOW_STAGE_CODE()) {
			stagecodeLLY.setVisibility(View.VISIBLE);
		} else {
			stagecodeLLY.setVisibility(View.GONE);
		}
	}

	LinearLayout stagecodeLLY;

	/**
	 * return_entity is the first selected row's DB_LOCATION_CODE as a string, or "" when the grid
	 * has no data or no selection. is_begin is copied from the request entity's UDF_IS_BEGIN, and
	 * the activity then finishes with result code 1025.
	 */
	private void returnSelection() {
		Intent retData = new Intent();

		if ((dataGrid.getData() != null)
				&& (dataGrid.getSelectedItems() != null)
				&& (dataGrid.getSelectedItems().size() > 0)) {
			retData.putExtra("return_entity",
					((T_B_AGV_LOCATION) dataGrid.getSelectedItems()
							.get(0)).getDB_LOCATION_CODE()
							.toString());
		} else {
			retData.putExtra("return_entity", "");
		}
		retData.putExtra("is_begin",
				((T_B_AGV_LOCATION) EntityTask.getEntity())
						.getUDF_IS_BEGIN());
		setResult(1025, retData);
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

		// Seven headers pair by position with the seven property names given to setCellValues, and
		// seven column widths are requested to match.
		dataGrid.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_dwbm),
				getString(AppResources.StringIds.title_dwms),
				getString(AppResources.StringIds.title_qybm),
				getString(AppResources.StringIds.title_qyms),
				getString(AppResources.StringIds.title_qylx),
				getString(AppResources.StringIds.title_lc),
				getString(AppResources.StringIds.title_louhao) });

		dataGrid.setColumnWidths(TileSizes.getTileSizes7b(this, 7));

		dataGrid.setCellValues(new String[] { "DB_LOCATION_CODE",
				"DB_DISCRETE", "DB_AREA_CODE", "REL_AREA_NAME",
				"REL_AREA_TYPE", "REL_FLOOR", "REL_BUILDING_NUMBER" });

		HorizontalScrollView scrollView = (HorizontalScrollView) dataGrid
				.createDefaultView();
		// Blocking descendant focus keeps every grid cell inside the scroll view from taking
		// focus.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}
}
