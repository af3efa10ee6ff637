/*
 * Carries the values gathered for one serial-number scan: document and work-order numbers, item,
 * container, position, quantity, a lock flag, finish and focus strings, and tip messages. Fields
 * are plain storage with getters and setters, and the constructor only registers statement and
 * rule identifiers with the AuditEntity base.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_SNLIST_COLLECTION extends AuditEntity  {
	
	public UDF_SNLIST_COLLECTION(){
		setSelectStatement("SelectUDF_SNLIST_COLLECTION");
		setUpdateStatement("UpdateUDF_SNLIST_COLLECTION");
		setDeleteStatement("DeleteUDF_SNLIST_COLLECTION");
		setInsertStatement("InsertUDF_SNLIST_COLLECTION");
		setRuleID("IUDF_SNLIST_COLLECTIONRule");
	}

	private String UDF_BATCH_DID;
	public void setUDF_BATCH_DID(String UDF_BATCH_DID){ this.UDF_BATCH_DID=UDF_BATCH_DID;}

	private String UDF_BATCH_VALUE;
	public void setUDF_BATCH_VALUE(String UDF_BATCH_VALUE){ this.UDF_BATCH_VALUE=UDF_BATCH_VALUE;}

	private String UDF_CONTAINER_SN;
	public String getUDF_CONTAINER_SN(){ return UDF_CONTAINER_SN;}
	public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN){ this.UDF_CONTAINER_SN=UDF_CONTAINER_SN;}

	private String UDF_DC;
	public String getUDF_DC(){ return UDF_DC;}
	public void setUDF_DC(String UDF_DC){ this.UDF_DC=UDF_DC;}

	private String UDF_DOC;
	public String getUDF_DOC(){ return UDF_DOC;}
	public void setUDF_DOC(String UDF_DOC){ this.UDF_DOC=UDF_DOC;}

	private String UDF_FINISH;
	public String getUDF_FINISH(){ return UDF_FINISH;}
	public void setUDF_FINISH(String UDF_FINISH){ this.UDF_FINISH=UDF_FINISH;}

	private String UDF_FOCUS;
	public String getUDF_FOCUS(){ return UDF_FOCUS;}
	public void setUDF_FOCUS(String UDF_FOCUS){ this.UDF_FOCUS=UDF_FOCUS;}

	/**
	 * Unlike UDF_RECEIVE_UNRECGOODS_SN, no identifier is generated here, so this stays null until
	 * a caller sets one.
	 */
	private String UDF_GUID;
	public String getUDF_GUID(){ return UDF_GUID;}
	public void setUDF_GUID(String UDF_GUID){ this.UDF_GUID=UDF_GUID;}

	private String UDF_ITEM_CODE;
	public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

	private String UDF_ITEM_DID;
	public String getUDF_ITEM_DID(){ return UDF_ITEM_DID;}
	public void setUDF_ITEM_DID(String UDF_ITEM_DID){ this.UDF_ITEM_DID=UDF_ITEM_DID;}

	/**
	 * This is a primitive boolean, so it reads false on a new object and can never be null. The
	 * String flags UDF_FINISH and UDF_FOCUS, by contrast, start as null.
	 */
	private boolean UDF_LOCK_QTY;
	public boolean getUDF_LOCK_QTY(){ return UDF_LOCK_QTY;}
	public void setUDF_LOCK_QTY(boolean UDF_LOCK_QTY){ this.UDF_LOCK_QTY=UDF_LOCK_QTY;}

	private String UDF_POSITION;
	public String getUDF_POSITION(){ return UDF_POSITION;}
	public void setUDF_POSITION(String UDF_POSITION){ this.UDF_POSITION=UDF_POSITION;}

	/**
	 * Starts at zero. Replacing it with null through the setter makes later arithmetic on
	 * getUDF_QTY() throw.
	 */
	private BigDecimal  UDF_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_QTY(){ return UDF_QTY;}
	public void setUDF_QTY(BigDecimal  UDF_QTY){ this.UDF_QTY=UDF_QTY;}

	private String UDF_SN;
	public String getUDF_SN(){ return UDF_SN;}
	public void setUDF_SN(String UDF_SN){ this.UDF_SN=UDF_SN;}

	/**
	 * The Vector reference is stored and returned as it is, so callers share one list. It is null
	 * until set.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	public Vector<UdfTip> getUDF_TIP_LIST(){ return UDF_TIP_LIST;}
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST){ this.UDF_TIP_LIST=UDF_TIP_LIST;}

	private String UDF_WO_DOC;
	public String getUDF_WO_DOC(){ return UDF_WO_DOC;}
	public void setUDF_WO_DOC(String UDF_WO_DOC){ this.UDF_WO_DOC=UDF_WO_DOC;}

}
