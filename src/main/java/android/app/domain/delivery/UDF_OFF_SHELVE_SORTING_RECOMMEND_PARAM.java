/*
 * Holds one work order number and an operated quantity; UDF_OFF_SHELVE_SORTING_PARAM keeps a
 * Vector of these in UDF_WO_QTYList. It still extends AuditEntity and registers its own statement
 * names and rule ID.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM extends AuditEntity {
    // 操作数量
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    // WO工单号
    private String UDF_WO_DOC;


    /**
     * Uses the same name pattern as the other params.
     */
    public UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_SORTING_RECOMMEND_PARAMRule");
    }

    /**
     * Zero for a new object, and null only if the setter is given null.
     */
    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }


    public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY) {
        this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC) {
        this.UDF_WO_DOC = UDF_WO_DOC;
    }
}
