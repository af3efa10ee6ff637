/*
 * Shows a paged grid of server rows (columns UDF_SN, UDF_SN_TYPE, UDF_DOC) and lets the user
 * cancel the rows they select. The paging state lives in the inherited EntityTask. Button and
 * dialog handlers change its page index or size, then queryData sends it through ClientInvoker; a
 * successful reply replaces EntityTask, is rebound, and any Vector result is loaded into the grid.
 * DataBind is overridden so every rebind also refreshes the paging labels. InitView must find the
 * views before InitEvent wires handlers and builds the grid, and OnCreateCompleted runs the first
 * query.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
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
import android.widget.TextView;

import java.util.Vector;

public class UDF_CABINET_DELIVERY_ROLLBACK_SNList extends BaseActivity {

    /**
     * Paging widgets found in InitView; refreshPageInfo writes their text and the enabled state of
     * the previous and next buttons.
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
     * qxBtn triggers cancelSelected, and gridPanel hosts the view built by initGrid. grid stays
     * null until InitEvent calls initGrid, which is why queryData checks it before use.
     */
    Button qxBtn;
    LinearLayout gridPanel;
    DataGrid grid;
    private int shownPageIndex;

	/**
	 * Refreshes pagination labels and enabled states based on the current
	 * pagination data in EntityTask.
	 */
	private void refreshPageInfo() {
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		// EntityTask's page index is zero-based but shown one-based, so index 0 displays as 1.
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

		// Previous is disabled on the first page, including any index below zero.
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}
		// Next is disabled on the last page: index 2 with 3 pages gives 3 >= 3. With 0 pages and
		// index 0, 1 >= 0 also disables it.
		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * Executes the given paging command and populates the grid on success.
	 */
	private void queryData(String action) throws Exception {
		ShowProgressBar();
		// Runs before the send so that whatever it applies to EntityTask goes out with the
		// request.
		AutoViewToEntity();
		// The action ("query", "prev", "next") is sent as the command; callers have already set
		// the page index or size on EntityTask.
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_SNList", action,
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task returnTask, String message) {
						if (returnTask.getBoolControllResult()) {
							// The returned task replaces the local one, so the server's page
							// index, size and counts become the new paging state.
							EntityTask = returnTask;
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector items = (Vector) EntityTask
										.getObjectResult();
								if (grid != null) {
									grid.setData(items);
								}
								// The row list is cleared from EntityTask once the grid holds it.
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							// A failed reply is still adopted and rebound, so the paging views
							// show the server's state while the grid keeps its previous rows.
							baseHandler.sendError(message);
							EntityTask = returnTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errorMessage) {
						// Transport errors leave the grid unchanged and put the page index back
						// to the page shown.
						EntityTask.setPageIndex(shownPageIndex);
						baseHandler.sendError(errorMessage);
						HideProgressBar();
					}
				});
	}

	/**
	 * Submits the currently selected items for cancel.
	 */
	private void cancelSelected() throws Exception {
        // With no selected row nothing is sent and a warning toast is shown instead.
        if (grid.getSelectedItems() == null || grid.getSelectedItems().size() == 0) {
            ToastUtil.show(getString(R.string.title_warnmx), 2);
            return;
        }
        ShowProgressBar();
        AutoViewToEntity();
        // Sends the selected rows together with the current EntityTask in one command.
        ClientInvoker.sendCommandWithTaskList(
                "android.app.ui.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_SNList", "RF_CABINET_DELIVERY_ROLLBACK_SN_CANCEL", grid.getSelectedItems(), EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task returnTask, String message) {
                        if (returnTask.getBoolControllResult()) {
                            ToastUtil.show(message, 2);
                            HideProgressBar();
                            try {
                                // Re-queries with the unchanged page index so the grid shows the
                                // server's rows after the cancel; an exception from starting that
                                // query is dropped here.
                                queryData("query");
                            } catch (Exception e) {
                            }
                        } else {
                            baseHandler.sendError(message);
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        baseHandler.sendError(errorMessage);
                        HideProgressBar();
                    }
                });
	}
    /**
     * Initializes and configures the DataGrid component.
     */
    private void initGrid() {
        // Built from InitEvent, after InitView has found gridPanel.
        grid = new DataGrid(this);

        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and value keys pair by position, so the first header shows UDF_SN; both arrays
        // must keep the same length and order.
        grid.setColumnHeaders(new String[] {
                getString(R.string.title_tm),
                getString(R.string.title_tmlx),
                getString(R.string.title_djbh) });
        // Widths are requested for three columns to match the three headers.
        grid.setColumnWidths(TileSizes.getTileSizes3c(this, 3));
        grid.setCellValues(new String[] { "UDF_SN", "UDF_SN_TYPE", "UDF_DOC" });

        HorizontalScrollView view = (HorizontalScrollView) grid.createDefaultView();
        // Stops the grid's child views from taking focus.
        view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(view);
    }

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task returnTask) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_udf_cabinet_delivery_rollback_snlist_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Every rebind also refreshes the paging labels and the arrow buttons.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First page: index 0, then a plain query.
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
				// The index is moved locally before sending. refreshPageInfo disables the arrow
				// buttons at either end, which keeps these steps inside 0 to pageCount - 1.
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
			public void onClick(View v) {
				// Last page is pageCount - 1; for example, 5 pages gives index 4.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					queryData("query");
				} catch (Exception e) {
				}
			}
		});
		// Tapping the page-size box opens a numeric dialog rather than editing the box in place.
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(UDF_CABINET_DELIVERY_ROLLBACK_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIVERY_ROLLBACK_SNList.this);
				builder.setTitle(R.string.pagemode_dialog_title);
				builder.setView(input);

				builder.setNegativeButton(R.string.title_qx, null);
				builder.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface arg0,
									int arg1) {
								int v;
								try {
									// Empty or non-numeric input, or a number beyond int range,
									// throws NumberFormatException and closes without any change.
									v = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}
								// The size is applied only if it is positive and at least one page
								// exists: 20 with 5 pages re-queries, but 20 with 0 pages does
								// nothing. The page index returns to the first page.
								if (v > 0
										&& EntityTask.getPageCount()>0) {
									EntityTask.setPageSize(v);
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
				final EditText input = new EditText(UDF_CABINET_DELIVERY_ROLLBACK_SNList.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_CABINET_DELIVERY_ROLLBACK_SNList.this);
				builder.setTitle(R.string.pagemode_dialog_title1);
				builder.setView(input);

				builder.setNegativeButton(R.string.title_qx, null);
				builder.setPositiveButton(R.string.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface arg0,
									int arg1) {
								int v;
								try {
									v = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}
								// The entered page is one-based: with 4 pages, input 4 sets index
								// 3, while 0 or 5 is ignored.
								if (v > 0
										&& v <= EntityTask.getPageCount()) {
									EntityTask
											.setPageIndex(v - 1);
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
        // RegisterButtonEvent takes a ThrowingRunnable, so cancelSelected may throw from the
        // click.
        RegisterButtonEvent(qxBtn, new ThrowingRunnable() {
            @Override
            public void run() throws Exception {
                cancelSelected();
            }
        });
        // Runs last in InitEvent; until this point grid is null.
        initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		dataCountBox = (TextView) this.findViewById(R.id.dataCountBox);
		pageSizeBox = (EditText) this.findViewById(R.id.pageSizeBox);
		firstPageBtn = (ImageButton) this.findViewById(R.id.firstPageBtn);
		previousPageBtn = (ImageButton) this
				.findViewById(R.id.previousPageBtn);
		nextPageBtn = (ImageButton) this.findViewById(R.id.nextPageBtn);
		lastPageBtn = (ImageButton) this.findViewById(R.id.lastPageBtn);
		pageIndexBox = (EditText) this.findViewById(R.id.pageIndexBox);
		pageCountBox = (TextView) this.findViewById(R.id.pageCountBox);

        qxBtn = (Button) this.findViewById(R.id.qxBtn);
        gridPanel = (LinearLayout) this.findViewById(R.id.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
        try {
            // Loads the first page once creation completes; an exception from starting the request
            // is dropped.
            queryData("query");
        } catch (Exception e) {
        }
    }

}
