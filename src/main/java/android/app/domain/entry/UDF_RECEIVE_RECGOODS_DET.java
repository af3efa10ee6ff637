/*
 * A plain data holder for one row of received-goods detail. The constructor registers statement
 * and rule identifiers with the AuditEntity base, and each private field is reached through a
 * matching getter and setter with no checks or side effects. String fields start as null and the
 * three BigDecimal quantities start at zero, so a new object can be summed or compared without
 * null checks until a caller sets null. Nothing in the class ties the quantities to each other, so
 * any relation between them is the caller's to keep.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_RECEIVE_RECGOODS_DET extends AuditEntity {
	
	/**
	 * Every instance registers its statement names and rule ID when it is built, so callers never
	 * set them before handing the object on. The names follow the pattern verb plus class name,
	 * and renaming the class does not update these literals.
	 */
	public UDF_RECEIVE_RECGOODS_DET(){
		setSelectStatement("SelectUDF_RECEIVE_RECGOODS_DET");
		setUpdateStatement("UpdateUDF_RECEIVE_RECGOODS_DET");
		setDeleteStatement("DeleteUDF_RECEIVE_RECGOODS_DET");
		setInsertStatement("InsertUDF_RECEIVE_RECGOODS_DET");
		setRuleID("IUDF_RECEIVE_RECGOODS_DETRule");
	}

	private String BOTH_ITEM_CODE;
	public String getBOTH_ITEM_CODE(){ return BOTH_ITEM_CODE;}
	public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE){ this.BOTH_ITEM_CODE=BOTH_ITEM_CODE;}

	private String BOTH_QUERY_DOC;
	public String getBOTH_QUERY_DOC(){ return BOTH_QUERY_DOC;}
	public void setBOTH_QUERY_DOC(String BOTH_QUERY_DOC){ this.BOTH_QUERY_DOC=BOTH_QUERY_DOC;}

	private String BOTH_WAREHOUSE_CODE;
	public String getBOTH_WAREHOUSE_CODE(){ return BOTH_WAREHOUSE_CODE;}
	public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE){ this.BOTH_WAREHOUSE_CODE=BOTH_WAREHOUSE_CODE;}

	private String QRY_STATUS_NOTIN;
	public String getQRY_STATUS_NOTIN(){ return QRY_STATUS_NOTIN;}
	public void setQRY_STATUS_NOTIN(String QRY_STATUS_NOTIN){ this.QRY_STATUS_NOTIN=QRY_STATUS_NOTIN;}

	private String UDF_BUSINESS_DOC;
	public String getUDF_BUSINESS_DOC(){ return UDF_BUSINESS_DOC;}
	public void setUDF_BUSINESS_DOC(String UDF_BUSINESS_DOC){ this.UDF_BUSINESS_DOC=UDF_BUSINESS_DOC;}

	private String UDF_CUSTOMER_CODE;
	public String getUDF_CUSTOMER_CODE(){ return UDF_CUSTOMER_CODE;}
	public void setUDF_CUSTOMER_CODE(String UDF_CUSTOMER_CODE){ this.UDF_CUSTOMER_CODE=UDF_CUSTOMER_CODE;}

	private String UDF_CUSTOMER_NAME;
	public String getUDF_CUSTOMER_NAME(){ return UDF_CUSTOMER_NAME;}
	public void setUDF_CUSTOMER_NAME(String UDF_CUSTOMER_NAME){ this.UDF_CUSTOMER_NAME=UDF_CUSTOMER_NAME;}

	/**
	 * Starts at zero rather than null, so on a new detail signum() here returns 0 and add() works
	 * at once. Passing null to the setter removes that guarantee, and UDF_NOT_REC_QTY and
	 * UDF_REC_QTY behave the same way.
	 */
	private BigDecimal  UDF_DEL_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_DEL_QTY(){ return UDF_DEL_QTY;}
	public void setUDF_DEL_QTY(BigDecimal  UDF_DEL_QTY){ this.UDF_DEL_QTY=UDF_DEL_QTY;}

	private String UDF_ITEM_CODE;
	public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

	private String UDF_ITEM_NAME;
	public String getUDF_ITEM_NAME(){ return UDF_ITEM_NAME;}
	public void setUDF_ITEM_NAME(String UDF_ITEM_NAME){ this.UDF_ITEM_NAME=UDF_ITEM_NAME;}

	private String UDF_ITEM_SPEC;
	public String getUDF_ITEM_SPEC(){ return UDF_ITEM_SPEC;}
	public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC){ this.UDF_ITEM_SPEC=UDF_ITEM_SPEC;}

	private BigDecimal  UDF_NOT_REC_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_NOT_REC_QTY(){ return UDF_NOT_REC_QTY;}
	public void setUDF_NOT_REC_QTY(BigDecimal  UDF_NOT_REC_QTY){ this.UDF_NOT_REC_QTY=UDF_NOT_REC_QTY;}

	private String UDF_RECEIVE_DOC;
	public String getUDF_RECEIVE_DOC(){ return UDF_RECEIVE_DOC;}
	public void setUDF_RECEIVE_DOC(String UDF_RECEIVE_DOC){ this.UDF_RECEIVE_DOC=UDF_RECEIVE_DOC;}

	private BigDecimal  UDF_REC_QTY = new BigDecimal(0);
	public BigDecimal  getUDF_REC_QTY(){ return UDF_REC_QTY;}
	public void setUDF_REC_QTY(BigDecimal  UDF_REC_QTY){ this.UDF_REC_QTY=UDF_REC_QTY;}

	private String UDF_SUPPLIER_CODE;
	public String getUDF_SUPPLIER_CODE(){ return UDF_SUPPLIER_CODE;}
	public void setUDF_SUPPLIER_CODE(String UDF_SUPPLIER_CODE){ this.UDF_SUPPLIER_CODE=UDF_SUPPLIER_CODE;}

	private String UDF_SUPPLIER_NAME;
	public String getUDF_SUPPLIER_NAME(){ return UDF_SUPPLIER_NAME;}
	public void setUDF_SUPPLIER_NAME(String UDF_SUPPLIER_NAME){ this.UDF_SUPPLIER_NAME=UDF_SUPPLIER_NAME;}

	private String UDF_WAREHOUSE_CODE;
	public String getUDF_WAREHOUSE_CODE(){ return UDF_WAREHOUSE_CODE;}
	public void setUDF_WAREHOUSE_CODE(String UDF_WAREHOUSE_CODE){ this.UDF_WAREHOUSE_CODE=UDF_WAREHOUSE_CODE;}

	private String UDF_WAREHOUSE_NAME;
	public String getUDF_WAREHOUSE_NAME(){ return UDF_WAREHOUSE_NAME;}
	public void setUDF_WAREHOUSE_NAME(String UDF_WAREHOUSE_NAME){ this.UDF_WAREHOUSE_NAME=UDF_WAREHOUSE_NAME;}

}
