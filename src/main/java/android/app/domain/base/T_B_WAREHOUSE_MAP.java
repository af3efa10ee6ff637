/*
 * Maps one warehouse of another system to a warehouse of this system: the other side's code and
 * name, the source system string, this side's DID, and REL_ code and name fields for this side.
 * The constructor registers the statement names and rule ID on AuditEntity, and the accessors only
 * store and return strings. The other side's code appears twice, in BOTH_MAP_WAVAEHOUSE_CODE and
 * DB_MAP_WAVAEHOUSE_CODE. This side's code also appears twice, in BOTH_WAREHOUSE_CODE and
 * REL_WAREHOUSE_CODE, and nothing here copies one copy into the other.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
@SuppressWarnings("all")
public class T_B_WAREHOUSE_MAP extends AuditEntity {


    /**
     * 对方系统仓库编码
     */
    private String BOTH_MAP_WAVAEHOUSE_CODE;

    /**
     * 本系统仓库编码
     */
    private String BOTH_WAREHOUSE_CODE;

    /**
     * 对方系统仓库编码
     */
    private String DB_MAP_WAVAEHOUSE_CODE;

    /**
     * 对方系统仓库名称
     */
    private String DB_MAP_WAVAEHOUSE_NAME;

    /**
     * 来源系统
     */
    private String DB_SYSTEM;

    /**
     * 本系统仓库DID
     */
    private String DB_WAREHOUSE_DID;

    /**
     * 本系统仓库编码
     */
    private String REL_WAREHOUSE_CODE;

    /**
     * 本系统仓库名称
     */
    private String REL_WAREHOUSE_NAME;

    /**
     * Sets the four statement names and the rule ID from T_B_WAREHOUSE_MAP on each instance as it
     * is built.
     */
    public T_B_WAREHOUSE_MAP() {
        this.setSelectStatement("SelectT_B_WAREHOUSE_MAP");
        this.setUpdateStatement("UpdateT_B_WAREHOUSE_MAP");
        this.setDeleteStatement("DeleteT_B_WAREHOUSE_MAP");
        this.setInsertStatement("InsertT_B_WAREHOUSE_MAP");
        this.setRuleID("IT_B_WAREHOUSE_MAPRule");
    }


    /**
     * 获取 对方系统仓库编码
     */
    public String getBOTH_MAP_WAVAEHOUSE_CODE() {
        return BOTH_MAP_WAVAEHOUSE_CODE;
    }

    /**
     * 获取 本系统仓库编码
     */
    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    /**
     * 获取 对方系统仓库编码
     */
    public String getDB_MAP_WAVAEHOUSE_CODE() {
        return DB_MAP_WAVAEHOUSE_CODE;
    }

    /**
     * 获取 对方系统仓库名称
     */
    public String getDB_MAP_WAVAEHOUSE_NAME() {
        return DB_MAP_WAVAEHOUSE_NAME;
    }

    /**
     * 获取 来源系统
     */
    public String getDB_SYSTEM() {
        return DB_SYSTEM;
    }

    /**
     * 获取 本系统仓库DID
     */
    public String getDB_WAREHOUSE_DID() {
        // Only DB_WAREHOUSE_DID stores this side's DID. REL_WAREHOUSE_CODE and REL_WAREHOUSE_NAME
        // are not looked up from it here and stay null until set.
        return DB_WAREHOUSE_DID;
    }

    /**
     * 获取 本系统仓库编码
     */
    public String getREL_WAREHOUSE_CODE() {
        return REL_WAREHOUSE_CODE;
    }

    /**
     * 获取 本系统仓库名称
     */
    public String getREL_WAREHOUSE_NAME() {
        return REL_WAREHOUSE_NAME;
    }


    /**
     * 设置 对方系统仓库编码
     */
    public void setBOTH_MAP_WAVAEHOUSE_CODE(String BOTH_MAP_WAVAEHOUSE_CODE) {
        this.BOTH_MAP_WAVAEHOUSE_CODE = BOTH_MAP_WAVAEHOUSE_CODE;
    }

    /**
     * 设置 本系统仓库编码
     */
    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    /**
     * 设置 对方系统仓库编码
     */
    public void setDB_MAP_WAVAEHOUSE_CODE(String DB_MAP_WAVAEHOUSE_CODE) {
        this.DB_MAP_WAVAEHOUSE_CODE = DB_MAP_WAVAEHOUSE_CODE;
    }

    /**
     * 设置 对方系统仓库名称
     */
    public void setDB_MAP_WAVAEHOUSE_NAME(String DB_MAP_WAVAEHOUSE_NAME) {
        this.DB_MAP_WAVAEHOUSE_NAME = DB_MAP_WAVAEHOUSE_NAME;
    }

    /**
     * 设置 来源系统
     */
    public void setDB_SYSTEM(String DB_SYSTEM) {
        // DB_SYSTEM is free text with no check against a list of systems, so two spellings of one
        // system are kept as different values.
        this.DB_SYSTEM = DB_SYSTEM;
    }

    /**
     * 设置 本系统仓库DID
     */
    public void setDB_WAREHOUSE_DID(String DB_WAREHOUSE_DID) {
        this.DB_WAREHOUSE_DID = DB_WAREHOUSE_DID;
    }

    /**
     * 设置 本系统仓库编码
     */
    public void setREL_WAREHOUSE_CODE(String REL_WAREHOUSE_CODE) {
        this.REL_WAREHOUSE_CODE = REL_WAREHOUSE_CODE;
    }

    /**
     * 设置 本系统仓库名称
     */
    public void setREL_WAREHOUSE_NAME(String REL_WAREHOUSE_NAME) {
        this.REL_WAREHOUSE_NAME = REL_WAREHOUSE_NAME;
    }

}
