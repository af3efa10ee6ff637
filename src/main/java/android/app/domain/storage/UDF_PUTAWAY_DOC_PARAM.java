/*
 * Carries a document number, a chosen putaway position and a list of UdfTip messages for a putaway
 * document step. The constructor registers statement and rule names on the inherited AuditEntity
 * state.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_PUTAWAY_DOC_PARAM extends AuditEntity {

    private String UDF_DOC;//单据号
    /**
     * Starts as null. The setter stores the caller's Vector itself, so later changes made through
     * either reference are visible to both.
     */
    private Vector<UdfTip> UDF_TIP_LIST;//提示语
    private String UDF_PUTAWAY_POSITION;//选择上架方式，位置

    public UDF_PUTAWAY_DOC_PARAM() {
        setSelectStatement("SelectUDF_PUTAWAY_DOC_PARAM");
        setUpdateStatement("UpdateUDF_PUTAWAY_DOC_PARAM");
        setDeleteStatement("DeleteUDF_PUTAWAY_DOC_PARAM");
        setInsertStatement("InsertUDF_PUTAWAY_DOC_PARAM");
        setRuleID("IUDF_PUTAWAY_DOC_PARAMRule");
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public String getUDF_PUTAWAY_POSITION() {
        return UDF_PUTAWAY_POSITION;
    }

    public void setUDF_PUTAWAY_POSITION(String UDF_PUTAWAY_POSITION) {
        this.UDF_PUTAWAY_POSITION = UDF_PUTAWAY_POSITION;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> udf_tip_list) {
        this.UDF_TIP_LIST = udf_tip_list;
    }
}
