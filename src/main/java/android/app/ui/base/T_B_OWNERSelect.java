/*
 * Shows a paged, filterable grid of T_B_OWNER records and returns the code of the row the user
 * picks. InitView finds the widgets and fills both spinners. InitEvent wires the paging, dialog,
 * scan-end and button handlers, then builds the grid. OnCreateCompleted flags the entity and runs
 * the first query. Every handler edits the shared EntityTask (page index or size), then calls
 * query, which sends the task under this class's command name, replaces EntityTask with the
 * returned task, rebinds the paging boxes, and fills the grid after turning each DB_VALID into
 * text.
 */
package android.app.ui.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.base.T_B_OWNER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.content.Intent;
import android.framework.callback.TableCallback;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.DataTable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

public class T_B_OWNERSelect extends BaseActivity {

    // region 字段
    protected TextView dataCountBox;

    /**
     * Shows the page size from EntityTask; tapping it opens a numeric dialog that sets a new size
     * and queries again.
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
     * Filled in InitView from "DDL_SELECT_ORGAN_VALID_AUTH" for the current user; the paired image
     * button only opens its dropdown.
     */
    Spinner organSpinner;
    ImageButton organSpinnerButton;

    /**
     * When a scan ends here, the cursor moves to nameBox rather than starting a query.
     */
    EditText codeBox;

    /**
     * When a scan ends here, the query restarts from the first page.
     */
    EditText nameBox;

    /**
     * Filled from the same "DDL_Y/N" table that query uses to turn DB_VALID into text.
     */
    Spinner validSpinner;
    ImageButton validSpinnerButton;

    Button queryButton;

    Button confirmButton;

    LinearLayout gridPanel;

    /**
     * Stays null until initGrid runs at the end of InitEvent, so query checks it before loading
     * data.
     */
    DataGrid grid;
    // endregion


    // region 辅助函数
    private void refreshPaging() {
        // Copies EntityTask's count, size, index and page count into the paging boxes; DataBind
        // calls this after the base binding.
        dataCountBox.setText(String.valueOf(EntityTask.getDataCount()));
        pageSizeBox.setText(String.valueOf(EntityTask.getPageSize()));
        // The stored index is zero-based, so index 0 shows as page "1".
        pageIndexBox.setText(String.valueOf(EntityTask.getPageIndex() + 1));
        pageCountBox.setText(String.valueOf(EntityTask.getPageCount()));

        // Previous is disabled on the first page, so the index is not normally moved below 0 from
        // this button.
        if (EntityTask.getPageIndex() <= 0) {
            previousPageButton.setEnabled(false);
        } else {
            previousPageButton.setEnabled(true);
        }

        // Next is disabled on the last page. With index 2 and 3 pages, 2 + 1 >= 3 disables it.
        // With 0 pages, index 0 also disables it, because 1 >= 0.
        if (EntityTask.getPageIndex() + 1 >= EntityTask.getPageCount()) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
    }

    /**
     * Sends the current EntityTask under the given operation ("query", "prev" or "next") and shows
     * what comes back; the progress bar shown first is hidden from inside the callbacks.
     */
    private void query(String operation) throws Exception {
        ShowProgressBar();

        // Runs before the command so the task that is sent reflects the current state of the view.
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask("android.app.ui.base.T_B_OWNERSelect", operation, EntityTask, new ClientCallback() {
            @Override
            public void onTaskResult(Task result, String errMsg) {
                // On success the returned task replaces EntityTask, so the paging values shown by
                // ReBindData are the server's, not the ones set before the call.
                if (result.getBoolControllResult()) {
                    EntityTask = result;
                    ReBindData();

                    // 将有效标志翻译为描述后填充表格
                    if ((EntityTask.getObjectResult() != null) && (EntityTask.getObjectResult() instanceof Vector)) {
                        // The item list is shown only after a second async lookup of "DDL_Y/N"
                        // returns, so the grid never shows rows without their validity text.
                        final Vector items = (Vector) EntityTask.getObjectResult();
                        if (grid != null) {
                            ClientInvoker.requestAsync("DDL_Y/N", null, new TableCallback() {
                                @Override
                                public void accept(DataTable table) throws Exception {
                                    // For each item, scans the table for the first row whose
                                    // TSD_VAL equals the item's DB_VALID and copies that row's
                                    // TSD_NA into DB_VALID_Desc. An item with no match keeps
                                    // whatever description it had.
                                    for (int i = 0; i < items.size(); i++) {
                                        for (int j = 0; j < table.getRowCount(); j++) {
                                            if (table.getRow(j).getValue("TSD_VAL").equals(((T_B_OWNER) items.get(i)).getDB_VALID())) {
                                                ((T_B_OWNER) items.get(i)).setDB_VALID_Desc(table.getRow(j).getValue("TSD_NA").toString());
                                                break;
                                            }
                                        }
                                    }

                                    grid.setData(items);
                                    // The list is cleared from EntityTask once the grid holds it,
                                    // so the task passed to the next query no longer carries the
                                    // rows.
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
                    // On failure the message is shown, yet the returned task still replaces
                    // EntityTask and is rebound, so the paging boxes follow the server's answer.
                    baseHandler.sendRemind(errMsg);
                    EntityTask = result;
                    ReBindData();
                    HideProgressBar();
                }
            }

            @Override
            public void onError(String errMsg) {
                // A transport error leaves EntityTask and the grid as they were.
                baseHandler.sendRemind(errMsg);
                HideProgressBar();
            }
        });
    }

    /**
     * Ends the activity with result code 1011 and a "return_entity" extra. The extra holds the
     * first selected row's DB_OWNER_CODE, or an empty string when there is no data or no
     * selection, so the caller always receives the extra.
     */
    private void returnSelection() {
        Intent returnIntent = new Intent();
        if ((grid.getData() != null) && (grid.getSelectedItems() != null) && (grid.getSelectedItems().size() > 0)) {
            // Only the first selected item is returned.
            T_B_OWNER data = (T_B_OWNER) grid.getSelectedItems().get(0);
            returnIntent.putExtra("return_entity", data.getDB_OWNER_CODE().toString());
        } else {
            returnIntent.putExtra("return_entity", "");
        }

        setResult(1011, returnIntent);
        finish();
    }

    /**
     * Builds the grid and adds its scroll view to gridPanel, which InitView must already have
     * found.
     */
    private void initGrid() {
        grid = new DataGrid(this);
        grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        grid.setBackgroundColor("#96DEDEDE");
        grid.setSelectedColor("#87CEFA");
        grid.setSingleLine(false);
        grid.setCellTextSize(TileSizes.getTopMargin(this));
        grid.setHeaderTextSize(TileSizes.getBottomMargin(this));

        // The five headers, the five widths from getTileSizes5d(this, 5) and the five property
        // names below are given in matching order and count; a new column needs all three extended
        // together.
        grid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_zzbm),
                getString(AppResources.StringIds.title_zzmc),
                getString(AppResources.StringIds.title_hzbm),
                getString(AppResources.StringIds.title_hzmc),
                getString(AppResources.StringIds.title_yx)});
        grid.setColumnWidths(TileSizes.getTileSizes5d(this, 5));
        // DB_VALID_Desc is the field that query fills from the "DDL_Y/N" lookup before setData.
        grid.setCellValues(new String[]{"DB_ORGAN_CODE",
                "REL_ORGAN_NAME",
                "DB_OWNER_CODE",
                "DB_OWNER_NAME",
                "DB_VALID_Desc"});

        HorizontalScrollView hsv = (HorizontalScrollView) grid.createDefaultView();
        // Blocks focus from going to the grid's child views, so tapping rows does not take focus
        // from the text boxes.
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
        // Allows every command; no check is made before it runs.
        return true;
    }

    @Override
    protected void ConfigActivity() {
         // 应用方向设置
        OrientationHelper.applyOrientation(this);
        // Orientation is applied before the layout is inflated.
        setContentView(AppResources.LayoutIds.activity_t_b_ownerselect);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
        // Refreshes the paging boxes after the base binding, so they match EntityTask whenever
        // data is bound.
        refreshPaging();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // The image buttons beside the spinners only open the spinner's dropdown.
        organSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                organSpinner.performClick();
            }
        });

        validSpinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validSpinner.performClick();
            }
        });

        firstPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is set before query so the requested page goes out with the task.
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
                // Moves back one page and sends "prev"; the first, last and jump handlers send
                // "query" instead.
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
                // The last page in zero-based terms: with 4 pages this sets index 3.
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
                final EditText input = new EditText(T_B_OWNERSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(T_B_OWNERSelect.this);
                builder.setTitle(AppResources.StringIds.pagemode_dialog_title)
                        .setView(input)
                        .setNegativeButton(AppResources.StringIds.title_qx, null);
                builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pageSize = 0;

                                // 获取界面上的编辑结果
                                try {
                                    // Integer.valueOf throws on empty input or on digits too large
                                    // for an int, and the click then does nothing.
                                    pageSize = Integer.valueOf(input.getText().toString());
                                } catch (Exception ex) {
                                    return;
                                }

                                // Sizes of zero or less are ignored, and so is any size while
                                // there are no pages yet.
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
                final EditText input = new EditText(T_B_OWNERSelect.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(T_B_OWNERSelect.this);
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

                        // The input counts from 1: with 5 pages, values 1 to 5 are accepted, and 5
                        // becomes index 4.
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

        // The scan flow runs code, then name; only the end of the name scan starts the query.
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

        // A fresh query always starts from page 0, so new filters never land on a page that no
        // longer exists.
        RegisterButtonEvent(queryButton, new ThrowingRunnable() {
            @Override
            public void run() {
                EntityTask.setPageIndex(0);
                try {
                    query("query");
                } catch (Exception ex) {
                    baseHandler.sendRemind(ex.toString());
                    HideProgressBar();
                }
            }
        });

        RegisterButtonEvent(confirmButton, new ThrowingRunnable() {
            @Override
            public void run() {
                returnSelection();
            }
        });

        // The grid is built last, after all handlers are registered.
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
        organSpinner = (Spinner) findViewById(AppResources.ViewIds.zzspinner);
        HashMap params = new HashMap<>();
        // "CurrentUser" must already be in GlobalStore; its toString value is the parameter for
        // the organ lookup.
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        // Both spinners show TSD_NA and use TSD_VAL as the value, each with the true flag and
        // EmptySentinel.
        Controller.bindSpinnerQuery(organSpinner, "DDL_SELECT_ORGAN_VALID_AUTH", "TSD_NA", "TSD_VAL", params, true, EmptySentinel.getInstance());
        organSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.zzspinnerbtn);
        codeBox = (EditText) findViewById(AppResources.ViewIds.hzbmBox);
        nameBox = (EditText) findViewById(AppResources.ViewIds.hzmcBox);
        validSpinner = (Spinner) findViewById(AppResources.ViewIds.yxspinner);
        Controller.bindSpinnerQuery(validSpinner, "DDL_Y/N", "TSD_NA", "TSD_VAL", null, true, EmptySentinel.getInstance());
        validSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.yxspinnerbtn);
        queryButton = (Button) findViewById(AppResources.ViewIds.cxBtn);
        confirmButton = (Button) findViewById(AppResources.ViewIds.qdBtn);
        gridPanel = (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void OnCreateCompleted() {
        // Flags the entity with select operate "Y" before the first query, so the flag is part of
        // the task that is sent.
        super.OnCreateCompleted();

        ((T_B_OWNER) EntityTask.getEntity()).setSelectOperate("Y");

        // Puts the cursor in codeBox, then loads the first page with empty filters.
        MoveCursor(codeBox, false);
        try {
            query("query");
        } catch (Exception ex) {
        }
    }

}
