/*
 * Holds one collected serial-number record with its document, serial, quantity, container,
 * work-order, item, GUID and saved-flag values. The constructor registers the statement names and
 * rule ID for T_E_ENTRY_SN_COLLECTION through setters inherited from AuditEntity, and every getter
 * returns what its setter stored, unchanged.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_E_ENTRY_SN_COLLECTION extends AuditEntity {

    private String DB_DOC;
    private String BOTH_SN;
    private String DB_SN;
    /**
     * Starts at zero, not null, so an instance built without setDB_QTY still reports 0; a null
     * passed to the setter replaces that default.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    private String DB_CONTAINER_SN;
    private String DB_WO_DOC;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    /**
     * QRY_GUID and DB_GUID are separate fields; setting one leaves the other as it was.
     */
    private String QRY_GUID;
    private String DB_GUID;
    private String DB_DC;
    /**
     * Kept as text rather than a boolean; no conversion happens in this class, so the flag passes
     * through the getter exactly as set.
     */
    private String DB_SAVE_FLAG; //是否已保存

    public T_E_ENTRY_SN_COLLECTION() {
        // Same pattern as the other entities: the operation word plus the class name, e.g.
        // InsertT_E_ENTRY_SN_COLLECTION, and the rule ID IT_E_ENTRY_SN_COLLECTIONRule.
        this.setSelectStatement("SelectT_E_ENTRY_SN_COLLECTION");
        this.setUpdateStatement("UpdateT_E_ENTRY_SN_COLLECTION");
        this.setDeleteStatement("DeleteT_E_ENTRY_SN_COLLECTION");
        this.setInsertStatement("InsertT_E_ENTRY_SN_COLLECTION");
        this.setRuleID("IT_E_ENTRY_SN_COLLECTIONRule");
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public String getDB_WO_DOC() {
        return DB_WO_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public String getQRY_GUID() {
        return QRY_GUID;
    }

    public String getDB_GUID() {
        return DB_GUID;
    }

    public String getDB_DC() {
        return DB_DC;
    }

    public String getDB_SAVE_FLAG() {
        return DB_SAVE_FLAG;
    }


    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
    }

    public void setDB_WO_DOC(String DB_WO_DOC) {
        this.DB_WO_DOC = DB_WO_DOC;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public void setQRY_GUID(String QRY_GUID) {
        this.QRY_GUID = QRY_GUID;
    }

    public void setDB_GUID(String DB_GUID) {
        this.DB_GUID = DB_GUID;
    }

    public void setDB_DC(String DB_DC) {
        this.DB_DC = DB_DC;
    }

    public void setDB_SAVE_FLAG(String DB_SAVE_FLAG) {
        this.DB_SAVE_FLAG = DB_SAVE_FLAG;
    }


}
