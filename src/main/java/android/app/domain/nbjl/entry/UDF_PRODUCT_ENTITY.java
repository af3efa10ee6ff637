/*
 * Holds a product record of many text values, among them UDF_SN, UDF_CONTAINER_SN, UDF_DOC and
 * three warehouse values, plus an int count and a Vector of UdfTip objects. All of these are
 * exposed through plain getters and setters that store and return values unchanged. The
 * constructor hands the inherited AuditEntity the names of its select, update, delete and insert
 * statements and a rule ID. Nothing links the fields to one another; for example, UDF_SN_COUNT is
 * never derived from UDF_SN or any other field, so callers must keep such values in step
 * themselves.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class UDF_PRODUCT_ENTITY extends AuditEntity {
    /**
     * Every String field starts null, because the constructor leaves them all unset.
     */
    private String UDF_CHANGE_SN;
    private String UDF_CONTAINER_SN;
    private String UDF_DOC;
    private String UDF_FOCUS;
    private String UDF_GROUP_DID;
    private String UDF_LOW_LOCATION_STATUS;
    private String UDF_MAC;
    private String UDF_OWNER_DID;
    private String UDF_POSITION;
    private String UDF_QUANTITY_LEVEL;
    private String UDF_REMARK;
    private String UDF_SN;
    /**
     * A primitive int, so it starts at 0 rather than null and can never hold null.
     */
    private int UDF_SN_COUNT;
    private String UDF_SN_REMARK;
    private String UDF_STAGE_CODE;
    /**
     * Starts null; it only becomes a list when setUDF_TIP_LIST is called.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_WAREHOUSE_CODE;
    private String UDF_WAREHOUSE_DID;
    private String UDF_WAREHOUSE_NAME;

    /**
     * Sets no field values; it only registers the statement names and the rule ID, so a new
     * instance has every String and the tip list null and the count 0.
     */
    public UDF_PRODUCT_ENTITY() {
        setSelectStatement("SelectUDF_PRODUCT_ENTITY");
        setUpdateStatement("UpdateUDF_PRODUCT_ENTITY");
        setDeleteStatement("DeleteUDF_PRODUCT_ENTITY");
        setInsertStatement("InsertUDF_PRODUCT_ENTITY");
        setRuleID("IUDF_PRODUCT_ENTITYRule");
    }

    public String getUDF_CHANGE_SN() {
        return this.UDF_CHANGE_SN;
    }

    public String getUDF_CONTAINER_SN() {
        return this.UDF_CONTAINER_SN;
    }

    public String getUDF_DOC() {
        return this.UDF_DOC;
    }

    public String getUDF_FOCUS() {
        return this.UDF_FOCUS;
    }

    public String getUDF_GROUP_DID() {
        return this.UDF_GROUP_DID;
    }

    public String getUDF_LOW_LOCATION_STATUS() {
        return this.UDF_LOW_LOCATION_STATUS;
    }

    public String getUDF_MAC() {
        return this.UDF_MAC;
    }

    public String getUDF_OWNER_DID() {
        return this.UDF_OWNER_DID;
    }

    public String getUDF_POSITION() {
        return this.UDF_POSITION;
    }

    public String getUDF_QUANTITY_LEVEL() {
        return this.UDF_QUANTITY_LEVEL;
    }

    public String getUDF_REMARK() {
        return this.UDF_REMARK;
    }

    public String getUDF_SN() {
        return this.UDF_SN;
    }

    /**
     * Returns 0 for a fresh instance, which cannot be told apart from a count that was explicitly
     * set to 0.
     */
    public int getUDF_SN_COUNT() {
        return this.UDF_SN_COUNT;
    }

    public String getUDF_SN_REMARK() {
        return this.UDF_SN_REMARK;
    }

    public String getUDF_STAGE_CODE() {
        return this.UDF_STAGE_CODE;
    }

    /**
     * Returns the stored Vector itself, not a copy, so a caller that changes it changes this
     * entity; check for null first, since no constructor creates it.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return this.UDF_TIP_LIST;
    }

    public String getUDF_WAREHOUSE_CODE() {
        return this.UDF_WAREHOUSE_CODE;
    }

    public String getUDF_WAREHOUSE_DID() {
        return this.UDF_WAREHOUSE_DID;
    }

    public String getUDF_WAREHOUSE_NAME() {
        return this.UDF_WAREHOUSE_NAME;
    }

    public void setUDF_CHANGE_SN(String UDF_CHANGE_SN) {
        this.UDF_CHANGE_SN = UDF_CHANGE_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public void setUDF_GROUP_DID(String UDF_GROUP_DID) {
        this.UDF_GROUP_DID = UDF_GROUP_DID;
    }

    public void setUDF_LOW_LOCATION_STATUS(String UDF_LOW_LOCATION_STATUS) {
        this.UDF_LOW_LOCATION_STATUS = UDF_LOW_LOCATION_STATUS;
    }

    public void setUDF_MAC(String UDF_MAC) {
        this.UDF_MAC = UDF_MAC;
    }

    public void setUDF_OWNER_DID(String UDF_OWNER_DID) {
        this.UDF_OWNER_DID = UDF_OWNER_DID;
    }

    public void setUDF_POSITION(String UDF_POSITION) {
        this.UDF_POSITION = UDF_POSITION;
    }

    public void setUDF_QUANTITY_LEVEL(String UDF_QUANTITY_LEVEL) {
        this.UDF_QUANTITY_LEVEL = UDF_QUANTITY_LEVEL;
    }

    public void setUDF_REMARK(String UDF_REMARK) {
        this.UDF_REMARK = UDF_REMARK;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    /**
     * Stores the value without any check, so negative counts are accepted as given.
     */
    public void setUDF_SN_COUNT(int UDF_SN_COUNT) {
        this.UDF_SN_COUNT = UDF_SN_COUNT;
    }

    public void setUDF_SN_REMARK(String UDF_SN_REMARK) {
        this.UDF_SN_REMARK = UDF_SN_REMARK;
    }

    public void setUDF_STAGE_CODE(String UDF_STAGE_CODE) {
        this.UDF_STAGE_CODE = UDF_STAGE_CODE;
    }

    /**
     * Keeps the caller's Vector rather than copying it, so later changes the caller makes to that
     * Vector show up in this entity too.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    public void setUDF_WAREHOUSE_CODE(String UDF_WAREHOUSE_CODE) {
        this.UDF_WAREHOUSE_CODE = UDF_WAREHOUSE_CODE;
    }

    public void setUDF_WAREHOUSE_DID(String UDF_WAREHOUSE_DID) {
        this.UDF_WAREHOUSE_DID = UDF_WAREHOUSE_DID;
    }

    public void setUDF_WAREHOUSE_NAME(String UDF_WAREHOUSE_NAME) {
        this.UDF_WAREHOUSE_NAME = UDF_WAREHOUSE_NAME;
    }
}
