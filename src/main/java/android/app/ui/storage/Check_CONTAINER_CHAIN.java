/*
 * Shows the entity's container-chain item quantity list in a single-choice grid of wrapping cells with
 * no editing. InitView finds the panel, InitEvent builds the grid and adds its scroll view to that
 * panel, and OnCreateCompleted hands the list to the grid. This order is required: initGrid needs
 * gridPanel, and the data step needs gridHelper.
 */
package android.app.ui.storage;

import android.app.domain.config.storage.UDF_CHECK_PARAM;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Check_CONTAINER_CHAIN extends BaseActivity {
	LinearLayout gridPanel;
	DataGrid gridHelper;

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();

	}

	@Override
	protected boolean BeforeExecCommand(Task t) {
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_check_container_chain);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// gridPanel must already be set by InitView, since initGrid adds the grid view to it.
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);// 获取 gridPanel
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM) EntityTask.getEntity();

		// gridHelper exists only if InitEvent has already run initGrid.
		gridHelper.setData(entity.getUDF_CHAIN_ITEM_QTY_LIST());
	}

	private void initGrid() {
		gridHelper = new DataGrid(this);
		gridHelper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridHelper.setBackgroundColor("#96DEDEDE");// 表格背景色
		gridHelper.setSelectedColor("#87CEFA");// 表格选中背景色
		gridHelper.setSingleLine(false);
		gridHelper.setCellTextSize(TileSizes.getTopMargin(this));
		gridHelper.setHeaderTextSize(TileSizes.getBottomMargin(this));
		// The five headers pair by position with the five field names in setCellValues, so both
		// arrays must keep the same length and order.
		gridHelper.setColumnHeaders(
				new String[] { getString(StringIds.title_rql), getString(StringIds.title_sl),
						getString(StringIds.title_wlbm), getString(StringIds.title_wlmc), getString(StringIds.title_wlgg) });
		gridHelper.setColumnWidths(TileSizes.getTileSizes5m(this, 5));
		gridHelper.setCellValues(
				new String[] { "UDF_CONTAINER_CHAIN", "UDF_QTY", "UDF_ITEM_CODE", "UDF_ITEM_NAME", "UDF_ITEM_SPEC" });
		HorizontalScrollView scrollView = (HorizontalScrollView) gridHelper.createDefaultView(); // 获取表格视图
		// Blocking descendant focus stops the grid's inner views from taking focus.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(scrollView); // 添加到容器中
	}

}
