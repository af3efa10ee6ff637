/*
 * Shows a read-only grid of the work orders carried by the UDF_WO_OPERATION entity in EntityTask.
 * initGrid, called from InitEvent, sets up 14 columns. OnCreateCompleted binds the order list and
 * then starts four asynchronous lookups. Each callback fills one *_Desc field per T_W_WO by
 * matching TSD_VAL to the order's code and copying TSD_NA, then rebinds the grid. The lookups run
 * independently on the same captured woList, so descriptions appear in whatever order their
 * replies arrive.
 */
package android.app.ui.storage;

import android.app.domain.workorder.T_W_WO;
import android.app.domain.workorder.UDF_WO_OPERATION;
import android.app.base.ClientInvoker;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.exception.FrameworkException;
import android.framework.activity.BaseActivity;
import android.framework.callback.TableCallback;
import android.framework.entity.DataTable;
import android.framework.widget.grid.DataGrid;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 工单作业详情
 */
public class UDF_WO_Edit extends BaseActivity {
    LinearLayout gridPanel;
    /**
     * Created in initGrid; OnCreateCompleted and the lookup callbacks bind data into it.
     */
    DataGrid gridView;

    @Override
    protected void ConfigActivity() {
        // 设置页面样式
        OrientationHelper.applyOrientation(this);
        // 设置页面
        setContentView(AppResources.LayoutIds.activity_udf_wo_edit);
    }

    @Override
    protected void InitView() {
        super.InitView();
        gridPanel = findViewById(AppResources.ViewIds.gridPanel);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();
        // 初始化Grid
        initGrid();
    }

    /**
     * 初始化Grid
     */
    private void initGrid() {
        // 定义Grid组件
        gridView = new DataGrid(this);
        // 选择模式是单选
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // 背景色
        gridView.setBackgroundColor("#96DEDEDE");
        // 选中行的颜色
        gridView.setSelectedColor("#87CEFA");
        // 设置是否可排序
        gridView.setSingleLine(false);
        // 数据行字体大小
        gridView.setCellTextSize(TileSizes.getTopMargin(this));
        // 标题行尺寸
        gridView.setHeaderTextSize(TileSizes.getBottomMargin(this));
        // 标题设置
        gridView.setColumnHeaders(new String[]{
                getString(AppResources.StringIds.title_gdh),
                getString(AppResources.StringIds.title_gdlx),
                getString(AppResources.StringIds.title_gdzt),
                getString(AppResources.StringIds.title_xdzt),
                getString(AppResources.StringIds.title_cph),
                getString(AppResources.StringIds.title_hbdh),
                getString(AppResources.StringIds.title_hbsx),
                getString(AppResources.StringIds.title_hz),
                getString(AppResources.StringIds.title_cpbm),
                getString(AppResources.StringIds.title_cpmc),
                getString(AppResources.StringIds.title_scts),
                getString(AppResources.StringIds.title_yfts),
                getString(AppResources.StringIds.title_wgts),
                getString(AppResources.StringIds.title_tlts)
        });
        // 定义每列的宽
        gridView.setColumnWidths(TileSizes.getTileSizes14b(this, 14));

        // 绑定字段
        gridView.setCellValues(new String[]{
                "DB_DOC",
                "DB_WO_TYPE_Desc",
                "DB_STATUS_Desc",
                "DB_ISSUE_STATUS_Desc",
                "DB_SHORT_DOC",
                "DB_MERGE_DOC",
                "DB_MERGE_INDEX",
                "DB_OWNER_DID_Desc",
                "DB_PRODUCT_CODE",
                "REL_PRODUCT_NAME",
                "DB_SET_NUMBER",
                "DB_ISSUED_SET_NUMBER",
                "DB_PRODUCT_SET_NUMBER",
                "DB_RETURNED_SET_NUMBER"
        });
        // 创建Grid视图并加入面板
        HorizontalScrollView hsv = (HorizontalScrollView) gridView.createDefaultView();
        // The 14 headers, the 14 field names and the 14 widths line up by position. Blocking
        // descendant focus keeps grid cells from taking focus.
        hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridPanel.addView(hsv);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Assumes the task entity is a UDF_WO_OPERATION; any other type throws ClassCastException
        // here.
        UDF_WO_OPERATION udfWoOperation = (UDF_WO_OPERATION) EntityTask.getEntity();
        // Binds the raw list first so rows appear before any description lookup returns.
        gridView.setData(udfWoOperation.getUDF_W_WOList());
        // Captured as final so the anonymous callbacks below can read it; each of them casts its
        // elements to T_W_WO.
        final Vector woList = udfWoOperation.getUDF_W_WOList();
        // 工单类型
        ClientInvoker.requestAsync("DDL_WO_TYPE", null, new TableCallback() {
            @Override
            public void accept(DataTable result) throws Exception {
                // Nested scan: for each order, the first lookup row whose TSD_VAL equals
                // DB_WO_TYPE wins, and an order with no match keeps its previous description. With
                // 10 orders and 6 types this is at most 60 comparisons.
                for (int i = 0; i < woList.size(); i++) {
                    for (int j = 0; j < result.getRowCount(); j++) {
                        if (result.getRow(j).getValue("TSD_VAL").equals(((T_W_WO) woList.get(i)).getDB_WO_TYPE())) {
                            ((T_W_WO) woList.get(i)).setDB_WO_TYPE_Desc(result.getRow(j).getValue("TSD_NA").toString());
                            break;
                        }
                    }
                }
                // Rebinding the whole list makes the grid show the descriptions just set.
                gridView.setData(woList);
            }
        });
        // 工单状态
        ClientInvoker.requestAsync("DDL_STATUS", null, new TableCallback() {
            @Override
            public void accept(DataTable result) throws Exception {
                for (int i = 0; i < woList.size(); i++) {
                    for (int j = 0; j < result.getRowCount(); j++) {
                        // Same matching as the type lookup, but against DB_STATUS and writing
                        // DB_STATUS_Desc.
                        if (result.getRow(j).getValue("TSD_VAL").equals(((T_W_WO) woList.get(i)).getDB_STATUS())) {
                            ((T_W_WO) woList.get(i)).setDB_STATUS_Desc(result.getRow(j).getValue("TSD_NA").toString());
                            break;
                        }
                    }
                }
                gridView.setData(woList);
            }
        });

        // 发料状态
        ClientInvoker.requestAsync("DDL_ISSUE_STATUS", null, new TableCallback() {
            @Override
            public void accept(DataTable result) throws Exception {
                for (int i = 0; i < woList.size(); i++) {
                    for (int j = 0; j < result.getRowCount(); j++) {
                        // Matches DB_ISSUE_STATUS and writes DB_ISSUE_STATUS_Desc.
                        if (result.getRow(j).getValue("TSD_VAL").equals(((T_W_WO) woList.get(i)).getDB_ISSUE_STATUS())) {
                            ((T_W_WO) woList.get(i)).setDB_ISSUE_STATUS_Desc(result.getRow(j).getValue("TSD_NA").toString());
                            break;
                        }
                    }
                }
                gridView.setData(woList);
            }
        });

        // 获取当前用户的组织权限，设置组织描述
        Map<String, Object> params = new HashMap<String, Object>();
        // The lookup takes the CurrentUser value from GlobalStore as its only parameter;
        // toString() requires that entry to be present.
        params.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser").toString());
        ClientInvoker.requestAsync("DDL_SELECT_OWNER_VALID_AUTH", params, new TableCallback() {
            @Override
            public void accept(DataTable result) throws Exception {
                for (int i = 0; i < woList.size(); i++) {
                    for (int j = 0; j < result.getRowCount(); j++) {
                        // Matches DB_OWNER_DID against the returned rows, so an order whose owner
                        // is absent from this result gets no owner description.
                        if (result.getRow(j).getValue("TSD_VAL").equals(((T_W_WO) woList.get(i)).getDB_OWNER_DID())) {
                            ((T_W_WO) woList.get(i)).setDB_OWNER_DID_Desc(result.getRow(j).getValue("TSD_NA").toString());
                            break;
                        }
                    }
                }
                gridView.setData(woList);
            }
        });
    }


    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always returns true, so no check runs before a command.
        return true;
    }

}
