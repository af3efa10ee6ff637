/*
 * Holds text fields and two Vectors, one of T_D_BOX_DET and one of UdfTip, as a bean with plain
 * getters and setters. The constructor passes four statement names and a rule ID, all built from
 * the class name, to setters inherited from AuditEntity.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_BOX_SN extends AuditEntity {
    /**
     * T_D_BOX_DET has no import, so it resolves from this same package. Both Vector fields start
     * null, and their setters store the given reference rather than a copy.
     */
    private Vector<T_D_BOX_DET> T_D_BOX_DET_LIST;
    private String UDF_CONTAINER_CODE;
    private String UDF_DOC;
    private String UDF_FOCUS;
    private String UDF_PALLET_CODE;
    private String UDF_SN;
    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_BOX_SN() {
        setSelectStatement("SelectUDF_BOX_SN");
        setUpdateStatement("UpdateUDF_BOX_SN");
        setDeleteStatement("DeleteUDF_BOX_SN");
        setInsertStatement("InsertUDF_BOX_SN");
        setRuleID("IUDF_BOX_SNRule");
    }

    /**
     * Returns the live Vector, so edits made through it change this object's list.
     */
    public Vector<T_D_BOX_DET> getT_D_BOX_DET_LIST() {
        return T_D_BOX_DET_LIST;
    }

    public String getUDF_CONTAINER_CODE() {
        return UDF_CONTAINER_CODE;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_PALLET_CODE() {
        return UDF_PALLET_CODE;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setT_D_BOX_DET_LIST(Vector<T_D_BOX_DET> t_D_BOX_DET_LIST) {
        T_D_BOX_DET_LIST = t_D_BOX_DET_LIST;
    }

    public void setUDF_CONTAINER_CODE(String uDF_CONTAINER_CODE) {
        UDF_CONTAINER_CODE = uDF_CONTAINER_CODE;
    }

    public void setUDF_DOC(String uDF_DOC) {
        UDF_DOC = uDF_DOC;
    }

    public void setUDF_FOCUS(String uDF_FOCUS) {
        UDF_FOCUS = uDF_FOCUS;
    }

    public void setUDF_PALLET_CODE(String uDF_PALLET_CODE) {
        UDF_PALLET_CODE = uDF_PALLET_CODE;
    }

    public void setUDF_SN(String uDF_SN) {
        UDF_SN = uDF_SN;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> uDF_TIP_LIST) {
        UDF_TIP_LIST = uDF_TIP_LIST;
    }

}
