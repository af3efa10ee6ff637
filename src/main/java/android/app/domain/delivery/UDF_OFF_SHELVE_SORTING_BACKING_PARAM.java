/*
 * Holds the fields of an off-shelve sorting backing record: a document number, a position, a
 * scanned SN, an operated quantity and a Vector of UdfTip entries. The constructor registers its
 * statement names and rule ID with AuditEntity, and the accessors read and write the fields
 * directly.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_SORTING_BACKING_PARAM extends AuditEntity {
    // 单号
    private String UDF_DOC;
    // 实际补投数
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    // 托盘编号
    private String UDF_POSITION;
    // 扫描设备输入
    private String UDF_SN;
    // tip提示信息
    private Vector<UdfTip> UDF_TIP_LIST;

    /**
     * The statement names and the rule ID are built from the class name, in the same pattern as
     * the other params.
     */
    public UDF_OFF_SHELVE_SORTING_BACKING_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_SORTING_BACKING_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_SORTING_BACKING_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_SORTING_BACKING_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_SORTING_BACKING_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_SORTING_BACKING_PARAMRule");
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    /**
     * Zero for a new object because of the field initializer, and null only if the setter receives
     * null.
     */
    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    public String getUDF_POSITION() {
        return UDF_POSITION;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    /**
     * Null until set, because no Vector is created here. The setter stores the caller's reference
     * as it is.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }


    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY) {
        this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
    }

    public void setUDF_POSITION(String UDF_POSITION) {
        this.UDF_POSITION = UDF_POSITION;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
