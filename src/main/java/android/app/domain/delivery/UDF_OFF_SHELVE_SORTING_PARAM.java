/*
 * Holds the fields of an off-shelve sorting record: document, SN and new SN, work order, an
 * operated quantity, print data entries and tips. Its UDF_WO_QTYList nests
 * UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM objects, each pairing a work order number with its own
 * quantity, so one record can carry a per-work-order split beside its single UDF_WO_DOC and
 * UDF_OPERATE_QTY. The constructor registers its statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_SORTING_PARAM extends AuditEntity {
    // 单号
    private String UDF_DOC;
    // 新SN
    private String UDF_NEW_SN;
    // 操作单据数量
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    // beartex打印数据
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
    // SN
    private String UDF_SN;
    // tip列表
    private Vector<UdfTip> UDF_TIP_LIST;
    // WO工单
    private String UDF_WO_DOC;
    // 工单列表和数量
    private Vector<UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM> UDF_WO_QTYList;


    public UDF_OFF_SHELVE_SORTING_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_SORTING_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_SORTING_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_SORTING_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_SORTING_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_SORTING_PARAMRule");
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_NEW_SN() {
        return UDF_NEW_SN;
    }

    /**
     * Zero for a new object. Nothing in this class keeps it equal to the sum of the quantities
     * inside UDF_WO_QTYList.
     */
    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    /**
     * Null until set. The stored Vector is returned as it is.
     */
    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    /**
     * Like the print and tip lists, this is null until set, and the setter keeps the caller's
     * Vector rather than a copy.
     */
    public Vector<UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM> getUDF_WO_QTYList() {
        return UDF_WO_QTYList;
    }


    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_NEW_SN(String UDF_NEW_SN) {
        this.UDF_NEW_SN = UDF_NEW_SN;
    }

    public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY) {
        this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList) {
        this.UDF_PRINT_DATAList = UDF_PRINT_DATAList;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC) {
        this.UDF_WO_DOC = UDF_WO_DOC;
    }

    public void setUDF_WO_QTYList(Vector<UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM> UDF_WO_QTYList) {
        this.UDF_WO_QTYList = UDF_WO_QTYList;
    }
}
