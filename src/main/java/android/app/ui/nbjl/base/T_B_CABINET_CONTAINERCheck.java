/*
 * An Android screen that loads a paged list of rows for the value typed into rqbmBox, shows them
 * in a single-choice DataGrid, and sends the selected rows with the RFCheckCar or RFUnCheckCar
 * command. EntityTask is the shared state: it holds the page index, page size, page count and data
 * count, and it goes out with every command. After a successful query it is replaced by the task
 * the server returns. The pager buttons and the two page dialogs change EntityTask first and then
 * call queryData. A successful check or uncheck runs the query again, so the grid shows the
 * updated rows.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.entity.EmptySentinel;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.framework.util.StringUtil;
import android.framework.util.ToastUtil;
import android.framework.tasks.Task;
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

public class T_B_CABINET_CONTAINERCheck extends BaseActivity {

    @Override
    protected void ConfigActivity() {
        // The orientation is applied before the layout is set on the activity.
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_t_b_cabinet_containercheck);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Runs after the base binding, so the pager fields show the values EntityTask holds at
        // that point.
        refreshPageInfo();
    }

    @Override
    protected void InitView() {
        super.InitView();
        this.dataCountBox = (TextView) findViewById(R.id.dataCountBox);
        this.pageSizeBox = (EditText) findViewById(R.id.pageSizeBox);
        this.firstPageBtn = (ImageButton) findViewById(R.id.firstPageBtn);
        this.previousPageBtn = (ImageButton) findViewById(R.id.previousPageBtn);
        this.nextPageBtn = (ImageButton) findViewById(R.id.nextPageBtn);
        this.lastPageBtn = (ImageButton) findViewById(R.id.lastPageBtn);
        this.pageIndexBox = (EditText) findViewById(R.id.pageIndexBox);
        this.pageCountBox = (TextView) findViewById(R.id.pageCountBox);
        rqbmBox = (EditText) findViewById(R.id.rqbmBox);
        queryBtn = (Button) findViewById(R.id.cxBtn);
        returnBtn = (Button) findViewById(R.id.fhrqBtn);
        cancelReturnBtn = (Button) findViewById(R.id.qxfhrqBtn);
        gridPanel = (LinearLayout) findViewById(R.id.gridPanel);
        
        checkSpinner = (Spinner) this.findViewById(R.id.checkSpinner);
        // Fills checkSpinner from the "DDL_Y/N" source, using the column names "TSD_NA" and
        // "TSD_VAL" and passing EmptySentinel's instance as the last argument.
        Controller
                .bindSpinnerQuery(checkSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true,
                        EmptySentinel.getInstance());

        checkSpinnerBtn = (ImageButton) this
                .findViewById(R.id.checkSpinnerbtn);
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Page indexes are zero-based, so the first page is index 0.
                EntityTask.setPageIndex(0);
                try {
                    queryData("RFCheckQuery");
                } catch (Exception e) {

                }
            }
        });

        previousPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no lower bound check here. refreshPageInfo disables this button
                // whenever the index is 0 or less.
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    // Sends the command "prev" rather than "RFCheckQuery", with the index already
                    // moved back by one. Any exception from queryData is dropped, here and in the
                    // other pager handlers.
                    queryData("prev");
                } catch (Exception e) {

                }
            }
        });

        nextPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No upper bound check here either. refreshPageInfo disables this button on the
                // last page.
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    queryData("next");
                } catch (Exception e) {

                }
            }
        });

        lastPageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last page is pageCount - 1, so 5 pages gives index 4. With a page count of 0
                // the index stays 0.
                EntityTask.setPageIndex(Math.max(0, EntityTask.getPageCount() - 1));
                try {
                    queryData("RFCheckQuery");
                } catch (Exception e) {

                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final EditText input = new EditText(
                        T_B_CABINET_CONTAINERCheck.this);
                // Only digits can be typed, but empty text can still reach the parser below.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        T_B_CABINET_CONTAINERCheck.this);
                builder.setTitle(R.string.pagemode_dialog_title).setView(input)
                        .setNegativeButton(R.string.title_qx, null);

                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int psize;
                        try {
                            // Empty text, or a value too large for an int, throws
                            // NumberFormatException. The dialog then closes and nothing changes.
                            psize = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A new size is applied only if it is positive and at least one page
                        // already exists, so it takes effect only after a query has filled the
                        // page count. The query that follows starts again from the first page.
                        if (psize > 0 && EntityTask.getPageCount() > 0) {
                            EntityTask.setPageSize(psize);
                            EntityTask.setPageIndex(0);
                            try {
                                queryData("RFCheckQuery");
                            } catch (Exception e) {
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
                final EditText input = new EditText(
                        T_B_CABINET_CONTAINERCheck.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        T_B_CABINET_CONTAINERCheck.this);
                builder.setTitle(R.string.pagemode_dialog_title1).setView(input)
                        .setNegativeButton(R.string.title_qx, null);

                builder.setPositiveButton(R.string.title_qd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pindex;
                        try {
                            // The user types a one-based page number.
                            pindex = Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Accepts 1 to pageCount and converts it to zero-based. With 5 pages,
                        // entering 3 sets index 2, while 0 or 6 is ignored.
                        if (pindex > 0 && pindex <= EntityTask.getPageCount()) {
                            EntityTask.setPageIndex(pindex - 1);
                            try {
                                queryData("RFCheckQuery");
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                builder.show();
            }
        });

        RegisterButtonEvent(queryBtn, new ThrowingRunnable() {

            @Override
            public void run() {
                // A new search always starts from the first page.
                EntityTask.setPageIndex(0);
                try {
                    queryData("RFCheckQuery");
                } catch (Exception e) {

                }
            }
        });

        RegisterButtonEvent(returnBtn, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                checkCar("RFCheckCar");

            }
        });

        RegisterButtonEvent(cancelReturnBtn, new ThrowingRunnable() {

            @Override
            public void run() throws Exception {
                uncheckCar("RFUnCheckCar");
            }
        });

        // Builds the grid here, so gridHelper exists before checkCar or uncheckCar read its
        // selection.
        initGrid();

    }

    ImageButton checkSpinnerBtn;
    
    Spinner checkSpinner;

    /**
     * The pager widgets below are filled by refreshPageInfo and are read only through their click
     * handlers.
     */
    protected TextView dataCountBox;

    protected EditText pageSizeBox;

    protected ImageButton firstPageBtn;

    protected ImageButton previousPageBtn;

    protected ImageButton nextPageBtn;

    protected ImageButton lastPageBtn;

    protected EditText pageIndexBox;

    protected TextView pageCountBox;

    private int shownPageIndex;

    EditText rqbmBox;

    Button queryBtn;

    Button returnBtn;

    Button cancelReturnBtn;

    LinearLayout gridPanel;

    /**
     * Copies the counters from EntityTask into the pager and shows the index one-based. Previous
     * is enabled only when the index is above 0, and next only when index + 1 < pageCount. For
     * example, index 0 of 1 page disables both, index 1 of 3 enables both, and index 2 of 3
     * disables only next.
     */
    private void refreshPageInfo() {
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        pageIndexBox.setText(String.valueOf((EntityTask.getPageIndex()) + 1));
        shownPageIndex = EntityTask.getPageIndex();
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        if (EntityTask.getPageIndex() <= 0) {
            this.previousPageBtn.setEnabled(false);
        } else {
            this.previousPageBtn.setEnabled(true);
        }

        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            this.nextPageBtn.setEnabled(false);
        } else {
            this.nextPageBtn.setEnabled(true);
        }
    }

    /**
     * Sends a query command for the current EntityTask, then loads the returned rows into the
     * grid.
     */
    private void queryData(String command) throws Exception {

        // An empty rqbmBox stops the query with a toast. A pager button may already have changed
        // the page index before this check; it is put back to the page shown.
        if (StringUtil.isEmpty(rqbmBox.getText().toString())) {
            ToastUtil.show(this.getString(R.string.title_warnrqbm), 2);
            EntityTask.setPageIndex(shownPageIndex);
            return;
        }

        this.ShowProgressBar();
        // Runs before the command is sent, so whatever it changes in EntityTask is part of what
        // the server receives.
        this.AutoViewToEntity();
        // The activity's class name and the command string go out together with EntityTask. The
        // callback decides the outcome.
        ClientInvoker.executeCommandWithTask(
                "android.app.ui.nbjl.base.T_B_CABINET_CONTAINERCheck", command,
                EntityTask, new ClientCallback() {
                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            // On success the returned task replaces EntityTask, so the page
                            // counters that ReBindData uses come from the server.
                            EntityTask = task;
                            ReBindData();
                            // Only a Vector result is loaded into the grid; any other result
                            // leaves the grid's rows as they were.
                            if (EntityTask.getObjectResult() != null
                                    && EntityTask.getObjectResult() instanceof Vector) {

                                Vector _Vector = (Vector) EntityTask
                                        .getObjectResult();

                                if (gridHelper != null) {
                                    gridHelper.setData(_Vector);
                                }

                                // The result is cleared after the grid takes it, so the rows are
                                // not carried inside EntityTask into the next command.
                                EntityTask.setObjectResult(null);
                            }
                            HideProgressBar();
                        } else {
                            baseHandler.sendError(message);
                            // The returned task is adopted even on failure, so the screen matches
                            // the state the server reported.
                            EntityTask = task;
                            ReBindData();
                            HideProgressBar();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // On a transport error EntityTask is not replaced and the grid keeps its
                        // earlier rows.
                        baseHandler.sendError(error);
                        HideProgressBar();
                    }
                });

    }

    DataGrid gridHelper;

    /**
     * Sets up the single-choice DataGrid with wrapping cells and adds its view to gridPanel. Header i
     * labels field colvalues[i], so both arrays must keep the same order and length. They have
     * seven entries each, to match the seven widths from getTileSizes7(this, 7).
     */
    private void initGrid() {
        gridHelper = new DataGrid(this);
        gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        gridHelper.setBackgroundColor("#96DEDEDE");
        gridHelper.setSelectedColor("#87CEFA");
        gridHelper.setSingleLine(false);
        gridHelper.setHeaderTextSize(TileSizes.getTopMargin(this));
        gridHelper.setCellTextSize(TileSizes.getBottomMargin(this));

        String[] colheaders = {
                getString(R.string.title_rqfhcheck),
                getString(R.string.title_sl),
                getString(R.string.title_wlbm),
                getString(R.string.title_wlmc),
                getString(R.string.title_wlgg),
                getString(R.string.title_rqbm),
                getString(R.string.title_gdh) };
        gridHelper.setColumnHeaders(colheaders);

        int[] ts = TileSizes.getTileSizes7(this, 7);
        gridHelper.setColumnWidths(ts);

        String[] colvalues = { "REL_IS_CHECK", "REL_ITEM_QTY", "REL_ITEM_CODE",
                "REL_ITEM_NAME", "REL_ITEM_SPEC", "DB_CONTAINER_SN",
                "DB_WO_DOC" };
        gridHelper.setCellValues(colvalues);

        HorizontalScrollView container = (HorizontalScrollView) gridHelper
                .createDefaultView();
        // Blocks focus for the grid's descendants, so its child views cannot take focus.
        container
                .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        this.gridPanel.addView(container);
    }

    /**
     * Sends the selected grid rows with the given command, RFCheckCar from returnBtn. At least one
     * row must be selected; in single-choice mode that means exactly one.
     */
    private void checkCar(String command) throws Exception {
        boolean noneSelected = false;
        // Nothing selected: warn instead of sending
        if (gridHelper.getSelectedItems() == null
                || gridHelper.getSelectedItems().size() == 0) {
            noneSelected = true;
        }
        if (noneSelected) {
            ToastUtil.show(this.getString(R.string.title_warnmx), 2);
            return;
        }

        this.ShowProgressBar();
        this.AutoViewToEntity();
        // The selected rows travel as a list next to EntityTask. The returned task is not kept
        // here.
        ClientInvoker.sendCommandWithTaskList(
                "android.app.ui.nbjl.base.T_B_CABINET_CONTAINERCheck", command,
                gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            // The server message is shown as a toast. The query then runs again to
                            // refresh the grid, and it warns instead if rqbmBox has been emptied
                            // since.
                            ToastUtil.show(message, 2);

                            HideProgressBar();
                            try {
                                queryData("RFCheckQuery");
                            } catch (Exception e) {

                            }
                        } else {
                            // On failure nothing is re-queried, and the grid keeps its current
                            // rows and selection.
                            baseHandler.sendError(message);
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        baseHandler.sendError(error);
                        HideProgressBar();
                    }
                });

    }

    /**
     * Follows the same steps as checkCar, but with RFUnCheckCar from cancelReturnBtn. It also
     * warns and returns when no row is selected.
     */
    private void uncheckCar(String command) throws Exception {
        boolean noneSelected = false;
        // Nothing selected: warn instead of sending
        if (gridHelper.getSelectedItems() == null
                || gridHelper.getSelectedItems().size() == 0) {
            noneSelected = true;
        }
        if (noneSelected) {
            ToastUtil.show(this.getString(R.string.title_warnmx), 2);
            return;
        }
        this.ShowProgressBar();
        this.AutoViewToEntity();
        // Same send as in checkCar: the selected rows plus EntityTask, sent under this activity's
        // class name.
        ClientInvoker.sendCommandWithTaskList(
                "android.app.ui.nbjl.base.T_B_CABINET_CONTAINERCheck", command,
                gridHelper.getSelectedItems(), EntityTask, new ClientCallback() {

                    @Override
                    public void onTaskResult(Task task, String message) {
                        if (task.getBoolControllResult()) {
                            ToastUtil.show(message, 2);
                            HideProgressBar();
                            try {
                                // After a successful uncheck the list is queried again, so the
                                // grid shows the server's current state.
                                queryData("RFCheckQuery");
                            } catch (Exception e) {

                            }
                        } else {
                            baseHandler.sendError(message);
                            HideProgressBar();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        baseHandler.sendError(error);
                        HideProgressBar();
                    }
                });

    }

}
