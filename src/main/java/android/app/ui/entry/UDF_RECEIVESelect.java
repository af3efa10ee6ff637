/*
 * Lets the user search T_E_RECEIVE records page by page in a grid and return the DB_DOC value of
 * one selected row to the calling activity. InitView binds the widgets, InitEvent wires the paging
 * controls, scanner handlers and buttons and then builds the grid, and OnCreateCompleted sends the
 * first query. Every request goes through runCommand, which copies the inputs into the shared
 * EntityTask, sends it, and on reply adopts the returned task and loads any row list into the
 * grid. Paging state lives only in EntityTask, so handlers set its page index before sending.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.entry.T_E_RECEIVE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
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

/**
 * 入库单选择页面视图对象(收货单选择)
 */
public class UDF_RECEIVESelect extends BaseActivity {

	protected TextView dataCountView;

	protected EditText pageSizeInput;

	protected ImageButton firstPageButton;

	protected ImageButton previousPageButton;

	protected ImageButton nextPageButton;

	protected ImageButton lastPageButton;

	protected EditText pageIndexInput;

	protected TextView pageCountView;

	/**
	 * When a scan ends in this box, focus moves on to warehouseCodeInput.
	 */
	EditText docNumberInput;
	/**
	 * 仓库编码
	 */
	EditText warehouseCodeInput;

	Button queryButton;

	Button confirmButton;

	LinearLayout gridPanel;

	/**
	 * Created in initGrid during InitEvent, so it is null until then; runCommand checks for that
	 * before setting data.
	 */
	DataGrid grid;

	/**
	 * Page index of the rows the grid shows, or -1 before the first successful reply.
	 */
	private int shownPageIndex = -1;

	/**
	 * 页面元素绑定刷新
	 */
	private void refreshPageLabels() {
		dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
		pageSizeInput.setText(String.valueOf(this.EntityTask.getPageSize()));
		// The task's page index is zero-based but shown one-based, so index 0 is displayed as "1".
		pageIndexInput.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
		pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));

		// Only the previous and next buttons are toggled here; the first and last buttons always
		// stay enabled.
		if (this.EntityTask.getPageIndex() <= 0)
			previousPageButton.setEnabled(false);
		else
			previousPageButton.setEnabled(true);
		// With index 2 of 3 pages, 2 + 1 >= 3 disables next; with 0 pages, index 0 also disables
		// it because 1 >= 0.
		if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount())
			nextPageButton.setEnabled(false);
		else
			nextPageButton.setEnabled(true);
	}

	/**
	 * 回调执行业务命令
	 * @param command 命令
	 * @throws Exception 可能引发异常
	 */
	private void runCommand(String command) throws Exception {
		ShowProgressBar();
		try {
		// Copies the current view values into EntityTask before it is sent, so the query uses the
		// filters as typed.
		this.AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.entry.UDF_RECEIVESelect", command, this.EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String message) {
				if (task.getBoolControllResult()) {
					// The reply task replaces the local one, so the page count, data count and
					// index it holds drive the labels after rebinding.
					EntityTask = task;
					shownPageIndex = EntityTask.getPageIndex();

					ReBindData();
					if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector<?>) {
						Vector<?> items = (Vector<?>) EntityTask.getObjectResult();
						if (grid != null) grid.setData(items); //设置表格数据源
						// Cleared after use so the task sent with the next command carries no
						// leftover rows.
						EntityTask.setObjectResult(null);
					}
					HideProgressBar();
				} else {
					// The failure path still adopts the returned task and rebinds, so the labels
					// follow its state, but the grid keeps its earlier rows.
					baseHandler.sendRemind(message);
					EntityTask = task;
					ReBindData();
					HideProgressBar();
				}
			}

			@Override
			public void onError(String message) {
				// On error the page index goes back to the page the grid still shows.
				if (shownPageIndex >= 0) EntityTask.setPageIndex(shownPageIndex);
				baseHandler.sendRemind(message);
				HideProgressBar();
			}
		});
		} catch (Exception e) {
			HideProgressBar();
			baseHandler.sendRemind(e.toString());
			throw e;
		}
	}

	/**
	 * 选中行实体
	 */
	private void returnSelectedEntity() {
		Intent intent = new Intent();
		// Only the first selected row is used; with no data or no selection an empty string is
		// returned instead.
		if (grid.getData() != null && grid.getSelectedItems() != null && grid.getSelectedItems().size() > 0) {
			T_E_RECEIVE item = (T_E_RECEIVE) grid.getSelectedItems().get(0);
			intent.putExtra("return_entity", item.getDB_DOC().toString());
		} else {
			intent.putExtra("return_entity", "");
		}
		// The caller gets result code 5001 in both cases and must check for the empty string.
		setResult(5001, intent);//入库单选择页面返回码
		finish();
	}

	/**
	 * 初始化分页表格
	 */
	private void initGrid() {
		grid = new DataGrid(this);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		grid.setBackgroundColor("#96DEDEDE");
		grid.setSelectedColor("#87CEFA");
		grid.setSingleLine(false);
		grid.setCellTextSize(TileSizes.getTopMargin(this));
		grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// Headers, cell field names and the nine widths below match by position, so all three must
		// keep the same order and length.
		grid.setColumnHeaders(new String[] {
				getString(AppResources.StringIds.title_shdh),
				getString(AppResources.StringIds.title_ywdh),
				getString(AppResources.StringIds.title_ckbm),
				getString(AppResources.StringIds.title_ckmc),
				getString(AppResources.StringIds.title_djzt),
				getString(AppResources.StringIds.title_gysbm),
				getString(AppResources.StringIds.title_gysmc),
				getString(AppResources.StringIds.title_khbm),
				getString(AppResources.StringIds.title_khmc)
		});
		grid.setColumnWidths(TileSizes.getTileSizes9b(this, 9));
		grid.setCellValues(new String[] {
				"DB_DOC","DB_BUSINESS_DOC","DB_WAREHOUSE_CODE","DB_WAREHOUSE_NAME","DB_STATUS",
				"DB_SUPPLIER_CODE","DB_SUPPLIER_NAME","DB_CUSTOMER_CODE","DB_CUSTOMER_NAME"
		});
		HorizontalScrollView scrollView = (HorizontalScrollView) grid.createDefaultView();
		// Blocks focus from moving into the grid's cells, leaving it on the text inputs.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView);
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	@Override
	protected boolean BeforeExecCommand(Task task) {
		// Always returns true, so no command is held back before it is sent.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this); //配置屏幕方向
		setContentView(AppResources.LayoutIds.activity_udf_receiveselect);//映射对应的Xml文件
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		refreshPageLabels(); //绑定数据，主要是页面的相关标签
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first and last buttons set the index directly and send "query", while
				// previous and next send "prev" and "next" after shifting it by one.
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous is disabled at index 0 by refreshPageLabels, so a click here starts
				// from index 1 or more.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					runCommand("prev");
				} catch (Exception e) {}
			}
		});
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					runCommand("next");
				} catch (Exception e) {}
			}
		});
		lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		pageSizeInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final EditText input = new EditText(UDF_RECEIVESelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVESelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int newPageSize;
						try {
							// Empty input or a number too large for int throws
							// NumberFormatException, and the dialog then does nothing.
							newPageSize = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是有效数字
							return;
						}
						// The new size is applied only if it is positive and at least one page
						// exists; the search then restarts from the first page.
						if (newPageSize > 0 && EntityTask.getPageCount() > 0) {
							EntityTask.setPageSize(newPageSize);
							EntityTask.setPageIndex(0);
							try {
								runCommand("query");
							} catch (Exception e) {}
						}
					}
				});
				builder.show();
			}
		});
		pageIndexInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final EditText input = new EditText(UDF_RECEIVESelect.this);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(UDF_RECEIVESelect.this);
				builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
				builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int newPageIndex;
						try {
							newPageIndex = Integer.valueOf(input.getText().toString());
						} catch (NumberFormatException e) {
							// 输入为空或不是有效数字
							return;
						}
						// The typed number is one-based; with 5 pages, 3 becomes index 2, while 0
						// or 6 is ignored.
						if (newPageIndex > 0 && newPageIndex <= EntityTask.getPageCount()) {
							EntityTask.setPageIndex(newPageIndex - 1);
							try {
								runCommand("query");
							} catch (Exception e) {}
						}
					}
				});
				builder.show();
			}
		});
		//自动处理扫描枪结束事件(回车Enter)
		RegisterTextBoxScanEnd(docNumberInput, new ThrowingRunnable() {
			@Override
			public void run() {
				MoveCursor(warehouseCodeInput, false);
			}
		});
		RegisterTextBoxScanEnd(warehouseCodeInput, new ThrowingRunnable() {
			@Override
			public void run() {
				// A finished scan in the warehouse box starts a new search from the first page.
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					runCommand("query");
				} catch (Exception e) {}
			}
		});
		RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
			@Override
			public void run() {
				returnSelectedEntity();
			}
		});
		// Must run after InitView, because the grid is added to gridPanel, which InitView looks
		// up.
		initGrid(); //初始化分页表格
	}

	@Override
	protected void InitView() {
		super.InitView();
		dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
		pageSizeInput = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
		pageIndexInput = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
		docNumberInput = (EditText) findViewById(AppResources.ViewIds.dhBox);
		warehouseCodeInput = (EditText) findViewById(AppResources.ViewIds.ckbmBox);
		queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
		confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
		gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Focus starts on the document number box, ready for the first scan.
		MoveCursor(docNumberInput, false);
		try {
			// The first query is sent with the page index EntityTask already holds.
			runCommand("query");
		} catch (Exception e) {}
	}
}
