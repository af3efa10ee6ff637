/*
 * Holds an SN and a list of UdfTip entries for the out-of-oven step, registering its data
 * statement names and rule ID on the AuditEntity base when constructed.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 描述：开工页面SN出炉参数<br>
 */
@Keep
public class UDF_SN_OUT_OVEN_PARAM extends AuditEntity {
    private String UDF_SN;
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
     * The literal names repeat the class name, so a rename must update all five strings by hand to
     * keep them matching.
     */
    public UDF_SN_OUT_OVEN_PARAM()
    {
        this.setSelectStatement("SelectUDF_SN_OUT_OVEN_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_OUT_OVEN_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_OUT_OVEN_PARAM");
        this.setInsertStatement("InsertUDF_SN_OUT_OVEN_PARAM");
        this.setRuleID("IUDF_SN_OUT_OVEN_PARAMRule");
    }
}
