/*
 * Holds an SN and a list of UdfTip entries for the pack step; it is the only one of these classes
 * without a description, but its structure matches the others.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_SN_PACK_PARAM extends AuditEntity {
    private String UDF_SN;
    /**
     * This list is null when the object is created, and the getter returns the stored Vector
     * itself rather than a copy.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_SN_PACK_PARAM() {
        this.setSelectStatement("SelectUDF_SN_PACK_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_PACK_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_PACK_PARAM");
        this.setInsertStatement("InsertUDF_SN_PACK_PARAM");
        this.setRuleID("IUDF_SN_PACK_PARAMRule");
    }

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


}
