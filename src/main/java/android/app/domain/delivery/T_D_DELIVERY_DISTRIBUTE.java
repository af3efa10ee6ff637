/*
 * Holds one delivery distribution line: document, item, location, stock and batch identifiers as
 * Strings, item name and specification text, and four BigDecimal quantities. The constructor
 * registers statement names and a rule ID through AuditEntity setters. Every other member is a
 * getter or setter that stores or returns its field as given. No quantity is computed from the
 * others, so any relation among the distributed, residue, delivery and operate quantities is left
 * to the callers.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
//定义Storage Class,继承AuditEntity
public class T_D_DELIVERY_DISTRIBUTE extends AuditEntity {


	private String DB_BATCH_DID;
	private String QRY_DOC;
	private String BOTH_DOC;
	private String BOTH_ITEM_CODE;
	private String DB_DELIVERY_DID;
	private String DB_DOC;
	private String DB_ITEM_DID;
	private String DB_ITEM_CODE;
	private String DB_LOCATION_CODE;
	private String DB_LOCATION_DID;
	private String DB_STOCK_SN;
	private String DB_STOCK_DID;
	/**
	 * The three quantities start at new BigDecimal(0), which has scale 0. A fresh instance
	 * therefore satisfies equals(BigDecimal.ZERO), yet equals(new BigDecimal("0.00")) is false
	 * because scales differ. compareTo returns 0 in both cases, so it is the test that does not
	 * depend on scale.
	 */
	private BigDecimal DB_DISTRIBUTE_QTY = new BigDecimal(0);
	private BigDecimal DB_RESIDUE_QTY = new BigDecimal(0);
	private BigDecimal DB_DELIVERY_QTY = new BigDecimal(0);
	private String DB_BATCH_VALUE;
	private String REL_ITEM_SPEC;
	private String REL_ITEM_NAME;
	private String UDF_BATCH_VALUE;
	private String REL_GUIDE_TYPE;
	private String REL_GUIDE_CODE;
	/**
	 * Also starts at zero with scale 0, so before any set it compares equal to the other three
	 * quantities.
	 */
	private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    private String REL_AREA_CODE;
    private String QRY_WAREHOUSE_TYPE;
    private String REL_GUIDE_AREA_CODE;
    /**
     * Held as a String, not a Boolean, so any text, including null, is stored and returned
     * unchanged.
     */
    private String QRY_CAN_OFFSHELVE;

	//初始化构造函数
	public T_D_DELIVERY_DISTRIBUTE(){
		// Names follow the operation prefix plus class name pattern, for example Delete +
		// T_D_DELIVERY_DISTRIBUTE. The rule ID is I + class name + Rule.
		setSelectStatement("SelectT_D_DELIVERY_DISTRIBUTE");
		setUpdateStatement("UpdateT_D_DELIVERY_DISTRIBUTE");
		setDeleteStatement("DeleteT_D_DELIVERY_DISTRIBUTE");
		setInsertStatement("InsertT_D_DELIVERY_DISTRIBUTE");
		setRuleID("IT_D_DELIVERY_DISTRIBUTERule");
	}
    

	public String getBOTH_DOC() {
		return BOTH_DOC;
	}

	public String getBOTH_ITEM_CODE() {
		return BOTH_ITEM_CODE;
	}

	public String getDB_BATCH_DID() {
		return DB_BATCH_DID;
	}

	public String getDB_BATCH_VALUE() {
		return DB_BATCH_VALUE;
	}

	public String getDB_DELIVERY_DID() {
		return DB_DELIVERY_DID;
	}

	public BigDecimal getDB_DELIVERY_QTY() {
		return DB_DELIVERY_QTY;
	}

	/**
	 * Returns the stored reference, zero until replaced.
	 */
	public BigDecimal getDB_DISTRIBUTE_QTY() {
		return DB_DISTRIBUTE_QTY;
	}

	public String getDB_DOC() {
		return DB_DOC;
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

	/**
	 * Returns the stored value as is. For example, after setDB_DISTRIBUTE_QTY(10) and
	 * setDB_DELIVERY_QTY(4), this still returns 0 unless setDB_RESIDUE_QTY was also called.
	 */
	public BigDecimal getDB_RESIDUE_QTY() {
		return DB_RESIDUE_QTY;
	}

	public String getDB_STOCK_DID() {
		return DB_STOCK_DID;
	}

	public String getDB_STOCK_SN() {
		return DB_STOCK_SN;
	}

	public String getQRY_CAN_OFFSHELVE() {
		return QRY_CAN_OFFSHELVE;
	}

	public String getQRY_DOC() {
		return QRY_DOC;
	}

	public String getQRY_WAREHOUSE_TYPE() {
		return QRY_WAREHOUSE_TYPE;
	}

	public String getREL_AREA_CODE() {
		return REL_AREA_CODE;
	}

	public String getREL_GUIDE_AREA_CODE() {
		return REL_GUIDE_AREA_CODE;
	}

	public String getREL_GUIDE_CODE() {
		return REL_GUIDE_CODE;
	}

	public String getREL_GUIDE_TYPE() {
		return REL_GUIDE_TYPE;
	}

	public String getREL_ITEM_NAME() {
		return REL_ITEM_NAME;
	}

	public String getREL_ITEM_SPEC() {
		return REL_ITEM_SPEC;
	}

	public String getUDF_BATCH_VALUE() {
		return UDF_BATCH_VALUE;
	}

	public BigDecimal getUDF_OPERATE_QTY() {
		return UDF_OPERATE_QTY;
	}

	public void setBOTH_DOC(String BOTH_DOC) {
		this.BOTH_DOC = BOTH_DOC;
	}

	public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
		this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
	}

	public void setDB_BATCH_DID(String DB_BATCH_DID) {
		this.DB_BATCH_DID = DB_BATCH_DID;
	}

	public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
		this.DB_BATCH_VALUE = DB_BATCH_VALUE;
	}

	public void setDB_DELIVERY_DID(String DB_DELIVERY_DID) {
		this.DB_DELIVERY_DID = DB_DELIVERY_DID;
	}

	/**
	 * Changes only this field. The distributed and residue quantities keep their previous values.
	 */
	public void setDB_DELIVERY_QTY(BigDecimal DB_DELIVERY_QTY) {
		this.DB_DELIVERY_QTY = DB_DELIVERY_QTY;
	}

	/**
	 * Changes only this field. A null or negative value is stored as given.
	 */
	public void setDB_DISTRIBUTE_QTY(BigDecimal DB_DISTRIBUTE_QTY) {
		this.DB_DISTRIBUTE_QTY = DB_DISTRIBUTE_QTY;
	}

	public void setDB_DOC(String DB_DOC) {
		this.DB_DOC = DB_DOC;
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

	/**
	 * Changes only this field and performs no subtraction. Callers supply the residue already
	 * computed.
	 */
	public void setDB_RESIDUE_QTY(BigDecimal DB_RESIDUE_QTY) {
		this.DB_RESIDUE_QTY = DB_RESIDUE_QTY;
	}

	public void setDB_STOCK_DID(String DB_STOCK_DID) {
		this.DB_STOCK_DID = DB_STOCK_DID;
	}

	public void setDB_STOCK_SN(String DB_STOCK_SN) {
		this.DB_STOCK_SN = DB_STOCK_SN;
	}

	public void setQRY_CAN_OFFSHELVE(String QRY_CAN_OFFSHELVE) {
		this.QRY_CAN_OFFSHELVE = QRY_CAN_OFFSHELVE;
	}

	public void setQRY_DOC(String QRY_DOC) {
		this.QRY_DOC = QRY_DOC;
	}

	public void setQRY_WAREHOUSE_TYPE(String QRY_WAREHOUSE_TYPE) {
		this.QRY_WAREHOUSE_TYPE = QRY_WAREHOUSE_TYPE;
	}

	public void setREL_AREA_CODE(String REL_AREA_CODE) {
		this.REL_AREA_CODE = REL_AREA_CODE;
	}

	public void setREL_GUIDE_AREA_CODE(String REL_GUIDE_AREA_CODE) {
		this.REL_GUIDE_AREA_CODE = REL_GUIDE_AREA_CODE;
	}

	public void setREL_GUIDE_CODE(String REL_GUIDE_CODE) {
		this.REL_GUIDE_CODE = REL_GUIDE_CODE;
	}

	public void setREL_GUIDE_TYPE(String REL_GUIDE_TYPE) {
		this.REL_GUIDE_TYPE = REL_GUIDE_TYPE;
	}

	public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
		this.REL_ITEM_NAME = REL_ITEM_NAME;
	}

	public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
		this.REL_ITEM_SPEC = REL_ITEM_SPEC;
	}

	public void setUDF_BATCH_VALUE(String UDF_BATCH_VALUE) {
		this.UDF_BATCH_VALUE = UDF_BATCH_VALUE;
	}

	/**
	 * Overwrites the operate quantity, replacing its zero default. A null argument leaves the
	 * getter returning null.
	 */
	public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY) {
		this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
	}
}
