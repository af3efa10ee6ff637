/*
 * Holds the state of one label-printing session as a plain data carrier. It keeps values looked up
 * for a document line (organisation, owner, item, lot, source document, supplier and quantity
 * counts), values shown or entered on the print screen, and two Vectors of print rows and SN rows.
 * The constructor is the only code with behaviour: it fills in the statement and rule names
 * inherited from AuditEntity. Every other member is a field with a getter that returns it and a
 * setter that overwrites it. No method checks or derives anything, so any relation between the
 * counts must be kept by the caller.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_PRINT extends AuditEntity {
    /**
     * All String fields start as null and stay null until their setter is called; no getter
     * substitutes an empty string, so callers comparing them must guard against null.
     */
    private String DB_ORGAN_CODE;//数据库查询到的组织编码
    private String DB_ORGAN_DID;
    private String DB_OWNER_CODE;//数据库查询到的货主编码
    private String DB_OWNER_DID;
    private String DB_DC;
    private String DB_DC_FORMAT;
    private String DB_ITEM_CODE;//物料编码
    private String DB_ITEM_DID;
    private String DB_LOT_NO;//提前查询的批号信息
    private String DB_REPORT_CODE;
    private String DB_SECURITY_CODE;

    private String DB_SRC_DOC;//来源单号
    private String DB_SRC_DETDID;
    private String DB_SRC_TYPE;
    private String DB_WO_DOC;
    private String DB_SUPPLIER_CODE;
    private String DB_SUPPLIER_DID;
    private String DB_PRINT_TYPE;
    private String DB_UNIQUE_CODE;

    /**
     * Every BigDecimal quantity starts at new BigDecimal(0), so its getter returns zero rather
     * than null on a fresh instance, though a setter can still store null. Compare these values
     * with compareTo, not equals: a value of 0.00 has scale 2, so new
     * BigDecimal("0.00").equals(DB_SN_QTY) is false against the default zero while compareTo
     * returns 0.
     */
    private BigDecimal DB_SN_QTY = new BigDecimal(0);//数据库查询到的SN数量
    private BigDecimal DB_PRINT_QTY = new BigDecimal(0);//已打印标签数量
    private BigDecimal DB_COPISE_QTY = new BigDecimal(0);
    private BigDecimal DB_CAN_PRINT_QTY = new BigDecimal(0);//可打印标签数
    private BigDecimal DB_PACKAGE_QTY = new BigDecimal(0);//打印应打印数量

    private BigDecimal DB_RESIDUE_QTY = new BigDecimal(0);//剩余数量
    private BigDecimal DB_OPERATION_QTY = new BigDecimal(0);

    /**
     * Separate from DB_PACKAGE_QTY despite sharing its comment: writing one never updates the
     * other, so code that needs them to agree must set both.
     */
    private BigDecimal UDF_PACKAGE_QTY = new BigDecimal(0);//打印应打印数量

    private String UDF_ITEM_CODE;//打印界面物料编码
    private String UDF_ITEM_NAME;//打印界面物料名称
    private String UDF_ITEM_SPEC;//打印界面物料规格
    private String UDF_ORIGIN_SN;//打印界面原SN
    private String UDF_FOCUS;//打印界面获取焦点
    private String UDF_RECEIVE_DOC;//打印界面接收的单号
    private String UDF_CLASSIFICATION_CODE;
    /**
     * Both Vectors start as null, unlike the quantity fields, so a caller must set a Vector before
     * adding rows; Vector's methods are synchronized, which matters only if the lists are touched
     * from more than one thread.
     */
    private Vector<T_E_PRINT_DATA> UDF_DATA_PRINT_LIST;//打印界面数据集合
    private Vector<T_E_PRINT_SN> UDF_SN_PRINT_LIST;//打印界面SN集合

    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private String REL_SUPPLIER_NAME;

    private String BOTH_ITEM_CODE;
    private String BOTH_MERGE_QUERY;

    /**
     * Registers the select, update, delete and insert statement names and the rule id through
     * setters inherited from AuditEntity, so every new instance carries them before any field is
     * filled and a caller needs no further set-up for these names.
     */
    public UDF_ENTRY_PRINT() {
        // These names use the RF_ENTRY_PRINT stem rather than the class name, so searching for
        // UDF_ENTRY_PRINT will not find the statements or rule they point to.
        setSelectStatement("SelectRF_ENTRY_PRINT");
        setUpdateStatement("UpdateRF_ENTRY_PRINT");
        setDeleteStatement("DeleteRF_ENTRY_PRINT");
        setInsertStatement("InsertRF_ENTRY_PRINT");
        setRuleID("IRF_ENTRY_PRINTRule");
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public String getBOTH_MERGE_QUERY() {
        return BOTH_MERGE_QUERY;
    }

    public void setBOTH_MERGE_QUERY(String BOTH_MERGE_QUERY) {
        this.BOTH_MERGE_QUERY = BOTH_MERGE_QUERY;
    }

    /**
     * Nothing in the class derives this from DB_PACKAGE_QTY and DB_PRINT_QTY; it holds whatever
     * the last setter stored.
     */
    public BigDecimal getDB_CAN_PRINT_QTY() {
        return DB_CAN_PRINT_QTY;
    }

    /**
     * Like every setter here it stores the argument as given, null included, replacing the zero
     * default; later arithmetic on the getter's result would then throw NullPointerException.
     */
    public void setDB_CAN_PRINT_QTY(BigDecimal DB_CAN_PRINT_QTY) {
        this.DB_CAN_PRINT_QTY = DB_CAN_PRINT_QTY;
    }

    public BigDecimal getDB_COPISE_QTY() {
        return DB_COPISE_QTY;
    }

    public void setDB_COPISE_QTY(BigDecimal DB_COPISE_QTY) {
        this.DB_COPISE_QTY = DB_COPISE_QTY;
    }

    public String getDB_DC() {
        return DB_DC;
    }

    public void setDB_DC(String DB_DC) {
        this.DB_DC = DB_DC;
    }

    public String getDB_DC_FORMAT() {
        return DB_DC_FORMAT;
    }

    public void setDB_DC_FORMAT(String DB_DC_FORMAT) {
        this.DB_DC_FORMAT = DB_DC_FORMAT;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public String getDB_LOT_NO() {
        return DB_LOT_NO;
    }

    public void setDB_LOT_NO(String DB_LOT_NO) {
        this.DB_LOT_NO = DB_LOT_NO;
    }

    public BigDecimal getDB_OPERATION_QTY() {
        return DB_OPERATION_QTY;
    }

    public void setDB_OPERATION_QTY(BigDecimal DB_OPERATION_QTY) {
        this.DB_OPERATION_QTY = DB_OPERATION_QTY;
    }

    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
    }

    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    public String getDB_OWNER_DID() {
        return DB_OWNER_DID;
    }

    public void setDB_OWNER_DID(String DB_OWNER_DID) {
        this.DB_OWNER_DID = DB_OWNER_DID;
    }

    public BigDecimal getDB_PACKAGE_QTY() {
        return DB_PACKAGE_QTY;
    }

    public void setDB_PACKAGE_QTY(BigDecimal DB_PACKAGE_QTY) {
        this.DB_PACKAGE_QTY = DB_PACKAGE_QTY;
    }

    public BigDecimal getDB_PRINT_QTY() {
        return DB_PRINT_QTY;
    }

    public void setDB_PRINT_QTY(BigDecimal DB_PRINT_QTY) {
        this.DB_PRINT_QTY = DB_PRINT_QTY;
    }

    public String getDB_PRINT_TYPE() {
        return DB_PRINT_TYPE;
    }

    public void setDB_PRINT_TYPE(String DB_PRINT_TYPE) {
        this.DB_PRINT_TYPE = DB_PRINT_TYPE;
    }

    public String getDB_REPORT_CODE() {
        return DB_REPORT_CODE;
    }

    public void setDB_REPORT_CODE(String DB_REPORT_CODE) {
        this.DB_REPORT_CODE = DB_REPORT_CODE;
    }

    public BigDecimal getDB_RESIDUE_QTY() {
        return DB_RESIDUE_QTY;
    }

    public void setDB_RESIDUE_QTY(BigDecimal DB_RESIDUE_QTY) {
        this.DB_RESIDUE_QTY = DB_RESIDUE_QTY;
    }

    public String getDB_SECURITY_CODE() {
        return DB_SECURITY_CODE;
    }

    public void setDB_SECURITY_CODE(String DB_SECURITY_CODE) {
        this.DB_SECURITY_CODE = DB_SECURITY_CODE;
    }

    public BigDecimal getDB_SN_QTY() {
        return DB_SN_QTY;
    }

    public void setDB_SN_QTY(BigDecimal DB_SN_QTY) {
        this.DB_SN_QTY = DB_SN_QTY;
    }

    public String getDB_SRC_DETDID() {
        return DB_SRC_DETDID;
    }

    public void setDB_SRC_DETDID(String DB_SRC_DETDID) {
        this.DB_SRC_DETDID = DB_SRC_DETDID;
    }

    public String getDB_SRC_DOC() {
        return DB_SRC_DOC;
    }

    public void setDB_SRC_DOC(String DB_SRC_DOC) {
        this.DB_SRC_DOC = DB_SRC_DOC;
    }

    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }

    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

    public String getDB_SUPPLIER_CODE() {
        return DB_SUPPLIER_CODE;
    }

    public void setDB_SUPPLIER_CODE(String DB_SUPPLIER_CODE) {
        this.DB_SUPPLIER_CODE = DB_SUPPLIER_CODE;
    }

    public String getDB_SUPPLIER_DID() {
        return DB_SUPPLIER_DID;
    }

    public void setDB_SUPPLIER_DID(String DB_SUPPLIER_DID) {
        this.DB_SUPPLIER_DID = DB_SUPPLIER_DID;
    }

    public String getDB_UNIQUE_CODE() {
        return DB_UNIQUE_CODE;
    }

    public void setDB_UNIQUE_CODE(String DB_UNIQUE_CODE) {
        this.DB_UNIQUE_CODE = DB_UNIQUE_CODE;
    }

    public String getDB_WO_DOC() {
        return DB_WO_DOC;
    }

    public void setDB_WO_DOC(String DB_WO_DOC) {
        this.DB_WO_DOC = DB_WO_DOC;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public String getREL_SUPPLIER_NAME() {
        return REL_SUPPLIER_NAME;
    }

    public void setREL_SUPPLIER_NAME(String REL_SUPPLIER_NAME) {
        this.REL_SUPPLIER_NAME = REL_SUPPLIER_NAME;
    }

    public String getUDF_CLASSIFICATION_CODE() {
        return UDF_CLASSIFICATION_CODE;
    }

    public void setUDF_CLASSIFICATION_CODE(String UDF_CLASSIFICATION_CODE) {
        this.UDF_CLASSIFICATION_CODE = UDF_CLASSIFICATION_CODE;
    }

    /**
     * Returns the stored Vector itself, not a copy, so rows added or removed through the result
     * change this entity's list; it returns null if no list was ever set.
     */
    public Vector<T_E_PRINT_DATA> getUDF_DATA_PRINT_LIST() {
        return UDF_DATA_PRINT_LIST;
    }

    public void setUDF_DATA_PRINT_LIST(Vector<T_E_PRINT_DATA> UDF_DATA_PRINT_LIST) {
        this.UDF_DATA_PRINT_LIST = UDF_DATA_PRINT_LIST;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC) {
        this.UDF_ITEM_SPEC = UDF_ITEM_SPEC;
    }

    public String getUDF_ORIGIN_SN() {
        return UDF_ORIGIN_SN;
    }

    public void setUDF_ORIGIN_SN(String UDF_ORIGIN_SN) {
        this.UDF_ORIGIN_SN = UDF_ORIGIN_SN;
    }

    public BigDecimal getUDF_PACKAGE_QTY() {
        return UDF_PACKAGE_QTY;
    }

    public void setUDF_PACKAGE_QTY(BigDecimal UDF_PACKAGE_QTY) {
        this.UDF_PACKAGE_QTY = UDF_PACKAGE_QTY;
    }

    public String getUDF_RECEIVE_DOC() {
        return UDF_RECEIVE_DOC;
    }

    public void setUDF_RECEIVE_DOC(String UDF_RECEIVE_DOC) {
        this.UDF_RECEIVE_DOC = UDF_RECEIVE_DOC;
    }

    public Vector<T_E_PRINT_SN> getUDF_SN_PRINT_LIST() {
        return UDF_SN_PRINT_LIST;
    }

    /**
     * Keeps a reference to the caller's Vector, so later changes the caller makes to that Vector
     * show up here too.
     */
    public void setUDF_SN_PRINT_LIST(Vector<T_E_PRINT_SN> UDF_SN_PRINT_LIST) {
        this.UDF_SN_PRINT_LIST = UDF_SN_PRINT_LIST;
    }

}
