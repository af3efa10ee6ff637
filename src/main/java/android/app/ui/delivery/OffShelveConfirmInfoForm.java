/*
 * Shows a paged list of item codes and confirmed quantities in a two-column DataGrid. Paging state
 * lives on the shared EntityTask: page index, page size, page count and data count. Each
 * navigation control edits that state and calls runQuery with an action name. runQuery sends the
 * task, adopts the returned one, rebinds the page labels and hands the returned rows to the grid.
 * The grid is built in InitEvent, and a first query runs once creation completes.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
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

public class OffShelveConfirmInfoForm extends BaseActivity {

    /**
     * Total row count reported by the server, shown as plain text.
     */
    protected TextView dataCountBox;
    protected EditText pageSizeBox;
    protected ImageButton firstPageButton;
    protected ImageButton previousPageButton;
    protected ImageButton nextPageButton;
    protected ImageButton lastPageButton;
    /**
     * Shows the page number 1-based. Tapping it asks for a page to jump to.
     */
    protected EditText pageIndexBox;
    protected TextView pageCountBox;
    EditText docNoBox;
    Button queryButton;
    LinearLayout gridPanel;
    /**
     * Created by setupGrid. runQuery skips handing rows over while it is null.
     */
    DataGrid grid;
    private int boundPageIndex;
    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_offshelveconfirminfoform);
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
    protected void InitView() {
        super.InitView();
        dataCountBox = (TextView) findViewById(R.id.dataCountBox);
        pageSizeBox = (EditText) findViewById(R.id.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(R.id.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(R.id.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(R.id.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(R.id.lastPageBtn);
        pageIndexBox = (EditText) findViewById(R.id.pageIndexBox);
        pageCountBox = (TextView) findViewById(R.id.pageCountBox);
        docNoBox = (EditText)findViewById(R.id.ckdhBox);
        queryButton = (Button)findViewById(R.id.cxBtn);
        gridPanel = (LinearLayout)findViewById(R.id.gridPanel);
    }
    @Override
    protected void InitEvent() {
        super.InitEvent();
        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First page is index 0, sent with the generic "query" action.
                EntityTask.setPageIndex(0);
                try{
                    runQuery("query");
                }catch (Exception ex){}

            }
        });
        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stepped locally before sending, and the "prev" and "next" action
                // names tell the server the direction.
                EntityTask.setPageIndex(EntityTask.getPageIndex()-1);
                try{
                    runQuery("prev");
                }catch (Exception ex){}
            }
        });
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex()+1);
                try{
                    runQuery("next");
                }catch (Exception ex){}
            }
        });
        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last page is the page count minus one. For example, 5 pages gives index 4.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount()-1, 0));
                try{
                    runQuery("query");
                }catch (Exception ex){}
            }
        });
        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(OffShelveConfirmInfoForm.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelveConfirmInfoForm.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(inputBox).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd,new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new size is accepted only if it is positive and at least one page
                        // exists. The query is then repeated from the first page.
                        if(inputBox.getText().toString().isEmpty()) return;
                        int pageSize = Integer.valueOf(inputBox.getText().toString());
                        if(pageSize > 0 && EntityTask.getPageCount()>0){
                            EntityTask.setPageSize(pageSize);
                            EntityTask.setPageIndex(0);
                            try{
                                runQuery("query");
                            }catch (Exception ex){}
                        }
                    }
                });
                builder.show();
            }
        });
        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText inputBox = new EditText(OffShelveConfirmInfoForm.this);
                inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBox.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new AlertDialog.Builder(OffShelveConfirmInfoForm.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(inputBox).setNegativeButton(R.string.title_qx, null);
                builder.setPositiveButton(R.string.title_qd,new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed number is 1-based. For example, 3 with 5 pages selects index
                        // 2, while 0 or 6 is ignored.
                        if(inputBox.getText().toString().isEmpty()) return;
                        int pageNumber = Integer.valueOf(inputBox.getText().toString());
                        if(pageNumber > 0 && pageNumber<=EntityTask.getPageCount()){
                            EntityTask.setPageIndex(pageNumber-1);
                            try{
                                runQuery("query");
                            }catch (Exception ex){}
                        }
                    }
                });
                builder.show();
            }
        });
        RegisterTextBoxScanEnd(docNoBox, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new document number always restarts at the first page.
                EntityTask.setPageIndex(0);
                try{
                    runQuery("query");
                }catch (Exception ex){}
            }
        });
        RegisterButtonEvent(queryButton,new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try{
                    runQuery("query");
                }catch (Exception ex){}
            }
        });
        // The grid is built here, before OnCreateCompleted runs the first query, so the first rows
        // have somewhere to go.
        setupGrid();
    }
    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        bindPageInfo();
    }
    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        MoveCursor(docNoBox, false);
        try {
            // Loads the first page as soon as the screen is ready, with no document number
            // required.
            runQuery("query");
        }catch (Exception ex){}
    }
    private void bindPageInfo(){
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        // Index 0 is shown as "1".
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex()+1));
        boundPageIndex = EntityTask.getPageIndex();
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));
        // Previous is disabled on the first page.
        if(EntityTask.getPageIndex() <= 0){
            previousPageButton.setEnabled(false);
        }else {
            previousPageButton.setEnabled(true);
        }
        // Next is disabled on the last page. For example, index 4 with 5 pages disables it, and a
        // count of 0 also disables it.
        if(EntityTask.getPageIndex()+1 >= EntityTask.getPageCount()){
            nextPageButton.setEnabled(false);
        }else {
            nextPageButton.setEnabled(true);
        }
    }
    /**
     * actId is the command name sent to the server. Failures go to baseHandler.showError rather
     * than to an on-screen message box.
     */
    private void runQuery(String actId)throws Exception{
        ShowProgressBar();
        AutoViewToEntity();
        ClientInvoker.executeCommandWithTask(OffShelveConfirmInfoForm.class.getName(), actId, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task task, String callBackResult) {
                if (task.getBoolControllResult()){
                    EntityTask = task;
                    ReBindData();
                    // the page rows come back as a Vector and are handed to the grid once
                    if(EntityTask.getObjectResult() != null && EntityTask.getObjectResult() instanceof Vector){
                        // Rows stay on the task only until they are handed to the grid.
                        Vector result = (Vector)EntityTask.getObjectResult();
                        if(grid != null){
                            grid.setData(result);
                        }
                        // Nulled after the handoff so the rows do not ride along on the task sent
                        // with the next command.
                        EntityTask.setObjectResult(null);
                    }
                    HideProgressBar();
                }else{
                    baseHandler.sendError(callBackResult);
                    EntityTask = task;
                    // A refused query still rebinds the returned task, so the page labels match
                    // what the server holds.
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String callBackResult) {
                EntityTask.setPageIndex(boundPageIndex);
                baseHandler.sendError(callBackResult);
                HideProgressBar();
            }
        });
    }
    private void setupGrid(){
        grid = new DataGrid(this);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // Headers and cell property names pair by position: item code with UDF_ITEM_CODE, and
        // confirmed quantity with UDF_CONFIRMED_QTY.
        grid.setColumnHeaders(new String[]{getString(R.string.title_wlbm), getString(R.string.title_qrsl)});
        grid.setColumnWidths(TileSizes.getTileSizes2i(this, 2));
        grid.setCellValues(new String[]{"UDF_ITEM_CODE", "UDF_CONFIRMED_QTY"});
        HorizontalScrollView gridGroup = (HorizontalScrollView)grid.createDefaultView();
        // Blocks focus from entering the grid's cells, so scans and key input stay with the form's
        // boxes.
        gridGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(gridGroup);
    }
}
