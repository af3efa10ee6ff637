/*
 * Shows a paged, read-only grid of stock rows for a delivery, filtered by a delivery number, a
 * warehouse choice and an item code. InitView looks up the widgets, InitEvent wires paging,
 * dialogs, scan and button handlers and then builds the grid, and OnCreateCompleted sends the
 * first query. Every reload goes through requestData, which sends EntityTask under this class's
 * name and adopts the task that comes back. EntityTask holds the 0-based page index, page size and
 * counts that both the handlers and refreshPageInfo read.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.content.DialogInterface;
import android.framework.tasks.Task;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

public class T_D_DELIVERY_STOCKList extends android.framework.activity.BaseActivity {

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();

	}

	/**
	 * Returns true for every task and does no checks of its own.
	 */
	@Override
	protected boolean BeforeExecCommand(Task rq) {

		return true;
	}

	@Override
	protected void ConfigActivity() {
		android.app.ui.label.OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_t_d_delivery_stock_nbjl);

	}

	@Override
	protected void DataBind() throws android.framework.exception.FrameworkException {
		// refreshPageInfo runs after the base bind, so the paging controls show whatever
		// EntityTask holds at bind time.
		super.DataBind();
		refreshPageInfo();
	}

	/**
	 * Paging widgets, assigned in InitView and read by refreshPageInfo and the handlers in
	 * InitEvent.
	 */
	protected TextView dataCountView;

	protected EditText pageSizeEdit;

	protected ImageButton firstPageButton;

	protected ImageButton previousPageButton;

	protected ImageButton nextPageButton;

	protected ImageButton lastPageButton;

	protected EditText pageIndexEdit;

	protected TextView pageCountView;


	/**
	 * Copies the counts from EntityTask into the paging widgets and enables the previous and next
	 * buttons at the edges.
	 */
	private void refreshPageInfo() {
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));

		pageSizeEdit.setText(String.valueOf(EntityTask.getPageSize()));

		// EntityTask keeps a 0-based index but the box shows it 1-based, so index 0 displays as 1.
		pageIndexEdit.setText(String.valueOf(EntityTask.getPageIndex()+1));

		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

		// With index 0, previous is disabled, which stops the previous handler from stepping below
		// zero.
		if(EntityTask.getPageIndex() <= 0)
			previousPageButton.setEnabled(false);
		else
			previousPageButton.setEnabled(true);

		// Example: index 2 of 3 pages gives 3 >= 3, so next is disabled, and with 0 pages and
		// index 0 it is disabled too since 1 >= 0.
		if((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount())
			nextPageButton.setEnabled(false);
		else
			nextPageButton.setEnabled(true);
	}

    EditText deliveryNoEdit;
	Spinner warehouseSpinner;
    ImageButton warehouseButton;
     EditText itemCodeEdit;
     Button     queryButton;
     LinearLayout gridPanel;

	android.framework.widget.grid.DataGrid gridHelper;

	@Override
	protected void InitEvent() {
		super.InitEvent();

		warehouseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The image button only forwards its tap, so the spinner's own popup opens.
				warehouseSpinner.performClick();
			}
		});


		firstPageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				EntityTask.setPageIndex(0);
				try {
					requestData("query");
				} catch (Exception ex) {
				}
			}
		});

		previousPageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Steps back one page from the current index before sending the request.
				EntityTask.setPageIndex(EntityTask.getPageIndex()
						- 1);
				try {
					requestData("prev");
				} catch (Exception ex) {
				}
			}
		});

		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EntityTask.setPageIndex(EntityTask.getPageIndex()
						+ 1);
				try {
					requestData("next");
				} catch (Exception ex) {
				}
			}
		});

		lastPageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Jumps to the last 0-based index, for example 4 when there are 5 pages.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount()
						- 1));
				try {
					requestData("query");
				} catch (Exception ex) {
				}
			}
		});

		// Tapping the page size box asks for a new page size and reloads
		pageSizeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText inputBox = new EditText(T_D_DELIVERY_STOCKList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_D_DELIVERY_STOCKList.this);
				builder.setTitle(R.string.pagemode_dialog_title)
						.setView(inputBox).setNegativeButton(
						R.string.title_qx,
						null);
				builder.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								int pagesize;
								try {
									// Empty or non-numeric text throws here, and the dialog then
									// closes with nothing changed.
									pagesize = Integer.valueOf(inputBox.getText()
											.toString());
								} catch (NumberFormatException nfe) {
									return;
								}
								// A new size is only applied once there is at least one page and
								// the value is positive, and the page index then restarts at 0.
								if (pagesize > 0
										&& EntityTask
										.getPageCount() > 0) {
									EntityTask.setPageSize(pagesize);
									EntityTask.setPageIndex(0);
									try {
										requestData("query");
									} catch (Exception e) {
									}
								}
							}
						});
				builder.show();
			}
		});

		// Tapping the page index box asks for a 1-based page number and jumps to it
		pageIndexEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final EditText inputBox = new EditText(T_D_DELIVERY_STOCKList.this);
				inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputBox.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(T_D_DELIVERY_STOCKList.this);
				builder.setTitle(R.string.pagemode_dialog_title1)
						.setView(inputBox).setNegativeButton(
						R.string.title_qx,
						null);
				builder.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								int pageIdx;
								try {
									// The typed number is 1-based, so with 5 pages typing 5
									// selects index 4, while 0 or 6 is ignored.
									pageIdx = Integer.valueOf(inputBox.getText().toString());
								} catch (NumberFormatException nfe) {
									return;
								}
								if (pageIdx > 0
										&& pageIdx <= EntityTask.getPageCount()) {
									EntityTask.setPageIndex(
											pageIdx - 1);
									try {
										requestData("query");
									} catch (Exception e) {
									}
								}
							}
						});
				builder.show();
			}
		});


		// Once a delivery number scan ends, the cursor moves on to the item code box for the next
		// scan.
		RegisterTextBoxScanEnd(deliveryNoEdit,new android.framework.callback.ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(itemCodeEdit,false);
            }
        });
		// Finishing an item code scan starts the query again from the first page.
		RegisterTextBoxScanEnd(itemCodeEdit,new android.framework.callback.ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					requestData("query");
				} catch (Exception ex) {
				}
			}
		});

		RegisterButtonEvent(queryButton, new android.framework.callback.ThrowingRunnable() {
			@Override
			public void run() {
				// A new query always restarts at index 0 so the old page position does not carry
				// over.
				EntityTask.setPageIndex(0);
				try {
					requestData("query");
				} catch (Exception ex) {
				}
			}
		});

		// Built last because it adds the grid view to gridPanel, which InitView must already have
		// set.
		initGrid();
	}


	// Sends the command for this screen; returned rows are pushed into the grid
	private void requestData(String method) throws Exception {
		// The progress bar is hidden again in every callback path below, success, failed result or
		// no task.
		ShowProgressBar();
		// Called before the request goes out, so anything it changes in EntityTask is part of the
		// task that is sent.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.delivery.T_D_DELIVERY_STOCKList", method, EntityTask,
				new ClientCallback() {
					@Override
					public void onTaskResult(Task rq, String msg) {
						if (rq.getBoolControllResult()) {
							// The returned task replaces EntityTask, so its paging values and
							// counts drive the rebind that follows.
							EntityTask = rq;
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector dataHistory = (Vector) EntityTask
										.getObjectResult();
								if (gridHelper != null)
									gridHelper
											.setData(dataHistory);
								// Cleared once handed to gridHelper, so EntityTask no longer holds
								// the row Vector.
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							baseHandler.sendRemind(msg);
							// On a failed result the returned task is still adopted and rebound,
							// so the screen matches what came back.
							EntityTask = rq;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String msg) {
						baseHandler.sendRemind(msg);
						HideProgressBar();
					}
				});
	}


	@Override
	protected void InitView() {
		super.InitView();
		dataCountView = (TextView)findViewById(R.id.dataCountBox);
		pageSizeEdit = (EditText)findViewById(R.id.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(R.id.firstPageBtn);

		previousPageButton = (ImageButton) findViewById(R.id.previousPageBtn);

		nextPageButton = (ImageButton) findViewById(R.id.nextPageBtn);

		lastPageButton = (ImageButton) findViewById(R.id.lastPageBtn);

		pageIndexEdit = (EditText) findViewById(R.id.pageIndexBox);

		pageCountView = (TextView)findViewById(R.id.pageCountBox);




        deliveryNoEdit = (EditText)findViewById(R.id.ckdhBox);
		warehouseSpinner = (Spinner)findViewById(R.id.cklbspinner);
		HashMap params = new HashMap<>();
		Controller.bindSpinnerQuery(warehouseSpinner,"NBJL_DDL_WAREHOUSE_TYPE", "TSD_NA",
				"TSD_VAL", params, true, android.framework.entity.EmptySentinel.getInstance());
        warehouseButton = (ImageButton)findViewById(R.id.cklbspinnerbtn);
        itemCodeEdit = (EditText)findViewById(R.id.wlbmBox);
        queryButton = (Button)findViewById(R.id.cxBtn);
		gridPanel = (LinearLayout)findViewById(R.id.gridPanel);
	}

	private void initGrid() {
		gridHelper = new android.framework.widget.grid.DataGrid(this);
		gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(android.app.ui.label.TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(android.app.ui.label.TileSizes.getBottomMargin(this));

		// Headers and the field keys further down match by position, so both arrays must keep the
		// same order and length.
		String[] colars = new String[]{
				getString(R.string.title_kctm),
				getString(R.string.title_wlbm),
				getString(R.string.title_wlmc),
				getString(R.string.title_wlgg),
				getString(R.string.title_kwbm),
				getString(R.string.title_yxjsl),
                getString(R.string.title_pcz),
		};
		gridHelper.setColumnHeaders(colars);

		// The literal 7 equals the number of headers and field keys.
		gridHelper.setColumnWidths(android.app.ui.label.TileSizes.getTileSizes7f(this,7));

		gridHelper.setCellValues(new String[]{
				"DB_STOCK_SN",
				"DB_ITEM_CODE",
                "REL_ITEM_NAME",
                "REL_ITEM_SPEC",
				"DB_LOCATION_CODE",
                "DB_DELIVERY_QTY",
                "DB_BATCH_VALUE",
		});

		HorizontalScrollView view = (HorizontalScrollView)gridHelper.createDefaultView();
		// Blocking focus on the grid's children keeps focus on the input boxes while rows are
		// shown.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(view);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
        // The delivery number can then only come from a scan, and the cursor starts in the item
        // code box.
        SetReadOnly(deliveryNoEdit);
	MoveCursor(itemCodeEdit,false);
		try {
			// The first load uses whatever page index EntityTask already holds.
			requestData("query");
		} catch (Exception ex) {
		}
	}


}
