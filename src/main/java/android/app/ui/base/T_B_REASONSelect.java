/*
 * Shows a paged, filterable grid of T_B_REASON records and returns the code of the row the user
 * picks. InitView finds the widgets; InitEvent wires the paging buttons, the page-size and
 * page-jump dialogs, the scan-end and button handlers, then builds the grid. OnCreateCompleted
 * places the cursor and runs the first query. Each handler changes the shared EntityTask's page
 * index or size, then calls query, which sends the task, replaces EntityTask with the returned
 * task, rebinds the paging boxes, and loads the grid once every DB_VALID has been turned into
 * text.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_REASON;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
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
import android.widget.TextView;

import java.util.Vector;

public class T_B_REASONSelect extends BaseActivity {

    // region 字段
    protected TextView dataCountBox;

    /**
     * Shows the page size; tapping it opens a numeric dialog that sets a new size and queries
     * again.
     */
    protected EditText pageSizeBox;

    protected ImageButton firstPageButton;

    protected ImageButton previousPageButton;

    protected ImageButton nextPageButton;

    protected ImageButton lastPageButton;

    /**
     * Shows the page number counted from 1, while EntityTask stores it from 0; tapping it opens a
     * jump-to-page dialog.
     */
    protected EditText pageIndexBox;

    protected TextView pageCountBox;

    /**
     * When a scan ends here, the cursor moves to nameBox.
     */
    EditText codeBox;

    /**
     * When a scan ends here, the query restarts from the first page.
     */
    EditText nameBox;

    Button queryButton;

    Button confirmButton;

    LinearLayout gridPanel;

    /**
     * Null until initGrid runs at the end of InitEvent; query checks it before loading rows.
     */
    DataGrid grid;
    // endregion


    // region 辅助函数
    private void refreshPaging() {
        // Copies EntityTask's paging values into the boxes; DataBind calls this after the base
        // binding.
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        // The stored index is zero-based, so index 0 shows as "1".
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        // Previous is disabled on the first page.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // Next is disabled on the last page: with index 1 and 2 pages, 1 + 1 >= 2 disables it.
        // With 0 pages it is also disabled.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends EntityTask under the given operation and shows the reply; the progress bar shown here
     * is hidden inside the callbacks.
     */
    private void query(String operation) throws Exception {
        ShowProgressBar();

        // Runs before sending so the task reflects the current view state.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_REASONSelect", operation, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                // On success the returned task becomes EntityTask, so ReBindData shows the
                // server's paging values.
                if (result.getBoolControllResult()) {
                    EntityTask = result;
                    ReBindData();

                    // 将有效标志翻译为描述后填充表格
                    if ((EntityTask.getObjectResult() != null) && (EntityTask.getObjectResult() instanceof Vector)) {
                        // The rows wait for an async "DDL_Y/N" lookup before reaching the grid.
                        final Vector items = (Vector) EntityTask.getObjectResult();
                        if (grid != null) {
                            ClientInvoker.requestAsync("DDL_Y/N", null, new TableCallback() {
                                @Override
                                public void accept(DataTable table) throws Exception {
                                    // For each item, the first table row whose TSD_VAL equals
                                    // DB_VALID gives its TSD_NA as DB_VALID_Desc; items with no
                                    // match keep their previous description.
                                    for (int i = 0; i < items.size(); i++) {
                                        for (int j = 0; j < table.getRowCount(); j++) {
                                            if (table.getRow(j).getValue("TSD_VAL").equals(((T_B_REASON) items.get(i)).getDB_VALID())) {
                                                ((T_B_REASON) items.get(i)).setDB_VALID_Desc(table.getRow(j).getValue("TSD_NA").toString());
                                                break;
                                            }
                                        }
                                    }

                                    grid.setData(items);
                                    // The list is cleared from EntityTask after the grid takes it,
                                    // so later requests do not carry it.
                                    EntityTask.setObjectResult(null);
                                    HideProgressBar();
                                }
                            });
                        } else {
                            HideProgressBar();
                        }
                    } else {
                        HideProgressBar();
                    }
                } else {
                    // Even on failure, the returned task replaces EntityTask and is rebound, after
                    // the message is shown.
                    baseHandler.sendRemind(errMsg);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errMsg) {
                // A transport error leaves EntityTask and the grid unchanged.
                baseHandler.sendRemind(errMsg);
                HideProgressBar();
            }
        });
    }

    /**
     * Finishes with result code 1014. The "return_entity" extra holds the first selected row's
     * DB_CODE, or an empty string when nothing is selected.
     */
    private void returnSelection() {
        Intent returnIntent = new Intent();
        if ((grid.getData() != null) && (grid.getSelectedItems() != null) && (grid.getSelectedItems().size() > 0)) {
            T_B_REASON data = (T_B_REASON) grid.getSelectedItems().get(0);
            returnIntent.putExtra("return_entity", data.getDB_CODE().toString());
        } else {
            returnIntent.putExtra("return_entity", "");
        }

        setResult(1014, returnIntent);
        finish();
    }

    /**
     * Builds the grid and adds its scroll view to gridPanel.
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // The three headers, the widths from getTileSizes3(this, 3) and the three property names
        // are given in matching order and count; change them together.
        grid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_lymbm),
                getString(AppResources.StringIds.title_lymmc),
                getString(AppResources.StringIds.title_yx)});
        grid.setColumnWidths(TileSizes.getTileSizes3(this, 3));
        // DB_VALID_Desc is the field query fills from the lookup before setData.
        grid.setCellValues(new String[]{"DB_CODE",
                "DB_NAME",
                "DB_VALID_Desc"});

        HorizontalScrollView hsv = (HorizontalScrollView) grid.createDefaultView();
        // Keeps focus off the grid's child views so row taps do not take it from the text boxes.
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
    }

    // endregion

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task entityTask) {
        // Every command is allowed to run.
        return true;
    }

    @Override
    protected void ConfigActivity() {
         // 应用方向设置
        OrientationHelper.applyOrientation(this);
        // Orientation is applied before the layout is inflated.
        setContentView(AppResources.LayoutIds.activity_t_b_reasonselect);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Keeps the paging boxes in step with EntityTask each time data is bound.
        refreshPaging();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new index is set before query so it travels with the task.
                EntityTask.setPageIndex(0);
                try {
                    query("query");
                } catch (Exception ex) {
                }
            }
        });

        previousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back and sends "prev"; "next" below mirrors it, and the other handlers
                // send "query".
                EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
                try {
                    query("prev");
                } catch (Exception ex) {
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
                try {
                    query("next");
                } catch (Exception ex) {
                }
            }
        });

        lastPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero-based last page: with 4 pages this sets index 3.
                EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
                try {
                    query("query");
                } catch (Exception ex) {
                }
            }
        });

        pageSizeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_REASONSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(T_B_REASONSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageSize = 0;

                                // 获取界面上的编辑结果
                                try {
                                    // Empty input, or digits too large for an int, make
                                    // Integer.valueOf throw, and the click is dropped.
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (Exception ex) {
                                    return;
                                }

                                // Ignores sizes of zero or less, and any size while there are no
                                // pages.
                                if ((pageSize <= 0) || (EntityTask.getPageCount() <= 0)) {
                                    return;
                                }

                                EntityTask.setPageSize(pageSize);
                                EntityTask.setPageIndex(0);
                                try {
                                    query("query");
                                } catch (Exception ex) {
                                }
                            }
                        });
                builder.show();
            }
        });

        pageIndexBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(T_B_REASONSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(T_B_REASONSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title1)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int pageIndex = 0;

                        // 获取界面上的编辑结果
                        try {
                            pageIndex = Integer.valueOf(input.getText().toString());
                        } catch (Exception ex) {
                            return;
                        }

                        // Accepts 1 to the page count: with 5 pages, input 5 becomes index 4.
                        if ((pageIndex <= 0) || (pageIndex > EntityTask.getPageCount())) {
                            return;
                        }

                        EntityTask.setPageIndex(pageIndex - 1);
                        try {
                            query("query");
                        } catch (Exception ex) {
                        }
                    }
                });
                builder.show();
            }
        });

        // Code scan hands off to name; the query starts only at the end of the name scan.
        RegisterTextBoxScanEnd(codeBox, new ThrowingRunnable() {
            @Override
            public void run() {
                MoveCursor(nameBox, false);
            }
        });

        RegisterTextBoxScanEnd(nameBox, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    query("query");
                } catch (Exception ex) {
                }
            }
        });

        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                // A new search starts from page 0.
                EntityTask.setPageIndex(0);
                try {
                    query("query");
                } catch (Exception ex) {
                }
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                returnSelection();
            }
        });

        // The grid is built after the handlers, using the gridPanel found in InitView.
        initGrid();
    }

    @Override
    protected void InitView() {
        super.InitView();

        dataCountBox = (TextView) findViewById(AppResources.ViewIds.dataCountBox);
        pageSizeBox = (EditText) findViewById(AppResources.ViewIds.pageSizeBox);
        firstPageButton = (ImageButton) findViewById(AppResources.ViewIds.firstPageBtn);
        previousPageButton = (ImageButton) findViewById(AppResources.ViewIds.previousPageBtn);
        nextPageButton = (ImageButton) findViewById(AppResources.ViewIds.nextPageBtn);
        lastPageButton = (ImageButton) findViewById(AppResources.ViewIds.lastPageBtn);
        pageIndexBox = (EditText) findViewById(AppResources.ViewIds.pageIndexBox);
        pageCountBox = (TextView) findViewById(AppResources.ViewIds.pageCountBox);
        codeBox = (EditText) findViewById(AppResources.ViewIds.lymbmBox);
        nameBox = (EditText) findViewById(AppResources.ViewIds.lymmcBox);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        // After base creation, the cursor goes to codeBox and the first page loads with empty
        // filters.
        super.OnCreateCompleted();

        MoveCursor(codeBox, false);
        try {
            query("query");
        } catch (Exception ex) {
        }
    }

}
