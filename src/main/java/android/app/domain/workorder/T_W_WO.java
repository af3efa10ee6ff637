/*
 * Holds one T_W_WO record as a mutable object on top of AuditEntity. The constructor gives the
 * base class the names of its select, update, delete and insert statements and its rule ID. Every
 * other method reads or writes exactly one field, with no checks, conversions or derived values.
 * Fields such as DB_STATUS and DB_STATUS_Desc, or DB_OWNER_DID and REL_OWNER_NAME, are stored
 * separately and set independently, so nothing here keeps them consistent. The only call order the
 * code needs is construction first, which records the statement names before any other use.
 */
package android.app.domain.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 工单
 */
@Keep
public class T_W_WO extends AuditEntity {

    /**
     * All String fields start null, and their getters return null until a setter fills them.
     */
    private String DB_DOC;
    private String DB_SHORT_DOC;
    private String DB_ORGAN_DID;
    private String REL_ORGAN_NAME;
    private String DB_ORGAN_CODE;
    private String DB_OWNER_DID;
    private String REL_OWNER_NAME;
    private String DB_OWNER_CODE;
    private String DB_WO_TYPE;
    private String DB_WO_TYPE_Desc;
    private String DB_SOURCE;
    private String DB_PRODUCT_DID;
    private String REL_PRODUCT_NAME;
    private String DB_PRODUCT_CODE;
    private String REL_PRODUCT_SPEC;
    /**
     * This and the other BigDecimal fields here start at zero with scale 0, so arithmetic on a new
     * object does not throw NullPointerException. That holds only until a setter stores null.
     */
    private BigDecimal DB_SET_NUMBER = new BigDecimal(0);
    private String DB_STATUS;
    private String DB_STATUS_Desc;
    private String DB_SET_STATUS;
    private String DB_ISSUE_STATUS;
    private String DB_ISSUE_STATUS_Desc;
    private String DB_OWNER_DID_Desc;
    /**
     * DB_ISSUED_SET_NUMBER, DB_PRODUCT_SET_NUMBER and DB_RETURNED_SET_NUMBER are stored as given.
     * Nothing here checks them against DB_SET_NUMBER or against each other, so issued 12 against a
     * set number of 10 is accepted.
     */
    private BigDecimal DB_ISSUED_SET_NUMBER = new BigDecimal(0);
    private BigDecimal DB_PRODUCT_SET_NUMBER = new BigDecimal(0);
    private BigDecimal DB_RETURNED_SET_NUMBER = new BigDecimal(0);
    /**
     * Date fields start null and, unlike the quantities, get no default value.
     */
    private Date DB_SET_DATE;
    private BigDecimal DB_SET_INDEX = new BigDecimal(0);
    private String DB_HAND_BACK_STATUS;
    /**
     * END_CDATE and BEGIN_CDATE are set independently, and no method checks that BEGIN_CDATE comes
     * before END_CDATE.
     */
    private Date END_CDATE;
    private Date BEGIN_CDATE;
    private String DB_REMARK;
    private String DB_MERGE_DOC;
    private BigDecimal DB_MERGE_INDEX = new BigDecimal(0);

    private String BOTH_DOC;
    private String BOTH_MERGE_DOC;


    /**
     * Starts at zero like the DB_ quantities and is read and written only through its own getter
     * and setter.
     */
    private BigDecimal UDF_SET_QTY = new BigDecimal(0);
    /**
     * As a primitive boolean it starts false and can never be null. Its getter is named
     * getUDF_MULTIPLE_CHOICE, not isUDF_MULTIPLE_CHOICE.
     */
    private boolean UDF_MULTIPLE_CHOICE;


    /**
     * The LEFT_ and QRY_ fields are Strings with no default and no checks, so any value, including
     * null or empty, is stored as given.
     */
    private String LEFT_PRODUCT_CODE;
    private String LEFT_ITEM_CODE;
    private String QRY_CREATEANDWORK_ONLY;
    private String QRY_WO_NF_STATUS;
    private String QRY_WO_NOF_STATUS;

    /**
     * Runs no query itself. It only records the four statement names and the rule ID on
     * AuditEntity and leaves every field at its declared default.
     */
    public T_W_WO() {
        setSelectStatement("SelectT_W_WO");  // SELECT
        setUpdateStatement("UpdateT_W_WO");  // UPDATE
        setDeleteStatement("DeleteT_W_WO");  // DELETE
        setInsertStatement("InsertT_W_WO");  // INSERT
        setRuleID("IT_W_WORule"); // 规则编号
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it, for example with
     * setTime, also changes this entity's BEGIN_CDATE. The same holds for the other Date getters.
     */
    public Date getBEGIN_CDATE() {
        return BEGIN_CDATE;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_MERGE_DOC() {
        return BOTH_MERGE_DOC;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_HAND_BACK_STATUS() {
        return DB_HAND_BACK_STATUS;
    }

    public BigDecimal getDB_ISSUED_SET_NUMBER() {
        return DB_ISSUED_SET_NUMBER;
    }

    public String getDB_ISSUE_STATUS() {
        return DB_ISSUE_STATUS;
    }

    public String getDB_ISSUE_STATUS_Desc() {
        return DB_ISSUE_STATUS_Desc;
    }

    public String getDB_MERGE_DOC() {
        return DB_MERGE_DOC;
    }

    public BigDecimal getDB_MERGE_INDEX() {
        return DB_MERGE_INDEX;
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

    public String getDB_OWNER_DID_Desc() {
        return DB_OWNER_DID_Desc;
    }

    public String getDB_PRODUCT_CODE() {
        return DB_PRODUCT_CODE;
    }

    public String getDB_PRODUCT_DID() {
        return DB_PRODUCT_DID;
    }

    public BigDecimal getDB_PRODUCT_SET_NUMBER() {
        return DB_PRODUCT_SET_NUMBER;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public BigDecimal getDB_RETURNED_SET_NUMBER() {
        return DB_RETURNED_SET_NUMBER;
    }

    public Date getDB_SET_DATE() {
        return DB_SET_DATE;
    }

    public BigDecimal getDB_SET_INDEX() {
        return DB_SET_INDEX;
    }

    public BigDecimal getDB_SET_NUMBER() {
        return DB_SET_NUMBER;
    }

    public String getDB_SET_STATUS() {
        return DB_SET_STATUS;
    }

    public String getDB_SHORT_DOC() {
        return DB_SHORT_DOC;
    }

    public String getDB_SOURCE() {
        return DB_SOURCE;
    }

    public String getDB_STATUS() {
        return DB_STATUS;
    }

    public String getDB_STATUS_Desc() {
        return DB_STATUS_Desc;
    }

    public String getDB_WO_TYPE() {
        return DB_WO_TYPE;
    }

    public String getDB_WO_TYPE_Desc() {
        return DB_WO_TYPE_Desc;
    }

    public Date getEND_CDATE() {
        return END_CDATE;
    }

    public String getLEFT_ITEM_CODE() {
        return LEFT_ITEM_CODE;
    }

    public String getLEFT_PRODUCT_CODE() {
        return LEFT_PRODUCT_CODE;
    }

    public String getQRY_CREATEANDWORK_ONLY() {
        return QRY_CREATEANDWORK_ONLY;
    }

    public String getQRY_WO_NF_STATUS() {
        return QRY_WO_NF_STATUS;
    }

    public String getQRY_WO_NOF_STATUS() {
        return QRY_WO_NOF_STATUS;
    }

    public String getREL_ORGAN_NAME() {
        return REL_ORGAN_NAME;
    }

    public String getREL_OWNER_NAME() {
        return REL_OWNER_NAME;
    }

    public String getREL_PRODUCT_NAME() {
        return REL_PRODUCT_NAME;
    }

    public String getREL_PRODUCT_SPEC() {
        return REL_PRODUCT_SPEC;
    }

    public boolean getUDF_MULTIPLE_CHOICE() {
        return UDF_MULTIPLE_CHOICE;
    }

    public BigDecimal getUDF_SET_QTY() {
        return UDF_SET_QTY;
    }

    /**
     * Stores the caller's Date reference rather than a copy, so changing that Date afterwards also
     * changes this field.
     */
    public void setBEGIN_CDATE(Date BEGIN_CDATE) {
        this.BEGIN_CDATE = BEGIN_CDATE;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setBOTH_MERGE_DOC(String BOTH_MERGE_DOC) {
        this.BOTH_MERGE_DOC = BOTH_MERGE_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_HAND_BACK_STATUS(String DB_HAND_BACK_STATUS) {
        this.DB_HAND_BACK_STATUS = DB_HAND_BACK_STATUS;
    }

    /**
     * Passing null replaces the zero default, after which getDB_ISSUED_SET_NUMBER returns null.
     * The same applies to every BigDecimal setter in this class.
     */
    public void setDB_ISSUED_SET_NUMBER(BigDecimal DB_ISSUED_SET_NUMBER) {
        this.DB_ISSUED_SET_NUMBER = DB_ISSUED_SET_NUMBER;
    }

    public void setDB_ISSUE_STATUS(String DB_ISSUE_STATUS) {
        this.DB_ISSUE_STATUS = DB_ISSUE_STATUS;
    }

    public void setDB_ISSUE_STATUS_Desc(String DB_ISSUE_STATUS_Desc) {
        this.DB_ISSUE_STATUS_Desc = DB_ISSUE_STATUS_Desc;
    }

    public void setDB_MERGE_DOC(String DB_MERGE_DOC) {
        this.DB_MERGE_DOC = DB_MERGE_DOC;
    }

    public void setDB_MERGE_INDEX(BigDecimal DB_MERGE_INDEX) {
        this.DB_MERGE_INDEX = DB_MERGE_INDEX;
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

    public void setDB_OWNER_DID_Desc(String DB_OWNER_DID_Desc) {
        this.DB_OWNER_DID_Desc = DB_OWNER_DID_Desc;
    }

    public void setDB_PRODUCT_CODE(String DB_PRODUCT_CODE) {
        this.DB_PRODUCT_CODE = DB_PRODUCT_CODE;
    }

    public void setDB_PRODUCT_DID(String DB_PRODUCT_DID) {
        this.DB_PRODUCT_DID = DB_PRODUCT_DID;
    }

    public void setDB_PRODUCT_SET_NUMBER(BigDecimal DB_PRODUCT_SET_NUMBER) {
        this.DB_PRODUCT_SET_NUMBER = DB_PRODUCT_SET_NUMBER;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public void setDB_RETURNED_SET_NUMBER(BigDecimal DB_RETURNED_SET_NUMBER) {
        this.DB_RETURNED_SET_NUMBER = DB_RETURNED_SET_NUMBER;
    }

    public void setDB_SET_DATE(Date DB_SET_DATE) {
        this.DB_SET_DATE = DB_SET_DATE;
    }

    public void setDB_SET_INDEX(BigDecimal DB_SET_INDEX) {
        this.DB_SET_INDEX = DB_SET_INDEX;
    }

    public void setDB_SET_NUMBER(BigDecimal DB_SET_NUMBER) {
        this.DB_SET_NUMBER = DB_SET_NUMBER;
    }

    public void setDB_SET_STATUS(String DB_SET_STATUS) {
        this.DB_SET_STATUS = DB_SET_STATUS;
    }

    public void setDB_SHORT_DOC(String DB_SHORT_DOC) {
        this.DB_SHORT_DOC = DB_SHORT_DOC;
    }

    public void setDB_SOURCE(String DB_SOURCE) {
        this.DB_SOURCE = DB_SOURCE;
    }

    public void setDB_STATUS(String DB_STATUS) {
        this.DB_STATUS = DB_STATUS;
    }

    public void setDB_STATUS_Desc(String DB_STATUS_Desc) {
        this.DB_STATUS_Desc = DB_STATUS_Desc;
    }

    public void setDB_WO_TYPE(String DB_WO_TYPE) {
        this.DB_WO_TYPE = DB_WO_TYPE;
    }

    public void setDB_WO_TYPE_Desc(String DB_WO_TYPE_Desc) {
        this.DB_WO_TYPE_Desc = DB_WO_TYPE_Desc;
    }

    public void setEND_CDATE(Date END_CDATE) {
        this.END_CDATE = END_CDATE;
    }

    public void setLEFT_ITEM_CODE(String LEFT_ITEM_CODE) {
        this.LEFT_ITEM_CODE = LEFT_ITEM_CODE;
    }

    public void setLEFT_PRODUCT_CODE(String LEFT_PRODUCT_CODE) {
        this.LEFT_PRODUCT_CODE = LEFT_PRODUCT_CODE;
    }

    public void setQRY_CREATEANDWORK_ONLY(String QRY_CREATEANDWORK_ONLY) {
        this.QRY_CREATEANDWORK_ONLY = QRY_CREATEANDWORK_ONLY;
    }

    public void setQRY_WO_NF_STATUS(String QRY_WO_NF_STATUS) {
        this.QRY_WO_NF_STATUS = QRY_WO_NF_STATUS;
    }

    public void setQRY_WO_NOF_STATUS(String QRY_WO_NOF_STATUS) {
        this.QRY_WO_NOF_STATUS = QRY_WO_NOF_STATUS;
    }

    public void setREL_ORGAN_NAME(String REL_ORGAN_NAME) {
        this.REL_ORGAN_NAME = REL_ORGAN_NAME;
    }

    public void setREL_OWNER_NAME(String REL_OWNER_NAME) {
        this.REL_OWNER_NAME = REL_OWNER_NAME;
    }

    public void setREL_PRODUCT_NAME(String REL_PRODUCT_NAME) {
        this.REL_PRODUCT_NAME = REL_PRODUCT_NAME;
    }

    public void setREL_PRODUCT_SPEC(String REL_PRODUCT_SPEC) {
        this.REL_PRODUCT_SPEC = REL_PRODUCT_SPEC;
    }

    public void setUDF_MULTIPLE_CHOICE(boolean UDF_MULTIPLE_CHOICE) {
        this.UDF_MULTIPLE_CHOICE = UDF_MULTIPLE_CHOICE;
    }

    /**
     * No scale or sign rule is applied, so a value of -1 or 2.50 is stored exactly as passed.
     */
    public void setUDF_SET_QTY(BigDecimal UDF_SET_QTY) {
        this.UDF_SET_QTY = UDF_SET_QTY;
    }


}
