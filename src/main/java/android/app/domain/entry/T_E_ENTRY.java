/*
 * Holds one entry header, made up of its DB_ columns as strings plus DB_ENTRY_DATE, a second group
 * of BOTH_ and QRY_ strings, and a UDF_ begin and end date pair. All of these are read and written
 * only through getters and setters. The constructor records the select, update, delete and insert
 * statement names and the rule ID through AuditEntity's setters, so every new instance carries
 * them before any field is set. No field has an initializer, so each reads null until its setter
 * runs, and setters accept null without checks.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

/**
 * 入库单头
 *
 */
@Keep
public class T_E_ENTRY extends AuditEntity {


    /**
     * DB_DOC, DB_BUSINESS_DOC, DB_QUERY_DOC and DB_SRC_DOC are four independent fields, and
     * nothing in this class copies one into another.
     */
    private String DB_DOC;

    private String DB_STATUS;

    private String DB_BUSINESS_DOC;

    private String DB_CUSTOMER_CODE;

    private String DB_CUSTOMER_DID;

    private String DB_ORGAN_CODE;

    private String DB_ORGAN_DID;

    private String DB_OWNER_CODE;

    private String DB_OWNER_DID;

    /**
     * DB_STATUS, DB_PUTAWAY_STATUS and DB_POST_STATUS are free strings, and this class enforces no
     * set of allowed values.
     */
    private String DB_PUTAWAY_STATUS;

    private String DB_POST_STATUS;

    private String DB_QUERY_DOC;

    /**
     * java.util.Date is mutable, and the getter returns and the setter stores the same Date
     * object. Changing a Date after passing it in or reading it out therefore changes this
     * entity's value too.
     */
    private Date DB_ENTRY_DATE;

    private String DB_REMARK;

    private String DB_SRC_DOC;

    private String DB_SRC_TYPE;

    private String DB_SUPPLIER_CODE;

    private String DB_SUPPLIER_DID;

    private String DB_TOS_CODE;

    private String DB_TOS_DID;

    private String DB_WAREHOUSE_CODE;

    private String DB_WAREHOUSE_DID;


    /**
     * BOTH_QUERY_DOC and QRY_QUERY_DOC are kept apart from DB_QUERY_DOC, and BOTH_WAREHOUSE_CODE
     * and QRY_WAREHOUSE_CODE are kept apart from DB_WAREHOUSE_CODE. Setting any one of them leaves
     * the others unchanged.
     */
    private String BOTH_QUERY_DOC;

    private String BOTH_WAREHOUSE_CODE;

    private String QRY_QUERY_DOC;

    private String QRY_WAREHOUSE_CODE;

    /**
     * The begin and end dates are stored as given. Nothing here checks that either is set or that
     * the begin date falls on or before the end date.
     */
    private Date UDF_BEGIN_ENTRY_DATE;

    private Date UDF_END_ENTRY_DATE;


    /**
     * Statement names join an operation word to the class name, for example "Select" +
     * "T_E_ENTRY", and the rule ID is "I" + "T_E_ENTRY" + "Rule". They are literal strings, so a
     * class rename does not update them.
     */
    public T_E_ENTRY() {

        setSelectStatement("SelectT_E_ENTRY");
        setUpdateStatement("UpdateT_E_ENTRY");
        setDeleteStatement("DeleteT_E_ENTRY");
        setInsertStatement("InsertT_E_ENTRY");
        setRuleID("IT_E_ENTRYRule");
    }

    public String getBOTH_QUERY_DOC() {
        return BOTH_QUERY_DOC;
    }

    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    public String getDB_BUSINESS_DOC() {
        return DB_BUSINESS_DOC;
    }

    public String getDB_CUSTOMER_CODE() {
        return DB_CUSTOMER_CODE;
    }

    public String getDB_CUSTOMER_DID() {
        return DB_CUSTOMER_DID;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    /**
     * Returns null until setDB_ENTRY_DATE has been called with a value.
     */
    public Date getDB_ENTRY_DATE() {
        return DB_ENTRY_DATE;
    }

    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    public String getDB_OWNER_DID() {
        return DB_OWNER_DID;
    }

    public String getDB_POST_STATUS() {
        return DB_POST_STATUS;
    }

    public String getDB_PUTAWAY_STATUS() {
        return DB_PUTAWAY_STATUS;
    }

    public String getDB_QUERY_DOC() {
        return DB_QUERY_DOC;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public String getDB_SRC_DOC() {
        return DB_SRC_DOC;
    }

    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }

    public String getDB_STATUS() {
        return DB_STATUS;
    }

    public String getDB_SUPPLIER_CODE() {
        return DB_SUPPLIER_CODE;
    }

    public String getDB_SUPPLIER_DID() {
        return DB_SUPPLIER_DID;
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

    public String getQRY_QUERY_DOC() {
        return QRY_QUERY_DOC;
    }

    public String getQRY_WAREHOUSE_CODE() {
        return QRY_WAREHOUSE_CODE;
    }

    /**
     * Returns the stored begin Date object itself, or null when none was set.
     */
    public Date getUDF_BEGIN_ENTRY_DATE() {
        return UDF_BEGIN_ENTRY_DATE;
    }

    public Date getUDF_END_ENTRY_DATE() {
        return UDF_END_ENTRY_DATE;
    }

    public void setBOTH_QUERY_DOC(String BOTH_QUERY_DOC) {
        this.BOTH_QUERY_DOC = BOTH_QUERY_DOC;
    }

    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    public void setDB_BUSINESS_DOC(String DB_BUSINESS_DOC) {
        this.DB_BUSINESS_DOC = DB_BUSINESS_DOC;
    }

    public void setDB_CUSTOMER_CODE(String DB_CUSTOMER_CODE) {
        this.DB_CUSTOMER_CODE = DB_CUSTOMER_CODE;
    }

    public void setDB_CUSTOMER_DID(String DB_CUSTOMER_DID) {
        this.DB_CUSTOMER_DID = DB_CUSTOMER_DID;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_ENTRY_DATE(Date DB_ENTRY_DATE) {
        this.DB_ENTRY_DATE = DB_ENTRY_DATE;
    }

    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
    }

    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    public void setDB_OWNER_DID(String DB_OWNER_DID) {
        this.DB_OWNER_DID = DB_OWNER_DID;
    }

    public void setDB_POST_STATUS(String DB_POST_STATUS) {
        this.DB_POST_STATUS = DB_POST_STATUS;
    }

    public void setDB_PUTAWAY_STATUS(String DB_PUTAWAY_STATUS) {
        this.DB_PUTAWAY_STATUS = DB_PUTAWAY_STATUS;
    }

    public void setDB_QUERY_DOC(String DB_QUERY_DOC) {
        this.DB_QUERY_DOC = DB_QUERY_DOC;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public void setDB_SRC_DOC(String DB_SRC_DOC) {
        this.DB_SRC_DOC = DB_SRC_DOC;
    }

    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

    public void setDB_STATUS(String DB_STATUS) {
        this.DB_STATUS = DB_STATUS;
    }

    public void setDB_SUPPLIER_CODE(String DB_SUPPLIER_CODE) {
        this.DB_SUPPLIER_CODE = DB_SUPPLIER_CODE;
    }

    public void setDB_SUPPLIER_DID(String DB_SUPPLIER_DID) {
        this.DB_SUPPLIER_DID = DB_SUPPLIER_DID;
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

    public void setQRY_QUERY_DOC(String QRY_QUERY_DOC) {
        this.QRY_QUERY_DOC = QRY_QUERY_DOC;
    }

    public void setQRY_WAREHOUSE_CODE(String QRY_WAREHOUSE_CODE) {
        this.QRY_WAREHOUSE_CODE = QRY_WAREHOUSE_CODE;
    }

    /**
     * Stores the caller's Date object by reference, so a later change to that object also shows up
     * in this entity.
     */
    public void setUDF_BEGIN_ENTRY_DATE(Date UDF_BEGIN_ENTRY_DATE) {
        this.UDF_BEGIN_ENTRY_DATE = UDF_BEGIN_ENTRY_DATE;
    }

    public void setUDF_END_ENTRY_DATE(Date UDF_END_ENTRY_DATE) {
        this.UDF_END_ENTRY_DATE = UDF_END_ENTRY_DATE;
    }
}
