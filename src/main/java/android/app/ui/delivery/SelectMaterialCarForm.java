/*
 * Shows a paged grid of material car rows loaded by server commands and hands the code of the
 * chosen row back to the calling screen. Every request goes through loadPage, which sends the
 * shared EntityTask under a command name. On reply, loadPage replaces EntityTask with the returned
 * task, rebinds the form and gives any Vector of rows to the grid. The pager buttons, the two
 * number dialogs, the lchBox scan and the query button all set the page index or size in
 * EntityTask before calling loadPage. InitView must have assigned the widget fields before
 * InitEvent registers its listeners and builds the grid into gridPanel.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.UDF_SELECT_MATERIAL_CAR_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

/**
 * UDF_SELECT_MATERIAL_CAR 物料车选择
 * 
 */
public class SelectMaterialCarForm extends BaseActivity {

	// 分页显示UI
	protected TextView dataCountBox;
	/**
	 * Nobody types into pageSizeBox or pageIndexBox directly: a click on either opens a number
	 * dialog, and refreshPagerState overwrites their text after every bind.
	 */
	protected EditText pageSizeBox;
	protected ImageButton firstPageBtn;
	protected ImageButton previousPageBtn;
	protected ImageButton nextPageBtn;
	protected ImageButton lastPageBtn;
	protected EditText pageIndexBox;
	protected TextView pageCountBox;

	// 控件
	EditText lchBox;
	Button queryBtn;
	Button confirmBtn;
	LinearLayout gridPanel;

	// 网格
	DataGrid gridBuilder;

	/**
	 * 刷新分页控制状态
	 */
	private void refreshPagerState() {

		// EntityTask holds a zero-based page index, so the box shows the index plus one; index 0
		// of 3 pages reads 1 and 3.
		dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
		pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

		// 如果是首页，禁止上一页按钮
		if (EntityTask.getPageIndex() <= 0) {
			previousPageBtn.setEnabled(false);
		} else {
			previousPageBtn.setEnabled(true);
		}

		// 如果是尾页，禁止下一页按钮
		if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
			// Next is disabled once the shown page number reaches the page count: index 2 of 3
			// gives 3 >= 3. With no pages, index 0 and count 0 give 1 >= 0, so both arrows are
			// disabled.
			nextPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
		}
	}

	/**
	 * 加载分页数据
	 * 
	 * @param strCommandName
	 * @throws Exception
	 */
	private void loadPage(String strCommandName) throws Exception {
		// The progress bar is hidden inside the callbacks below, so every reply path there
		// must call HideProgressBar; a failure before the reply hides it in the catch.
		ShowProgressBar();
		try {
		// This runs before the send, so whatever it writes into EntityTask goes out with the
		// command.
		AutoViewToEntity();

		// The command is named by this class plus strCommandName ("query", "prev" or "next");
		// first page, last page and jump-to-page all reuse "query" after setting the index
		// themselves.
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.delivery.SelectMaterialCarForm",
				strCommandName, EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task result, String msg) {
						if (result.getBoolControllResult() == true) {

							// The returned task becomes the new state, so its page index, size and
							// counts drive the pager refresh and the next request.
							EntityTask = result;
							ReBindData();

							// 数据网格
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector objData = (Vector) EntityTask
										.getObjectResult();
								// gridBuilder is only created by initGrid, so this check covers a
								// reply that arrives while it is still null.
								if (gridBuilder != null) {
									gridBuilder.setData(objData);
								}
								// Clearing the rows keeps them out of EntityTask, which is sent
								// again with the next command.
								EntityTask.setObjectResult(null);
							}

							HideProgressBar();
						} else {
							// On a failed result, the callback's second argument is shown as the
							// message. The returned task is still adopted and rebound, and the
							// grid keeps its previous rows.
							baseHandler.sendRemind(msg);
							EntityTask = result;

							// 重绑数据
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String error) {
						// On a transport error only the message is shown and the progress bar
						// hidden; EntityTask is not replaced.
						baseHandler.sendRemind(error);
						HideProgressBar();
					}
				});
		} catch (Exception e) {
			baseHandler.sendRemind(e.getMessage());
			HideProgressBar();
			throw e;
		}
	}

	/**
	 * 返回选中的料车编码
	 */
	private void returnSelected() {
		Intent data = new Intent();
		// Only the first selected item is used; with no data or no selection, the caller receives
		// an empty string under "return_entity".
		if (gridBuilder.getData() != null
				&& gridBuilder.getSelectedItems() != null
				&& gridBuilder.getSelectedItems().size() > 0) {
			// Grid items are the UDF_SELECT_MATERIAL_CAR_PARAM objects from the Vector that
			// loadPage set, and their code is turned into text with toString.
			data.putExtra(
					"return_entity",
					((UDF_SELECT_MATERIAL_CAR_PARAM) gridBuilder
							.getSelectedItems().get(0)).getUDF_MATERIAL_CAR_CODE()
							.toString());
		} else {
			data.putExtra("return_entity", "");
		}

		// The caller receives result code 1003 together with the "return_entity" extra, and finish
		// then closes this screen.
		SelectMaterialCarForm.this.setResult(1003,
				data);
		finish();
	}

	/**
	 * 初始化网格
	 */
	private void initGrid() {
		gridBuilder = new DataGrid(this);
		gridBuilder.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridBuilder.setBackgroundColor("#96DEDEDE");
		gridBuilder.setSelectedColor("#87CEFA");
		gridBuilder.setSingleLine(false);
		gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
		gridBuilder
				.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Headers, cell property names and widths are matched by position, so the four headers,
		// the four names and the width count 4 must change together.
		gridBuilder.setColumnHeaders(new String[] {
				getString(StringIds.title_lch),
				getString(StringIds.title_lcmc),
				getString(StringIds.title_xlpgs),
				getString(StringIds.title_dlpgs) });
		gridBuilder.setColumnWidths(TileSizes.getTileSizes4i(this, 4));
		gridBuilder.setCellValues(new String[] { "UDF_MATERIAL_CAR_CODE",
				"UDF_MATERIAL_CAR_NAME", "UDF_SMALL_TRAY_QTY",
				"UDF_LARGE_TRAY_QTY" });

		HorizontalScrollView scrollView = (HorizontalScrollView) gridBuilder
				.createDefaultView();
		// Blocking descendant focus keeps grid cells from taking focus.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

	// ------------------------------------------------------------------------------------------------------
	// 系统保留区
	// ------------------------------------------------------------------------------------------------------

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task iTask) {
		// Every task is allowed to run; nothing is checked before a command.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		this.setContentView(LayoutIds.activity_selectmaterialcarform);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// After the base binding, the pager boxes and arrow states are refreshed from the current
		// EntityTask.
		refreshPagerState();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// 第一页
		firstPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is set before loadPage so that the request carries the target page.
				EntityTask.setPageIndex(0);

				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 上一页
		previousPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This handler has no lower bound check; refreshPagerState disables the button on
				// the first page, so it cannot fire there.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);

				try {
					loadPage("prev");
				} catch (Exception e) {
				}
			}
		});

		// 下一页
		nextPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);

				try {
					loadPage("next");
				} catch (Exception e) {
				}
			}
		});

		// 尾页
		lastPageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 5 pages the index becomes 4, and that page is loaded through the plain
				// "query" command.
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));

				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 设置页容量
		pageSizeBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 初始化View
				final EditText input = new EditText(
						SelectMaterialCarForm.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				// 初始化Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SelectMaterialCarForm.this);
				builder.setTitle(StringIds.pagemode_dialog_title).setView(input)
						.setNegativeButton(StringIds.title_qx, null);

				// 确定Button
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int curPageSize;
								try {
									// Empty, non-numeric or out-of-int-range text throws
									// NumberFormatException, and the dialog closes without
									// changing anything.
									curPageSize = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}

								// 检测值有效性合法性
								if (curPageSize > 0
										&& EntityTask.getPageCount() > 0) {
									// A size is applied only if it is positive and at least one
									// page exists; the page index is reset to 0.
									EntityTask.setPageSize(curPageSize);
									EntityTask.setPageIndex(0);
									try {
										loadPage("query");
									} catch (Exception e) {
									}
								}
							}
						});

				builder.show();
			}
		});

		// 设置页码
		pageIndexBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 初始化View
				final EditText input = new EditText(
						SelectMaterialCarForm.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);

				// 初始化Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SelectMaterialCarForm.this);
				builder.setTitle(StringIds.pagemode_dialog_title1)
						.setView(input)
						.setNegativeButton(StringIds.title_qx, null);

				// 确定Button
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int curPageIndex;
								try {
									curPageIndex = Integer.valueOf(input
											.getText().toString());
								} catch (NumberFormatException e) {
									return;
								}

								// 检测值有效性合法性
								if (curPageIndex > 0
										&& curPageIndex <= EntityTask
												.getPageCount()) {
									// The typed number is one-based: with 5 pages, 3 becomes index
									// 2, while 0 or 6 is ignored.
									EntityTask.setPageIndex(curPageIndex - 1);
									try {
										loadPage("query");
									} catch (Exception e) {
									}
								}
							}
						});

				builder.show();
			}
		});

		// 料车号 回车
		RegisterTextBoxScanEnd(lchBox, new ThrowingRunnable() {
			@Override
			public void run() {
				// A new scan restarts at the first page, so its results do not start at the page
				// viewed before.
				EntityTask.setPageIndex(0);
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 查询按钮
		RegisterButtonEvent(queryBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					loadPage("query");
				} catch (Exception e) {
				}
			}
		});

		// 确认按钮
		RegisterButtonEvent(confirmBtn, new ThrowingRunnable() {
			@Override
			public void run() {
				// Confirm always ends the screen, returning an empty code when no row is selected.
				returnSelected();
			}
		});

		// 初始化网格
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		// Every field used by the listeners and by initGrid is assigned here, so InitEvent depends
		// on this having run.
		dataCountBox = (TextView) findViewById(ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
		firstPageBtn = (ImageButton) findViewById(ViewIds.firstPageBtn);
		previousPageBtn = (ImageButton) findViewById(ViewIds.previousPageBtn);
		nextPageBtn = (ImageButton) findViewById(ViewIds.nextPageBtn);
		lastPageBtn = (ImageButton) findViewById(ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
		pageCountBox = (TextView) findViewById(ViewIds.pageCountBox);

		lchBox = (EditText) findViewById(ViewIds.lchBox);
		queryBtn = (Button) findViewById(ViewIds.cxBtn);
		confirmBtn = (Button) findViewById(ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		//移动焦点到 料车号
		MoveCursor(lchBox, false);
		
		// 加载数据
		try {
			// The first load runs with no user action, after focus has moved to lchBox for
			// scanning.
			loadPage("query");
		} catch (Exception e) {
		}
	}

}
