/*
 * Holds one stock batch: its value string, its template referred to by DID and CODE, and a Vector
 * of T_S_STOCK_BATCH_VALUE children. The constructor passes fixed statement and rule names to
 * AuditEntity, and every accessor simply stores or returns a field.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class T_S_STOCK_BATCH extends AuditEntity{

    public T_S_STOCK_BATCH(){
        setSelectStatement("SelectT_S_STOCK_BATCH");
        setUpdateStatement("UpdateT_S_STOCK_BATCH");
        setDeleteStatement("DeleteT_S_STOCK_BATCH");
        setInsertStatement("InsertT_S_STOCK_BATCH");
        setRuleID("IT_S_STOCK_BATCHRule");
    }

    private String DB_BATCH_VALUE;
    private String DB_BATCH_TEMPLATE_DID;
    private String DB_BATCH_TEMPLATE_CODE;

    /**
     * Starts null, so getT_S_STOCK_BATCH_VALUE_LIST returns null until the setter runs, and
     * callers must check before iterating.
     */
    private Vector<T_S_STOCK_BATCH_VALUE> T_S_STOCK_BATCH_VALUE_LIST;

    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    public String getDB_BATCH_TEMPLATE_DID() {
        return DB_BATCH_TEMPLATE_DID;
    }

    public String getDB_BATCH_TEMPLATE_CODE() {
        return DB_BATCH_TEMPLATE_CODE;
    }

    public Vector<T_S_STOCK_BATCH_VALUE> getT_S_STOCK_BATCH_VALUE_LIST() {
        return T_S_STOCK_BATCH_VALUE_LIST;
    }

    public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
        this.DB_BATCH_VALUE = DB_BATCH_VALUE;
    }

    public void setDB_BATCH_TEMPLATE_DID(String DB_BATCH_TEMPLATE_DID) {
        this.DB_BATCH_TEMPLATE_DID = DB_BATCH_TEMPLATE_DID;
    }

    public void setDB_BATCH_TEMPLATE_CODE(String DB_BATCH_TEMPLATE_CODE) {
        this.DB_BATCH_TEMPLATE_CODE = DB_BATCH_TEMPLATE_CODE;
    }

    /**
     * Keeps the caller's Vector itself, so later additions made through either reference are seen
     * by both.
     */
    public void setT_S_STOCK_BATCH_VALUE_LIST(Vector<T_S_STOCK_BATCH_VALUE> t_S_STOCK_BATCH_VALUE_LIST) {
        T_S_STOCK_BATCH_VALUE_LIST = t_S_STOCK_BATCH_VALUE_LIST;
    }
}
