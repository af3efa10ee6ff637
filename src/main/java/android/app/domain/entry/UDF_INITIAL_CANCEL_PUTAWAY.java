/*
 * Carries the fields of one cancel-putaway request as a plain AuditEntity bean. The constructor
 * only gives the statement names and rule ID to the base class, and all state lives in the private
 * fields, each with a matching getter and setter that does no validation. Every field, including
 * the tip list, starts as null, so readers must handle null until a setter has run.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 撤銷上架
 */
@Keep
public class UDF_INITIAL_CANCEL_PUTAWAY extends AuditEntity {

    //region 字段
    private String UDF_CANCEL_SN;
    private String UDF_CONTAINER_CODE;
    private String UDF_CONTAINER_DID;
    private String UDF_FINISH;
    private String UDF_FOCUS;
    private String UDF_ITEM_CODE;
    private String UDF_LOCATION_CODE;
    private String UDF_LOCATION_DID;
    private String UDF_OWNER_CODE;
    private String UDF_OWNER_DID;
    private String UDF_SN_TYPE;
    /**
     * No Vector is created here, so getUDF_TIP_LIST returns null until setUDF_TIP_LIST supplies
     * one. After that, the getter hands back the same Vector the setter received, so changes made
     * through it are seen by this entity.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    //endregion

    public UDF_INITIAL_CANCEL_PUTAWAY() {
        setSelectStatement("SelectUDF_INITIAL_CANCEL_PUTAWAY");
        setUpdateStatement("UpdateUDF_INITIAL_CANCEL_PUTAWAY");
        setDeleteStatement("DeleteUDF_INITIAL_CANCEL_PUTAWAY");
        setInsertStatement("InsertUDF_INITIAL_CANCEL_PUTAWAY");
        setRuleID("IUDF_INITIAL_CANCEL_PUTAWAYRule");
    }

    public String getUDF_CANCEL_SN() {
        return UDF_CANCEL_SN;
    }

    public String getUDF_CONTAINER_CODE() {
        return UDF_CONTAINER_CODE;
    }

    public String getUDF_CONTAINER_DID() {
        return UDF_CONTAINER_DID;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public String getUDF_LOCATION_DID() {
        return UDF_LOCATION_DID;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    /**
     * Setters store the value as given, so passing null clears the field.
     */
    public void setUDF_CANCEL_SN(String value) {
        UDF_CANCEL_SN = value;
    }

    public void setUDF_CONTAINER_CODE(String value) {
        UDF_CONTAINER_CODE = value;
    }

    public void setUDF_CONTAINER_DID(String value) {
        UDF_CONTAINER_DID = value;
    }

    public void setUDF_FINISH(String value) {
        UDF_FINISH = value;
    }

    public void setUDF_FOCUS(String value) {
        UDF_FOCUS = value;
    }

    public void setUDF_ITEM_CODE(String value) {
        UDF_ITEM_CODE = value;
    }

    public void setUDF_LOCATION_CODE(String value) {
        UDF_LOCATION_CODE = value;
    }

    public void setUDF_LOCATION_DID(String value) {
        UDF_LOCATION_DID = value;
    }

    public void setUDF_OWNER_CODE(String value) {
        UDF_OWNER_CODE = value;
    }

    public void setUDF_OWNER_DID(String value) {
        UDF_OWNER_DID = value;
    }

    public void setUDF_SN_TYPE(String value) {
        UDF_SN_TYPE = value;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> value) {
        UDF_TIP_LIST = value;
    }
}
