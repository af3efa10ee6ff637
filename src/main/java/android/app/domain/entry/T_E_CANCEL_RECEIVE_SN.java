/*
 * Holds the column values of one cancel-receive SN record as plain strings. At construction it
 * names the select, update, delete and insert statements and the rule ID, passing them to
 * AuditEntity's setters. Every field starts as null and changes only through its own setter, and
 * no setter checks or trims its input.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 取消收货SN
 *
 */
@Keep
public class T_E_CANCEL_RECEIVE_SN extends AuditEntity {


    private String DB_GUID;

    private String DB_RECEIVE_DOC;

    private String DB_SN;

    private String DB_ITEM_CODE;

    private String DB_ITEM_DID;

    private String DB_CONTAINER_CHAIN;

    private String DB_CONTAINER_SN;

    private String DB_OPERATION_TYPE;

    /**
     * QRY_GUID is a separate field from DB_GUID, so setting one never changes the other.
     */
    private String QRY_GUID;


    /**
     * Each statement name is "Select", "Update", "Delete" or "Insert" followed by the class name,
     * and the rule ID wraps the class name in "I" and "Rule". These are literal strings, so
     * renaming the class leaves them unchanged and they must be kept in step by hand.
     */
    public T_E_CANCEL_RECEIVE_SN() {

        setSelectStatement("SelectT_E_CANCEL_RECEIVE_SN");
        setUpdateStatement("UpdateT_E_CANCEL_RECEIVE_SN");
        setDeleteStatement("DeleteT_E_CANCEL_RECEIVE_SN");
        setInsertStatement("InsertT_E_CANCEL_RECEIVE_SN");
        setRuleID("IT_E_CANCEL_RECEIVE_SNRule");
    }

    public String getDB_CONTAINER_CHAIN() {
        return DB_CONTAINER_CHAIN;
    }

    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public String getDB_GUID() {
        return DB_GUID;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public String getDB_OPERATION_TYPE() {
        return DB_OPERATION_TYPE;
    }

    public String getDB_RECEIVE_DOC() {
        return DB_RECEIVE_DOC;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getQRY_GUID() {
        return QRY_GUID;
    }

    public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
        this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
    }

    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
    }

    public void setDB_GUID(String DB_GUID) {
        this.DB_GUID = DB_GUID;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public void setDB_OPERATION_TYPE(String DB_OPERATION_TYPE) {
        this.DB_OPERATION_TYPE = DB_OPERATION_TYPE;
    }

    public void setDB_RECEIVE_DOC(String DB_RECEIVE_DOC) {
        this.DB_RECEIVE_DOC = DB_RECEIVE_DOC;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setQRY_GUID(String QRY_GUID) {
        this.QRY_GUID = QRY_GUID;
    }
}
