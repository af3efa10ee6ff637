/*
 * Pairs one SN string with a list of UdfTip entries and, when constructed, registers its data
 * statement names and rule ID on the AuditEntity base.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 描述：开工页面SN过站参数<br>
 */
@Keep
public class UDF_SN_OPEN_PARAM extends AuditEntity
{
    private String UDF_SN;
    /**
     * The list has no initial value, so the getter returns null until a list is set, and
     * afterwards it returns the same Vector rather than a copy.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_SN_OPEN_PARAM()
    {
        this.setSelectStatement("SelectUDF_SN_OPEN_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_OPEN_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_OPEN_PARAM");
        this.setInsertStatement("InsertUDF_SN_OPEN_PARAM");
        this.setRuleID("IUDF_SN_OPEN_PARAMRule");
    }

    public String getUDF_SN()
    {
        return UDF_SN;
    }

    public void setUDF_SN(String UDF_SN)
    {
        this.UDF_SN = UDF_SN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST()
    {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST)
    {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
