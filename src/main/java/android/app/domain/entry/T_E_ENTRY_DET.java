/*
 * Holds one entry detail row: item code, name and spec as strings, six quantity columns as
 * BigDecimal, and BOTH_, REL_ and QRY_ strings kept apart from the DB_ ones. The quantities start
 * at zero, so their getters give a number even before any setter runs, while the string fields
 * start as null. The constructor records the select, update, delete and insert statement names and
 * the rule ID through AuditEntity's setters.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 入库详情
 *
 */
@Keep
public class T_E_ENTRY_DET extends AuditEntity {


    private String DB_ITEM_CODE;

    private String DB_ITEM_NAME;

    private String DB_ITEM_SPEC;

    /**
     * new BigDecimal(0) has value zero and scale 0, so equals fails against a zero of another
     * scale. For example, new BigDecimal(0).equals(new BigDecimal("0.00")) is false while
     * compareTo returns 0, so compare these quantities with compareTo.
     */
    private BigDecimal DB_PLAN_QTY = new BigDecimal(0);

    private BigDecimal DB_OK_QTY = new BigDecimal(0);

    private BigDecimal DB_PUTAWAY_QTY = new BigDecimal(0);

    private BigDecimal DB_POST_QTY = new BigDecimal(0);

    private BigDecimal DB_ERP_POST_QTY = new BigDecimal(0);

    /**
     * The six quantities are independent of one another. Nothing here keeps DB_OK_QTY,
     * DB_PUTAWAY_QTY or DB_POST_QTY at or below DB_PLAN_QTY, or ties DB_QTY to any of them.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);




    private String BOTH_DOC;

    private String BOTH_ITEM_CODE;

    /**
     * REL_ITEM_CODE, REL_ITEM_NAME and REL_ITEM_SPEC are separate from the DB_ITEM_ fields, so
     * setting one group leaves the other unchanged.
     */
    private String REL_ITEM_CODE;

    private String REL_ITEM_NAME;

    private String REL_ITEM_SPEC;

    private String QRY_DOC;

    private String QRY_IN_DOC;


    public T_E_ENTRY_DET() {

        setSelectStatement("SelectT_E_ENTRY_DET");
        setUpdateStatement("UpdateT_E_ENTRY_DET");
        setDeleteStatement("DeleteT_E_ENTRY_DET");
        setInsertStatement("InsertT_E_ENTRY_DET");
        setRuleID("IT_E_ENTRY_DETRule");
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public BigDecimal getDB_ERP_POST_QTY() {
        return DB_ERP_POST_QTY;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_NAME() {
        return DB_ITEM_NAME;
    }

    public String getDB_ITEM_SPEC() {
        return DB_ITEM_SPEC;
    }

    public BigDecimal getDB_OK_QTY() {
        return DB_OK_QTY;
    }

    public BigDecimal getDB_PLAN_QTY() {
        return DB_PLAN_QTY;
    }

    public BigDecimal getDB_POST_QTY() {
        return DB_POST_QTY;
    }

    public BigDecimal getDB_PUTAWAY_QTY() {
        return DB_PUTAWAY_QTY;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getQRY_IN_DOC() {
        return QRY_IN_DOC;
    }

    public String getREL_ITEM_CODE() {
        return REL_ITEM_CODE;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    /**
     * BigDecimal is immutable, so storing the caller's object cannot let it change under this
     * entity. Passing null replaces the zero default, and the getter then returns null.
     */
    public void setDB_ERP_POST_QTY(BigDecimal DB_ERP_POST_QTY) {
        this.DB_ERP_POST_QTY = DB_ERP_POST_QTY;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_ITEM_NAME(String DB_ITEM_NAME) {
        this.DB_ITEM_NAME = DB_ITEM_NAME;
    }

    public void setDB_ITEM_SPEC(String DB_ITEM_SPEC) {
        this.DB_ITEM_SPEC = DB_ITEM_SPEC;
    }

    public void setDB_OK_QTY(BigDecimal DB_OK_QTY) {
        this.DB_OK_QTY = DB_OK_QTY;
    }

    public void setDB_PLAN_QTY(BigDecimal DB_PLAN_QTY) {
        this.DB_PLAN_QTY = DB_PLAN_QTY;
    }

    public void setDB_POST_QTY(BigDecimal DB_POST_QTY) {
        this.DB_POST_QTY = DB_POST_QTY;
    }

    public void setDB_PUTAWAY_QTY(BigDecimal DB_PUTAWAY_QTY) {
        this.DB_PUTAWAY_QTY = DB_PUTAWAY_QTY;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public void setQRY_IN_DOC(String QRY_IN_DOC) {
        this.QRY_IN_DOC = QRY_IN_DOC;
    }

    public void setREL_ITEM_CODE(String REL_ITEM_CODE) {
        this.REL_ITEM_CODE = REL_ITEM_CODE;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }
}
