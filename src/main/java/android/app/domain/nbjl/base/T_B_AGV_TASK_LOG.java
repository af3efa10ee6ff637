/*
 * Holds one AGV task log record. The constructor gives the inherited AuditEntity the select,
 * update, delete and insert statement names and a rule id, and the remaining members only store
 * and return fields. DB_ fields and QRY_ fields hold separate values, and no code here links the
 * two sets. Every field except DB_INDEX starts null.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_B_AGV_TASK_LOG extends AuditEntity {
    /**
     * DB_INDEX starts at zero rather than null, so getDB_INDEX returns 0 on a fresh object.
     * Calling setDB_INDEX(null) replaces that zero, and from then on the getter returns null.
     */
    private BigDecimal DB_INDEX = new BigDecimal(0);
    private String DB_TYPE;
    private String DB_TASKNO;
    private String DB_STATUS;
    private String DB_CONTAINERNO;
    private String DB_AGVOWNER;
    private String DB_FROMLOCATION;
    private String DB_TOLOCATION;
    private String QRY_CONTAINERNO;
    private String QRY_TASKNO;
    private String QRY_CUSER;
    private String QRY_STATUS;



    /**
     * The statement names and rule id are fixed literals set on every construction, so each new
     * instance starts bound to the same four statements and rule.
     */
    public T_B_AGV_TASK_LOG() {
        // 查询用
        setSelectStatement("SelectT_B_AGV_TASK_LOG");
        // 修改用
        setUpdateStatement("UpdateT_B_AGV_TASK_LOG");
        // 删除用
        setDeleteStatement("DeleteT_B_AGV_TASK_LOG");
        // 插入用
        setInsertStatement("InsertT_B_AGV_TASK_LOG");

        setRuleID("IT_B_AGV_TASK_LOGRule");
    }

    public String getDB_AGVOWNER() {
        return this.DB_AGVOWNER;
    }

    public String getDB_CONTAINERNO() {
        return this.DB_CONTAINERNO;
    }

    public String getDB_FROMLOCATION() {
        return this.DB_FROMLOCATION;
    }

    /**
     * Returns the stored BigDecimal itself. BigDecimal is immutable, so a caller holding it cannot
     * change this record's index.
     */
    public BigDecimal getDB_INDEX() {
        return this.DB_INDEX;
    }

    public String getDB_STATUS() {
        return this.DB_STATUS;
    }

    public String getDB_TASKNO() {
        return this.DB_TASKNO;
    }

    public String getDB_TOLOCATION() {
        return this.DB_TOLOCATION;
    }

    public String getDB_TYPE() {
        return this.DB_TYPE;
    }

    public String getQRY_CONTAINERNO() {
        return this.QRY_CONTAINERNO;
    }

    public String getQRY_CUSER() {
        return this.QRY_CUSER;
    }

    public String getQRY_STATUS() {
        return this.QRY_STATUS;
    }

    public String getQRY_TASKNO() {
        return this.QRY_TASKNO;
    }

    public void setDB_AGVOWNER(String value) {
        this.DB_AGVOWNER = value;
    }

    public void setDB_CONTAINERNO(String value) {
        this.DB_CONTAINERNO = value;
    }

    public void setDB_FROMLOCATION(String value) {
        this.DB_FROMLOCATION = value;
    }

    /**
     * The value is not checked: negative numbers and null are stored as given.
     */
    public void setDB_INDEX(BigDecimal value) {
        this.DB_INDEX = value;
    }

    public void setDB_STATUS(String value) {
        this.DB_STATUS = value;
    }

    public void setDB_TASKNO(String value) {
        this.DB_TASKNO = value;
    }

    public void setDB_TOLOCATION(String value) {
        this.DB_TOLOCATION = value;
    }

    public void setDB_TYPE(String value) {
        this.DB_TYPE = value;
    }

    public void setQRY_CONTAINERNO(String value) {
        this.QRY_CONTAINERNO = value;
    }

    public void setQRY_CUSER(String value) {
        this.QRY_CUSER = value;
    }

    public void setQRY_STATUS(String value) {
        this.QRY_STATUS = value;
    }

    public void setQRY_TASKNO(String value) {
        this.QRY_TASKNO = value;
    }


}
