/*
 * Drives a delivery packing screen: the operator scans a vehicle code, then container or material
 * codes, and each container scan sends a PACK command and refreshes a paged grid of picked and
 * unpicked quantities. Server work goes through ClientInvoker with the shared EntityTask, and
 * every result callback replaces it with the returned task before rebinding the views. Query,
 * paging and packing follow one pattern: show the progress bar, call AutoViewToEntity, send the
 * command, load any Vector result into the grid, then hide the progress bar. InitView must assign
 * the view fields before InitEvent attaches handlers and builds the grid, and the full-car command
 * runs only after a yes/no confirmation.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

public class DeliveryPackingList extends BaseActivity {

    /**
     * Paging controls; bindPageInfo refreshes them from EntityTask, and the click handlers in
     * InitEvent edit the page index or size before re-running the query.
     */
    protected TextView dataCountView;
    protected EditText pageSizeInput;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexInput;
    protected TextView pageCountView;

    LinearLayout gridPanel;
    DataGrid gridHelper;
    Spinner typeSpinner;
    ImageButton typeSpinnerButton;
    EditText vehicleCodeInput;
    EditText containerCodeInput;
    EditText outDocInput;
    EditText workOrderInput;

    Button queryButton;
    Button fullCarButton;

    Button agvButton;


    Button callEmptyCarButton;
    Button emptyCarBackButton;

    /**
     * Overwritten with the returned task's data count after each successful PACK command.
     */
    public int packedCount = 0;


    /**
     * Shows the zero-based page index as one-based and enables the arrows from it. Example: with
     * index 2 and 3 pages the box shows 3, previous is enabled and next is disabled because 2 + 1
     * >= 3. With no pages, index 0 disables both arrows.
     */
    private void bindPageInfo() {
        dataCountView.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeInput.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexInput.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountView.setText(String.valueOf(EntityTask.getPageCount()));
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends strCommand with the current EntityTask and, on success, fills the grid from a Vector
     * object result; every callback path hides the progress bar shown here, so any new branch must
     * do the same.
     */
    private void executeQuery(String strCommand) throws Exception {
        final DeliveryPackingList This = this;
        this.ShowProgressBar();
        try {
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.DeliveryPackingList", strCommand, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(final Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // The returned task replaces the shared one, so the paging values shown by
                    // bindPageInfo come from the server's answer.
                    EntityTask = task;
                    This.ReBindData();
                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector arr = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null) {
                            gridHelper.setData(arr);
                        }
                        // Cleared once the rows are in the grid, so the next command, which reuses
                        // this EntityTask, does not carry them back.
                        EntityTask.setObjectResult(null);
                    }
                    // ... 加载Grid的数据
                    This.HideProgressBar();
                } else {
                    // On failure the second callback argument is shown as the error text, and the
                    // returned task is still taken over so the views match the server state.
                    baseHandler.sendError(msg);
                    EntityTask = task;
                    This.ReBindData();
                    This.HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                baseHandler.sendError(error);
                This.HideProgressBar();
            }

        });
        } catch (Exception ex) {
            baseHandler.sendError(ex.toString());
            This.HideProgressBar();
        }
    }


    /**
     * msgType 0 shows a notice and any positive value an error; nothing is shown when show is
     * false.
     */
    private void showMessage(final String msg, Boolean show, final  int msgType /* 0:通知 1:错误*/) {
        if (show) {
            if (msgType > 0){
                baseHandler.sendError(msg);
            }else {
                baseHandler.sendRemind(msg);
            }
        }
    }

    /**
     * Checks both scan fields, then sends PACK; on success it records the data count, refreshes
     * the grid and plays a sound when the returned row is fully picked.
     */
    private void packContainer() throws Exception {
        showMessage("", false, 1);
        // Only an exactly empty field is rejected, so whitespace passes this check.
        if ("".equals(vehicleCodeInput.getText().toString())) {
            showMessage("料车码不能为空", true, 1);
            return;
        }
        if ("".equals(containerCodeInput.getText().toString())) {
            showMessage("料箱/物料条码不能为空", true, 1);
            return;
        }

        final DeliveryPackingList This = this;
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.DeliveryPackingList", "PACK", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(final Task task, String msg) {
                if (task.getBoolControllResult()) {
                    EntityTask = task;
                    packedCount = task.getDataCount();

                    // The row is taken from the returned entity before ReBindData, and its flag
                    // decides the completion sound further down.
                    T_D_DELIVERY_PACKING row = (T_D_DELIVERY_PACKING)EntityTask.getEntity();
                    int packedNum = row.getUDF_PICKED_NUM().intValue();
                    This.ReBindData();

                    if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                        Vector arr = (Vector) EntityTask.getObjectResult();
                        if (gridHelper != null) {
                            gridHelper.setData(arr);
                        }
                        EntityTask.setObjectResult(null);
                    }
                    // ... 加载Grid的数据
                    if ("Y".equals(row.getUDF_PICKED_FLAG())){
                        // Plays only when the returned row's UDF_PICKED_FLAG is exactly "Y".
                        SoundPlayer.playSound("已拣完");
                    }

                    This.HideProgressBar();
                } else {
                    baseHandler.sendError(msg);
                    EntityTask = task;
                    This.ReBindData();
                    This.HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                baseHandler.sendError(error);
                This.HideProgressBar();
            }

        });
    }

    /**
     * Sends RFFullCar; unlike the query and pack calls, it does not reload the grid, and it
     * reports the outcome with both a message and a sound.
     */
    private void confirmFullCar() throws Exception {
        showMessage("", false, 1);
        final DeliveryPackingList This = this;
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.delivery.DeliveryPackingList", "RFFullCar", this.EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(final Task task, String msg) {
                if (task.getBoolControllResult()) {
                    // On success the second callback argument is shown as a notice rather than an
                    // error.
                    showMessage(msg, true, 0);
                    EntityTask = task;
                    This.ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
                    This.HideProgressBar();
                } else {
                    showMessage(msg, true, 1);
                    EntityTask = task;
                    This.ReBindData();
                    SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
                    This.HideProgressBar();
                }
            }

            @Override
            public void onError(String error) {
                // A transport error shows a message but plays no sound, unlike the two result
                // branches.
                showMessage(error, true, 1);
                This.HideProgressBar();
            }

        });
    }

    /**
     * Builds the grid once and adds it to gridPanel, so gridPanel must already be found by
     * InitView.
     */
    private void initGrid() {
        this.gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
        gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and cell field names are matched by position, five each; both arrays must keep
        // the same length and order.
        gridHelper.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_gdh),
                getString(AppResources.StringIds.title_wlbm),
                getString(AppResources.StringIds.title_wlmc),
                getString(AppResources.StringIds.title_yjsl),
                getString(AppResources.StringIds.title_wjsl)
        });
        gridHelper.setColumnWidths(TileSizes.getTileSizes5b(this, 5));
        gridHelper.setCellValues(new String[]{
                "DB_WO_DOC",
                "DB_ITEM_CODE",
                "UDF_ITEM_NAME",
                "DB_PICKED_NUM",
                "UDF_UNPICKED_NUM"
        });

        HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createScrollView(new DeliveryPackingAdapter(this));
        // Blocks focus for everything inside the scroll view, so grid rows cannot take focus.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(scrollView);
    }


    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }


    @Override
    protected boolean BeforeExecCommand(Task entityTask) {
        // Always allows the command, so no check runs before any ExecuteCommand call.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        // Orientation is applied before the layout is set.
        OrientationHelper.applyOrientation(this);
        setContentView(AppResources.LayoutIds.activity_delivery_packing_list);
    }


    @Override
    protected void DataBind() throws FrameworkException {
        // Page controls refresh after the base binding runs.
        super.DataBind();
        bindPageInfo();
    }

    /**
     * Attaches all handlers to views assigned in InitView; running it first would call
     * setOnClickListener on null fields.
     */
    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntityTask.setPageIndex(0);
                try {
                    executeQuery("query");
                } catch (Exception ex) {

                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bounds check here; the handler relies on bindPageInfo having disabled this
                // button on the first page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    executeQuery("query");
                } catch (Exception ex) {

                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise relies on the next button being disabled on the last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    executeQuery("query");
                } catch (Exception ex) {

                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the last zero-based index, e.g. 5 pages gives index 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    executeQuery("query");
                } catch (Exception ex) {

                }
            }
        });

        pageSizeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText inputBox = new EditText(DeliveryPackingList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder adb = new AlertDialog.Builder(DeliveryPackingList.this);
                adb.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(inputBox)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                adb.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int ps;
                        try {
                            // Empty or non-numeric text, or a number beyond int range, throws
                            // NumberFormatException and closes the dialog with no change.
                            ps = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The new size is applied only when positive and when a query has already
                        // produced at least one page; the page index returns to the first page.
                        if (ps > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(ps);
                            EntityTask.setPageIndex(0);
                            try {
                                executeQuery("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                adb.show();
            }
        });

        pageIndexInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText inputBox = new EditText(DeliveryPackingList.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder adb = new AlertDialog.Builder(DeliveryPackingList.this);
                adb.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(inputBox)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                adb.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pi;
                        try {
                            pi = Integer.valueOf(inputBox.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The entry is one-based: with 5 pages, typing 3 sets index 2, while 0 or
                        // 6 is ignored.
                        if (pi > 0 && pi <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pi - 1);
                            try {
                                executeQuery("query");
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                adb.show();
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    executeQuery("query");
                } catch (Exception ex) {

                }
            }
        });

        // A vehicle scan starts a new round: the other three fields are cleared and the cursor
        // moves to the container field for the next scan.
        RegisterTextBoxScanEnd(vehicleCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                containerCodeInput.setText("");
                outDocInput.setText("");
                workOrderInput.setText("");
                MoveCursor(containerCodeInput);
            }
        });

        RegisterTextBoxScanEnd(containerCodeInput, new ThrowingRunnable() {
            @Override
            public void run() {
                // Each container scan resets to the first page before packing, so the refreshed
                // grid starts from page one.
                EntityTask.setPageIndex(0);
                try {
                    packContainer();
                } catch (Exception ex) {
                    baseHandler.sendError(ex.toString());
                    HideProgressBar();
                }
            }
        });

        RegisterButtonEvent(fullCarButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // confirmFullCar runs only from the yes branch; the no branch does nothing.
                AskYesNoDialog.show(DeliveryPackingList.this, "询问", "确认满车？", new ThrowingRunnable() {
                    @Override
                    public void run() throws Exception {
                        confirmFullCar();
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


        // These buttons go through the base ExecuteCommand rather than ClientInvoker, so no
        // progress bar or grid refresh happens here.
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

        RegisterButtonEvent(agvButton, new ThrowingRunnable() {
            @Override
            public void run() {
                ExecuteCommand("RFCallAGV");
            }
        });
        // Built last, after all handlers are attached.
        this.initGrid();
    }


    /**
     * Finds every view used by the handlers and the grid; InitEvent and initGrid depend on these
     * assignments.
     */
    @Override
    protected void InitView() {
        super.InitView();

        dataCountView = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeInput = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton)findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton)findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton)findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexInput = (EditText)findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountView = (TextView)findViewById(AppResources.ViewIds.pageCountBox);

        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
        typeSpinner = (Spinner) findViewById(AppResources.ViewIds.fjklxspinner);
        // The spinner is filled right after it is found, before any handler runs.
        Controller.bindSpinnerQuery(typeSpinner, "DDL_PORT_TYPE", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        typeSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.fjklxspinnerbtn);
        vehicleCodeInput = (EditText) findViewById(AppResources.ViewIds.lcmBox);
        containerCodeInput = (EditText) findViewById(AppResources.ViewIds.lxBox);
        outDocInput = (EditText) findViewById(AppResources.ViewIds.ckdhBox);
        workOrderInput = (EditText) findViewById(AppResources.ViewIds.gdhBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        fullCarButton = (Button) findViewById(AppResources.ViewIds.mcBtn);

        agvButton = (Button) findViewById(AppResources.ViewIds.hjagvBtn);

        callEmptyCarButton  = (Button)findViewById(AppResources.ViewIds.CallEmptyCarBtn);
        emptyCarBackButton = (Button)findViewById(AppResources.ViewIds.EmPtyCarBackBtn);
    }


    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
    }
}
