/*
 * Holds the fields of an off-shelve document selection record: document, work order and delivery
 * document numbers, business type, status, selection type, a merge flag, and the creating user and
 * time. Like the other beans in this package, it extends AuditEntity, registers its statement
 * names and rule ID in the constructor, and exposes one plain getter and setter per field.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class UDF_OFF_SHELVE_SELECT_DOC_PARAM extends AuditEntity {
    // 是否并单
    private String UDF_BE_MERGE;
    // 业务类型
    private String UDF_BUSSINESS_DOC;
    // 创建时间
    private Date UDF_CDATE;
    // 创建人
    private String UDF_CUSER;
    // 分拣单别
    private String UDF_DELIVERY_DOC;
    // 单号
    private String UDF_DOC;
    // 状态
    private String UDF_STATUS;
    // 选择工单类型
    private String UDF_TYPE;
    // wo工单
    private String UDF_WO_DOC;


    public UDF_OFF_SHELVE_SELECT_DOC_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_SELECT_DOC_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_SELECT_DOC_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_SELECT_DOC_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_SELECT_DOC_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_SELECT_DOC_PARAMRule");
    }

    public String getUDF_BE_MERGE() {
        return UDF_BE_MERGE;
    }

    public String getUDF_BUSSINESS_DOC() {
        return UDF_BUSSINESS_DOC;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this object's
     * value. It is null until set.
     */
    public Date getUDF_CDATE() {
        return UDF_CDATE;
    }

    public String getUDF_CUSER() {
        return UDF_CUSER;
    }

    public String getUDF_DELIVERY_DOC() {
        return UDF_DELIVERY_DOC;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_STATUS() {
        return UDF_STATUS;
    }

    public String getUDF_TYPE() {
        return UDF_TYPE;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }


    /**
     * The merge flag is a String, not a boolean, so it holds whatever value the caller passes, and
     * null until set.
     */
    public void setUDF_BE_MERGE(String UDF_BE_MERGE) {
        this.UDF_BE_MERGE = UDF_BE_MERGE;
    }

    public void setUDF_BUSSINESS_DOC(String UDF_BUSSINESS_DOC) {
        this.UDF_BUSSINESS_DOC = UDF_BUSSINESS_DOC;
    }

    public void setUDF_CDATE(Date UDF_CDATE) {
        this.UDF_CDATE = UDF_CDATE;
    }

    public void setUDF_CUSER(String UDF_CUSER) {
        this.UDF_CUSER = UDF_CUSER;
    }

    public void setUDF_DELIVERY_DOC(String UDF_DELIVERY_DOC) {
        this.UDF_DELIVERY_DOC = UDF_DELIVERY_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_STATUS(String UDF_STATUS) {
        this.UDF_STATUS = UDF_STATUS;
    }

    public void setUDF_TYPE(String UDF_TYPE) {
        this.UDF_TYPE = UDF_TYPE;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC) {
        this.UDF_WO_DOC = UDF_WO_DOC;
    }
}
