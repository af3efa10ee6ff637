/*
 * Holds four parameters as a plain AuditEntity bean: three strings and a Vector of UdfTip, each
 * with a getter and setter. The constructor passes statement names and a rule ID built from the
 * class name.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CANCEL_ENTRY_PARAM extends AuditEntity {
    private String UDF_FINISH;
    private String UDF_FOCUS;
    private String UDF_SCANSN;
    /**
     * UDF_TIP_LIST starts null. The setter stores the caller's Vector itself and the getter
     * returns it, so changes made through either reference show in both.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_CANCEL_ENTRY_PARAM(){
        setSelectStatement("SelectUDF_CANCEL_ENTRY_PARAM");
        setUpdateStatement("UpdateUDF_CANCEL_ENTRY_PARAM");
        setDeleteStatement("DeleteUDF_CANCEL_ENTRY_PARAM");
        setInsertStatement("InsertUDF_CANCEL_ENTRY_PARAM");

        setRuleID("IUDF_CANCEL_ENTRY_PARAMRule");
    }

    public String getUDF_FINISH () {
        return UDF_FINISH;
    }

    public String getUDF_FOCUS () {
        return UDF_FOCUS;
    }

    public String getUDF_SCANSN () {
        return UDF_SCANSN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST () {
        return UDF_TIP_LIST;
    }

    public void setUDF_FINISH (String value) {
        this.UDF_FINISH = value;
    }

    public void setUDF_FOCUS (String value) {
        this.UDF_FOCUS = value;
    }

    public void setUDF_SCANSN (String value) {
        this.UDF_SCANSN = value;
    }

    public void setUDF_TIP_LIST (Vector<UdfTip> value) {
        this.UDF_TIP_LIST = value;
    }

}
