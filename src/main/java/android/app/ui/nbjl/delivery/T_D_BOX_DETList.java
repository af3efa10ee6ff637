/*
 * Pages through box-detail rows matching the number in the barcode box and shows them in a
 * DataGrid. Every entry point (query button, scan end, pager buttons, page dialogs) first sets the
 * page index on EntityTask, then calls loadData. loadData copies the views into the entity, runs a
 * named command through ClientInvoker, adopts the returned task, and rebinds. EntityTask is the
 * shared state: it carries the page size, index and count between requests, and DataBind redraws
 * the pager from it. A camera scan writes its text into the focused box and simulates Enter, so a
 * scan follows the same path as typed input.
 */
package android.app.ui.nbjl.delivery;

import android.Manifest;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.PermissionHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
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

public class T_D_BOX_DETList extends BaseActivity {
	
	EditText barcodeBox;//送货单号
	Button queryButton;//查询按钮
	ImageButton scanButton;//扫描按钮
	LinearLayout gridContainer;//表格
	protected TextView dataCountView;//记录总数
	protected EditText pageSizeBox;//页数大小
	protected ImageButton firstPageButton;//首页
	protected ImageButton previousPageButton;//上一页
	protected EditText pageIndexBox;//当前页
	protected TextView pageCountView;//总页数
	protected ImageButton nextPageButton;//下一页
	protected ImageButton lastPageButton;//尾页
	/**
	 * Created in initGrid during InitEvent; loadData checks for null, so results that arrive
	 * earlier are not shown in a grid.
	 */
	DataGrid gridView;
	private int shownPageIndex;

	/**
	 * The scanner returns with result code 100, which onActivityResult uses to fill the focused
	 * box.
	 */
	private void startScan() {
		Intent intent = new Intent();
		intent.setClass(this, com.alrefen.android.scanner.CaptureActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1);
	}

	/**
	 * The progress bar is shown first and hidden in every callback branch. AutoViewToEntity runs
	 * before the command, so the typed number and current paging go with the request.
	 */
	private void loadData(String commandName) throws Exception {
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(
				"android.app.ui.nbjl.delivery.T_D_BOX_DETList", commandName,
				EntityTask, new ClientCallback() {
					@Override
					public void onTaskResult(Task t, String msg) {
						// On success the returned task replaces EntityTask before ReBindData, so
						// the pager shows the server's counts for the new page.
						if (t.getBoolControllResult()) {
							EntityTask = t;
							ReBindData();
							if (EntityTask.getObjectResult() != null
									&& EntityTask.getObjectResult() instanceof Vector) {
								Vector<?> queryResult = (Vector<?>) EntityTask
										.getObjectResult();
								if (gridView != null)
									gridView.setData(queryResult);
								// From here on the rows live only in the grid; EntityTask no
								// longer holds them.
								EntityTask.setObjectResult(null);
							}
							HideProgressBar();
						} else {
							// On failure the message is shown, but the returned task is still
							// adopted and rebound, so the pager stays in step with what the server
							// reported.
							baseHandler.sendRemind(msg);
							EntityTask = t;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError(String msg) {
						EntityTask.setPageIndex(shownPageIndex);
						baseHandler.sendRemind(msg);
						HideProgressBar();
					}
				});
	}

	/**
	 * The page index is zero-based internally and shown one-based. For example, index 0 of 3 pages
	 * shows 1, with previous disabled and next enabled; index 2 shows 3, and next is disabled
	 * because 3 >= 3. A page count of 0 disables both buttons.
	 */
	private void bindPager() {
		dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
		pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
		shownPageIndex = EntityTask.getPageIndex();
		pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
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
	 * 初始化表格
	 */
	private void initGrid() {
		gridView = new DataGrid(this);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridView.setBackgroundColor("#96DEDEDE");
		gridView.setSelectedColor("#87CEFA");
		gridView.setSingleLine(false);
		gridView.setCellTextSize(TileSizes.getTopMargin(this));
		gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridView.setColumnHeaders(new String[] {
				getString(StringIds.title_ggxh),
				getString(StringIds.title_bzcc),
				getString(StringIds.title_chxstps),
				getString(StringIds.title_wlbm),
				getString(StringIds.title_wlmc),
				getString(StringIds.title_bzts),
				getString(StringIds.title_bz) });
		gridView.setColumnWidths(TileSizes.getTileSizes7e(this, 7));
		gridView.setCellValues(new String[] { "REL_ITEM_SPEC", "UDF_VOLUME",
				"DB_DLV_BOXQTY", "DB_ITEM_CODE", "REL_ITEM_NAME",
				"DB_PACK_BOX_QTY", "DB_REMARK" });
		HorizontalScrollView gridContainerView = (HorizontalScrollView) gridView
				.createDefaultView();
		// Blocking focus inside the grid keeps focus on the input boxes, which onActivityResult
		// relies on when it writes scan text into the focused view.
		gridContainerView
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridContainer.addView(gridContainerView);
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
		setContentView(AppResources.LayoutIds.activity_t_d_box_det_nbjl);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Runs on each rebind after loadData, so the pager always follows the latest EntityTask.
		bindPager();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		firstPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going to the first page uses the plain query command with index 0.
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {

				}
			}
		});
		previousPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// bindPager disables this button at index 0, so the index is not decremented below
				// zero from here.
				EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
				try {
					loadData("prev");
				} catch (Exception ex) {

				}
			}
		});
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
				try {
					loadData("next");
				} catch (Exception ex) {

				}
			}
		});
		lastPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last page is pageCount - 1, because the index is zero-based.
				EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
				try {
					loadData("query");
				} catch (Exception ex) {

				}
			}
		});
		// The page size is changed through a numeric dialog, not by typing in the box directly.
		pageSizeBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText inputDialogContent = new EditText(
						T_D_BOX_DETList.this);
				inputDialogContent.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputDialogContent.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_D_BOX_DETList.this);
				builder.setTitle(StringIds.pagemode_dialog_title)
						.setView(inputDialogContent)
						.setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								int pageSize;
								try {
									pageSize = Integer
											.valueOf(inputDialogContent.getText()
													.toString());
								} catch (NumberFormatException ex) {
									// Text that does not parse, such as an empty entry, closes the
									// dialog with nothing changed.
									return;
								}
								// Zero is rejected, so the page size stays at least 1; a valid
								// size is shown at once and the first page is reloaded.
								if (pageSize > 0) {
									EntityTask.setPageSize(pageSize);
									EntityTask.setPageIndex(0);
									pageSizeBox.setText(String
											.valueOf(EntityTask.getPageSize()));
									try {
										loadData("query");
									} catch (Exception ex) {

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
				final EditText inputDialogContent = new EditText(
						T_D_BOX_DETList.this);
				inputDialogContent.setInputType(InputType.TYPE_CLASS_NUMBER);
				inputDialogContent.setGravity(Gravity.CENTER);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						T_D_BOX_DETList.this);
				builder.setTitle(StringIds.pagemode_dialog_title1)
						.setView(inputDialogContent)
						.setNegativeButton(StringIds.title_qx, null);
				builder.setPositiveButton(StringIds.title_qd,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								int pageIndex;
								try {
									pageIndex = Integer
											.valueOf(inputDialogContent.getText()
													.toString());
								} catch (NumberFormatException ex) {
									return;
								}
								// The one-based entry must fall within the page count; with 4
								// pages, entering 4 loads index 3, while 0 or 5 is ignored.
								if (pageIndex > 0
										&& pageIndex <= EntityTask
												.getPageCount()) {
									EntityTask.setPageIndex(pageIndex - 1);
									try {
										loadData("query");
									} catch (Exception ex) {

									}
								}
							}
						});
				builder.show();
			}
		});
		// A finished scan or Enter in the number box restarts at the first page, so a new number
		// never opens on an old page index.
		RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {
					
				}				
			}
		});
		RegisterButtonEvent(queryButton, new ThrowingRunnable() {
			@Override
			public void run() {
				EntityTask.setPageIndex(0);
				try {
					loadData("query");
				} catch (Exception ex) {
					
				}							
			}
		});
		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scanner opens only once the camera permission is held; otherwise
				// onRequestPermissionsResult with code 200 starts it.
				if(PermissionHelper.requestMissingPermissions(T_D_BOX_DETList.this, new String[] { Manifest.permission.CAMERA }, 200, null) == 0) {
					startScan();
				}
			}
		});
		// Runs after InitView has found gridContainer, which the grid view is added to.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		dataCountView = (TextView) findViewById(ViewIds.dataCountBox);
		pageSizeBox = (EditText) findViewById(ViewIds.pageSizeBox);
		firstPageButton = (ImageButton) findViewById(ViewIds.firstPageBtn);
		previousPageButton = (ImageButton) findViewById(ViewIds.previousPageBtn);
		nextPageButton = (ImageButton) findViewById(ViewIds.nextPageBtn);
		lastPageButton = (ImageButton) findViewById(ViewIds.lastPageBtn);
		pageIndexBox = (EditText) findViewById(ViewIds.pageIndexBox);
		pageCountView = (TextView) findViewById(ViewIds.pageCountBox);
		gridContainer = (LinearLayout) findViewById(ViewIds.gridPanel);
		// The default page size of 50 is set before any query, so the first request already pages.
		EntityTask.setPageSize(50);
		barcodeBox = (EditText)findViewById(ViewIds.zxdhBox);
		queryButton = (Button)findViewById(ViewIds.cxBtn);
		scanButton = (ImageButton)findViewById(ViewIds.smtmBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// Initial focus goes to the number box, so a scan result lands there and triggers the
		// query.
		MoveCursor(barcodeBox, false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// The scanned text goes into whichever EditText has focus. Then a simulated Enter down and
		// up fires its registered scan-end handler, just as a keyboard scanner would. The cast
		// assumes the focused view is an EditText.
		case 100:
			Bundle bundle = data.getExtras();
			if (getWindow().getCurrentFocus() != null) {
				EditText editText = (EditText) getWindow().getCurrentFocus();
				editText.setText(bundle.getString("data"));
				editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_ENTER));
				editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
						KeyEvent.KEYCODE_ENTER));
			}
			break;
		}
	}
	
	@Override
	public void onRequestPermissionsResult( int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// As with the camera request above, every requested permission must be granted before the
		// scanner starts.
		if(requestCode == 200) {
			boolean success = grantResults.length > 0;
			for(int i = 0;i < permissions.length;i++) {
				success &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
			if(success) {
				startScan();
			}
		}
	}
}
