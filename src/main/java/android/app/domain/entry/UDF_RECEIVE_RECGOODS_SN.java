/*
 * Holds one serial-number receiving record: two quantities, status, finish and focus strings, a
 * nested UDF_RET_SN_ANALYSIS object and a list of tip messages. Each is reached through getters
 * and setters, and statement and rule identifiers are registered with the AuditEntity base on
 * construction.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_RECEIVE_RECGOODS_SN extends AuditEntity {
	
	/**
	 * Passes the select, update, delete and insert statement names and the rule ID to the base
	 * class's setters for this type.
	 */
	public UDF_RECEIVE_RECGOODS_SN(){
		setSelectStatement("SelectUDF_RECEIVE_RECGOODS_SN");
		setUpdateStatement("UpdateUDF_RECEIVE_RECGOODS_SN");
		setDeleteStatement("DeleteUDF_RECEIVE_RECGOODS_SN");
		setInsertStatement("InsertUDF_RECEIVE_RECGOODS_SN");
		setRuleID("IUDF_RECEIVE_RECGOODS_SNRule");
	}

	/**
	 * Both UDF_CHECK_QTY and UDF_RECEIVE_QTY default to zero, so arithmetic on a new object does
	 * not hit a null. The setters store whatever reference they are given, null included.
	 */
	private BigDecimal  UDF_CHECK_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_CHECK_QTY(){ return UDF_CHECK_QTY;}
	public void setUDF_CHECK_QTY(BigDecimal  UDF_CHECK_QTY){ this.UDF_CHECK_QTY=UDF_CHECK_QTY;}

	private String UDF_FINISH;
	public String getUDF_FINISH(){ return UDF_FINISH;}
	public void setUDF_FINISH(String UDF_FINISH){ this.UDF_FINISH=UDF_FINISH;}

	private String UDF_FOCUS;
	public String getUDF_FOCUS(){ return UDF_FOCUS;}
	public void setUDF_FOCUS(String UDF_FOCUS){ this.UDF_FOCUS=UDF_FOCUS;}

	private String UDF_ITEM_CODE;
	public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

	private String UDF_RECEIVE_DOC;
	public String getUDF_RECEIVE_DOC(){ return UDF_RECEIVE_DOC;}
	public void setUDF_RECEIVE_DOC(String UDF_RECEIVE_DOC){ this.UDF_RECEIVE_DOC=UDF_RECEIVE_DOC;}

	private BigDecimal  UDF_RECEIVE_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_RECEIVE_QTY(){ return UDF_RECEIVE_QTY;}
	public void setUDF_RECEIVE_QTY(BigDecimal  UDF_RECEIVE_QTY){ this.UDF_RECEIVE_QTY=UDF_RECEIVE_QTY;}

	private String UDF_RECEIVE_SN;
	public String getUDF_RECEIVE_SN(){ return UDF_RECEIVE_SN;}
	public void setUDF_RECEIVE_SN(String UDF_RECEIVE_SN){ this.UDF_RECEIVE_SN=UDF_RECEIVE_SN;}

	private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;
	public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS(){ return UDF_RET_SN_ANALYSIS;}
	public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS){ this.UDF_RET_SN_ANALYSIS=UDF_RET_SN_ANALYSIS;}

	private String UDF_STATUS;
	public String getUDF_STATUS(){ return UDF_STATUS;}
	public void setUDF_STATUS(String UDF_STATUS){ this.UDF_STATUS=UDF_STATUS;}

	private Vector<UDF_SN_INFO> UDF_SN_LIST;

	/**
	 * The getter returns the stored Vector itself and the setter keeps the caller's instance, so a
	 * change made through either reference shows up in both. The field is null until set.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	public Vector<UdfTip> getUDF_TIP_LIST(){ return UDF_TIP_LIST;}
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST){ this.UDF_TIP_LIST=UDF_TIP_LIST;}

}
