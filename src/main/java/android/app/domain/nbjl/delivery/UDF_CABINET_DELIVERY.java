/*
 * Carries one cabinet delivery record as a plain data entity built on AuditEntity. The constructor
 * gives the base class the select, update, delete and insert statement names and a rule ID, so
 * every instance is bound to the same four statement names and the same rule. All other members
 * only read or write a single field. No accessor checks or converts its value, and the two Vector
 * fields and the quantity are passed by reference in both directions.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Keep stops code shrinking from stripping or renaming this class and its members, so the fields
 * and accessors stay reachable under these exact names.
 */
@Keep
public class UDF_CABINET_DELIVERY extends AuditEntity {

	private String UDF_BUSSINESS_DOC;

	private String UDF_CABINET_DOC_DID;

	private String UDF_CONTAINER_SN;

	private String UDF_DOC;

	private String UDF_FOCUS;

	private String UDF_IS_DZLLXQTCK;

	private String UDF_LOCATION_CODE;

	private String UDF_LOCATION_DID;

	private String UDF_LOW_LOCATION_STATUS;

	private String UDF_OPERATE_SN;

	private String UDF_PALLET_IS_NOTFULL;

	private String UDF_PARENTSN_PRINTED;

	private String UDF_POSITION;

	/**
	 * Null until setUDF_PRINT_DATAList is called, so callers must check for null before iterating.
	 */
	private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

	/**
	 * Starts at zero rather than null, so a fresh entity reports a quantity of 0 even if the
	 * setter is never called.
	 */
	private BigDecimal UDF_QTY = new BigDecimal(0);

	private String UDF_RECOMMEND_WO_DOC;

	private String UDF_TARGET_CONTAINER_SN;

	private Vector<UdfTip> UDF_TIP_LIST;

	private String UDF_WORK_TYPE;

	/**
	 * Registration happens in the constructor, so the statement names and rule ID are already set
	 * on the base class before any caller can use the instance.
	 */
	public UDF_CABINET_DELIVERY() {
		setSelectStatement("SelectUDF_CABINET_DELIVERY");
		setUpdateStatement("UpdateUDF_CABINET_DELIVERY");
		setDeleteStatement("DeleteUDF_CABINET_DELIVERY");
		setInsertStatement("InsertUDF_CABINET_DELIVERY");
		setRuleID("IUDF_CABINET_DELIVERYRule");
	}

	public String getUDF_BUSSINESS_DOC() {
		return UDF_BUSSINESS_DOC;
	}

	public String getUDF_CABINET_DOC_DID() {
		return UDF_CABINET_DOC_DID;
	}

	public String getUDF_CONTAINER_SN() {
		return UDF_CONTAINER_SN;
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_FOCUS() {
		return UDF_FOCUS;
	}

	public String getUDF_IS_DZLLXQTCK() {
		return UDF_IS_DZLLXQTCK;
	}

	public String getUDF_LOCATION_CODE() {
		return UDF_LOCATION_CODE;
	}

	public String getUDF_LOCATION_DID() {
		return UDF_LOCATION_DID;
	}

	public String getUDF_LOW_LOCATION_STATUS() {
		return UDF_LOW_LOCATION_STATUS;
	}

	public String getUDF_OPERATE_SN() {
		return UDF_OPERATE_SN;
	}

	public String getUDF_PALLET_IS_NOTFULL() {
		return UDF_PALLET_IS_NOTFULL;
	}

	public String getUDF_PARENTSN_PRINTED() {
		return UDF_PARENTSN_PRINTED;
	}

	public String getUDF_POSITION() {
		return UDF_POSITION;
	}

	/**
	 * Returns the stored Vector itself, not a copy, so adding or removing entries through the
	 * result changes this entity.
	 */
	public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
		return UDF_PRINT_DATAList;
	}

	/**
	 * Gives BigDecimal zero for a new entity, but null if setUDF_QTY was given null.
	 */
	public BigDecimal getUDF_QTY() {
		return UDF_QTY;
	}

	public String getUDF_RECOMMEND_WO_DOC() {
		return UDF_RECOMMEND_WO_DOC;
	}

	public String getUDF_TARGET_CONTAINER_SN() {
		return UDF_TARGET_CONTAINER_SN;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public String getUDF_WORK_TYPE() {
		return UDF_WORK_TYPE;
	}

	public void setUDF_BUSSINESS_DOC(String UDF_BUSSINESS_DOC) {
		this.UDF_BUSSINESS_DOC = UDF_BUSSINESS_DOC;
	}

	public void setUDF_CABINET_DOC_DID(String UDF_CABINET_DOC_DID) {
		this.UDF_CABINET_DOC_DID = UDF_CABINET_DOC_DID;
	}

	public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
		this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
	}

	public void setUDF_DOC(String UDF_DOC) {
		this.UDF_DOC = UDF_DOC;
	}

	public void setUDF_FOCUS(String UDF_FOCUS) {
		this.UDF_FOCUS = UDF_FOCUS;
	}

	public void setUDF_IS_DZLLXQTCK(String UDF_IS_DZLLXQTCK) {
		this.UDF_IS_DZLLXQTCK = UDF_IS_DZLLXQTCK;
	}

	public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE) {
		this.UDF_LOCATION_CODE = UDF_LOCATION_CODE;
	}

	public void setUDF_LOCATION_DID(String UDF_LOCATION_DID) {
		this.UDF_LOCATION_DID = UDF_LOCATION_DID;
	}

	public void setUDF_LOW_LOCATION_STATUS(String UDF_LOW_LOCATION_STATUS) {
		this.UDF_LOW_LOCATION_STATUS = UDF_LOW_LOCATION_STATUS;
	}

	public void setUDF_OPERATE_SN(String UDF_OPERATE_SN) {
		this.UDF_OPERATE_SN = UDF_OPERATE_SN;
	}

	public void setUDF_PALLET_IS_NOTFULL(String UDF_PALLET_IS_NOTFULL) {
		this.UDF_PALLET_IS_NOTFULL = UDF_PALLET_IS_NOTFULL;
	}

	public void setUDF_PARENTSN_PRINTED(String UDF_PARENTSN_PRINTED) {
		this.UDF_PARENTSN_PRINTED = UDF_PARENTSN_PRINTED;
	}

	public void setUDF_POSITION(String UDF_POSITION) {
		this.UDF_POSITION = UDF_POSITION;
	}

	/**
	 * Keeps the caller's Vector reference, so later changes the caller makes to that Vector show
	 * up here; passing null clears the list.
	 */
	public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList) {
		this.UDF_PRINT_DATAList = UDF_PRINT_DATAList;
	}

	/**
	 * Any value is accepted, including null or a negative amount, since nothing here checks it.
	 */
	public void setUDF_QTY(BigDecimal UDF_QTY) {
		this.UDF_QTY = UDF_QTY;
	}

	public void setUDF_RECOMMEND_WO_DOC(String UDF_RECOMMEND_WO_DOC) {
		this.UDF_RECOMMEND_WO_DOC = UDF_RECOMMEND_WO_DOC;
	}

	public void setUDF_TARGET_CONTAINER_SN(String UDF_TARGET_CONTAINER_SN) {
		this.UDF_TARGET_CONTAINER_SN = UDF_TARGET_CONTAINER_SN;
	}

	/**
	 * Stores the tip Vector by reference, the same way as the print data list.
	 */
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}

	public void setUDF_WORK_TYPE(String UDF_WORK_TYPE) {
		this.UDF_WORK_TYPE = UDF_WORK_TYPE;
	}

}
