/*
 * Describes one element of the fast put-away entry's UDF_BILL_INFO_LIST: an entry document, an
 * item code, a String UDF_SN_TYPE and a nested UDF_RET_SN_ANALYSIS. Its members are plain
 * accessors over the inherited AuditEntity, and the constructor sets that entity's statement names
 * and rule ID.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_ENTRY_PUTAWAY_FAST_BILL_INFO extends AuditEntity {
    public UDF_ENTRY_PUTAWAY_FAST_BILL_INFO()
    {
        this.setSelectStatement("SelectUDF_ENTRY_PUTAWAY_FAST_BILL_INFO");
        this.setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_FAST_BILL_INFO");
        this.setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_FAST_BILL_INFO");
        this.setInsertStatement("InsertUDF_ENTRY_PUTAWAY_FAST_BILL_INFO");
        this.setRuleID("IUDF_ENTRY_PUTAWAY_FAST_BILL_INFORule");
        // Each instance gets its own fresh UDF_RET_SN_ANALYSIS, so the getter stays non-null until
        // a caller sets null. The hand-back and material entities do not do this and leave theirs
        // null.
        this.UDF_RET_SN_ANALYSIS = new android.app.domain.entry.UDF_RET_SN_ANALYSIS();
    }
    private  String UDF_ENTRY_DOC;

    private  String UDF_SN_TYPE;

    private  String UDF_ITEM_CODE;

    private  UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;

    public String getUDF_ENTRY_DOC(){
        return this.UDF_ENTRY_DOC;
    }
    public void setUDF_ENTRY_DOC(String UDF_ENTRY_DOC){
        this.UDF_ENTRY_DOC=UDF_ENTRY_DOC;
    }
    public String getUDF_SN_TYPE(){
        return this.UDF_SN_TYPE;
    }
    public void setUDF_SN_TYPE(String UDF_SN_TYPE){
        this.UDF_SN_TYPE=UDF_SN_TYPE;
    }
    public String getUDF_ITEM_CODE(){
        return this.UDF_ITEM_CODE;
    }
    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){
        this.UDF_ITEM_CODE=UDF_ITEM_CODE;
    }
    public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS(){
        return this.UDF_RET_SN_ANALYSIS;
    }
    public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS){
        this.UDF_RET_SN_ANALYSIS=UDF_RET_SN_ANALYSIS;
    }
}
