/*
 * Shows received-goods detail rows in a paged grid, filtered by an order number and a material
 * code, and sends the rows the user selects back to the server. Every query, page move and refresh
 * goes through sendCommand: it copies the screen into the shared EntityTask, sends a named
 * command, then replaces EntityTask with the reply, rebinds, and loads any returned Vector into
 * the grid. Paging state lives in EntityTask. Buttons and dialogs change its page index or
 * size before sending, and DataBind redraws the page controls from it. InitView must find the
 * views before InitEvent wires handlers and builds the grid, and OnCreateCompleted runs the first
 * query.
 */
package android.app.ui.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.ToastUtil;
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

public class UDF_RECEIVE_RECGOODS_DETList extends BaseActivity {
   
    protected TextView dataCountView;

    protected EditText pageSizeInput;

    protected ImageButton firstPageButton;

    protected ImageButton previousPageButton;

    protected ImageButton nextPageButton;

    protected ImageButton lastPageButton;

    protected EditText pageIndexInput;

    protected TextView pageCountView;

    /**
     * Scanning into this box moves the cursor to materialCodeInput rather than querying.
     */
    EditText orderNoInput;
    EditText materialCodeInput;
    Button queryButton;
    Button confirmButton;
    LinearLayout gridPanel;
    /**
     * Created in setupGrid at the end of InitEvent, so it is null until then; sendCommand checks
     * for null before loading rows into it.
     */
    DataGrid gridHelper;
    private int shownPageIndex;

    /**
     * Shows the zero-based page index as one-based. With index 0 of 3 pages the box shows "1" and
     * previous is disabled. With index 2 the box shows "3", and 2+1 >= 3 disables next.
     */
    private void updatePageInfo() {
        dataCountView.setText(String.valueOf(super.EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(super.EntityTask.getPageSize()));
        shownPageIndex = super.EntityTask.getPageIndex();
        pageIndexInput.setText(String.valueOf(super.EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(super.EntityTask.getPageCount()));

        if (super.EntityTask.getPageIndex() <= 0)
            previousPageButton.setEnabled(false);
        else
            previousPageButton.setEnabled(true);

        // With a page count of 0, index 0 gives 1 >= 0, so next is disabled when there are no
        // pages.
        if (super.EntityTask.getPageIndex() + 1 >= super.EntityTask.getPageCount())
            nextPageButton.setEnabled(false);
        else
            nextPageButton.setEnabled(true);
    }

    /**
     * The activity's class name goes with the command as the target. AutoViewToEntity runs first
     * so that typed filter values travel in the task. On both success and failure the returned
     * task replaces EntityTask and is rebound, so the server's page index, size and counts are
     * what the page controls then show.
     */
    private void sendCommand(String command) throws Exception {

        // 调用基类的进度条显示方法
        ShowProgressBar();

        // 把页面上的数据写入Task
        AutoViewToEntity();

        // 发送业务请求命令
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.entry.UDF_RECEIVE_RECGOODS_DETList",
                command, super.EntityTask,
                new ClientCallback() {

                    @Override
                    public void onTaskResult(Task result, String message) {
                        // The controller flag decides the branch. Only a successful reply can push
                        // rows into the grid.
                        if (result.getBoolControllResult()) {
                            // 服务端处理成功后，获取回传的新Task数据并绑定数据到界面
                            EntityTask = result;
                            ReBindData();

                            // 处理后续业务数据
                            if (EntityTask.getObjectResult() != null) {
                                // Only a Vector result is treated as grid rows. Any other object
                                // result is left on the task untouched.
                                if (EntityTask.getObjectResult() instanceof Vector) {
                                    // 判断业务数据是Vector表格集合还是实体对象数据
                                    Vector data = (Vector) EntityTask.getObjectResult();
                                    // 列表存在时，用新数据重新绑定
                                    if (gridHelper != null)
                                        gridHelper.setData(data);
                                    // 清空结果值
                                    EntityTask.setObjectResult(null);
                                }
                            }
                            // 隐藏进度条
                            HideProgressBar();
                        } else {
                            // 服务端处理不成功，提示用户错误信息
                            baseHandler.sendError(message);
                            // 用当前传回的Task来处理
                            EntityTask = result;
                            // Failure still adopts the returned task, so the view matches what the
                            // server sent back, not the page index the handler had set.
                            ReBindData();
                            // 隐藏进度条
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // On a transport error EntityTask is not replaced, so it keeps a page size
                        // the calling handler changed; its page index goes back to the page shown.
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendError(err);
                        // 隐藏进度条
                        HideProgressBar();
                    }
                });
    }

    /**
     * Needs at least one selected grid row. With none it shows a warning toast and returns before
     * the progress bar is shown or anything is sent.
     */
    private void deleteSelectedGoods() throws Exception {
        if(gridHelper.getSelectedItems()==null||gridHelper.getSelectedItems().size()==0){
            ToastUtil.show(getString(R.string.title_warnmx), 2);
            return;
        }
        // 调用基类的进度条显示方法
        ShowProgressBar();
        // 把页面上的数据写入Task
        AutoViewToEntity();
        // Sends the selected rows as a list together with the task under the "ShowDelRecGoods"
        // command. Unlike sendCommand, a successful reply here never reloads the grid; it may only
        // forward to another screen.
        ClientInvoker.sendCommandWithTaskList(
				"android.app.ui.entry.UDF_RECEIVE_RECGOODS_DETList",
				"ShowDelRecGoods", gridHelper.getSelectedItems(),EntityTask, new ClientCallback(){

					@Override
					public void onError(String err) {
						baseHandler.sendError(err);
						// 隐藏进度条
						HideProgressBar();
					}

					@Override
					public void onTaskResult(Task result,String message) {
						if (result.getBoolControllResult()) {
							// 服务端处理成功后，获取回传的新Task数据并绑定数据到界面
							EntityTask = result;
							ReBindData();
							// 处理后续业务，如果有就跳转到其它Activity
							if (EntityTask.getNextView() != null
									&& EntityTask.getNextView().length() > 0) {
								// The forward task records the current command, argument,
								// description and certification id as its own fields, so the next
								// screen carries what led to it.
								Task forwardTask = new Task();
								forwardTask
										.setOwnCommandName(EntityTask.getCommandName());
								forwardTask.setOwnCommandArgument(EntityTask
										.getCommandArgument());
								forwardTask
										.setOwnDesc(EntityTask.getCmdDesc());
								forwardTask.setCertificationId(EntityTask
										.getCertificationId());

								// A small copy of the current task holding only command, own
								// command and tag becomes the forward task's parent. The full
								// current task is not passed on.
								Task oldTask = new Task();
								oldTask.setCommandName(EntityTask.getCommandName());
								oldTask.setCommandArgument(EntityTask
										.getCommandArgument());
								oldTask.setOwnCommandName(EntityTask.getOwnCommandName());
								oldTask.setOwnCommandArgument(EntityTask.getOwnCommandArgument());
								oldTask.setTag(EntityTask.getTag());
								
								forwardTask.setParentTask(oldTask);

								forwardTask.setPageID(EntityTask.getNextView());
								forwardTask.setEntity(EntityTask.getNextObject());

								// The pending view and object are cleared before the task is
								// stored with setEntityTask, so the stored task no longer names a
								// next screen.
								EntityTask.setNextView("");
								EntityTask.setNextObject(null);

								setEntityTask(EntityTask);
								
								// A failure to open the next screen is swallowed, and control
								// still falls through to hide the progress bar.
								try {
									OpenNewActivity(forwardTask);
								} catch (Exception e) {
								}
							}
							// 隐藏进度条
							HideProgressBar();
						} else {
							// 服务端处理不成功，提示用户错误信息
							baseHandler.sendError(message);
							// 用当前传回的Task来处理
							EntityTask = result;
							ReBindData();
							// 隐藏进度条
							HideProgressBar();
						}
					}
		});
	}
    
	/**
	 * The seven headers, the seven field names in setCellValues and the seven widths from
	 * getTileSizes7j(this,7) line up by position. Adding a column means changing all three
	 * together.
	 */
	private void setupGrid() {
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");
		gridHelper.setSelectedColor("#87CEFA");
		gridHelper.setSingleLine(false);
        // Cell and header text sizes come from the TileSizes margin methods as they stand.
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		gridHelper.setColumnHeaders(new String[] { 
				getString(R.string.title_shdh),
				getString(R.string.title_wlbm),
				getString(R.string.title_wlmc), 
				getString(R.string.title_wlgg), 
				getString(R.string.title_shsl),
				getString(R.string.title_shouhsl), 
				getString(R.string.title_wssl) });
		gridHelper.setColumnWidths(TileSizes.getTileSizes7j(this,7));
		gridHelper.setCellValues(new String[] { 
				"UDF_RECEIVE_DOC",
				"UDF_ITEM_CODE", 
				"UDF_ITEM_NAME",
				"UDF_ITEM_SPEC",
				"UDF_DEL_QTY",
				"UDF_REC_QTY", 
				"UDF_NOT_REC_QTY",});
		HorizontalScrollView hsv = (HorizontalScrollView) gridHelper
				.createDefaultView();
		// FOCUS_BLOCK_DESCENDANTS stops the grid's cells from ever taking focus.
		hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(hsv);
	}

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    /**
     * Accepts every task without checking it.
     */
    @Override
    protected boolean BeforeExecCommand(Task currTask) {
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
		setContentView(R.layout.activity_udf_receive_recgoods_detlist);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Base binding runs first, then the paging controls are refreshed from the current
        // EntityTask.
        super.DataBind();
        updatePageInfo();
    }

    @Override
    protected void InitEvent() {

        super.InitEvent();

        // Each paging handler changes EntityTask's page index first and then sends a command.
        // Exceptions from sendCommand are dropped, so a failed send leaves no message beyond what
        // the callbacks show.
        firstPageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取第一页数据
                EntityTask.setPageIndex(0);
                try {
                    sendCommand("query");
                } catch (Exception e) {
                }
            }
        });

        // Reached only while the button is enabled, which updatePageInfo allows when the index is
        // above 0. This handler sends "prev" rather than "query".
        previousPageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取上一页页数据
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    sendCommand("prev");
                } catch (Exception e) {
                }
            }
        });

        // Enabled only while index+1 is below the page count. This handler sends "next".
        nextPageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取下页页数据
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    sendCommand("next");
                } catch (Exception e) {
                }
            }
        });

        // Sets the index to page count minus one, so with 3 pages it asks for index 2. With 0
        // pages it asks for index 0.
        lastPageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取最后一页页数据
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    sendCommand("query");
                } catch (Exception e) {
                }
            }
        });

        // Opens a numeric dialog for the rows per page. The page index returns to the first page
        // for the re-query under the new size.
        pageSizeInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 输入新的每页记录数，并重新取数据
                final EditText input = new EditText(UDF_RECEIVE_RECGOODS_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UDF_RECEIVE_RECGOODS_DETList.this);
                builder.setTitle(R.string.pagemode_dialog_title)
                        .setView(input).setNegativeButton(
                                R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                int pageSize;
                                try {
                                    // Empty or non-numeric input makes Integer.valueOf throw
                                    // NumberFormatException, and the dialog closes without
                                    // changing anything.
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }

                                // A size of 0 or less is ignored, and so is any input while the
                                // task reports no pages.
                                if (pageSize <= 0 || EntityTask.getPageCount() <= 0)
                                    return;
                                // 设置Task每页记录数，再重新取数据
                                EntityTask.setPageSize(pageSize);
                                EntityTask.setPageIndex(0);
                                try {
                                    sendCommand("query");
                                } catch (Exception e) {
                                }
                            }
                        });

                builder.show();
            }
        });

        // Asks for a one-based page number. With 5 pages, entering 3 sets index 2. Entering 0 or 6
        // is ignored.
        pageIndexInput.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 输入要跳转到的页码，并重新取数据
                final EditText input = new EditText(UDF_RECEIVE_RECGOODS_DETList.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UDF_RECEIVE_RECGOODS_DETList.this);
                builder.setTitle(R.string.pagemode_dialog_title1)
                        .setView(input).setNegativeButton(
                                R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                int pageNo;
                                try {
                                    pageNo = Integer.valueOf(input.getText()
                                            .toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }

                                if (pageNo <= 0
                                        || pageNo > EntityTask.getPageCount())
                                    return;
                                // 设置Task页数，再重新取数据
                                EntityTask.setPageIndex(pageNo - 1);
                                try {
                                    sendCommand("query");
                                } catch (Exception e) {
                                }
                            }
                        });

                builder.show();
            }
        });
        
        // Scanning order number then material code gives a two-step entry, and only the second
        // scan runs a query.
        RegisterTextBoxScanEnd(orderNoInput, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                MoveCursor(materialCodeInput, false);
            }
        });
               
        // A scan into the material box always restarts at the first page, so a new filter never
        // lands on a stale page index.
        RegisterTextBoxScanEnd(materialCodeInput, new ThrowingRunnable() {

            @Override
            public void run(){
                // 取第一页数据
                EntityTask.setPageIndex(0);
                try {
                    sendCommand("query");
                } catch (Exception e) {
                }
            }
        });
        
        // The query button does the same as the material scan: page index 0, then "query".
        RegisterButtonEvent(queryButton, new ThrowingRunnable(){
			@Override
			public void run() {
                 EntityTask.setPageIndex(0);
                 try {
                     sendCommand("query");
                 } catch (Exception e) {
                 }
			}
		});
        
        // Confirm sends the selected rows through deleteSelectedGoods. Any exception from it
        // reaches RegisterButtonEvent rather than being swallowed here.
        RegisterButtonEvent(confirmButton, new ThrowingRunnable(){
			@Override
			public void run() throws Exception{
                deleteSelectedGoods();
			}
		});
        
        // The grid is built last because gridPanel must already have been found in InitView.
        setupGrid();
    }
    
    @Override
    protected void InitView() {
        super.InitView();

        // The IDs must exist in activity_udf_receive_recgoods_detlist. A missing one leaves the
        // field null, and the cast or a later call fails.
        this.dataCountView = (TextView) findViewById(R.id.dataCountBox);
        this.pageSizeInput = (EditText) findViewById(R.id.pageSizeBox);
        this.firstPageButton = (ImageButton) findViewById(R.id.firstPageBtn);
        this.previousPageButton = (ImageButton) findViewById(R.id.previousPageBtn);
        this.nextPageButton = (ImageButton) findViewById(R.id.nextPageBtn);
        this.lastPageButton = (ImageButton) findViewById(R.id.lastPageBtn);
        this.pageIndexInput = (EditText) findViewById(R.id.pageIndexBox);
        this.pageCountView = (TextView) findViewById(R.id.pageCountBox); 
                
        this.orderNoInput = (EditText) findViewById(R.id.dhBox);
        this.materialCodeInput = (EditText) findViewById(R.id.wlbmBox);
        this.queryButton = (Button) findViewById(R.id.cxBtn);
        this.confirmButton = (Button) findViewById(R.id.shBtn);
        this.gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
    
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus goes to the order box first, then the initial query fills the grid with the task's
        // starting filters.
        MoveCursor(orderNoInput, false);
        try {
            sendCommand("query");
        } catch (Exception e) {
        }
    }
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch looks at resultCode, not requestCode. A child returning 1002 makes the list
        // re-query, and any other result leaves it unchanged.
        switch (resultCode) {
        case 1002:
            try {
                sendCommand("query");
            } catch (Exception e) {
            }
            break;

        default:
            break;
        }
    }
}
