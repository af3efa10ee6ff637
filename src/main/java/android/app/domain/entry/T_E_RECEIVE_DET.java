/*
 * Holds one record as a plain bean on top of AuditEntity: string keys and labels plus BigDecimal
 * quantities, each with a getter and a setter that neither converts nor checks the value. Only the
 * constructor has behaviour of its own. It passes the inherited setters four statement names and a
 * rule ID, all built from the class name, so every instance carries them from creation. Quantity
 * fields start at zero and string fields start null. No field depends on another, so the order of
 * setter calls never matters.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * Keep tells code shrinkers such as ProGuard or R8 to leave this class and its members in place
 * under their names.
 */
@Keep
public class T_E_RECEIVE_DET extends AuditEntity {
    /**
     * String fields have no default and stay null until their setter is called.
     */
    private String BOTH_DOC;
    private String BOTH_ITEM_CODE;
    /**
     * Every BigDecimal field starts as zero with scale 0. A new instance therefore returns 0
     * rather than null from its quantity getters, and arithmetic such as getDB_QTY().add(n) works
     * before any setter runs.
     */
    private BigDecimal DB_CHECK_QTY = new BigDecimal(0);
    private String DB_DEP;
    private String DB_DOC;
    private String DB_INDEX_NO;
    private BigDecimal DB_ISSUED_QTY = new BigDecimal(0);
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    private BigDecimal DB_POST_QTY = new BigDecimal(0);
    private String DB_PO_DOC;
    private BigDecimal DB_PRINT_QTY = new BigDecimal(0);
    /**
     * Compare quantities with compareTo, not equals. A value of 0.00 stored later is not equals to
     * this default 0, because BigDecimal equality includes scale, yet compareTo returns 0 for the
     * two.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    private BigDecimal DB_REC_QTY = new BigDecimal(0);
    private String DB_REMARK;
    private BigDecimal DB_RET_QTY = new BigDecimal(0);
    private String DB_SRC_DID;
    private String DB_SRC_DOC;
    private String DB_SRC_TYPE;
    private String DB_UNIT;
    private String DB_WAREHOUSE_CODE;
    private String DB_WAREHOUSE_DID;
    private String QRY_TOS_DID;
    private String REL_ENTRY_EXEMPTION;
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private String REL_SUPPLIER_CODE;
    private String REL_SUPPLIER_DID;
    private String REL_SUPPLIER_NAME;
    private String REL_TOS_CODE;
    private String REL_TOS_DID;
    private String REL_TOS_NAME;
    private String REL_WAREHOUSE_NAME;
    private String UDF_DET_INDEX_NO;
    /**
     * Like the DB_ quantities above, UDF_NOT_REC_QTY and UDF_POST_QTY default to zero. Nothing in
     * this class computes them from the other quantities, so they change only through their
     * setters.
     */
    private BigDecimal UDF_NOT_REC_QTY = new BigDecimal(0);
    private BigDecimal UDF_POST_QTY = new BigDecimal(0);
    private String UDF_SRC_TYPE_SHOW;

    /**
     * Runs before a caller can set any field. The statement and rule names it passes are
     * constants, so no two instances differ in them.
     */
    public T_E_RECEIVE_DET(){
        // Each statement name is Select, Update, Delete or Insert joined to the exact class name.
        // Renaming the class without editing these strings leaves them carrying the old name.
        setSelectStatement("SelectT_E_RECEIVE_DET");
        setUpdateStatement("UpdateT_E_RECEIVE_DET");
        setDeleteStatement("DeleteT_E_RECEIVE_DET");
        setInsertStatement("InsertT_E_RECEIVE_DET");

        setRuleID("IT_E_RECEIVE_DETRule");
    }

    public String getBOTH_DOC () {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE () {
        return BOTH_ITEM_CODE;
    }

    /**
     * Getters hand back the stored reference. For BigDecimal this cannot leak changes, because the
     * value is immutable, so a quantity changes only through its setter.
     */
    public BigDecimal getDB_CHECK_QTY () {
        return DB_CHECK_QTY;
    }

    public String getDB_DEP () {
        return DB_DEP;
    }

    public String getDB_DOC () {
        return DB_DOC;
    }

    public String getDB_INDEX_NO () {
        return DB_INDEX_NO;
    }

    public BigDecimal getDB_ISSUED_QTY () {
        return DB_ISSUED_QTY;
    }

    public String getDB_ITEM_CODE () {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID () {
        return DB_ITEM_DID;
    }

    public BigDecimal getDB_POST_QTY () {
        return DB_POST_QTY;
    }

    public String getDB_PO_DOC () {
        return DB_PO_DOC;
    }

    public BigDecimal getDB_PRINT_QTY () {
        return DB_PRINT_QTY;
    }

    public BigDecimal getDB_QTY () {
        return DB_QTY;
    }

    public BigDecimal getDB_REC_QTY () {
        return DB_REC_QTY;
    }

    public String getDB_REMARK () {
        return DB_REMARK;
    }

    public BigDecimal getDB_RET_QTY () {
        return DB_RET_QTY;
    }

    public String getDB_SRC_DID () {
        return DB_SRC_DID;
    }

    public String getDB_SRC_DOC () {
        return DB_SRC_DOC;
    }

    public String getDB_SRC_TYPE () {
        return DB_SRC_TYPE;
    }

    public String getDB_UNIT () {
        return DB_UNIT;
    }

    public String getDB_WAREHOUSE_CODE () {
        return DB_WAREHOUSE_CODE;
    }

    public String getDB_WAREHOUSE_DID () {
        return DB_WAREHOUSE_DID;
    }

    public String getQRY_TOS_DID () {
        return QRY_TOS_DID;
    }

    public String getREL_ENTRY_EXEMPTION () {
        return REL_ENTRY_EXEMPTION;
    }

    public String getREL_ITEM_NAME () {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC () {
        return REL_ITEM_SPEC;
    }

    public String getREL_SUPPLIER_CODE () {
        return REL_SUPPLIER_CODE;
    }

    public String getREL_SUPPLIER_DID () {
        return REL_SUPPLIER_DID;
    }

    public String getREL_SUPPLIER_NAME () {
        return REL_SUPPLIER_NAME;
    }

    public String getREL_TOS_CODE () {
        return REL_TOS_CODE;
    }

    public String getREL_TOS_DID () {
        return REL_TOS_DID;
    }

    public String getREL_TOS_NAME () {
        return REL_TOS_NAME;
    }

    public String getREL_WAREHOUSE_NAME () {
        return REL_WAREHOUSE_NAME;
    }

    public String getUDF_DET_INDEX_NO () {
        return UDF_DET_INDEX_NO;
    }

    public BigDecimal getUDF_NOT_REC_QTY () {
        return UDF_NOT_REC_QTY;
    }

    public BigDecimal getUDF_POST_QTY () {
        return UDF_POST_QTY;
    }

    public String getUDF_SRC_TYPE_SHOW () {
        return UDF_SRC_TYPE_SHOW;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check.
     */
    public void setBOTH_DOC (String value) {
        this.BOTH_DOC = value;
    }

    public void setBOTH_ITEM_CODE (String value) {
        this.BOTH_ITEM_CODE = value;
    }

    /**
     * Passing null here replaces the zero default. After that, getDB_CHECK_QTY returns null and
     * arithmetic on it throws NullPointerException. The same holds for every BigDecimal setter
     * below.
     */
    public void setDB_CHECK_QTY (BigDecimal value) {
        this.DB_CHECK_QTY = value;
    }

    public void setDB_DEP (String value) {
        this.DB_DEP = value;
    }

    public void setDB_DOC (String value) {
        this.DB_DOC = value;
    }

    public void setDB_INDEX_NO (String value) {
        this.DB_INDEX_NO = value;
    }

    public void setDB_ISSUED_QTY (BigDecimal value) {
        this.DB_ISSUED_QTY = value;
    }

    public void setDB_ITEM_CODE (String value) {
        this.DB_ITEM_CODE = value;
    }

    public void setDB_ITEM_DID (String value) {
        this.DB_ITEM_DID = value;
    }

    public void setDB_POST_QTY (BigDecimal value) {
        this.DB_POST_QTY = value;
    }

    public void setDB_PO_DOC (String value) {
        this.DB_PO_DOC = value;
    }

    public void setDB_PRINT_QTY (BigDecimal value) {
        this.DB_PRINT_QTY = value;
    }

    public void setDB_QTY (BigDecimal value) {
        this.DB_QTY = value;
    }

    public void setDB_REC_QTY (BigDecimal value) {
        this.DB_REC_QTY = value;
    }

    public void setDB_REMARK (String value) {
        this.DB_REMARK = value;
    }

    public void setDB_RET_QTY (BigDecimal value) {
        this.DB_RET_QTY = value;
    }

    public void setDB_SRC_DID (String value) {
        this.DB_SRC_DID = value;
    }

    public void setDB_SRC_DOC (String value) {
        this.DB_SRC_DOC = value;
    }

    public void setDB_SRC_TYPE (String value) {
        this.DB_SRC_TYPE = value;
    }

    public void setDB_UNIT (String value) {
        this.DB_UNIT = value;
    }

    public void setDB_WAREHOUSE_CODE (String value) {
        this.DB_WAREHOUSE_CODE = value;
    }

    public void setDB_WAREHOUSE_DID (String value) {
        this.DB_WAREHOUSE_DID = value;
    }

    public void setQRY_TOS_DID (String value) {
        this.QRY_TOS_DID = value;
    }

    public void setREL_ENTRY_EXEMPTION (String value) {
        this.REL_ENTRY_EXEMPTION = value;
    }

    public void setREL_ITEM_NAME (String value) {
        this.REL_ITEM_NAME = value;
    }

    public void setREL_ITEM_SPEC (String value) {
        this.REL_ITEM_SPEC = value;
    }

    public void setREL_SUPPLIER_CODE (String value) {
        this.REL_SUPPLIER_CODE = value;
    }

    public void setREL_SUPPLIER_DID (String value) {
        this.REL_SUPPLIER_DID = value;
    }

    public void setREL_SUPPLIER_NAME (String value) {
        this.REL_SUPPLIER_NAME = value;
    }

    public void setREL_TOS_CODE (String value) {
        this.REL_TOS_CODE = value;
    }

    public void setREL_TOS_DID (String value) {
        this.REL_TOS_DID = value;
    }

    public void setREL_TOS_NAME (String value) {
        this.REL_TOS_NAME = value;
    }

    public void setREL_WAREHOUSE_NAME (String value) {
        this.REL_WAREHOUSE_NAME = value;
    }

    public void setUDF_DET_INDEX_NO (String value) {
        this.UDF_DET_INDEX_NO = value;
    }

    /**
     * A negative or fractional value is stored unchanged, since no quantity setter enforces a
     * range.
     */
    public void setUDF_NOT_REC_QTY (BigDecimal value) {
        this.UDF_NOT_REC_QTY = value;
    }

    public void setUDF_POST_QTY (BigDecimal value) {
        this.UDF_POST_QTY = value;
    }

    public void setUDF_SRC_TYPE_SHOW (String value) {
        this.UDF_SRC_TYPE_SHOW = value;
    }

}
