/*
 * Carries an SN and a list of UdfTip entries for ending a pause, with the same accessor and
 * constructor layout as the other SN parameter classes.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 描述：开工页面SN结束暂停参数<br>
 */
@Keep
public class UDF_SN_OPEN_PAUSE_END_PARAM extends AuditEntity {
    private String UDF_SN;
    /**
     * The getter returns null before any list is set; once one is set, the caller and this object
     * share the same Vector, so edits on either side are visible to both.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    public String getUDF_SN() {
        return UDF_SN;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    /**
     * The constructor comes after the accessors here, but like its siblings it registers four
     * literal statement names and a rule ID, all keyed to this class name.
     */
    public UDF_SN_OPEN_PAUSE_END_PARAM() {
        this.setSelectStatement("SelectUDF_SN_OPEN_PAUSE_END_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_OPEN_PAUSE_END_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_OPEN_PAUSE_END_PARAM");
        this.setInsertStatement("InsertUDF_SN_OPEN_PAUSE_END_PARAM");
        this.setRuleID("IUDF_SN_OPEN_PAUSE_END_PARAMRule");
    }
}
