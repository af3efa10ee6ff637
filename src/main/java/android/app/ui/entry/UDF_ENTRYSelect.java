/*
 * Lets the user search entry records page by page and return the one they pick to the activity
 * that opened this screen. The framework calls InitView first to find the widgets, then InitEvent
 * to wire handlers and build the grid, then OnCreateCompleted to run the first query. Every
 * search, page move and page size change sets paging values on the shared EntityTask and then
 * calls queryPage. queryPage sends the task to the server and, on reply, replaces EntityTask with
 * the returned task and loads any returned rows into the grid. Confirm sends back the selected
 * row's DB_DOC and closes the screen.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.T_E_ENTRY;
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

public class UDF_ENTRYSelect extends BaseActivity {

	// 页信息控件
	protected TextView dataCountBox;
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	EditText dhBox;
	EditText ckbmBox;
	Button queryBtn;
	Button confirmBtn;
	LinearLayout gridPanel;

	DataGrid gridHelper;

	// 更新页码信息
	private void updatePageInfo() {
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	// 查询
	private void queryPage(String action) throws Exception {

		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_ENTRYSelect", action, EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					// The returned task replaces the shared one, so its paging values drive the
					// page widgets and later page moves.
					EntityTask = task;
					ReBindData();
					// Rows arrive only as a Vector in the object result; any other result leaves
					// the grid as it was.
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
						Vector _data = (Vector) EntityTask.getObjectResult();
						if (gridHelper != null) {
							gridHelper.setData(_data);
						}
						// The result is cleared after loading so the row list is not sent back
						// inside the task on the next query.
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					// On failure the returned task is still adopted and rebound, so paging values
					// follow the server even when it reports an error.
					baseHandler.sendError(message);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				// On a transport error EntityTask and the grid are left unchanged, except that a
				// prev or next step of the page index is undone.
				if ("prev".equals(action)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				} else if ("next".equals(action)) {
					EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				}
				baseHandler.sendError(message);
				HideProgressBar();
			}
		});

	}

	// 返回勾选实体
	private void returnSelectedEntity() {
		Intent intent = new Intent();
		if (gridHelper.getData() == null || gridHelper.getSelectedItems() == null
				|| gridHelper.getSelectedItems().size() <= 0) {
			intent.putExtra("return_entity", "");
		} else {
			T_E_ENTRY _result = (T_E_ENTRY) gridHelper.getSelectedItems().get(0);
			intent.putExtra("return_entity", _result.getDB_DOC().toString());
		}
		setResult(5001, intent);
		this.finish();
	}

	private void initGrid() {

		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));

		// Headers, widths and cell property names are matched by position across nine columns.
		// Adding a column means changing all three and the 9 passed to getTileSizes9.
		gridHelper
				.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_rkdh),
						getString(AppResources.StringIds.title_ywdh), getString(AppResources.StringIds.title_ckbm),
						getString(AppResources.StringIds.title_ckmc), getString(AppResources.StringIds.title_djzt),
						getString(AppResources.StringIds.title_gysbm), getString(AppResources.StringIds.title_gysmc),
						getString(AppResources.StringIds.title_khbm), getString(AppResources.StringIds.title_khmc)});

		gridHelper.setColumnWidths(TileSizes.getTileSizes9(this, 9));

		gridHelper.setCellValues(new String[] { "DB_DOC", "DB_BUSINESS_DOC", "DB_WAREHOUSE_CODE",
				"DB_WAREHOUSE_NAME", "DB_STATUS", "DB_SUPPLIER_CODE", "DB_SUPPLIER_NAME", "DB_CUSTOMER_CODE",
				"DB_CUSTOMER_NAME" });

		HorizontalScrollView _dataView = (HorizontalScrollView) gridHelper.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS stops the grid's child views from taking focus.
		_dataView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(_dataView);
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
		setContentView(AppResources.LayoutIds.activity_udf_entryselect);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		// The page widgets are refreshed each time the base binding runs.
		super.DataBind();
		updatePageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		previousPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This relies on updatePageInfo disabling the button at index 0, so the index does
				// not go below zero from here.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					queryPage("prev");
				} catch (Exception e) {
				}
			}
		});

		nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next button is disabled on the last page, so this step stays within the
				// returned page count.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					queryPage("next");
				} catch (Exception e) {
				}
			}
		});

		lastPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page count is one-based, so the last page's index is count minus one. For
				// example, 4 pages gives index 3.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page size is entered in a dialog rather than typed straight into the box.
				final EditText input = new EditText(UDF_ENTRYSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_ENTRYSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int _pageSize;
						try {
							// Empty, non-numeric or out-of-int-range text throws here, and the
							// dialog closes with nothing changed.
							_pageSize = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// A new size is applied only if it is positive and a previous query has
						// produced at least one page. The page index returns to the first page.
						if (_pageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(_pageSize);
							EntityTask.setPageIndex(0);
							try {
								queryPage("query");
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
				final EditText input = new EditText(UDF_ENTRYSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						UDF_ENTRYSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int _index;
						try {
							_index = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The user types a one-based page. For example, with 5 pages, entering 3
						// sets index 2, while 0 or 6 is ignored.
						if (_index > 0 && _index <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(_index - 1);
							try {
								queryPage("query");
							} catch (Exception e) {
							}
						}
					}
				});
				builder.show();
			}
		});

		// Finishing a scan in dhBox moves the cursor to ckbmBox. Finishing one in ckbmBox searches
		// from the first page, so scanning both boxes in turn runs the query.
		RegisterTextBoxScanEnd(dhBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(ckbmBox, false);
			}
		});

		RegisterTextBoxScanEnd(ckbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					queryPage("query");
				} catch (Exception e) {
				}
			}
		});

		RegisterButtonEvent(confirmBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				returnSelectedEntity();
			}
		});

		// The grid is built here, after InitView has found gridPanel, because it is added to that
		// panel.
		initGrid();
	}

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

		dhBox = (EditText) findViewById(AppResources.ViewIds.dhBox);
		ckbmBox = (EditText) findViewById(AppResources.ViewIds.ckbmBox);
		// The query and confirm buttons are bound to the cxBtn and qdBtn view IDs.
		queryBtn = (Button) findViewById(AppResources.ViewIds.cxBtn);
		confirmBtn = (Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);

	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The cursor starts in dhBox, and the first query uses whatever paging values EntityTask
		// starts with.
		MoveCursor(dhBox, false);
		try {
			queryPage("query");
		} catch (Exception e) {
		}
	}
}
