/*
 * Carries one delivery-stock row as a mutable object: document, item and stock serial fields,
 * related item name and spec, a single delivery quantity, plus BOTH_ and QRY_ strings that have no
 * behaviour of their own. The constructor registers statement names and a rule ID through
 * inherited AuditEntity setters. Every other method only stores or returns a field unchanged.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * Kept from code shrinking in the same way as T_D_DELIVERY_SPLIT.
 */
@Keep
public class T_D_DELIVERY_STOCK extends AuditEntity {

    private String DB_DOC;

    private String DB_ITEM_DID;

    private String DB_ITEM_CODE;

    private String REL_ITEM_NAME;

    private String REL_ITEM_SPEC;

    /**
     * Starts at zero, so getDB_DELIVERY_QTY returns 0 rather than null on a new instance.
     * setDB_DELIVERY_QTY can still store null.
     */
    private BigDecimal DB_DELIVERY_QTY = new BigDecimal(0);

    private String DB_STOCK_SN;

    private String BOTH_ITEM_CODE;

    private String BOTH_STOCK_SN;

    private String BOTH_DOC;

    private String QRY_DOC;

    private String QRY_DELIVERY_CHECK_TAG;

    /**
     * Uses the same verb-plus-class naming, for example "SelectT_D_DELIVERY_STOCK", with rule ID
     * "IT_D_DELIVERY_STOCKRule". These are set before any caller can touch the fields.
     */
    public T_D_DELIVERY_STOCK() {
        setSelectStatement("SelectT_D_DELIVERY_STOCK");
        setUpdateStatement("UpdateT_D_DELIVERY_STOCK");
        setDeleteStatement("DeleteT_D_DELIVERY_STOCK");
        setInsertStatement("InsertT_D_DELIVERY_STOCK");
        setRuleID("IT_D_DELIVERY_STOCKRule");
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_STOCK_SN() {
        return BOTH_STOCK_SN;
    }

    public BigDecimal getDB_DELIVERY_QTY() {
        return DB_DELIVERY_QTY;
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

    public String getDB_STOCK_SN() {
        return DB_STOCK_SN;
    }

    public String getQRY_DELIVERY_CHECK_TAG() {
        return QRY_DELIVERY_CHECK_TAG;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public void setBOTH_DOC(String value) {
        BOTH_DOC = value;
    }

    public void setBOTH_ITEM_CODE(String value) {
        BOTH_ITEM_CODE = value;
    }

    public void setBOTH_STOCK_SN(String value) {
        BOTH_STOCK_SN = value;
    }

    public void setDB_DELIVERY_QTY(BigDecimal value) {
        DB_DELIVERY_QTY = value;
    }

    public void setDB_DOC(String value) {
        DB_DOC = value;
    }

    public void setDB_ITEM_CODE(String value) {
        DB_ITEM_CODE = value;
    }

    public void setDB_ITEM_DID(String value) {
        DB_ITEM_DID = value;
    }

    public void setDB_STOCK_SN(String value) {
        DB_STOCK_SN = value;
    }

    public void setQRY_DELIVERY_CHECK_TAG(String value) {
        QRY_DELIVERY_CHECK_TAG = value;
    }

    public void setQRY_DOC(String value) {
        QRY_DOC = value;
    }

    public void setREL_ITEM_NAME(String value) {
        REL_ITEM_NAME = value;
    }

    public void setREL_ITEM_SPEC(String value) {
        REL_ITEM_SPEC = value;
    }
}
