/*
 * Holds one link between a child container and a parent container, each kept as a DID string and a
 * code string, plus two strings for the source document and its type. The constructor fixes the
 * statement names and the rule ID on the inherited AuditEntity state. After that, the object is
 * filled and read only through plain getters and setters, none of which validate, trim or convert
 * values. All fields start as null, and the child and parent fields are independent, so nothing
 * here keeps a DID matching its code.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 外部容器关联
 */
@Keep
@SuppressWarnings("all")
public class T_B_OUTSYS_CONTAINER_RELATION extends AuditEntity {


    /**
     * 子容器DID  db过滤项
     */
    private String DB_CHILD_CONTAINER_DID;

    /**
     * 子容器编码
     */
    private String DB_CHILD_CONTAINER_SN;

    /**
     * 主容器DID
     */
    private String DB_PARENT_CONTINER_DID;

    /**
     * 主容器编码
     */
    private String DB_PARENT_CONTAINER_SN;

    /**
     * 单据来源
     */
    private String DB_SRC_DOC;

    /**
     * 单据类型
     */
    private String DB_SRC_TYPE;


    /**
     * The four statement names follow one pattern, the operation word followed by the class name,
     * and the rule ID wraps the class name as I...Rule. They are set before any field is touched,
     * so a fresh object already carries them.
     */
    public T_B_OUTSYS_CONTAINER_RELATION() {
        this.setSelectStatement("SelectT_B_OUTSYS_CONTAINER_RELATION");
        this.setUpdateStatement("UpdateT_B_OUTSYS_CONTAINER_RELATION");
        this.setDeleteStatement("DeleteT_B_OUTSYS_CONTAINER_RELATION");
        this.setInsertStatement("InsertT_B_OUTSYS_CONTAINER_RELATION");
        this.setRuleID("IT_B_OUTSYS_CONTAINER_RELATIONRule");
    }


    /**
     * 获取 子容器DID  db过滤项
     */
    public String getDB_CHILD_CONTAINER_DID() {
        return DB_CHILD_CONTAINER_DID;
    }

    /**
     * 获取 子容器编码
     */
    public String getDB_CHILD_CONTAINER_SN() {
        return DB_CHILD_CONTAINER_SN;
    }

    /**
     * 获取 主容器编码
     */
    public String getDB_PARENT_CONTAINER_SN() {
        return DB_PARENT_CONTAINER_SN;
    }

    /**
     * 获取 主容器DID
     */
    public String getDB_PARENT_CONTINER_DID() {
        return DB_PARENT_CONTINER_DID;
    }

    /**
     * 获取 单据来源
     */
    public String getDB_SRC_DOC() {
        return DB_SRC_DOC;
    }

    /**
     * 获取 单据类型
     */
    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }


    /**
     * 设置 子容器DID  db过滤项
     */
    public void setDB_CHILD_CONTAINER_DID(String DB_CHILD_CONTAINER_DID) {
        this.DB_CHILD_CONTAINER_DID = DB_CHILD_CONTAINER_DID;
    }

    /**
     * 设置 子容器编码
     */
    public void setDB_CHILD_CONTAINER_SN(String DB_CHILD_CONTAINER_SN) {
        this.DB_CHILD_CONTAINER_SN = DB_CHILD_CONTAINER_SN;
    }

    /**
     * 设置 主容器编码
     */
    public void setDB_PARENT_CONTAINER_SN(String DB_PARENT_CONTAINER_SN) {
        this.DB_PARENT_CONTAINER_SN = DB_PARENT_CONTAINER_SN;
    }

    /**
     * 设置 主容器DID
     */
    public void setDB_PARENT_CONTINER_DID(String DB_PARENT_CONTINER_DID) {
        this.DB_PARENT_CONTINER_DID = DB_PARENT_CONTINER_DID;
    }

    /**
     * 设置 单据来源
     */
    public void setDB_SRC_DOC(String DB_SRC_DOC) {
        this.DB_SRC_DOC = DB_SRC_DOC;
    }

    /**
     * 设置 单据类型
     */
    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

}
