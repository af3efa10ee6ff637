/*
 * Carries one record of pack serial-number data as ten string fields. It also holds the names of
 * the select, update, delete and insert statements and the rule ID, which are handed to the
 * AuditEntity base at construction. Every field starts null, and the accessors store and return
 * references without checks or conversion. Flag-like values such as DB_IS_FAST_PACK therefore stay
 * as whatever strings callers put in. The @Keep annotation stops shrinking tools from removing or
 * renaming the class, so its names stay stable for any code that looks them up by name.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class T_S_PACK_SN extends AuditEntity {
    private String QRY_SN;
    private String BOTH_SN;
    private String REF_SN_TYPE_DESC;
    private String DB_SN;
    private String DB_SN_TYPE;
    private String DB_STOCK_DID;
    private String DB_IS_FAST_PACK;
    private String DB_FAST_PACK_FINISH;
    private String DB_GROUP_DID;
    private String QRY_GROUP_DID;

    public T_S_PACK_SN(){
        // The statement and rule names are set here, so every new instance carries them before any
        // field is filled.
        setSelectStatement("SelectT_S_PACK_SN");
        setUpdateStatement("UpdateT_S_PACK_SN");
        setDeleteStatement("DeleteT_S_PACK_SN");
        setInsertStatement("InsertT_S_PACK_SN");
        setRuleID("IT_S_PACK_SNRule");

    }

    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public String getDB_FAST_PACK_FINISH() {
        return DB_FAST_PACK_FINISH;
    }

    public String getDB_GROUP_DID() {
        return DB_GROUP_DID;
    }

    public String getDB_IS_FAST_PACK() {
        return DB_IS_FAST_PACK;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getDB_SN_TYPE() {
        return DB_SN_TYPE;
    }

    public String getDB_STOCK_DID() {
        return DB_STOCK_DID;
    }

    public String getQRY_GROUP_DID() {
        return QRY_GROUP_DID;
    }

    public String getQRY_SN() {
        return QRY_SN;
    }

    public String getREF_SN_TYPE_DESC() {
        return REF_SN_TYPE_DESC;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public void setDB_FAST_PACK_FINISH(String DB_FAST_PACK_FINISH) {
        this.DB_FAST_PACK_FINISH = DB_FAST_PACK_FINISH;
    }

    public void setDB_GROUP_DID(String DB_GROUP_DID) {
        this.DB_GROUP_DID = DB_GROUP_DID;
    }

    public void setDB_IS_FAST_PACK(String DB_IS_FAST_PACK) {
        this.DB_IS_FAST_PACK = DB_IS_FAST_PACK;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setDB_SN_TYPE(String DB_SN_TYPE) {
        this.DB_SN_TYPE = DB_SN_TYPE;
    }

    public void setDB_STOCK_DID(String DB_STOCK_DID) {
        this.DB_STOCK_DID = DB_STOCK_DID;
    }

    public void setQRY_GROUP_DID(String QRY_GROUP_DID) {
        this.QRY_GROUP_DID = QRY_GROUP_DID;
    }

    public void setQRY_SN(String QRY_SN) {
        this.QRY_SN = QRY_SN;
    }

    public void setREF_SN_TYPE_DESC(String REF_SN_TYPE_DESC) {
        this.REF_SN_TYPE_DESC = REF_SN_TYPE_DESC;
    }
}
