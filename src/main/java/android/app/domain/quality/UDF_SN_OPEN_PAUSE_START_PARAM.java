/*
 * Carries an SN and a list of UdfTip entries for starting a pause; its accessors store and return
 * values unchanged, and the constructor registers its statement names and rule ID.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 描述：开工页面SN开始暂停参数<br>
 */
@Keep
public class UDF_SN_OPEN_PAUSE_START_PARAM extends AuditEntity {
    private String UDF_SN;
    /**
     * The list stays null until setUDF_TIP_LIST runs, and the getter hands back that same Vector
     * instance, so callers should check for null and know that changes they make affect this
     * object.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    //Gets and Sets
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

    public UDF_SN_OPEN_PAUSE_START_PARAM() {
        this.setSelectStatement("SelectUDF_SN_OPEN_PAUSE_START_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_OPEN_PAUSE_START_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_OPEN_PAUSE_START_PARAM");
        this.setInsertStatement("InsertUDF_SN_OPEN_PAUSE_START_PARAM");
        this.setRuleID("IUDF_SN_OPEN_PAUSE_START_PARAMRule");
    }
}
