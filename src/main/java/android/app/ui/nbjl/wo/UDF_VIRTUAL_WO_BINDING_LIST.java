/*
 * Lists the barcodes bound to the current virtual work order in a read-only two-column
 * grid. InitEvent builds the grid and OnCreateCompleted then fills it. The rows come from the SN
 * cache list of the entity held in EntityTask, after the view is pushed to the entity and rebound.
 */
package android.app.ui.nbjl.wo;

import android.app.domain.nbjl.workorder.T_W_WO_VIRTUAL;
import android.app.domain.nbjl.workorder.T_W_WO_VIRTUAL_SNCACHE;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

public class UDF_VIRTUAL_WO_BINDING_LIST extends BaseActivity {
	
	EditText workOrderBox;//工单号
	
	LinearLayout gridPanel;
	
	DataGrid bindingGrid;//绑定条码列表
	
	//初始化GRID
	private void initGrid(){
		bindingGrid=new DataGrid(this);
		
		// Column headers and cell fields are parallel arrays: the first column shows DB_STOCK_SN
		// and the second shows UDF_STATUS.
		bindingGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		bindingGrid.setBackgroundColor("#96DEDEDE");
		bindingGrid.setSelectedColor("#87CEFA");
		bindingGrid.setSingleLine(false);
		
		bindingGrid.setCellTextSize(TileSizes.getTopMargin(this));
		bindingGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		
		bindingGrid.setColumnHeaders(new String[]{getString(AppResources.StringIds.title_bindtm),getString(AppResources.StringIds.title_tmzt)});
		bindingGrid.setColumnWidths(TileSizes.getTileSizes2e(this, 2));
		bindingGrid.setCellValues(new String[]{"DB_STOCK_SN","UDF_STATUS"});
		
		HorizontalScrollView view=(HorizontalScrollView)bindingGrid.createDefaultView();
		// The scroll view keeps focus for itself, so focus never moves into the grid's child
		// views.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(view);
	}
	
	private void loadBindings(String command)throws Exception{
		ShowProgressBar();
		AutoViewToEntity();
		ReBindData();
		T_W_WO_VIRTUAL tWOData=(T_W_WO_VIRTUAL)EntityTask.getEntity();
		// The grid is filled only when the cache list is non-null and is a Vector; otherwise it
		// keeps no rows.
		if(tWOData.getT_W_WO_VIRTUAL_SNCACHE_LIST()!=null&&tWOData.getT_W_WO_VIRTUAL_SNCACHE_LIST() instanceof Vector<?>){
			Vector<T_W_WO_VIRTUAL_SNCACHE> tSNCacheList=tWOData.getT_W_WO_VIRTUAL_SNCACHE_LIST();
			
			// Guards the case where loadBindings runs before initGrid has created the grid.
			if(bindingGrid!=null){
				bindingGrid.setData(tSNCacheList);
			}
			
			// Clears the task's object result once the list has been handed to the grid.
			EntityTask.setObjectResult(null);
		}
		HideProgressBar();
	}
	
	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_virtual_wo_bindinglist);
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		
		initGrid();
	}

	@Override
	protected void InitView() {
		super.InitView();
		
		workOrderBox=(EditText) findViewById(AppResources.ViewIds.gdhBox);
		gridPanel=(LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		try{
		// Any exception thrown while loading is swallowed, and the grid then stays empty.
		loadBindings("query");
		}catch(Exception ex){
			
		}
		
	}

}
