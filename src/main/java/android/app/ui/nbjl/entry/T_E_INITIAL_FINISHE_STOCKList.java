/*
 * Lists records one page at a time in a read-only two-column grid bound to DB_SN and DB_ITEM_CODE,
 * with first, previous, next and last buttons plus editable page size and page number. The paging
 * state is the inherited EntityTask. Handlers adjust its index or size, then executeQuery sends it
 * to ClientInvoker under this class's name and replaces it with the returned task. A Vector in the
 * result feeds the grid, and DataBind calls refreshPageInfo to redraw the counters and button
 * states. InitView has to run before InitEvent, which wires listeners to the found views and
 * builds the grid into gridPanel.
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

public class T_E_INITIAL_FINISHE_STOCKList extends BaseActivity {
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
	 * Holds the grid's scroll view; it is set in InitView.
	 */
	LinearLayout gridPanel;

	/**
	 * Stays null until initGrid at the end of InitEvent, which is why executeQuery tests it.
	 */
	DataGrid gridBuilder;
	private int loadedPageIndex;

	/**
	 * Shows the task's counts, with the zero-based page index shifted by one, so internal index 2
	 * reads as page 3.
	 */
	private void refreshPageInfo() {

		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(EntityTask.getPageCount()));

		// With previous disabled at index 0, its handler cannot step to a negative index.
		if (EntityTask.getPageIndex() <= 0) {
			previousPageButton.setEnabled(false);
		} else {
			previousPageButton.setEnabled(true);
		}

		// Next is disabled once index + 1 reaches the page count. With 3 pages, index 2 gives 3 >=
		// 3. With 0 pages, index 0 also disables it.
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

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Returns true for any task without looking at it.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		// Must be set before InitView, whose findViewById calls search this layout.
		setContentView(AppResources.LayoutIds.activity_t_e_initial_containerlist_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

		// Called after the base binding so the header matches the current EntityTask.
		refreshPageInfo();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets to index 0 and reloads with the "query" command.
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
				// refreshPageInfo disables this button at index 0, which keeps the decrement
				// non-negative.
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

				// Sent with the "next" command. The button is disabled on the last page.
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
				// Uses pageCount - 1 because indices are zero-based: 4 pages end at index 3.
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
				// A new numeric field is created per click. It is final so the confirm listener
				// can read it.
				final EditText pageSizeInput = new EditText(
						T_E_INITIAL_FINISHE_STOCKList.this);
				pageSizeInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				pageSizeInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						T_E_INITIAL_FINISHE_STOCKList.this);
				dialogBuilder.setTitle(AppResources.StringIds.pagemode_dialog_title)
						.setView(pageSizeInput)
						.setNegativeButton(AppResources.StringIds.title_qx, null);
				dialogBuilder.setPositiveButton(AppResources.StringIds.title_qd,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Blank input, non-digits or a value beyond int range raise
								// NumberFormatException, and the listener returns without changes.
								int pageSize;
								try {
									pageSize = Integer.valueOf(pageSizeInput
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}
								// Positive sizes are accepted only while the task reports at least
								// one page. Entering 15 with 2 pages sets the size and reloads
								// from the first page.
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
				// Mirrors the page-size entry, but the number typed is a one-based page.
				final EditText pageIndexInput = new EditText(
						T_E_INITIAL_FINISHE_STOCKList.this);
				pageIndexInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				pageIndexInput.setGravity(Gravity.CENTER);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						T_E_INITIAL_FINISHE_STOCKList.this);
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
								// With 4 pages, inputs 1 to 4 are accepted and 4 becomes index 3.
								// Input 0 or 5 is ignored.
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

		// The grid is created only after the listeners, inside gridPanel from InitView.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();

		// The casts assume these widget types in the layout. A mismatch throws ClassCastException.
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
			// First load with the task as it stands. Exceptions are caught here.
			executeQuery("query");
		} catch (Exception e) {
			
		}
	}

	/**
	 * Shows the progress bar, pulls view values into EntityTask with AutoViewToEntity, then sends
	 * task and command to ClientInvoker under this class's fully qualified name. The bar is hidden
	 * on every callback path.
	 */
	private void executeQuery(String command) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.entry.T_E_INITIAL_FINISHE_STOCKList",
				command, EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String message) {
						// The returned task becomes EntityTask before ReBindData, so the rebind
						// and the Vector check both use the new task.
						if (result.getBoolControllResult()) {
							EntityTask = result;
							loadedPageIndex = result.getPageIndex();
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector mapList = (Vector) EntityTask
										.getObjectResult();
								// A result arriving before initGrid has run has its rows skipped
								// instead of dereferencing null.
								if(gridBuilder!=null){
									gridBuilder.setData(mapList);
									}
								// The rows are cleared from the task once the grid holds them.
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							// When the result is not successful, the reply message is shown. The
							// returned task is still adopted and rebound, so the paging fields
							// follow the reply.
							baseHandler.sendRemind(message);
							EntityTask = result;
							ReBindData();
							HideProgressBar();
						}

					}

					@Override
					public void onError(String errorString) {
						// Errors give EntityTask back the page index of the rows last loaded;
						// the message is shown and the bar hidden.
						EntityTask.setPageIndex(loadedPageIndex);
						baseHandler.sendRemind(errorString);
						HideProgressBar();
					}
				});
	}

	/**
	 * Titles, fields and the two widths from TileSizes pair by position: the first title goes with
	 * DB_SN and the second with DB_ITEM_CODE. All three must stay the same length and order.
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
				getString(AppResources.StringIds.title_cztm),
				getString(AppResources.StringIds.title_czwl) });
		gridBuilder.setColumnWidths(TileSizes.getTileSizes2f(this, 2));
		gridBuilder.setCellValues(new String[] { "DB_SN", "DB_ITEM_CODE" });
		HorizontalScrollView view = (HorizontalScrollView) gridBuilder.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS keeps the grid's child views from taking focus.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(view);
	}
}
