/*
 * Groups the data for one serial-number result: an item code and item id, a quantity, container
 * data, one UDF_SN_INFO record plus a list of them, and an ENUM_SN_TYPE value. All of these are
 * plain fields behind getters and setters.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.enumdefine.ENUM_SN_TYPE;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_RET_SN_ANALYSIS extends AuditEntity {
	
	/**
	 * Registers the statement names and the rule ID when the object is built, in the same way as
	 * the other entry classes.
	 */
	public UDF_RET_SN_ANALYSIS(){
		setSelectStatement("SelectUDF_RET_SN_ANALYSIS");
		setUpdateStatement("UpdateUDF_RET_SN_ANALYSIS");
		setDeleteStatement("DeleteUDF_RET_SN_ANALYSIS");
		setInsertStatement("InsertUDF_RET_SN_ANALYSIS");
		setRuleID("IUDF_RET_SN_ANALYSISRule");
	}

	private UDF_CONTAINER_INFO UDF_CONTAINER_INFO;
	public UDF_CONTAINER_INFO getUDF_CONTAINER_INFO(){ return UDF_CONTAINER_INFO;}
	public void setUDF_CONTAINER_INFO(UDF_CONTAINER_INFO UDF_CONTAINER_INFO){ this.UDF_CONTAINER_INFO=UDF_CONTAINER_INFO;}

	private String UDF_ITEM_CODE;
	public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

	private String UDF_ITEM_DID;
	public String getUDF_ITEM_DID(){ return UDF_ITEM_DID;}
	public void setUDF_ITEM_DID(String UDF_ITEM_DID){ this.UDF_ITEM_DID=UDF_ITEM_DID;}

	/**
	 * Zero by default, so a result with no quantity set reads as 0 rather than null.
	 */
	private BigDecimal  UDF_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_QTY(){ return UDF_QTY;}
	public void setUDF_QTY(BigDecimal  UDF_QTY){ this.UDF_QTY=UDF_QTY;}

	private UDF_SN_INFO UDF_SN_INFO;
	public UDF_SN_INFO getUDF_SN_INFO(){ return UDF_SN_INFO;}
	public void setUDF_SN_INFO(UDF_SN_INFO UDF_SN_INFO){ this.UDF_SN_INFO=UDF_SN_INFO;}

	private Vector<UDF_SN_INFO> UDF_SN_LIST;
	public Vector<UDF_SN_INFO> getUDF_SN_LIST(){ return UDF_SN_LIST;}
	public void setUDF_SN_LIST(Vector<UDF_SN_INFO> UDF_SN_LIST){ this.UDF_SN_LIST=UDF_SN_LIST;}

	/**
	 * The enum stays null until set, so a switch on it throws NullPointerException for a new
	 * object.
	 */
	private ENUM_SN_TYPE UDF_SN_TYPE;
	public ENUM_SN_TYPE getUDF_SN_TYPE(){ return UDF_SN_TYPE;}
	public void setUDF_SN_TYPE(ENUM_SN_TYPE UDF_SN_TYPE){ this.UDF_SN_TYPE=UDF_SN_TYPE;}

}
