/*
 * Drives a cart-loading screen. Scanning a cart code and then a container or material code sends
 * PACK2 to the server, carrying the EntityTask field. Every server reply replaces EntityTask,
 * refreshes the views and, when it carries a Vector, refills the grid. The paging controls change
 * the page index or page size on EntityTask and rerun query2. The full-cart button asks for
 * confirmation and then sends RFFullCar2. InitEvent relies on the view fields that InitView
 * assigns, and it builds the grid last, inside gridPanel.
 */
package android.app.ui.nbjl.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.delivery.T_D_DELIVERY_PACKING;
import android.app.ui.AppResources;
import android.app.ui.adapter.DeliveryPackingAdapter;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

/**
 * Every request shares one EntityTask. Each callback swaps in the returned task, so the page
 * index, page size and page count shown always come from the last reply.
 */
public class DeliveryPackingList2 extends BaseActivity {

    /**
     * These paging widgets are assigned in InitView and read by bindPageInfo and the listeners in
     * InitEvent.
     */
    protected TextView dataCountView;
    protected EditText pageSizeView;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexView;
    protected TextView pageCountView;

    LinearLayout gridPanel;
    /**
     * Stays null until initGridView runs, which is why the callbacks check it before setting data.
     */
    DataGrid gridHelper;

    Spinner portTypeSpinner;
    ImageButton portTypeButton;
    EditText carCodeBox;
    EditText containerCodeBox;
    EditText workOrderBox;
    Button queryButton;
    Button fullCarButton;
    Button agvButton;
    Button callEmptyCarButton;
    Button emptyCarBackButton;
    /**
     * Set only from a successful PACK2 reply and stays 0 until one arrives.
     */
    public int dataCount = 0;



    /**
     * The page index is zero-based but is shown one-based. For example, index 2 with 3 pages shows
     * page 3 of 3, enables previous and disables next because 2+1 >= 3. With 0 pages and index 0,
     * both buttons are disabled.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeView.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexView.setText(String.valueOf(EntityTask.getPageIndex() + 1));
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
     * Copies the current view values into EntityTask before sending, so the server sees what is on
     * screen, including any page index or size a listener has just set.
     */
    private void queryData(String commandName) throws Exception {
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.DeliveryPackingList",
                commandName,
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String msg) {
                        if (result.getBoolControllResult()==true) {
                            // On success the returned task becomes EntityTask, and ReBindData
                            // refreshes the views from it.
                            EntityTask = result;
                            ReBindData();
                            // The row list is used only when the result is a Vector; any other
                            // object result leaves the grid as it was.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector rsList = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(rsList);
                                }
                                // The row list is cleared once the grid has it, so the task sent
                                // with the next command no longer carries it.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // On failure msg is what gets shown as the error. The
                            // returned task still replaces EntityTask, so the views follow the
                            // server's state.
                            baseHandler.sendError(msg);
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                       // A transport failure leaves EntityTask untouched and only reports the
                       // error.
                       baseHandler.sendError(msg);
                        HideProgressBar();
                    }
                }
        );
    }

    /**
     * Shows nothing when isshow is false. Otherwise msgType > 0 shows the message as an error and 0
     * or less shows it as info, so (msg, true, 1) is an error and (msg, true, 0) is info.
     */
    private void showMessage(String message,Boolean isshow,int msgType) {
        if(isshow){
            if (msgType>0){
             baseHandler.sendError(message);
            }else {
                baseHandler.sendRemind(message);
            }
        }
    }

    /**
     * 装料
     * @throws Exception
     */
    private void packCar() throws Exception {
        showMessage("",false,1);
        String carCode= carCodeBox.getText().toString();
        // Only an exactly empty string stops the pack; the text is not trimmed, so a lone space
        // passes on to the server.
        if ("".equals(carCode)) {
            showMessage("料车码不能为空", true,1); return;
        }
        String conCode=  containerCodeBox.getText().toString();
        if ("".equals(conCode)) {
            showMessage("料箱/物料条码不能为空", true,1); return;
        }
        // No request is sent unless both scanned codes are present.
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.DeliveryPackingList",
                "PACK2",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String msg) {
                        if (result.getBoolControllResult()==true) {
                            EntityTask = result;
                            dataCount =result.getDataCount();
                            // The packing entity is read from the reply before rebinding; its
                            // picked flag decides the sound after the grid is refreshed.
                            T_D_DELIVERY_PACKING row = (T_D_DELIVERY_PACKING) EntityTask.getEntity();
                            int no_picked_num = row.getUDF_PICKED_NUM().intValue();
                            ReBindData();
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector rsList = (Vector) EntityTask.getObjectResult();
                                if (gridHelper != null) {
                                    gridHelper.setData(rsList);
                                }
                                EntityTask.setObjectResult(null);
                            }

                            String IsFinish=row.getUDF_PICKED_FLAG();
                            // Only "Y" plays the finished sound. The literal is on the left of
                            // equals, so a null flag simply plays nothing.
                            if( "Y".equals(IsFinish)){
                                SoundPlayer.playSound("已拣完");
                            }
                            HideProgressBar();
                        } else {
                            // As in queryData, a failed pack still adopts the returned task so the
                            // screen matches the server.
                            baseHandler.sendError(msg);
                            EntityTask = result;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseHandler.sendError(msg);
                        HideProgressBar();
                    }
                }

        );
    }

    /**
     * 满车
     */
    private void fullCar() throws Exception {
        // Unlike packCar, this does no local field checks and leaves validation to the server
        // through RFFullCar2.
        showMessage("",false,1);
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.delivery.DeliveryPackingList",
                "RFFullCar2",
                EntityTask,
                new ClientCallback() {
                    @Override
                    public void onTaskResult(Task result, String msg) {
                        if (result.getBoolControllResult()==true) {
                            //更新界面
                            showMessage(msg,true,0);
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                            HideProgressBar();
                        } else {

                            // Failure reports msg as an error, adopts the returned
                            // task and plays the error sound.
                            showMessage(msg,true,1);
                            //接收从服务器返回来的数据
                            EntityTask = result;
                            ReBindData();
                            SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                       // A transport failure shows the error without a sound and keeps the
                       // existing EntityTask.
                       showMessage(msg,true,1);
                        HideProgressBar();
                    }
                }

        );
    }



    /**
     * 初始化GRID
     */
    private void initGridView() {
        // Builds a single-choice, unsorted grid whose text sizes and divider height come from
        // TileSizes for this activity.
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        //此处设置数据行和表头的字体大小
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        //设置表头文字
        gridHelper.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_gdh), getString(AppResources.StringIds.title_wlbm),getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_yjsl),getString(AppResources.StringIds.title_wjsl)});
        //设置数据行分割线高度
        gridHelper.setColumnWidths(TileSizes.getTileSizes5b(this, 5));
        // These field names pair by position with the five headers above, so the first column
        // shows DB_WO_DOC under title_gdh. Reordering one array requires reordering the other.
        gridHelper.setCellValues(new String[]{"DB_WO_DOC","DB_ITEM_CODE","UDF_ITEM_NAME","DB_PICKED_NUM","UDF_UNPICKED_NUM"});
        DeliveryPackingAdapter adapter = new DeliveryPackingAdapter(this);

        // The grid sits inside a horizontal scroll view so wide rows can scroll sideways.
        HorizontalScrollView scrollView = (HorizontalScrollView)gridHelper.createScrollView(adapter);
        //设置子控件不获得焦点
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // gridPanel must already be assigned by InitView, or this call fails.
        gridPanel.addView(scrollView);
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so every command started through the base class proceeds.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is inflated.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_delivery_packing_list2);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        // Runs the base binding first, then refreshes the paging widgets from EntityTask.
        super.DataBind();
        bindPageInfo();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each paging button changes only the page index on EntityTask and reruns query2,
                // which picks up the new index when the task is sent.
                EntityTask.setPageIndex(0);
                try {
                    queryData("query2");
                } catch (Exception ex) {
                }
            }
        });

        previousPageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button at index 0, so this path does not go below
                // zero while the button state is current.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    queryData("query2");
                } catch (Exception ex) {
                }
            }
        });

        nextPageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPageInfo disables this button on the last page, so this path does not run
                // past the last page while the button state is current.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("query2");
                } catch (Exception ex) {
                }
            }
        });

        lastPageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    queryData("query2");
                } catch (Exception ex) {
                }
            }
        });

        pageSizeView.setOnClickListener(new EditText.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric-only input keeps most non-digit text out, and the parse below still
                // guards against empty input.
                final EditText input = new EditText(DeliveryPackingList2.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryPackingList2.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int size;
                        try {
                            // Empty or unparsable text throws NumberFormatException, and the
                            // dialog then closes with nothing changed.
                            size = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // A new size applies only if it is positive and at least one page exists.
                        // For example, entering 20 when the page count is 0 does nothing. The page
                        // index returns to the first page.
                        if (size > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(size);
                            EntityTask.setPageIndex(0);
                            try {
                                queryData("query2");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        pageIndexView.setOnClickListener(new EditText.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(DeliveryPackingList2.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryPackingList2.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index;
                        try {
                            // The user enters a one-based page number here.
                            index = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // Entering 3 with 5 pages sets index 2 and queries. Entering 0 or 6 is
                        // ignored.
                        if (index > 0 && index <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(index - 1);
                            try {
                                queryData("query2");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    // Requeries with whatever page index and size EntityTask currently holds.
                    queryData("query2");
                } catch (Exception ex) {
                }
            }
        });

        // After a cart scan, the container and work-order boxes are cleared and the cursor moves
        // to the container box, ready for the next scan.
        RegisterTextBoxScanEnd(carCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                containerCodeBox.setText("");
                workOrderBox.setText("");
                MoveCursor(containerCodeBox);
            }
        });

        RegisterTextBoxScanEnd(containerCodeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // Each container scan starts from the first page, so the refreshed grid begins at
                // page 1.
                EntityTask.setPageIndex(0);
                try {
                    packCar();
                } catch (Exception e) {

                }
            }
        });

        RegisterButtonEvent(fullCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // Only the confirm branch sends the full-cart command; declining runs an empty
                // action.
                AskYesNoDialog.show(DeliveryPackingList2.this, "询问", "确认满车？", new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        fullCar();
                    }
                }, new ThrowingRunnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        RegisterButtonEvent(agvButton, new ThrowingRunnable() {
            @Override
            public void run() {

            }
        });

        // These buttons go through ExecuteCommand, which has no local callback in this class,
        // unlike the query, pack and full-cart paths.
        RegisterButtonEvent(callEmptyCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowCallEmptyCarOprateForm");
            }
        });

        RegisterButtonEvent(emptyCarBackButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("ShowEmptyCarBackOprateForm");
            }
        });

        // Sends RFCallAGV2 through ExecuteCommand.
        RegisterButtonEvent(agvButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFCallAGV2");
            }
        });
        // Built last so that gridPanel is already assigned and the grid exists before any query
        // can fill it.
        initGridView();
    }

    @Override
    protected void InitView() {
        super.InitView();

        // Every field used by InitEvent and bindPageInfo is looked up here, so this must finish
        // before those run.
        dataCountView = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeView = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexView = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView) findViewById(AppResources.ViewIds.pageCountBox);

        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);

        portTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.fjklxspinner);
        // The spinner is filled from the "DDL_PORT_TYPE" source while the views are being looked
        // up, before any listener is registered.
        Controller.bindSpinnerQuery(portTypeSpinner, "DDL_PORT_TYPE", "TSD_NA", "TSD_VAL", null
                , true, EmptySentinel.getInstance());
        portTypeButton = (ImageButton)findViewById(AppResources.ViewIds.fjklxspinnerbtn);
        // carCodeBox and containerCodeBox feed packCar's empty checks; workOrderBox is only
        // cleared, on each cart scan.
        carCodeBox =(EditText)findViewById(AppResources.ViewIds.lcmBox);
        containerCodeBox =(EditText)findViewById(AppResources.ViewIds.lxBox);
        workOrderBox =(EditText)findViewById(AppResources.ViewIds.gdhBox);

        queryButton=(Button)findViewById(AppResources.ViewIds.cxBtn);
        fullCarButton=(Button)findViewById(AppResources.ViewIds.mcBtn);
        agvButton=(Button)findViewById(AppResources.ViewIds.hjagvBtn);
        callEmptyCarButton=(Button)findViewById(AppResources.ViewIds.CallEmptyCarBtn);
        emptyCarBackButton=(Button)findViewById(AppResources.ViewIds.EmPtyCarBackBtn);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
    }

}
