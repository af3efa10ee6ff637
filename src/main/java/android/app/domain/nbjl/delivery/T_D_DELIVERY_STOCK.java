/*
 * Holds one record as a plain bean: fifteen text fields and one BigDecimal quantity. Each field
 * has a matching getter and setter that read or store it with no checks or conversion. The only
 * other behaviour is in the constructor. It passes four statement names and a rule ID, each
 * spelled from the class name, to setters inherited from AuditEntity.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_D_DELIVERY_STOCK extends AuditEntity {
    /**
     * Starts at zero rather than null, so getDB_DELIVERY_QTY returns a usable value before any
     * setter call. new BigDecimal(0) has scale 0, so equals against a value such as 0.00 is false.
     * Use compareTo to test for zero.
     */
    private BigDecimal DB_DELIVERY_QTY = new BigDecimal(0);
    private String BOTH_ITEM_CODE;
    private String DB_BATCH_DID;
    private String DB_BATCH_VALUE;
    private String DB_DELIVERY_DID;
    private String DB_DOC;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    private String DB_LOCATION_CODE;
    private String DB_LOCATION_DID;
    private String DB_STOCK_DID;
    private String DB_STOCK_SN;
    private String QRY_DOC;
    private String QRY_WAREHOUSE_TYPE;
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;

    public T_D_DELIVERY_STOCK() {

        // Each statement name is a verb joined to the class name, e.g. Select + T_D_DELIVERY_STOCK
        // gives SelectT_D_DELIVERY_STOCK. These are plain strings, so renaming the class leaves
        // them unchanged and they must be edited by hand.
        setSelectStatement("SelectT_D_DELIVERY_STOCK");
        setUpdateStatement("UpdateT_D_DELIVERY_STOCK");
        setDeleteStatement("DeleteT_D_DELIVERY_STOCK");
        setInsertStatement("InsertT_D_DELIVERY_STOCK");
        setRuleID("IT_D_DELIVERY_STOCKRule");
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

    /**
     * Returns the stored instance itself. BigDecimal is immutable, so a caller cannot change the
     * quantity held here through the returned value.
     */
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

    public String getDB_LOCATION_CODE() {
        return DB_LOCATION_CODE;
    }

    public String getDB_LOCATION_DID() {
        return DB_LOCATION_DID;
    }

    public String getDB_STOCK_DID() {
        return DB_STOCK_DID;
    }

    public String getDB_STOCK_SN() {
        return DB_STOCK_SN;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getQRY_WAREHOUSE_TYPE() {
        return QRY_WAREHOUSE_TYPE;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    /**
     * Each parameter name differs from its field only in letter case, so the plain assignment
     * targets the field without needing this.
     */
    public void setBOTH_ITEM_CODE(String boTH_ITEM_CODE) {
        BOTH_ITEM_CODE = boTH_ITEM_CODE;
    }

    public void setDB_BATCH_DID(String dB_BATCH_DID) {
        DB_BATCH_DID = dB_BATCH_DID;
    }

    public void setDB_BATCH_VALUE(String dB_BATCH_VALUE) {
        DB_BATCH_VALUE = dB_BATCH_VALUE;
    }

    public void setDB_DELIVERY_DID(String dB_DELIVERY_DID) {
        DB_DELIVERY_DID = dB_DELIVERY_DID;
    }

    /**
     * Stores the argument as given, including null, which replaces the zero default. Nothing
     * rounds or rescales it, so 5 and 5.00 are kept as distinct values.
     */
    public void setDB_DELIVERY_QTY(BigDecimal dB_DELIVERY_QTY) {
        DB_DELIVERY_QTY = dB_DELIVERY_QTY;
    }

    public void setDB_DOC(String dB_DOC) {
        DB_DOC = dB_DOC;
    }

    public void setDB_ITEM_CODE(String dB_ITEM_CODE) {
        DB_ITEM_CODE = dB_ITEM_CODE;
    }

    public void setDB_ITEM_DID(String dB_ITEM_DID) {
        DB_ITEM_DID = dB_ITEM_DID;
    }

    public void setDB_LOCATION_CODE(String dB_LOCATION_CODE) {
        DB_LOCATION_CODE = dB_LOCATION_CODE;
    }

    public void setDB_LOCATION_DID(String dB_LOCATION_DID) {
        DB_LOCATION_DID = dB_LOCATION_DID;
    }

    public void setDB_STOCK_DID(String dB_STOCK_DID) {
        DB_STOCK_DID = dB_STOCK_DID;
    }

    public void setDB_STOCK_SN(String dB_STOCK_SN) {
        DB_STOCK_SN = dB_STOCK_SN;
    }

    public void setQRY_DOC(String qRY_DOC) {
        QRY_DOC = qRY_DOC;
    }

    public void setQRY_WAREHOUSE_TYPE(String qRY_WAREHOUSE_TYPE) {
        QRY_WAREHOUSE_TYPE = qRY_WAREHOUSE_TYPE;
    }

    public void setREL_ITEM_NAME(String rEL_ITEM_NAME) {
        REL_ITEM_NAME = rEL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String rEL_ITEM_SPEC) {
        REL_ITEM_SPEC = rEL_ITEM_SPEC;
    }
}
