/*
 * Shows one page at a time of rows in a read-only two-column grid bound to DB_PARENT_CONTAINER_SN
 * and DB_CHILD_CONTAINER_SN, with controls to move between pages and to change the page size. All
 * paging state lives in the inherited EntityTask. The buttons and dialogs change its page index or
 * size, then executeQuery sends it to ClientInvoker under this class's name and swaps in the
 * returned task. A returned Vector goes to the grid, and refreshPageInfo, reached through
 * DataBind, redraws the counters and the enabled state of previous and next. InitView must run
 * before InitEvent, which attaches listeners to the views it found and adds the grid to gridPanel.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

public class T_E_INITIAL_CONTAINERList extends BaseActivity {
	/**
	 * 总条数
	 */
	protected TextView dataCountView;

	/**
	 * 每页记录条数
	 */
	protected EditText pageSizeView;

	/**
	 * 首页
	 */
	protected ImageButton firstPageButton;

	/**
	 * 上一页
	 */
	protected ImageButton previousPageButton;

	/**
	 * 下一页
	 */
	protected ImageButton nextPageButton;

	/**
	 * 末页
	 */
	protected ImageButton lastPageButton;

	/**
	 * 页索引
	 */
	protected EditText pageIndexView;

	/**
	 * 总页数
	 */
	protected TextView pageCountView;
	/**
	 * The grid's scroll view is appended to this layout. It is found in InitView.
	 */
	LinearLayout gridPanel;

	/**
	 * Null until initGrid runs at the end of InitEvent. executeQuery checks for that before
	 * handing it rows.
	 */
	DataGrid gridBuilder;
	private int loadedPageIndex;

	/**
	 * Copies the task's figures into the header views. The page index is zero-based in the task
	 * but shown one-based, so index 0 displays as 1.
	 */
	private void refreshPageInfo() {

		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

		// Previous is disabled on the first page. This keeps the previous handler from moving the
		// index below 0.
		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}

		// Example: index 4 with 5 pages gives 5 >= 5, so next is disabled. With 0 pages, index 0
		// gives 1 >= 0, so both previous and next end up disabled.
		if ((EntityTask.getPageIndex() + 1) >= EntityTask.getPageCount()) {
			nextPageButton.setEnabled(false);
		} else {
			nextPageButton.setEnabled(true);
		}
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Returns true for every task without inspecting it.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	/**
	 * The layout is set here because InitView's findViewById calls look up views in it.
	 */
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_t_e_initial_containerlist_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

		// Runs after the base binding so the counters reflect whatever task EntityTask now holds.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to index 0 and reloads with the same "query" command as the initial load.
				EntityTask.setPageIndex(0);
				try {
					executeQuery("query");
				} catch (Exception e) {
					
				}
			}
		});

		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// refreshPageInfo disables this button at index 0, which keeps this decrement from
				// going negative.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					executeQuery("prev");
				} catch (Exception e) {
					
				}
			}
		});

		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sent as "next". refreshPageInfo disables the button once the last page is
				// reached.
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					executeQuery("next");
				} catch (Exception e) {
							
				}
			}
		});

		lastPageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The last page is pageCount - 1 because indices start at 0, so with 5 pages this
				// is index 4.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					executeQuery("query");
				} catch (Exception e) {
					
				}
			}
		});

		pageSizeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new numeric field is created on each click. It is final so the DialogInterface
				// listener below can read it after input.
				final EditText pageSizeInput = new EditText(
						T_E_INITIAL_CONTAINERList.this);
				pageSizeInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				pageSizeInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						T_E_INITIAL_CONTAINERList.this);
				dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(pageSizeInput)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Empty text, non-digits, or a number beyond int range throw
								// NumberFormatException, and the entry is then ignored.
								int pageSize;
								try {
									pageSize = Integer.valueOf(pageSizeInput
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}
								// Sizes of 0 or less are ignored, and so is any size while the
								// task reports no pages. Entering 20 with 3 pages stores 20,
								// returns to the first page and reloads.
								if (pageSize > 0
										&& EntityTask.getPageCount() > 0) {
									EntityTask.setPageSize(pageSize);
									EntityTask.setPageIndex(0);
									try {
										executeQuery("query");
									} catch (Exception e) {
										
									}
								}
							}
						});
				dialogBuilder.show();
			}
		});

		pageIndexView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the page-size field. The value typed here is read as a one-based
				// page number.
				final EditText pageIndexInput = new EditText(
						T_E_INITIAL_CONTAINERList.this);
				pageIndexInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				pageIndexInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						T_E_INITIAL_CONTAINERList.this);
				dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
						.setView(pageIndexInput)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								int pageIndex;
								try {
									pageIndex = Integer.valueOf(pageIndexInput
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}
								// With 5 pages, inputs 1 to 5 are accepted and 3 becomes index 2.
								// Inputs 0 or 6 change nothing.
								if (pageIndex > 0
										&& pageIndex <= EntityTask
												.getPageCount()) {
									EntityTask.setPageIndex(pageIndex - 1);
									try {
										executeQuery("query");
									} catch (Exception e) {
										
									}
								}
							}
						});
				dialogBuilder.show();
			}
		});
		
		// Built last, after the listeners, into the gridPanel that InitView looked up.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		// Each cast must match the widget type in the layout, or a ClassCastException is thrown
		// here.
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		try {
			// Initial load using the task as it stands. Any exception thrown is caught here.
			executeQuery("query");
		} catch (Exception e) {
			
		}
	}

	/**
	 * Shows the progress bar and copies view values into EntityTask through AutoViewToEntity. It
	 * then sends the task and command to ClientInvoker under this class's fully qualified name.
	 * Every callback path hides the progress bar again.
	 */
	private void executeQuery(String command) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.entry.T_E_INITIAL_CONTAINERList",
				command, EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String message) {
						// On success the returned task replaces EntityTask before ReBindData, so
						// the rebind and the row check below both read the new task.
						if (result.getBoolControllResult()) {
							EntityTask = result;
							loadedPageIndex = result.getPageIndex();
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector mapList = (Vector) EntityTask
										.getObjectResult();
								// If a result arrives before initGrid has run, the rows are
								// skipped here rather than dereferencing null.
								if(gridBuilder!=null){
								gridBuilder.setData(mapList);
								}
								// Once the grid has the rows, clearing the result leaves
								// EntityTask holding only paging data.
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							// On a failed result the returned task still replaces EntityTask and
							// is rebound, so the paging fields follow what the call returned. The
							// message shown is the reply message.
							baseHandler.sendRemind(message);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}

					}

					@Override
					public void onError(String errorString) {
						// On error, EntityTask gets back the page index of the rows last
						// loaded; the message is shown and the bar hidden.
						EntityTask.setPageIndex(loadedPageIndex);
						baseHandler.sendRemind(errorString);
						HideProgressBar();
					}
				});
	}
	
	/**
	 * Titles, fields and the two widths from TileSizes pair by position: the first title goes with
	 * DB_PARENT_CONTAINER_SN and the second with DB_CHILD_CONTAINER_SN. All three must stay the
	 * same length and order.
	 */
	private void initGrid() {
		gridBuilder = new DataGrid(this);
		gridBuilder.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridBuilder.setBackgroundColor("#96DEDEDE");
		gridBuilder.setSelectedColor("#87CEFA");
		gridBuilder.setSingleLine(false);
		gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
		gridBuilder.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridBuilder.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_rqtm),
				getString(AppResources.StringIds.title_cztm) });
		gridBuilder.setColumnWidths(TileSizes.getTileSizes2f(this, 2));
		gridBuilder.setCellValues(new String[] { "DB_PARENT_CONTAINER_SN",
				"DB_CHILD_CONTAINER_SN" });
		HorizontalScrollView view = (HorizontalScrollView) gridBuilder.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS stops the grid's child views from taking focus.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(view);
	}
}
