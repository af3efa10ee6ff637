/*
 * Holds a set of text fields plus a Vector of UdfTip as a bean, each with a plain getter and
 * setter and no checks. The constructor gives setters inherited from AuditEntity select, update,
 * delete and insert statement names and a rule ID. All five are spelled from the class name.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_BOX_PLATFORM extends AuditEntity {
    private String UDF_DOC;
    private String UDF_FOCUS;
    private String UDF_LOGISTICAL_COMPANY;
    private String UDF_LOGISTICAL_NO;
    /**
     * These flag-like fields are held as String, not boolean. Whatever text the rest of the
     * program puts here is stored and returned unchanged.
     */
    private String UDF_LOGISTICAL_NO_CONTINUE;
    private String UDF_LOGISTICAL_NO_FLAG;
    private String UDF_NEED_LOGISTICAL_NO;
    private String UDF_PALLET_CODE;
    /**
     * Starts null rather than as an empty Vector. getUDF_TIP_LIST returns null until
     * setUDF_TIP_LIST is called, so callers must check before iterating.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_BOX_PLATFORM() {
        setSelectStatement("SelectUDF_BOX_PLATFORM");
        setUpdateStatement("UpdateUDF_BOX_PLATFORM");
        setDeleteStatement("DeleteUDF_BOX_PLATFORM");
        setInsertStatement("InsertUDF_BOX_PLATFORM");
        setRuleID("IUDF_BOX_PLATFORMRule");
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_LOGISTICAL_COMPANY() {
        return UDF_LOGISTICAL_COMPANY;
    }

    public String getUDF_LOGISTICAL_NO() {
        return UDF_LOGISTICAL_NO;
    }

    public String getUDF_LOGISTICAL_NO_CONTINUE() {
        return UDF_LOGISTICAL_NO_CONTINUE;
    }

    public String getUDF_LOGISTICAL_NO_FLAG() {
        return UDF_LOGISTICAL_NO_FLAG;
    }

    public String getUDF_NEED_LOGISTICAL_NO() {
        return UDF_NEED_LOGISTICAL_NO;
    }

    public String getUDF_PALLET_CODE() {
        return UDF_PALLET_CODE;
    }

    /**
     * Returns the held Vector itself, not a copy, so adding or removing tips through the result
     * changes this object's list.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_DOC(String uDF_DOC) {
        UDF_DOC = uDF_DOC;
    }

    public void setUDF_FOCUS(String uDF_FOCUS) {
        UDF_FOCUS = uDF_FOCUS;
    }

    public void setUDF_LOGISTICAL_COMPANY(
            String uDF_LOGISTICAL_COMPANY) {
        UDF_LOGISTICAL_COMPANY = uDF_LOGISTICAL_COMPANY;
    }

    public void setUDF_LOGISTICAL_NO(String uDF_LOGISTICAL_NO) {
        UDF_LOGISTICAL_NO = uDF_LOGISTICAL_NO;
    }

    public void setUDF_LOGISTICAL_NO_CONTINUE(
            String uDF_LOGISTICAL_NO_CONTINUE) {
        UDF_LOGISTICAL_NO_CONTINUE = uDF_LOGISTICAL_NO_CONTINUE;
    }

    public void setUDF_LOGISTICAL_NO_FLAG(String uDF_LOGISTICAL_NO_FLAG) {
        UDF_LOGISTICAL_NO_FLAG = uDF_LOGISTICAL_NO_FLAG;
    }

    public void setUDF_NEED_LOGISTICAL_NO(
            String uDF_NEED_LOGISTICAL_NO) {
        UDF_NEED_LOGISTICAL_NO = uDF_NEED_LOGISTICAL_NO;
    }

    public void setUDF_PALLET_CODE(String uDF_PALLET_CODE) {
        UDF_PALLET_CODE = uDF_PALLET_CODE;
    }

    /**
     * Keeps the caller's Vector reference. Later changes the caller makes to that Vector show up
     * here too.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> uDF_TIP_LIST) {
        UDF_TIP_LIST = uDF_TIP_LIST;
    }

}
