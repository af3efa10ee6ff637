/*
 * Groups related values as a data object: location, owner, container serial number, item serial
 * number with its type, finish and focus markers, a descriptive string, a list of UdfTip entries
 * and a list of T_S_STOCK rows. The constructor sets the statement names and rule ID through
 * AuditEntity setters. Every other member reads or writes one field without checks. All fields
 * start null, including both lists.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

@Keep
public class UDF_STOCK_FREEZE_PARAM extends AuditEntity {
    /**
     * Each instance gets the same literal statement names and rule ID at construction, before any
     * field can be set.
     */
    public UDF_STOCK_FREEZE_PARAM() {
        this.setSelectStatement("SelectUDF_STOCK_FREEZE_PARAM");
        this.setUpdateStatement("UpdateUDF_STOCK_FREEZE_PARAM");
        this.setDeleteStatement("DeleteUDF_STOCK_FREEZE_PARAM");
        this.setInsertStatement("InsertUDF_STOCK_FREEZE_PARAM");
        this.setRuleID("IUDF_STOCK_FREEZE_PARAMRule");
    }

    /**
     * 货品货位
     */
    private String UDF_LOCATION_CODE;

    /**
     * 所有者编码
     */
    private String UDF_OWNER_CODE;

    /**
     * 所有者名称
     */
    private String UDF_OWNER_NAME;

    /**
     * 容器SN
     */
    private String UDF_CONTAINER_SN;

    /**
     * 序列号
     */
    private String UDF_SN;

    /**
     * 序列号类型
     */
    private String UDF_SN_TYPE;

    /**
     * 是否完成
     */
    private String UDF_FINISH;

    /**
     * 焦点
     */
    private String UDF_FOCUS;

    /**
     * 所有者ID
     */
    private java.lang.String UDF_OWNER_DID;

    /**
     * 冻融状态描述
     */
    private String UDF_FREEZE_THAW_DESC;

    /**
     * 提示信息列表
     */
    private java.util.Vector<UdfTip> UDF_TIP_LIST;

    /**
     * 当前库存列表
     */
    private java.util.Vector<T_S_STOCK> UDF_STOCK_LIST;

    /**
     * 货品货位
     */
    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    /**
     * 货品货位
     */
    public void setUDF_LOCATION_CODE(String valUDF_LOCATION_CODE) {
        UDF_LOCATION_CODE = valUDF_LOCATION_CODE;
    }

    /**
     * 所有者编码
     */
    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    /**
     * 所有者编码
     */
    public void setUDF_OWNER_CODE(String valUDF_OWNER_CODE) {
        // Owner code, name and DID are stored separately and never checked against each other.
        UDF_OWNER_CODE = valUDF_OWNER_CODE;
    }

    /**
     * 所有者名称
     */
    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    /**
     * 所有者名称
     */
    public void setUDF_OWNER_NAME(String valUDF_OWNER_NAME) {
        UDF_OWNER_NAME = valUDF_OWNER_NAME;
    }

    /**
     * 容器SN
     */
    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    /**
     * 容器SN
     */
    public void setUDF_CONTAINER_SN(String valUDF_CONTAINER_SN) {
        UDF_CONTAINER_SN = valUDF_CONTAINER_SN;
    }

    /**
     * 序列号
     */
    public String getUDF_SN() {
        return UDF_SN;
    }

    /**
     * 序列号
     */
    public void setUDF_SN(String valUDF_SN) {
        // Stores the serial number as given; nothing checks it against UDF_SN_TYPE or
        // UDF_CONTAINER_SN.
        UDF_SN = valUDF_SN;
    }

    /**
     * 序列号类型
     */
    public java.lang.String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    /**
     * 序列号类型
     */
    public void setUDF_SN_TYPE(java.lang.String valUDF_SN_TYPE) {
        UDF_SN_TYPE = valUDF_SN_TYPE;
    }

    /**
     * 是否完成
     */
    public String getUDF_FINISH() {
        // Held as a String, not a boolean, and never interpreted here, so any value, null
        // included, is kept as is.
        return UDF_FINISH;
    }

    /**
     * 是否完成
     */
    public void setUDF_FINISH(String valUDF_FINISH) {
        UDF_FINISH = valUDF_FINISH;
    }

    /**
     * 焦点
     */
    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    /**
     * 焦点
     */
    public void setUDF_FOCUS(String valUDF_FOCUS) {
        UDF_FOCUS = valUDF_FOCUS;
    }

    /**
     * 所有者ID
     */
    public java.lang.String getUDF_OWNER_DID() {
        // Declared as java.lang.String, which is the same type as the plain String fields.
        return UDF_OWNER_DID;
    }

    /**
     * 所有者ID
     */
    public void setUDF_OWNER_DID(java.lang.String valUDF_OWNER_DID) {
        UDF_OWNER_DID = valUDF_OWNER_DID;
    }

    /**
     * 冻融状态描述
     */
    public String getUDF_FREEZE_THAW_DESC() {
        return UDF_FREEZE_THAW_DESC;
    }

    /**
     * 冻融状态描述
     */
    public void setUDF_FREEZE_THAW_DESC(String valUDF_FREEZE_THAW_DESC) {
        UDF_FREEZE_THAW_DESC = valUDF_FREEZE_THAW_DESC;
    }

    /**
     * 提示信息列表
     */
    public java.util.Vector<UdfTip> getUDF_TIP_LIST() {
        // Returns the stored Vector itself, or null if none was set; changes to it affect this
        // object.
        return UDF_TIP_LIST;
    }

    /**
     * 提示信息列表
     */
    public void setUDF_TIP_LIST(java.util.Vector<UdfTip> valUDF_TIP_LIST) {
        UDF_TIP_LIST = valUDF_TIP_LIST;
    }

    /**
     * 当前库存列表
     */
    public java.util.Vector<T_S_STOCK> getUDF_STOCK_LIST() {
        // Null until set. The list is not filled or refreshed from UDF_LOCATION_CODE or any other
        // field here.
        return UDF_STOCK_LIST;
    }

    /**
     * 当前库存列表
     */
    public void setUDF_STOCK_LIST(java.util.Vector<T_S_STOCK> valUDF_STOCK_LIST) {
        // Keeps the caller's Vector without copying, so both sides see the same list.
        UDF_STOCK_LIST = valUDF_STOCK_LIST;
    }

}
