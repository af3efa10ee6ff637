/*
 * Holds the fields of an off-shelve sorting record: document, work order, SN, item code and name,
 * and a quantity. Four of the UDF_ fields have a BOTH_ counterpart of the same type (DOC,
 * ITEM_CODE, SN, WO_DOC), while item name and quantity have none. The constructor registers its
 * statement names and rule ID with AuditEntity, and the accessors do plain reads and writes.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_OFF_SHELVE_SORTING_UN_BACK_PARAM extends AuditEntity {
    // BOTH单号
    private String BOTH_DOC;
    // BOTH物料code
    private String BOTH_ITEM_CODE;
    // BOTH——SN
    private String BOTH_SN;
    // BOTHwo
    private String BOTH_WO_DOC;
    // 未补全工单单号
    private String UDF_DOC;
    // 物料名称
    private String UDF_ITEMNAME;
    // 物料code
    private String UDF_ITEM_CODE;
    // 未配完数量
    private BigDecimal UDF_QTY = new BigDecimal(0);
    // UDF_SN
    private String UDF_SN;
    // UDFWO
    private String UDF_WO_DOC;


    /**
     * The statement and rule names follow the class-name pattern used by the other params.
     */
    public UDF_OFF_SHELVE_SORTING_UN_BACK_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_SORTING_UN_BACK_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_SORTING_UN_BACK_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_SORTING_UN_BACK_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_SORTING_UN_BACK_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_SORTING_UN_BACK_PARAMRule");
    }

    /**
     * The BOTH_ fields are set independently of their UDF_ counterparts. Nothing here copies one
     * to the other or keeps them equal.
     */
    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public String getBOTH_WO_DOC() {
        return BOTH_WO_DOC;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_ITEMNAME() {
        return UDF_ITEMNAME;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    /**
     * Zero for a new object. The setter stores whatever BigDecimal it is given, including null.
     */
    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }


    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public void setBOTH_WO_DOC(String BOTH_WO_DOC) {
        this.BOTH_WO_DOC = BOTH_WO_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_ITEMNAME(String UDF_ITEMNAME) {
        this.UDF_ITEMNAME = UDF_ITEMNAME;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public void setUDF_QTY(BigDecimal UDF_QTY) {
        this.UDF_QTY = UDF_QTY;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC) {
        this.UDF_WO_DOC = UDF_WO_DOC;
    }
}
