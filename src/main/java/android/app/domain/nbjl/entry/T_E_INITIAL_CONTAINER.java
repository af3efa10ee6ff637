/*
 * Holds one parent-child container row for initial adjustment. The constructor registers the four
 * statement names and the rule id on the inherited AuditEntity, and each field has a plain getter
 * and setter. The group id is the only query field; the parent and child serial numbers exist only
 * as DB_ fields, and every value is returned exactly as set.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/***
 * 容器父子关系--初始化调整
 */
@Keep
public class T_E_INITIAL_CONTAINER extends AuditEntity {
    // Query参数
    private String QRY_GROUP_DID;
    // DB参数
    private String DB_GROUP_DID;
    /**
     * The parent and child serial numbers are separate strings. Nothing here checks that they
     * differ or that either is non-null.
     */
    private String DB_PARENT_CONTAINER_SN;
    private String DB_CHILD_CONTAINER_SN;

    /**
     * The statement names and rule id are string literals built from the class name, set once per
     * instance before any field.
     */
    public T_E_INITIAL_CONTAINER() {
        this.setSelectStatement("SelectT_E_INITIAL_CONTAINER");
        this.setUpdateStatement("UpdateT_E_INITIAL_CONTAINER");
        this.setDeleteStatement("DeleteT_E_INITIAL_CONTAINER");
        this.setInsertStatement("InsertT_E_INITIAL_CONTAINER");
        this.setRuleID("IT_E_INITIAL_CONTAINERRule");
    }

    public void setQRY_GROUP_DID(String QRY_GROUP_DID) {
        this.QRY_GROUP_DID = QRY_GROUP_DID;
    }

    public String getQRY_GROUP_DID() {
        return QRY_GROUP_DID;
    }

    public void setDB_GROUP_DID(String DB_GROUP_DID) {
        this.DB_GROUP_DID = DB_GROUP_DID;
    }

    public String getDB_GROUP_DID() {
        return DB_GROUP_DID;
    }

    public String getDB_PARENT_CONTAINER_SN() {
        return DB_PARENT_CONTAINER_SN;
    }

    public void setDB_PARENT_CONTAINER_SN(String DB_PARENT_CONTAINER_SN) {
        this.DB_PARENT_CONTAINER_SN = DB_PARENT_CONTAINER_SN;
    }

    public String getDB_CHILD_CONTAINER_SN() {
        return DB_CHILD_CONTAINER_SN;
    }

    public void setDB_CHILD_CONTAINER_SN(String DB_CHILD_CONTAINER_SN) {
        this.DB_CHILD_CONTAINER_SN = DB_CHILD_CONTAINER_SN;
    }

}
