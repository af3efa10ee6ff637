/*
 * Carries the inputs of a first check phase, namely terminal code, document number and container
 * code, and holds the tip list produced for it. The constructor names all four statements and the
 * rule on the base entity, each derived from the class name. No field is validated or given a
 * default.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CHECK_PHASE_ONE extends AuditEntity {
    //TIP列表
    private Vector<UdfTip> UDF_TIP_LIST;
    //输入参数--终端代码
    private String UDF_AUDIT_STATION;
    //输入参数--单号
    private String UDF_DOC;
    //输入参数--容器编码
    private String UDF_CONTAINER_SN;

    public UDF_CHECK_PHASE_ONE() {
        setSelectStatement("SelectUDF_CHECK_PHASE_ONE");
        setUpdateStatement("UpdateUDF_CHECK_PHASE_ONE");
        setDeleteStatement("DeleteUDF_CHECK_PHASE_ONE");
        setInsertStatement("InsertUDF_CHECK_PHASE_ONE");
        setRuleID("IUDF_CHECK_PHASE_ONERule");
    }

    public String getUDF_AUDIT_STATION() {
        return UDF_AUDIT_STATION;
    }

    public void setUDF_AUDIT_STATION(String UDF_AUDIT_STATION) {
        this.UDF_AUDIT_STATION = UDF_AUDIT_STATION;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    /**
     * Returns the live Vector rather than a copy; it stays null until set, so check for null
     * before iterating.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
