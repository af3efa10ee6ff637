/*
 * Keeps process-wide static references to a printer connection, work orders, work order details
 * and stock batch values. Each field starts null until set. Getters return the same object last
 * stored, not a copy, so a change made through one reference is seen by every reader. The fields
 * are public, so they can also be assigned directly without the setters.
 */
package android.app.ui.label;

import android.app.domain.nbjl.workorder.T_W_WO_DET;
import android.app.domain.storage.T_S_STOCK_BATCH_VALUE;
import android.app.domain.workorder.T_W_WO;
import com.printer.connection.PrinterConnection;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 共享数据
 */
public class SharedData {
	
	public static PrinterConnection listener =null;
	
	//生产工单
	public static ArrayList<T_W_WO> workOrders = null;
	//生产工单明细信息
	public static ArrayList<T_W_WO_DET> workOrderDetails = null;
	//生产物料批次信息
	public static Vector< T_S_STOCK_BATCH_VALUE > stockBatchValues =null;
	
	public static Vector< T_S_STOCK_BATCH_VALUE >  getStockBatchValues(){
		
		
		return stockBatchValues;
	}
	
	/**
	 * Replaces the stored connection; passing null clears it for every later getListener call.
	 */
	public static void  setListener( PrinterConnection _listener){
		
		listener =_listener;
	}
	
	public static void  setWorkOrders(ArrayList<T_W_WO> workOrders_){
		
		workOrders =workOrders_;
	}
	public static void  setStockBatchValues( Vector< T_S_STOCK_BATCH_VALUE> stockBatchValues_){
		
		stockBatchValues=stockBatchValues_;
	}
	
	public static ArrayList<T_W_WO> getWorkOrders(){		
		return workOrders;
	}
	public static void  setWorkOrderDetails(ArrayList<T_W_WO_DET> workOrderDetails_){
		workOrderDetails =workOrderDetails_;
	}
	
	public static ArrayList<T_W_WO_DET>  getWorkOrderDetails(){		
		return workOrderDetails;
	}
	
	public static PrinterConnection getListener(){
		return listener;
	}
	

}
