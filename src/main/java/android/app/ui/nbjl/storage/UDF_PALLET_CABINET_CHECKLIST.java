/*
 * An Android screen for checking pallets against a cabinet task: it pages a server-side result
 * into a grid, handles scanned codes, and sends cabinet-out and stock-status commands. Every
 * server call follows the same path: the view is copied into the entity, the command runs through
 * ClientInvoker with the shared EntityTask, and the callback replaces EntityTask with the returned
 * task and rebinds the view. The stage code on the task's entity picks one of two layouts: stage
 * "3" gets a single-choice two-column grid and a visible port field, while any other stage gets a
 * multi-choice three-column grid. initGrid and OnCreateCompleted both test this code, so they must
 * stay in agreement, and initGrid needs gridLayout and EntityTask to be set before it runs.
 */
package android.app.ui.nbjl.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.storage.UDF_PALLET_CABINET_CHECK;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.callback.ThrowingRunnable;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.framework.tasks.Task;
import android.graphics.Color;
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

public class UDF_PALLET_CABINET_CHECKLIST extends BaseActivity {
    /**
     * The paging widgets from here to pageCountView are filled only by refreshPaging and drive the
     * page handlers set up in InitEvent.
     */
    protected TextView dataCountView;
    protected EditText pageSizeEdit;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    protected EditText pageIndexEdit;
    protected TextView pageCountView;
    /**
     * docEdit decides where the cursor goes after a workstation scan: if it is empty the cursor
     * returns to it, otherwise it moves to palletEdit.
     */
    EditText docEdit;
    EditText palletEdit;
    /**
     * msgView is the single status line for scan, cabinet-out and sync results, and it is written
     * only through showMessage.
     */
    TextView msgView;
    /**
     * portEdit is shown only for stage "3", and a completed scan in it triggers scanWorkstation.
     */
    EditText portEdit;
    Button cabinetOutButton;
    Button queryTaskButton;
    Button syncStatusButton;
    Button searchButton;
    LinearLayout gridLayout;
    LinearLayout portLayout;
    /**
     * gridBuilder is created in initGrid, gets its rows from executeQuery, and its current
     * selection is the payload of cabinetOut.
     */
    DataGrid gridBuilder;
    private int shownPageIndex;
    /**
     * sfxfSpinner is bound in InitView to the "DDL_Y/N" list and is hidden for stage "3".
     */
    Spinner sfxfSpinner;
    ImageButton sfxfSpinnerButton;
    LinearLayout sfxfLayout;
    Button cancelDetailButton;
    /**
     * Copies EntityTask's paging state into the widgets, turning the zero-based page index into a
     * one-based display value. For example, index 0 with 3 pages shows "1", disables previous and
     * enables next, while index 2 shows "3" and disables next because 2+1 >= 3.
     */
    private void refreshPaging()
    {
        this.dataCountView.setText(String.valueOf(this.EntityTask.getDataCount()));
        this.pageSizeEdit.setText(String.valueOf(this.EntityTask.getPageSize()));
        this.shownPageIndex=this.EntityTask.getPageIndex();
        this.pageIndexEdit.setText(String.valueOf(this.EntityTask.getPageIndex()+1));
        this.pageCountView.setText(String.valueOf(this.EntityTask.getPageCount()));
        // Previous is enabled only above the first page, so the previous-page handler never moves
        // the index below 0 through this button.
        if(this.EntityTask.getPageIndex()<=0)
        {
            this.previousPageButton.setEnabled(false);
        }
        else
        {
            this.previousPageButton.setEnabled(true);
        }
        // With 0 pages, index 0 gives 1 >= 0, so next stays disabled when there are no results.
        if(this.EntityTask.getPageIndex()+1>=this.EntityTask.getPageCount())
        {
            this.nextPageButton.setEnabled(false);
        }
        else
        {
            this.nextPageButton.setEnabled(true);
        }
    }
    /**
     * Runs the server command named by queryType ("query", "prev" or "next") with the current
     * EntityTask, whose page index and size the caller sets first.
     */
    private void executeQuery(String queryType) throws Exception {
        this.ShowProgressBar();
        // The view is pushed into the entity before sending so the search fields typed on screen
        // travel with the query.
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.storage.UDF_PALLET_CABINET_CHECKLIST", queryType,
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult() == true) {
                            EntityTask = task;
                            ReBindData();

                            // Only a Vector result replaces the grid rows, so a successful reply
                            // with any other result leaves the grid as it was.
                            if (EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector) {
                                Vector vecData = (Vector) EntityTask.getObjectResult();
                                if (gridBuilder != null) {
                                    gridBuilder.setData(vecData);
                                }
                                // Once handed to the grid, the rows are cleared from the task, so
                                // the task no longer carries them.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            // A failed query still takes the returned task and rebinds, so the
                            // fields and paging show the server's state along with the error.
                            baseHandler.sendError(message);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // On a transport error EntityTask is kept, its page index put back to the
                        // page shown, and the error is shown.
                        EntityTask.setPageIndex(shownPageIndex);
                        baseHandler.sendError(errMsg);
                        HideProgressBar();
                    }
                });
    }
    /**
     * isWarn above 0 shows red text, while 0 or less shows the blue tone used for success. Hiding
     * uses INVISIBLE rather than GONE, so the line keeps its layout space, and the text is also
     * cleared.
     */
    private void showMessage(String msgText,Boolean isShow,int isWarn){
        if(isShow){
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msgText);
            if(isWarn>0){
                msgView.setTextColor(Color.RED);
            }else{
                msgView.setTextColor(Color.rgb(0,104,139));
            }
        }else{
            msgView.setVisibility(View.INVISIBLE);
            msgView.setText("");
        }
    }
    /**
     * Sends the scanned workstation code as "ScanWorkstationCode", clearing any old message first
     * so only this result is shown.
     */
    private void scanWorkstation() throws Exception {
        this.showMessage("",false,1);
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.storage.UDF_PALLET_CABINET_CHECKLIST"
                , "ScanWorkstationCode"
                , this.EntityTask
                , new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult() == true) {
                            showMessage(result,true,0);
                            EntityTask = task;
                            ReBindData();

                            // docEdit is read after ReBindData, so the choice is based on the view
                            // as rebound from the returned task.
                            if(StringUtil.isEmpty(docEdit.getText().toString())){
                                MoveCursor(docEdit, false);
                            }else {
                                MoveCursor(palletEdit, false);
                            }

                            HideProgressBar();
                        }else{
                            showMessage(result,true,1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showMessage(errMsg,true,1);
                        HideProgressBar();
                    }
                }
        );
    }
    /**
     * Sends the grid's selected rows, together with the task, as "RFCabinetOut". With nothing
     * selected it only shows a warning toast and sends nothing.
     */
    private void cabinetOut() throws Exception {
        if (this.gridBuilder.getSelectedItems() == null || this.gridBuilder.getSelectedItems().size() == 0) {
            ToastUtil.show(this.getString(AppResources.StringIds.title_warnmx), 2);
        } else {
            this.showMessage("",false,1);
            this.ShowProgressBar();
            this.AutoViewToEntity();
            ClientInvoker.sendCommandWithTaskList(
                    "android.app.ui.nbjl.storage.UDF_PALLET_CABINET_CHECKLIST"
                    , "RFCabinetOut"
                    , this.gridBuilder.getSelectedItems()
                    , this.EntityTask
                    , new ClientCallback() {

                        @Override
                        public void onTaskResult(Task task, String result) {
                            if (task.getBoolControllResult() == true) {
                                showMessage(result,true,0);
                                EntityTask = task;
                                ReBindData();
                                // Only the task and the message are refreshed after cabinet-out;
                                // the grid rows are not reloaded here.
                                HideProgressBar();
                            }else{
                                showMessage(result,true,1);
                                EntityTask = task;
                                ReBindData();
                                HideProgressBar();
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            showMessage(errMsg,true,1);
                            HideProgressBar();
                        }
                    }
            );
        }
    }
    /**
     * Sends "RF_SYN_STOCK_STATUE" with a null item list, so only the task state from the view is
     * sent, and shows the reply in msgView.
     */
    private void syncStockStatus() throws Exception {
        this.showMessage("",false,1);
        this.ShowProgressBar();
        this.AutoViewToEntity();
        ClientInvoker.sendCommandWithTaskList(
                "android.app.ui.nbjl.storage.UDF_PALLET_CABINET_CHECKLIST"
                , "RF_SYN_STOCK_STATUE"
                , null
                , this.EntityTask
                , new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String result) {
                        if (task.getBoolControllResult() == true) {
                            showMessage(result,true,0);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }else{
                            showMessage(result,true,1);
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showMessage(errMsg,true,1);
                        HideProgressBar();
                    }
                }
        );
    }
    /**
     * Builds the grid from the entity's stage code. The header strings, the width count passed to
     * getTileSizes3f and the cellValues field names must keep the same length and order, for
     * example three headers, three widths and three fields in the multi-choice branch.
     */
    private void initGrid(){
        this.gridBuilder = new DataGrid(this);
        UDF_PALLET_CABINET_CHECK entity = (UDF_PALLET_CABINET_CHECK)this.EntityTask.getEntity();
        // isEmpty is checked before equals so a null stage code falls to the multi-choice branch
        // instead of calling equals on null.
        if(!StringUtil.isEmpty(entity.getUDF_STAGE_CODE())&&entity.getUDF_STAGE_CODE().equals("3")){
            // Stage "3" allows only one selected row and leaves out the UDF_CABINET_PALLET_POST
            // column.
            this.gridBuilder.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            String[] columnHeaders = new String[]{this.getString(AppResources.StringIds.title_palletCode),this.getString(AppResources.StringIds.title_pdzt)};
            this.gridBuilder.setColumnHeaders(columnHeaders);
            this.gridBuilder.setColumnWidths(TileSizes.getTileSizes3f(this, 2));
            String[] cellValues = new String[]{"UDF_TOP_CONTAINER","UDF_CHECK_STATUS"};
            this.gridBuilder.setCellValues(cellValues);
        }else{
            // Other stages allow several rows to be selected, and cabinetOut sends them all at
            // once.
            this.gridBuilder.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            String[] columnHeaders = new String[]{this.getString(AppResources.StringIds.title_palletCode),this.getString(AppResources.StringIds.title_pdzt),this.getString(AppResources.StringIds.title_sfyxf)};
            this.gridBuilder.setColumnHeaders(columnHeaders);
            this.gridBuilder.setColumnWidths(TileSizes.getTileSizes3f(this, 3));
            String[] cellValues = new String[]{"UDF_TOP_CONTAINER","UDF_CHECK_STATUS","UDF_CABINET_PALLET_POST"};
            this.gridBuilder.setCellValues(cellValues);
        }
        this.gridBuilder.setBackgroundColor("#96DEDEDE");
        this.gridBuilder.setSelectedColor("#87CEFA");
        // Sorting is turned off, so the rows stay in the order the server returned them.
        this.gridBuilder.setSingleLine(false);
        this.gridBuilder.setCellTextSize(TileSizes.getTopMargin(this));
        this.gridBuilder.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // The default view is cast to HorizontalScrollView before it is added to gridLayout, so
        // createDefaultView must keep returning that type.
        HorizontalScrollView hsv = (HorizontalScrollView)this.gridBuilder.createDefaultView();
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.gridLayout.addView(hsv);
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
        setContentView(AppResources.LayoutIds.activity_udf_pallet_cabinet_checklist_nbjl);
    }

    /**
     * Refreshes the paging widgets after every base bind, so each ReBindData from a callback also
     * updates the page counters and button states.
     */
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        this.refreshPaging();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        this.firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Jumps to the first page by setting index 0 and re-running the plain "query"
                // command.
                EntityTask.setPageIndex(0);
                try {
                    executeQuery("query");
                } catch (Exception ex) {
                }
            }
        });
        this.previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The index is changed before the call, so executeQuery sends the new page number.
                EntityTask.setPageIndex(EntityTask.getPageIndex()-1);
                try {
                    executeQuery("prev");
                } catch (Exception ex) {
                }
            }
        });
        this.nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EntityTask.setPageIndex(EntityTask.getPageIndex()+1);
                try {
                    executeQuery("next");
                } catch (Exception ex) {
                }
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Moves to the last page, whose zero-based index is pageCount-1; for 4 pages that
                // is index 3.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount()-1, 0));
                try {
                    executeQuery("query");
                } catch (Exception ex) {
                }
            }
        });
        pageSizeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final EditText input = new EditText(UDF_PALLET_CABINET_CHECKLIST.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                // A numeric-only input is placed in a dialog that offers a cancel choice and a
                // confirm choice; only the confirm listener below changes anything.
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_PALLET_CABINET_CHECKLIST.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx,null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int tempPageSize;
                        try {
                            // Non-numeric or empty input makes Integer.valueOf throw, and the
                            // handler then returns without changing anything.
                            tempPageSize=Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // A new size applies only when it is positive and at least one page
                        // already exists; for example, entering 20 with 3 pages sets size 20 and
                        // re-queries from the first page.
                        if(tempPageSize>0 && EntityTask.getPageCount()>0){
                            EntityTask.setPageSize(tempPageSize);
                            EntityTask.setPageIndex(0);
                            try {
                                executeQuery("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        pageIndexEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final EditText input = new EditText(UDF_PALLET_CABINET_CHECKLIST.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(UDF_PALLET_CABINET_CHECKLIST.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx,null);
                builder.setPositiveButton(AppResources.StringIds.title_qd,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int tempPageIndex;
                        try {
                            // The value typed here is a one-based page number, matching what
                            // pageIndexEdit displays.
                            tempPageIndex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // Accepts 1 to pageCount and stores it zero-based; with 5 pages, entering
                        // 5 sets index 4, while 0 or 6 is ignored.
                        if (tempPageIndex>0 && tempPageIndex <= EntityTask.getPageCount()){
                            EntityTask.setPageIndex(tempPageIndex-1);
                            try {
                                executeQuery("query");
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                builder.show();
            }
        });
        this.sfxfSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                UDF_PALLET_CABINET_CHECKLIST.this.sfxfSpinner.performClick();//调用performClick后就相当于点击了Spinner
            }
        });
        // After a scan into docEdit the cursor goes to palletEdit, ready for the next scan.
        this.RegisterTextBoxScanEnd(this.docEdit, new ThrowingRunnable()
        {
            @Override
            public void run()
                    throws Exception
            {
                UDF_PALLET_CABINET_CHECKLIST.this.MoveCursor(UDF_PALLET_CABINET_CHECKLIST.this.palletEdit, false);
            }
        });
        // The port scan itself starts the workstation command, and no button press is needed.
        this.RegisterTextBoxScanEnd(this.portEdit, new ThrowingRunnable()
        {
            @Override
            public void run()
                    throws Exception
            {
                UDF_PALLET_CABINET_CHECKLIST.this.scanWorkstation();
            }
        });
        // Task lookup goes through the base ExecuteCommand path, not ClientInvoker, so it passes
        // through BeforeExecCommand and AfterExecCommand.
        this.RegisterButtonEvent(this.queryTaskButton, new ThrowingRunnable()
        {
            @Override
            public void run()
            {
                UDF_PALLET_CABINET_CHECKLIST.this.ExecuteCommand("QryTask");
            }
        });
        this.RegisterButtonEvent(this.syncStatusButton, new ThrowingRunnable()
        {
            @Override
            public void run()
                    throws Exception
            {
                UDF_PALLET_CABINET_CHECKLIST.this.syncStockStatus();
            }
        });
        this.RegisterButtonEvent(this.searchButton, new ThrowingRunnable()
        {
            @Override
            public void run()
                    throws Exception
            {
                // The search button uses the same "query" command as the first-page button but
                // keeps the current page index.
                UDF_PALLET_CABINET_CHECKLIST.this.executeQuery("query");
            }
        });
        this.RegisterButtonEvent(this.cabinetOutButton, new ThrowingRunnable()
        {
            @Override
            public void run()
                    throws Exception
            {
                UDF_PALLET_CABINET_CHECKLIST.this.cabinetOut();
            }
        });
        // Passes the whole grid to TileSizes.checkAllItems; this button is hidden for stage "3".
        this.RegisterButtonEvent(this.cancelDetailButton,new ThrowingRunnable() {
            @Override
            public void run() {
                try {
                    TileSizes.checkAllItems(gridBuilder);
                } catch (Exception ex) {
                }
            }
        });
        // The grid is built last, after all listeners are registered, and it reads the entity's
        // stage code from the current EntityTask.
        this.initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.dataCountView = ((TextView)this.findViewById(AppResources.ViewIds.dataCountBox));
        this.pageSizeEdit= ((EditText)this.findViewById(AppResources.ViewIds.pageSizeBox));
        this.firstPageButton= ((ImageButton)this.findViewById(AppResources.ViewIds.firstPageBtn));
        this.previousPageButton= ((ImageButton)this.findViewById(AppResources.ViewIds.previousPageBtn));
        this.nextPageButton= ((ImageButton)this.findViewById(AppResources.ViewIds.nextPageBtn));
        this.lastPageButton= ((ImageButton)this.findViewById(AppResources.ViewIds.lastPageBtn));
        this.pageIndexEdit= ((EditText)this.findViewById(AppResources.ViewIds.pageIndexBox));
        this.pageCountView= ((TextView)this.findViewById(AppResources.ViewIds.pageCountBox));
        this.docEdit= ((EditText)this.findViewById(AppResources.ViewIds.docBox));
        this.portEdit= ((EditText)this.findViewById(AppResources.ViewIds.portBox));
        this.palletEdit= ((EditText)this.findViewById(AppResources.ViewIds.palletBox));
        this.msgView= ((TextView)this.findViewById(AppResources.ViewIds.msgBox));
        this.syncStatusButton=((Button) this.findViewById(AppResources.ViewIds.tbztBtn));
        this.queryTaskButton=((Button) this.findViewById(AppResources.ViewIds.cxrwBtn));
        this.cabinetOutButton=((Button) this.findViewById(AppResources.ViewIds.lkckBtn));
        this.searchButton=((Button) this.findViewById(AppResources.ViewIds.searchBtn));
        this.portLayout=((LinearLayout) this.findViewById(AppResources.ViewIds.portLinearLayOut));
        this.gridLayout=((LinearLayout) this.findViewById(AppResources.ViewIds.gridPanel));
        this.sfxfSpinner=((Spinner) this.findViewById(AppResources.ViewIds.sfxfspinner));
        // The spinner is bound right after it is looked up, with EmptySentinel passed as the last
        // argument.
        Controller.bindSpinnerQuery(this.sfxfSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        this.sfxfSpinnerButton=((ImageButton) this.findViewById(AppResources.ViewIds.sfxfspinnerbtn));
        this.sfxfLayout=((LinearLayout) this.findViewById(AppResources.ViewIds.sfxfLinearLayOut));
        this.cancelDetailButton=((Button) this.findViewById(AppResources.ViewIds.qxmxBtn));
    }

    /**
     * Sets up the layout for the stage and then loads the first page automatically.
     */
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        UDF_PALLET_CABINET_CHECK entity = (UDF_PALLET_CABINET_CHECK)this.EntityTask.getEntity();
        // Uses the same null-guarded stage check as initGrid, so the grid mode and the visible
        // controls agree.
        if(!StringUtil.isEmpty(entity.getUDF_STAGE_CODE())&&entity.getUDF_STAGE_CODE().equals("3")){
            this.portLayout.setVisibility(View.VISIBLE);
            this.MoveCursor(this.portEdit, false);
            // For stage "3" the cabinet-out button gets a different label and the sync, spinner
            // and cancel controls are hidden, but the button still calls cabinetOut.
            this.cabinetOutButton.setText(this.getString(AppResources.StringIds.title_znck));
            this.syncStatusButton.setVisibility(View.GONE);
            this.sfxfLayout.setVisibility(View.GONE);
            this.cancelDetailButton.setVisibility(View.GONE);
        }else{
            // Without the port field, focus starts on docEdit so the first scan goes there.
            this.portLayout.setVisibility(View.GONE);
            this.MoveCursor(this.docEdit, false);
            this.sfxfLayout.setVisibility(View.VISIBLE);
            this.cancelDetailButton.setVisibility(View.VISIBLE);
        }
        try {
            // The first load uses the task's current page index and size as they stand when the
            // screen is created.
            this.executeQuery("query");
        } catch (Exception ex) {
        }
    }
}
