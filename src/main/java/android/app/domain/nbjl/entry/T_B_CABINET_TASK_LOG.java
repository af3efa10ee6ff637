/*
 * Holds the fields of T_B_CABINET_TASK_LOG as a bean extending AuditEntity, reachable only through
 * getters and setters that do no checks. The fields fall into DB_-prefixed values, BOTH_ and QRY_
 * values, and REL_TYPE_NAME. The constructor sets select, update, delete and insert statement
 * names and a rule ID on the inherited entity, using the same naming pattern as
 * UDF_OUT_SN_REPRINT.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_B_CABINET_TASK_LOG extends AuditEntity {
    private String DB_TASK_TYPE;
    private String DB_CONTAINER_SN;
    private String DB_TYPE;
    private String DB_FROM_LOCATION;
    /**
     * DB_PRIORITY is the only field that is not a String and the only one with a default, a
     * BigDecimal zero; every other field starts null.
     */
    private BigDecimal DB_PRIORITY = new BigDecimal(0);
    private String DB_STATUS;
    private String DB_TO_LOCATION;
    private String DB_DOC;

    /**
     * BOTH_DOC and BOTH_CONTAINER_SN are separate from DB_DOC and DB_CONTAINER_SN. No method here
     * copies one into the other, so each pair must be set on its own.
     */
    private String BOTH_DOC;

    private String BOTH_CONTAINER_SN;

    private String DB_REMARK;

    private String QRY_CUSER;

    private String QRY_STATUS;

    /**
     * QRY_CAN_CANCEL is held as a String, not a boolean, and this class never reads or interprets
     * its value.
     */
    private String QRY_CAN_CANCEL;

    private String REL_TYPE_NAME;

    public String getBOTH_CONTAINER_SN() {
        return BOTH_CONTAINER_SN;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_FROM_LOCATION() {
        return DB_FROM_LOCATION;
    }

    public BigDecimal getDB_PRIORITY() {
        return DB_PRIORITY;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public String getDB_STATUS() {
        return DB_STATUS;
    }

    public String getDB_TASK_TYPE() {
        return DB_TASK_TYPE;
    }

    public String getDB_TO_LOCATION() {
        return DB_TO_LOCATION;
    }

    public String getDB_TYPE() {
        return DB_TYPE;
    }

    public String getQRY_CAN_CANCEL() {
        return QRY_CAN_CANCEL;
    }

    public String getQRY_CUSER() {
        return QRY_CUSER;
    }

    public String getQRY_STATUS() {
        return QRY_STATUS;
    }

    public String getREL_TYPE_NAME() {
        return REL_TYPE_NAME;
    }

    public void setBOTH_CONTAINER_SN(String both_container_sn) {
        this.BOTH_CONTAINER_SN = both_container_sn;
    }

    public void setBOTH_DOC(String both_doc) {
        this.BOTH_DOC = both_doc;
    }

    public void setDB_CONTAINER_SN(String db_container_sn) {
        this.DB_CONTAINER_SN = db_container_sn;
    }

    public void setDB_DOC(String db_doc) {
        this.DB_DOC = db_doc;
    }

    public void setDB_FROM_LOCATION(String db_from_location) {
        this.DB_FROM_LOCATION = db_from_location;
    }

    /**
     * Accepts null without a check, replacing the zero default, so getDB_PRIORITY can then return
     * null.
     */
    public void setDB_PRIORITY(BigDecimal db_priority) {
        this.DB_PRIORITY = db_priority;
    }

    public void setDB_REMARK(String db_remark) {
        this.DB_REMARK = db_remark;
    }

    public void setDB_STATUS(String db_status) {
        this.DB_STATUS = db_status;
    }

    public void setDB_TASK_TYPE(String db_task_type) {
        this.DB_TASK_TYPE = db_task_type;
    }

    public void setDB_TO_LOCATION(String db_to_location) {
        this.DB_TO_LOCATION = db_to_location;
    }

    public void setDB_TYPE(String db_type) {
        this.DB_TYPE = db_type;
    }

    public void setQRY_CAN_CANCEL(String qry_can_cancel) {
        this.QRY_CAN_CANCEL = qry_can_cancel;
    }

    public void setQRY_CUSER(String qry_cuser) {
        this.QRY_CUSER = qry_cuser;
    }

    public void setQRY_STATUS(String qry_status) {
        this.QRY_STATUS = qry_status;
    }

    public void setREL_TYPE_NAME(String rel_type_name) {
        this.REL_TYPE_NAME = rel_type_name;
    }

    /**
     * 构造函数
     */
    public T_B_CABINET_TASK_LOG() {
        super();
        // Each name is a verb plus the class name, for example "Select" + "T_B_CABINET_TASK_LOG".
        // The rule ID below is "I" + class name + "Rule", so all five strings must change together
        // if the class is renamed.
        setSelectStatement("SelectT_B_CABINET_TASK_LOG");
        setUpdateStatement("UpdateT_B_CABINET_TASK_LOG");
        setDeleteStatement("DeleteT_B_CABINET_TASK_LOG");
        setInsertStatement("InsertT_B_CABINET_TASK_LOG");
        setRuleID("IT_B_CABINET_TASK_LOGRule");
    }
}
