/*
 * Holds item and document text fields and four BigDecimal quantities, each behind a plain getter
 * and setter, and registers its statement names and rule ID at construction. No quantity is
 * derived from another, so they agree with each other only as far as the code that sets them keeps
 * them in step.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_D_DELIVERY_DET extends AuditEntity {
    /**
     * The four quantities start at zero, so their getters return 0 rather than null until set.
     */
    private BigDecimal  DB_QTY=new BigDecimal(0);
    private String DB_ITEM_DID;
    private String DB_DOC;
    private String DB_ITEM_CODE;
    /**
     * Kept as text rather than a boolean, and no allowed values are checked.
     */
    private String QRY_CAN_OFFSHELVE;
    private BigDecimal  DB_DISTRIBUTE_QTY=new BigDecimal(0);
    private BigDecimal  DB_DELIVERY_QTY=new BigDecimal(0);
    private BigDecimal  DB_OVER_DELIVERY_QTY=new BigDecimal(0);
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private String BOTH_ITEM_CODE;
    private String QRY_DOC;

    /**
     * Registers the select, update, delete and insert statement names and the rule ID through
     * setters inherited from AuditEntity; they are string literals, so nothing checks them at
     * compile time.
     */
    public T_D_DELIVERY_DET(){
        this.setSelectStatement("SelectT_D_DELIVERY_DET");
        this.setUpdateStatement("UpdateT_D_DELIVERY_DET");
        this.setDeleteStatement("DeleteT_D_DELIVERY_DET");
        this.setInsertStatement("InsertT_D_DELIVERY_DET");
        this.setRuleID("IT_D_DELIVERY_DETRule");
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public BigDecimal getDB_DELIVERY_QTY() {
        return DB_DELIVERY_QTY;
    }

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

    public BigDecimal getDB_OVER_DELIVERY_QTY() {
        return DB_OVER_DELIVERY_QTY;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getQRY_CAN_OFFSHELVE() {
        return QRY_CAN_OFFSHELVE;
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

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public void setDB_DELIVERY_QTY(BigDecimal DB_DELIVERY_QTY) {
        this.DB_DELIVERY_QTY = DB_DELIVERY_QTY;
    }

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

    /**
     * Stored independently: setting DB_QTY to 10 and DB_DELIVERY_QTY to 12 leaves this at 0,
     * because nothing here computes the difference.
     */
    public void setDB_OVER_DELIVERY_QTY(BigDecimal DB_OVER_DELIVERY_QTY) {
        this.DB_OVER_DELIVERY_QTY = DB_OVER_DELIVERY_QTY;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setQRY_CAN_OFFSHELVE(String QRY_CAN_OFFSHELVE) {
        this.QRY_CAN_OFFSHELVE = QRY_CAN_OFFSHELVE;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }
}
