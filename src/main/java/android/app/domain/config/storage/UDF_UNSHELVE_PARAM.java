/*
 * Holds one unshelve parameter record as plain mutable fields and, at construction, hands the
 * names of the select, update, delete and insert statements and a rule ID to setters inherited
 * from AuditEntity. Callers fill the fields through the setters and read them back through the
 * getters. No accessor validates, converts or copies its argument, so every value comes back
 * exactly as it was stored, null included.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
//定义Storage Class,继承AuditEntity
public class UDF_UNSHELVE_PARAM extends AuditEntity {


	private String UDF_FOCUS; 
	private String UDF_CONTAINER_SN; 
	private String UDF_CONTAINER_DID;
	private String UDF_LOCATION_SN; 
	private String UDF_LOCATION_DID; 
	private String UDF_SN;
	private String UDF_SN_TYPE;
	/**
	 * A Boolean wrapper rather than a primitive, so it is null until the setter is called and can
	 * hold null afterwards as well as true or false.
	 */
	private Boolean UDF_IS_ANALYSIS_SN_CONTIANER; 
	/**
	 * Starts at zero rather than null, so a fresh instance reports a sum of 0. The setter replaces
	 * this default with whatever reference it is given, including null.
	 */
	private BigDecimal UDF_Unshelve_SUM = new BigDecimal(0);
	/**
	 * Null until set. The setter keeps the caller's Vector itself, so later additions or removals
	 * made through that reference show up through the getter.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	private String UDF_OWNER_CODE; 
	private String UDF_OWNER_DID; 
	private String UDF_OWNER_NAME;
	private String UDF_EXCHANGE_SN;
	private String UDF_FINISH;

	//初始化构造函数
	public UDF_UNSHELVE_PARAM(){
		// Each statement name is the operation prefix joined to the class name, for example Select
		// + UDF_UNSHELVE_PARAM gives SelectUDF_UNSHELVE_PARAM. The strings are literals, so
		// renaming the class does not change them.
		setSelectStatement("SelectUDF_UNSHELVE_PARAM");
		setUpdateStatement("UpdateUDF_UNSHELVE_PARAM");
		setDeleteStatement("DeleteUDF_UNSHELVE_PARAM");
		setInsertStatement("InsertUDF_UNSHELVE_PARAM");
		// The rule ID uses a different pattern: I, then the class name, then Rule.
		setRuleID("IUDF_UNSHELVE_PARAMRule");
	}
    
	public String getUDF_CONTAINER_DID() {
		return UDF_CONTAINER_DID;
	}

	public String getUDF_CONTAINER_SN() {
		return UDF_CONTAINER_SN;
	}

	public String getUDF_EXCHANGE_SN() {
		return UDF_EXCHANGE_SN;
	}

	public String getUDF_FINISH() {
		return UDF_FINISH;
	}

	public String getUDF_FOCUS() {
		return UDF_FOCUS;
	}

	public Boolean getUDF_IS_ANALYSIS_SN_CONTIANER() {
		return UDF_IS_ANALYSIS_SN_CONTIANER;
	}

	public String getUDF_LOCATION_DID() {
		return UDF_LOCATION_DID;
	}

	public String getUDF_LOCATION_SN() {
		return UDF_LOCATION_SN;
	}

	public String getUDF_OWNER_CODE() {
		return UDF_OWNER_CODE;
	}

	public String getUDF_OWNER_DID() {
		return UDF_OWNER_DID;
	}

	public String getUDF_OWNER_NAME() {
		return UDF_OWNER_NAME;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public String getUDF_SN_TYPE() {
		return UDF_SN_TYPE;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public BigDecimal getUDF_Unshelve_SUM() {
		return UDF_Unshelve_SUM;
	}

	public void setUDF_CONTAINER_DID(String UDF_CONTAINER_DID) {
		this.UDF_CONTAINER_DID = UDF_CONTAINER_DID;
	}

	public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
		this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
	}

	public void setUDF_EXCHANGE_SN(String UDF_EXCHANGE_SN) {
		this.UDF_EXCHANGE_SN = UDF_EXCHANGE_SN;
	}

	public void setUDF_FINISH(String UDF_FINISH) {
		this.UDF_FINISH = UDF_FINISH;
	}

	public void setUDF_FOCUS(String UDF_FOCUS) {
		this.UDF_FOCUS = UDF_FOCUS;
	}

	public void setUDF_IS_ANALYSIS_SN_CONTIANER(Boolean UDF_IS_ANALYSIS_SN_CONTIANER) {
		this.UDF_IS_ANALYSIS_SN_CONTIANER = UDF_IS_ANALYSIS_SN_CONTIANER;
	}

	public void setUDF_LOCATION_DID(String UDF_LOCATION_DID) {
		this.UDF_LOCATION_DID = UDF_LOCATION_DID;
	}

	public void setUDF_LOCATION_SN(String UDF_LOCATION_SN) {
		this.UDF_LOCATION_SN = UDF_LOCATION_SN;
	}

	public void setUDF_OWNER_CODE(String UDF_OWNER_CODE) {
		this.UDF_OWNER_CODE = UDF_OWNER_CODE;
	}

	public void setUDF_OWNER_DID(String UDF_OWNER_DID) {
		this.UDF_OWNER_DID = UDF_OWNER_DID;
	}

	public void setUDF_OWNER_NAME(String UDF_OWNER_NAME) {
		this.UDF_OWNER_NAME = UDF_OWNER_NAME;
	}

	public void setUDF_SN(String UDF_SN) {
		this.UDF_SN = UDF_SN;
	}

	public void setUDF_SN_TYPE(String UDF_SN_TYPE) {
		this.UDF_SN_TYPE = UDF_SN_TYPE;
	}

	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}

	public void setUDF_Unshelve_SUM(BigDecimal UDF_Unshelve_SUM) {
		this.UDF_Unshelve_SUM = UDF_Unshelve_SUM;
	}
}
