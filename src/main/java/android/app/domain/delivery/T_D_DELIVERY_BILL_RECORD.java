/*
 * Holds one delivery bill record, mostly as pairs of a code and a DID for the warehouse, owner,
 * TOS, item, location and container. It also carries a stock DID, the scanned code, the SN and its
 * type, a quantity, and focus and tip fields. The constructor registers statement names and a rule
 * ID through AuditEntity setters. Every other member is a getter or setter that stores or returns
 * its field unchanged, with no checks and no derived values.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
//定义Storage Class,继承AuditEntity
public class T_D_DELIVERY_BILL_RECORD extends AuditEntity {


	/**
	 * Code and DID fields are set independently of each other. Setting one member of a pair never
	 * fills in or clears the other, so a record can hold a code whose DID is still null.
	 */
	private String DB_WAREHOUSE_CODE;
	private String DB_WAREHOUSE_DID;
	private String DB_OWNER_CODE;
	private String DB_OWNER_DID;
	private String DB_TOS_CODE;
	private String DB_TOS_DID;
	private String DB_ITEM_CODE;
	private String DB_ITEM_DID;
	private String DB_STOCK_DID;
	private String DB_SCAN_SN;//扫描的条码或基础容器唯一码
	private String DB_LOCATION_CODE;
	private String DB_LOCATION_DID;
	private String DB_CONTAINER_CODE;
	private String DB_CONTAINER_DID;
	private String DB_SN;// 子母件SN码
	private String DB_SN_TYPE;//子母件SN码类型
	private String DB_GUID_DID;
	/**
	 * Defaults to zero, so getDB_QTY returns 0 rather than null until a value is stored.
	 * BigDecimal is immutable, so the stored quantity cannot change while it is held here, unlike
	 * the tip Vector below.
	 */
	private BigDecimal DB_QTY = new BigDecimal(0);
	private String QRY_GUID_DID;
	private String REL_SN_TYPE_NAME;
	private String UDF_FOCUS;
	/**
	 * Null until set. The setter keeps the caller's Vector reference without copying it, so the
	 * record and the caller see the same list.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;

	//初始化构造函数
	public T_D_DELIVERY_BILL_RECORD(){
		// Statement names follow the operation prefix plus class name pattern, for example Insert
		// + T_D_DELIVERY_BILL_RECORD. The rule ID is I + class name + Rule.
		setSelectStatement("SelectT_D_DELIVERY_BILL_RECORD");
		setUpdateStatement("UpdateT_D_DELIVERY_BILL_RECORD");
		setDeleteStatement("DeleteT_D_DELIVERY_BILL_RECORD");
		setInsertStatement("InsertT_D_DELIVERY_BILL_RECORD");
		setRuleID("IT_D_DELIVERY_BILL_RECORDRule");
	}
    

	public String getDB_CONTAINER_CODE() {
		return DB_CONTAINER_CODE;
	}

	public String getDB_CONTAINER_DID() {
		return DB_CONTAINER_DID;
	}

	public String getDB_GUID_DID() {
		return DB_GUID_DID;
	}

	public String getDB_ITEM_CODE() {
		return DB_ITEM_CODE;
	}

	public String getDB_ITEM_DID() {
		return DB_ITEM_DID;
	}

	public String getDB_LOCATION_CODE() {
		return DB_LOCATION_CODE;
	}

	public String getDB_LOCATION_DID() {
		return DB_LOCATION_DID;
	}

	public String getDB_OWNER_CODE() {
		return DB_OWNER_CODE;
	}

	public String getDB_OWNER_DID() {
		return DB_OWNER_DID;
	}

	/**
	 * Returns the stored reference itself: zero on a new record, otherwise whatever the last
	 * setDB_QTY call stored.
	 */
	public BigDecimal getDB_QTY() {
		return DB_QTY;
	}

	public String getDB_SCAN_SN() {
		return DB_SCAN_SN;
	}

	public String getDB_SN() {
		return DB_SN;
	}

	public String getDB_SN_TYPE() {
		return DB_SN_TYPE;
	}

	public String getDB_STOCK_DID() {
		return DB_STOCK_DID;
	}

	public String getDB_TOS_CODE() {
		return DB_TOS_CODE;
	}

	public String getDB_TOS_DID() {
		return DB_TOS_DID;
	}

	public String getDB_WAREHOUSE_CODE() {
		return DB_WAREHOUSE_CODE;
	}

	public String getDB_WAREHOUSE_DID() {
		return DB_WAREHOUSE_DID;
	}

	public String getQRY_GUID_DID() {
		return QRY_GUID_DID;
	}

	public String getREL_SN_TYPE_NAME() {
		return REL_SN_TYPE_NAME;
	}

	public String getUDF_FOCUS() {
		return UDF_FOCUS;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public void setDB_CONTAINER_CODE(String DB_CONTAINER_CODE) {
		this.DB_CONTAINER_CODE = DB_CONTAINER_CODE;
	}

	public void setDB_CONTAINER_DID(String DB_CONTAINER_DID) {
		this.DB_CONTAINER_DID = DB_CONTAINER_DID;
	}

	public void setDB_GUID_DID(String DB_GUID_DID) {
		this.DB_GUID_DID = DB_GUID_DID;
	}

	public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
		this.DB_ITEM_CODE = DB_ITEM_CODE;
	}

	public void setDB_ITEM_DID(String DB_ITEM_DID) {
		this.DB_ITEM_DID = DB_ITEM_DID;
	}

	public void setDB_LOCATION_CODE(String DB_LOCATION_CODE) {
		this.DB_LOCATION_CODE = DB_LOCATION_CODE;
	}

	public void setDB_LOCATION_DID(String DB_LOCATION_DID) {
		this.DB_LOCATION_DID = DB_LOCATION_DID;
	}

	public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
		this.DB_OWNER_CODE = DB_OWNER_CODE;
	}

	public void setDB_OWNER_DID(String DB_OWNER_DID) {
		this.DB_OWNER_DID = DB_OWNER_DID;
	}

	/**
	 * No null, sign or scale check is made. A negative value, or null, is stored and later
	 * returned as given.
	 */
	public void setDB_QTY(BigDecimal DB_QTY) {
		this.DB_QTY = DB_QTY;
	}

	public void setDB_SCAN_SN(String DB_SCAN_SN) {
		this.DB_SCAN_SN = DB_SCAN_SN;
	}

	public void setDB_SN(String DB_SN) {
		this.DB_SN = DB_SN;
	}

	public void setDB_SN_TYPE(String DB_SN_TYPE) {
		this.DB_SN_TYPE = DB_SN_TYPE;
	}

	public void setDB_STOCK_DID(String DB_STOCK_DID) {
		this.DB_STOCK_DID = DB_STOCK_DID;
	}

	public void setDB_TOS_CODE(String DB_TOS_CODE) {
		this.DB_TOS_CODE = DB_TOS_CODE;
	}

	public void setDB_TOS_DID(String DB_TOS_DID) {
		this.DB_TOS_DID = DB_TOS_DID;
	}

	public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE) {
		this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
	}

	public void setDB_WAREHOUSE_DID(String DB_WAREHOUSE_DID) {
		this.DB_WAREHOUSE_DID = DB_WAREHOUSE_DID;
	}

	public void setQRY_GUID_DID(String QRY_GUID_DID) {
		this.QRY_GUID_DID = QRY_GUID_DID;
	}

	public void setREL_SN_TYPE_NAME(String REL_SN_TYPE_NAME) {
		this.REL_SN_TYPE_NAME = REL_SN_TYPE_NAME;
	}

	public void setUDF_FOCUS(String UDF_FOCUS) {
		this.UDF_FOCUS = UDF_FOCUS;
	}

	/**
	 * Replaces the whole list reference. The previously held Vector is not cleared or merged, it
	 * simply stops being reachable from this record.
	 */
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}
}
