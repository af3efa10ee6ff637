/*
 * Holds the inputs and results of one divert operation on a work order as a plain entity. Its
 * fields are document and serial numbers, organisation, item, warehouse and owner codes with their
 * DID values, several BigDecimal quantities, and three lists of print data, delivery stock maps
 * and tips. The constructor hands the inherited AuditEntity setters the names of its select,
 * update, delete and insert statements and a rule ID. Every other member is a getter or setter
 * that reads or replaces one field, with no check, conversion or link to any other field.
 */
package android.app.domain.workorder;

import android.app.base.AuditEntity;
import android.app.domain.delivery.T_D_DELIVERY_STOCK_MAP;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_WO_DIVERT_OPERATE_PARAM extends AuditEntity {
	private String UDF_NEW_SN;

	private String UDF_ORGAN_CODE;
	private String UDF_ORGAN_DID;

	private String UDF_ITEM_CODE;
	private String UDF_ITEM_DID;

	private String UDF_WAREHOUSE_CODE;
	private String UDF_WAREHOUSE_DID;
	private String UDF_SN;

	private String UDF_MERGE_DOC;
	private String UDF_DOC;

	/**
	 * The quantities start as BigDecimal zero with scale 0, so a fresh object reports 0 instead of
	 * null. BigDecimal.equals also compares scale, so new BigDecimal(0).equals(new
	 * BigDecimal("0.00")) is false; compare quantities with compareTo.
	 */
	private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
	private BigDecimal UDF_CAN_OPERATE_QTY = new BigDecimal(0);

	private String UDF_OWNER_CODE;
	private String UDF_OWNER_DID;

	private BigDecimal UDF_BACK_OVER_QTY = new BigDecimal(0);

	private String UDF_FOCUS;
	private String UDF_FINISH;
	private String UDF_SCAN_SN;

	/**
	 * Nothing here ties UDF_OPERATE_QTY, UDF_CAN_OPERATE_QTY, UDF_BACK_QTY and UDF_BACK_OVER_QTY
	 * together, so any limit between them has to be applied by whoever sets them.
	 */
	private BigDecimal UDF_BACK_QTY = new BigDecimal(0);
	private String UDF_DELIVERY_DOC;

	/**
	 * Unlike the quantities, the three Vector fields start as null, so callers must check for null
	 * or set a list before iterating.
	 */
	private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
	private String UDF_SOURCE_WO_DOC;
	private String UDF_SOURCE_MERGE_DOC;
	private String UDF_WO_DOC;
	private String UDF_BARCODE_TYPE;

	private Vector<T_D_DELIVERY_STOCK_MAP> UDF_DELIVERY_STOCK_MAP_LIST;

	private Vector<UdfTip> UDF_TIP_LIST;

	/**
	 * The statement names and rule ID are fixed strings containing the class name, and every new
	 * instance is given the same ones.
	 */
	public UDF_WO_DIVERT_OPERATE_PARAM() {
		this.setSelectStatement("SelectUDF_WO_DIVERT_OPERATE_PARAM");
		this.setUpdateStatement("UpdateUDF_WO_DIVERT_OPERATE_PARAM");
		this.setDeleteStatement("DeleteUDF_WO_DIVERT_OPERATE_PARAM");
		this.setInsertStatement("InsertUDF_WO_DIVERT_OPERATE_PARAM");
		this.setRuleID("IUDF_WO_DIVERT_OPERATE_PARAMRule");
	}

	public BigDecimal getUDF_BACK_OVER_QTY() {
		return UDF_BACK_OVER_QTY;
	}

	public BigDecimal getUDF_BACK_QTY() {
		return UDF_BACK_QTY;
	}

	public String getUDF_BARCODE_TYPE() {
		return UDF_BARCODE_TYPE;
	}

	public BigDecimal getUDF_CAN_OPERATE_QTY() {
		return UDF_CAN_OPERATE_QTY;
	}

	public String getUDF_DELIVERY_DOC() {
		return UDF_DELIVERY_DOC;
	}

	/**
	 * Returns the stored Vector itself, not a copy, so adding to or removing from the result
	 * changes this entity's list.
	 */
	public Vector<T_D_DELIVERY_STOCK_MAP> getUDF_DELIVERY_STOCK_MAP_LIST() {
		return UDF_DELIVERY_STOCK_MAP_LIST;
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_FINISH() {
		return UDF_FINISH;
	}

	public String getUDF_FOCUS() {
		return UDF_FOCUS;
	}

	public String getUDF_ITEM_CODE() {
		return UDF_ITEM_CODE;
	}

	public String getUDF_ITEM_DID() {
		return UDF_ITEM_DID;
	}

	public String getUDF_MERGE_DOC() {
		return UDF_MERGE_DOC;
	}

	public String getUDF_NEW_SN() {
		return UDF_NEW_SN;
	}

	public BigDecimal getUDF_OPERATE_QTY() {
		return UDF_OPERATE_QTY;
	}

	public String getUDF_ORGAN_CODE() {
		return UDF_ORGAN_CODE;
	}

	public String getUDF_ORGAN_DID() {
		return UDF_ORGAN_DID;
	}

	public String getUDF_OWNER_CODE() {
		return UDF_OWNER_CODE;
	}

	public String getUDF_OWNER_DID() {
		return UDF_OWNER_DID;
	}

	public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
		return UDF_PRINT_DATAList;
	}

	public String getUDF_SCAN_SN() {
		return UDF_SCAN_SN;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public String getUDF_SOURCE_MERGE_DOC() {
		return UDF_SOURCE_MERGE_DOC;
	}

	public String getUDF_SOURCE_WO_DOC() {
		return UDF_SOURCE_WO_DOC;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public String getUDF_WAREHOUSE_CODE() {
		return UDF_WAREHOUSE_CODE;
	}

	public String getUDF_WAREHOUSE_DID() {
		return UDF_WAREHOUSE_DID;
	}

	public String getUDF_WO_DOC() {
		return UDF_WO_DOC;
	}

	/**
	 * Setters store the given value as is. Passing null to a quantity setter replaces the zero
	 * default, and the getter then returns null.
	 */
	public void setUDF_BACK_OVER_QTY(BigDecimal uDF_BACK_OVER_QTY) {
		UDF_BACK_OVER_QTY = uDF_BACK_OVER_QTY;
	}

	public void setUDF_BACK_QTY(BigDecimal uDF_BACK_QTY) {
		UDF_BACK_QTY = uDF_BACK_QTY;
	}

	public void setUDF_BARCODE_TYPE(String uDF_BARCODE_TYPE) {
		UDF_BARCODE_TYPE = uDF_BARCODE_TYPE;
	}

	public void setUDF_CAN_OPERATE_QTY(BigDecimal uDF_CAN_OPERATE_QTY) {
		UDF_CAN_OPERATE_QTY = uDF_CAN_OPERATE_QTY;
	}

	public void setUDF_DELIVERY_DOC(String uDF_DELIVERY_DOC) {
		UDF_DELIVERY_DOC = uDF_DELIVERY_DOC;
	}

	/**
	 * Keeps the caller's Vector reference, so later changes the caller makes to that Vector are
	 * seen through this entity too.
	 */
	public void setUDF_DELIVERY_STOCK_MAP_LIST(Vector<T_D_DELIVERY_STOCK_MAP> uDF_DELIVERY_STOCK_MAP_LIST) {
		UDF_DELIVERY_STOCK_MAP_LIST = uDF_DELIVERY_STOCK_MAP_LIST;
	}

	public void setUDF_DOC(String uDF_DOC) {
		UDF_DOC = uDF_DOC;
	}

	public void setUDF_FINISH(String uDF_FINISH) {
		UDF_FINISH = uDF_FINISH;
	}

	public void setUDF_FOCUS(String uDF_FOCUS) {
		UDF_FOCUS = uDF_FOCUS;
	}

	public void setUDF_ITEM_CODE(String uDF_ITEM_CODE) {
		UDF_ITEM_CODE = uDF_ITEM_CODE;
	}

	public void setUDF_ITEM_DID(String uDF_ITEM_DID) {
		UDF_ITEM_DID = uDF_ITEM_DID;
	}

	public void setUDF_MERGE_DOC(String uDF_MERGE_DOC) {
		UDF_MERGE_DOC = uDF_MERGE_DOC;
	}

	public void setUDF_NEW_SN(String uDF_NEW_SN) {
		UDF_NEW_SN = uDF_NEW_SN;
	}

	public void setUDF_OPERATE_QTY(BigDecimal uDF_OPERATE_QTY) {
		UDF_OPERATE_QTY = uDF_OPERATE_QTY;
	}

	public void setUDF_ORGAN_CODE(String uDF_ORGAN_CODE) {
		UDF_ORGAN_CODE = uDF_ORGAN_CODE;
	}

	public void setUDF_ORGAN_DID(String uDF_ORGAN_DID) {
		UDF_ORGAN_DID = uDF_ORGAN_DID;
	}

	public void setUDF_OWNER_CODE(String uDF_OWNER_CODE) {
		UDF_OWNER_CODE = uDF_OWNER_CODE;
	}

	public void setUDF_OWNER_DID(String uDF_OWNER_DID) {
		UDF_OWNER_DID = uDF_OWNER_DID;
	}

	public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> uDF_PRINT_DATAList) {
		UDF_PRINT_DATAList = uDF_PRINT_DATAList;
	}

	public void setUDF_SCAN_SN(String uDF_SCAN_SN) {
		UDF_SCAN_SN = uDF_SCAN_SN;
	}

	public void setUDF_SN(String uDF_SN) {
		UDF_SN = uDF_SN;
	}

	public void setUDF_SOURCE_MERGE_DOC(String uDF_SOURCE_MERGE_DOC) {
		UDF_SOURCE_MERGE_DOC = uDF_SOURCE_MERGE_DOC;
	}

	public void setUDF_SOURCE_WO_DOC(String uDF_SOURCE_WO_DOC) {
		UDF_SOURCE_WO_DOC = uDF_SOURCE_WO_DOC;
	}

	public void setUDF_TIP_LIST(Vector<UdfTip> uDF_TIP_LIST) {
		UDF_TIP_LIST = uDF_TIP_LIST;
	}

	public void setUDF_WAREHOUSE_CODE(String uDF_WAREHOUSE_CODE) {
		UDF_WAREHOUSE_CODE = uDF_WAREHOUSE_CODE;
	}

	public void setUDF_WAREHOUSE_DID(String uDF_WAREHOUSE_DID) {
		UDF_WAREHOUSE_DID = uDF_WAREHOUSE_DID;
	}

	/**
	 * Like the other setters, this one touches only its own field, so setters can be called in any
	 * order.
	 */
	public void setUDF_WO_DOC(String uDF_WO_DOC) {
		UDF_WO_DOC = uDF_WO_DOC;
	}



}
