/*
 * Carries text fields for documents, items, batches, serial numbers, locations, pallets and
 * logistical numbers, plus one BigDecimal quantity, each behind a plain getter and setter with no
 * derived values. The constructor fixes the statement names and rule ID every instance carries.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_D_BOX_SN extends AuditEntity {
    private String DB_DOC;
    /**
     * Several values exist in both a DB_ and a BOTH_ form (SN, LOGISTICAL_NO, PALLET_CODE,
     * LOCATION_CODE, DOC, ITEM_CODE); they are separate fields with no code linking them, so
     * setting one never changes its partner.
     */
    private String BOTH_SN;
    private String BOTH_LOGISTICAL_NO;
    private String DB_BATCH_DID;
    private String DB_BATCH_VALUE;
    private String BOTH_ITEM_CODE;
    private String DB_ITEM_DID;
    private String DB_ITEM_CODE;
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    /**
     * Starts at zero, so getDB_QTY returns 0 rather than null until a setter replaces it.
     */
    private BigDecimal DB_QTY=new BigDecimal(0);
    private String DB_SN;
    private String DB_LOCATION_CODE;
    private String DB_PALLET_CODE;
    /**
     * Kept as text rather than a boolean; whatever string is set is returned unchanged, and no
     * allowed values are checked.
     */
    private String DB_IS_RETURN;
    private String DB_LOGISTICAL_NO;
    private String BOTH_PALLET_CODE;
    private String BOTH_LOCATION_CODE;
    private String BOTH_DOC;

    /**
     * Registers the select, update, delete and insert statement names and the rule ID through
     * setters inherited from AuditEntity; they are string literals, so nothing checks them at
     * compile time.
     */
    public T_D_BOX_SN(){
        this.setSelectStatement("SelectT_D_BOX_SN");
        this.setUpdateStatement("UpdateT_D_BOX_SN");
        this.setDeleteStatement("DeleteT_D_BOX_SN");
        this.setInsertStatement("InsertT_D_BOX_SN");
        this.setRuleID("IT_D_BOX_SNRule");
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_LOCATION_CODE() {
        return BOTH_LOCATION_CODE;
    }

    public String getBOTH_LOGISTICAL_NO() {
        return BOTH_LOGISTICAL_NO;
    }

    public String getBOTH_PALLET_CODE() {
        return BOTH_PALLET_CODE;
    }

    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public String getDB_BATCH_DID() {
        return DB_BATCH_DID;
    }

    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_IS_RETURN() {
        return DB_IS_RETURN;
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

    public String getDB_LOGISTICAL_NO() {
        return DB_LOGISTICAL_NO;
    }

    public String getDB_PALLET_CODE() {
        return DB_PALLET_CODE;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getDB_SN() {
        return DB_SN;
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

    public void setBOTH_LOCATION_CODE(String BOTH_LOCATION_CODE) {
        this.BOTH_LOCATION_CODE = BOTH_LOCATION_CODE;
    }

    public void setBOTH_LOGISTICAL_NO(String BOTH_LOGISTICAL_NO) {
        this.BOTH_LOGISTICAL_NO = BOTH_LOGISTICAL_NO;
    }

    public void setBOTH_PALLET_CODE(String BOTH_PALLET_CODE) {
        this.BOTH_PALLET_CODE = BOTH_PALLET_CODE;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public void setDB_BATCH_DID(String DB_BATCH_DID) {
        this.DB_BATCH_DID = DB_BATCH_DID;
    }

    public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
        this.DB_BATCH_VALUE = DB_BATCH_VALUE;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_IS_RETURN(String DB_IS_RETURN) {
        this.DB_IS_RETURN = DB_IS_RETURN;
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

    public void setDB_LOGISTICAL_NO(String DB_LOGISTICAL_NO) {
        this.DB_LOGISTICAL_NO = DB_LOGISTICAL_NO;
    }

    public void setDB_PALLET_CODE(String DB_PALLET_CODE) {
        this.DB_PALLET_CODE = DB_PALLET_CODE;
    }

    /**
     * Stores the value as given: null, negative values and any scale are accepted, and null
     * replaces the zero default.
     */
    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }
}
