/*
 * Lets the user search T_B_REFUSEREASON records page by page and pick one. Every search or page
 * change first adjusts the paging fields of the shared EntityTask and then calls fetchPage.
 * fetchPage copies the view values into the task, sends a command, and on success rebinds the
 * paging views and fills a single-select grid. InitView must run before InitEvent, because
 * InitEvent attaches listeners to the views InitView looks up and adds the grid to gridPanel.
 * Confirming returns the chosen record's DB_NAME to the caller and closes the screen.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.T_B_REFUSEREASON;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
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

public class T_B_REFUSEREASONSelect extends BaseActivity {

	protected TextView dataCountView;
	protected EditText pageSizeView;
	protected ImageButton firstPageButton;
	protected ImageButton previousPageButton;
	protected ImageButton nextPageButton;
	protected ImageButton lastPageButton;
	protected EditText pageIndexView;
	protected TextView pageCountView;
	EditText lymbmBox;
	EditText lymmcBox;
	Button queryButton;
	Button confirmButton;
	LinearLayout gridPanel;

	DataGrid gridHelper;

	private int shownPageIndex;

	/**
	 * The task's page index is zero-based, so it is shown plus one. With index 0 of 3 pages the
	 * field reads 1, Previous is disabled and Next is enabled. With a page count of 0, index+1 = 1
	 * >= 0, so Next is disabled as well.
	 */
	private void refreshPagingViews() {
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		shownPageIndex = EntityTask.getPageIndex();
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}
		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * Shows the progress bar and copies view values into EntityTask before sending the command
	 * with it. On failure the returned message is shown and the bar is hidden at once. On success
	 * the bar is hidden only after the dictionary lookup has filled the grid.
	 */
	private void fetchPage(String command) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.T_B_REFUSEREASONSelect", command,
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task task, String message) {
						if (task.getBoolControllResult()) {
							// The returned task replaces the shared state, so later paging clicks
							// start from the server's page index and page count.
							EntityTask = task;
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								final Vector results = (Vector) EntityTask
										.getObjectResult();
								if (gridHelper != null) {
									// fill in the validity descriptions from the Y/N dictionary
									ClientInvoker.requestAsync("DDL_Y/N", null,
											new TableCallback() {
												@Override
												public void accept(
														DataTable dataTable)
														throws Exception {
													// Nested scan: for each result, the first dictionary
													// row whose TSD_VAL equals the result's DB_VALID
													// supplies the DB_VALID_Desc text shown in the
													// grid's third column. A result with no matching row
													// keeps the description it already had.
													for (int ri = 0; ri < results
															.size(); ri++) {
														for (int ddi = 0; ddi < dataTable
																.getRowCount(); ddi++) {
															if (dataTable
																	.getRow(ddi)
																	.getValue("TSD_VAL")
																	.equals(((T_B_REFUSEREASON) results
																			.get(ri))
																			.getDB_VALID())) {
																((T_B_REFUSEREASON) results
																		.get(ri))
																		.setDB_VALID_Desc(dataTable
																				.getRow(
																						ddi)
																				.getValue("TSD_NA")
																				.toString());
																// Stopping at the first match means a later row with
																// the same TSD_VAL cannot overwrite the description.
																break;
															}
														}
													}

													gridHelper.setData(results);
													// Once the grid holds the list, the task's result is
													// cleared, so a later response must bring its own
													// Vector to refill the grid.
													EntityTask
															.setObjectResult(null);
													HideProgressBar();
												}
											});
								}
							} else {
								HideProgressBar();
							}
						} else {
							// The failed task still replaces EntityTask and is rebound, so the
							// paging views reflect what the server sent back.
							baseHandler.sendRemind(message);
							EntityTask = task;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String errMsg) {
						baseHandler.sendRemind(errMsg);
						EntityTask.setPageIndex(shownPageIndex);
						HideProgressBar();
					}
				});
	}

	/**
	 * The grid is in single-select mode, so only the first selected item is used. Its DB_NAME goes
	 * back under "return_entity", or an empty string when nothing is selected. Either way the
	 * result code is 1014 and the screen closes.
	 */
	private void returnSelectedEntity() {
		Intent returnIntent = new Intent();
		if (gridHelper.getData() != null && gridHelper.getSelectedItems() != null
				&& gridHelper.getSelectedItems().size() > 0) {
			returnIntent.putExtra("return_entity",
					((T_B_REFUSEREASON) gridHelper.getSelectedItems().get(0))
							.getDB_NAME().toString());
		} else {
			returnIntent.putExtra("return_entity", "");
		}
		setResult(1014, returnIntent);
		finish();
	}

	/**
	 * Column titles, widths and fields are parallel arrays of three entries, so a new column needs
	 * an entry in each. DB_VALID_Desc is the field that fetchPage fills from the dictionary.
	 */
	private void setupGrid() {
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridHelper.setColumnHeaders(new String[] { this.getString(AppResources.StringIds.title_lymbm),this.getString(AppResources.StringIds.title_lymmc),this.getString(AppResources.StringIds.title_yx) });
		gridHelper.setColumnWidths(TileSizes.getTileSizes3b(this, 3));
		gridHelper
				.setCellValues(new String[] { "DB_CODE", "DB_NAME", "DB_VALID_Desc" });
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) gridHelper
				.createDefaultView();
		// Blocking descendant focus keeps the grid's cells from taking focus away from the text
		// boxes.
		horizontalScrollView
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(horizontalScrollView);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task executeEntityTask) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_b_refusereasonselect);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// After the base binding, the paging controls are redrawn from EntityTask.
		refreshPagingViews();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every paging action sets the index first, because fetchPage sends the task as it
				// stands.
				EntityTask.setPageIndex(0);
				try {
					fetchPage("query");
				} catch (Exception ex) {
				}

			}
		});
		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous is disabled at index 0 by refreshPagingViews, which keeps this click
				// from lowering the index below zero.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					fetchPage("prev");
				} catch (Exception ex) {
				}

			}
		});
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next is disabled on the last page, so the index stays below the page count.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					fetchPage("next");
				} catch (Exception ex) {
				}

			}
		});
		lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last page is the page count minus one in the zero-based index; with 5 pages
				// this asks for index 4.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					fetchPage("query");
				} catch (Exception ex) {
				}

			}
		});
		pageSizeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(T_B_REFUSEREASONSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_B_REFUSEREASONSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(input).setNegativeButton(
								AppResources.StringIds.title_qx,
								null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Empty or non-numeric input is ignored. A new size is applied
								// only when it is positive and at least one page already exists,
								// and the page index then restarts at the first page.
								int newPageSize;
								try {
									newPageSize = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								if (newPageSize > 0
										&& EntityTask.getPageCount() > 0) {
									EntityTask.setPageSize(newPageSize);
									EntityTask.setPageIndex(0);
									try {
										fetchPage("query");
									} catch (Exception ex) {
									}
								}
							}
						});
				builder.show();
			}
		});
		pageIndexView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(T_B_REFUSEREASONSelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_B_REFUSEREASONSelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int newPageIndex;
								try {
									newPageIndex = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// The user types a one-based page number: entering 3 with 5 pages
								// sets index 2, while 0 or 6 is ignored.
								if (newPageIndex > 0
										&& newPageIndex <= EntityTask
												.getPageCount()) {
									EntityTask.setPageIndex(newPageIndex - 1);
									try {
										fetchPage("query");
									} catch (Exception ex) {
									}
								}
							}
						});
				builder.show();
			}
		});

		// Scanning into lymbmBox moves the cursor on to lymmcBox.
		RegisterTextBoxScanEnd(lymbmBox, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(lymmcBox, false);
			}
		});
		RegisterTextBoxScanEnd(lymmcBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// Finishing the scan in lymmcBox runs the search from the first page.
				EntityTask.setPageIndex(0);
				try {
					fetchPage("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Each new search restarts at page 0, so an old index cannot point beyond the new
				// result's pages.
				EntityTask.setPageIndex(0);
				try {
					fetchPage("query");
				} catch (Exception ex) {
				}
			}
		});
		RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// Confirm hands the current selection back to the caller.
				returnSelectedEntity();
			}
		});
		// The grid is built here, after InitView has found gridPanel, since setupGrid adds its
		// view to that panel.
		setupGrid();

	}

	@Override
	protected void InitView() {
		super.InitView();
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		lymbmBox = (EditText) findViewById(AppResources.ViewIds.lymbmBox);
		lymmcBox = (EditText) findViewById(AppResources.ViewIds.lymmcBox);
		queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
		confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts in lymbmBox and the first page loads straight away with whatever filter
		// values the view holds.
		MoveCursor(lymbmBox, false);
		try {
			fetchPage("query");
		} catch (Exception ex) {
		}
	}
}
