/*
 * Describes one oven record: two code and position pairs, a name, a validity flag with its
 * description, and a board count held as a BigDecimal. The constructor registers the statement
 * names and rule ID on the AuditEntity base. Every field is then reached through getters and
 * setters that store and return the value as is. The BOTH_ and DB_ fields are separate slots, so
 * writing BOTH_OVEN_CODE leaves DB_OVEN_CODE unchanged.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 烤箱
 */
@Keep
@SuppressWarnings("all")
public class T_B_OVEN extends AuditEntity {


    /**
     * 烤箱编号
     */
    private String BOTH_OVEN_CODE;

    /**
     * 烤箱位置
     */
    private String BOTH_OVEN_POSITION;

    /**
     * 烤箱编码
     */
    private String DB_OVEN_CODE;

    /**
     * 烤箱名称
     */
    private String DB_OVEN_NAME;

    /**
     * 板数
     */
    private BigDecimal DB_OVEN_PCS = new BigDecimal(0);

    /**
     * 烤箱位置
     */
    private String DB_OVEN_POSITION;

    /**
     * 有效性
     */
    private String DB_VALID;

    /**
     * 有效性Desc
     */
    private String DB_VALID_Desc;


    /**
     * Sets the same select, update, delete and insert names and the rule ID for every oven object,
     * each formed from the class name.
     */
    public T_B_OVEN() {
        this.setSelectStatement("SelectT_B_OVEN");
        this.setUpdateStatement("UpdateT_B_OVEN");
        this.setDeleteStatement("DeleteT_B_OVEN");
        this.setInsertStatement("InsertT_B_OVEN");
        this.setRuleID("IT_B_OVENRule");
    }


    /**
     * 获取 烤箱编号
     */
    public String getBOTH_OVEN_CODE() {
        return BOTH_OVEN_CODE;
    }

    /**
     * 获取 烤箱位置
     */
    public String getBOTH_OVEN_POSITION() {
        return BOTH_OVEN_POSITION;
    }

    /**
     * 获取 烤箱编码
     */
    public String getDB_OVEN_CODE() {
        return DB_OVEN_CODE;
    }

    /**
     * 获取 烤箱名称
     */
    public String getDB_OVEN_NAME() {
        return DB_OVEN_NAME;
    }

    /**
     * 获取 板数
     */
    public BigDecimal getDB_OVEN_PCS() {
        // Returns zero, not null, for a fresh object because of the field initializer, but returns
        // null once setDB_OVEN_PCS(null) has been called. The same BigDecimal reference is handed
        // out, which is harmless since BigDecimal is immutable.
        return DB_OVEN_PCS;
    }

    /**
     * 获取 烤箱位置
     */
    public String getDB_OVEN_POSITION() {
        return DB_OVEN_POSITION;
    }

    /**
     * 获取 有效性
     */
    public String getDB_VALID() {
        return DB_VALID;
    }

    /**
     * 获取 有效性Desc
     */
    public String getDB_VALID_Desc() {
        return DB_VALID_Desc;
    }


    /**
     * 设置 烤箱编号
     */
    public void setBOTH_OVEN_CODE(String BOTH_OVEN_CODE) {
        this.BOTH_OVEN_CODE = BOTH_OVEN_CODE;
    }

    /**
     * 设置 烤箱位置
     */
    public void setBOTH_OVEN_POSITION(String BOTH_OVEN_POSITION) {
        this.BOTH_OVEN_POSITION = BOTH_OVEN_POSITION;
    }

    /**
     * 设置 烤箱编码
     */
    public void setDB_OVEN_CODE(String DB_OVEN_CODE) {
        this.DB_OVEN_CODE = DB_OVEN_CODE;
    }

    /**
     * 设置 烤箱名称
     */
    public void setDB_OVEN_NAME(String DB_OVEN_NAME) {
        this.DB_OVEN_NAME = DB_OVEN_NAME;
    }

    /**
     * 设置 板数
     */
    public void setDB_OVEN_PCS(BigDecimal DB_OVEN_PCS) {
        // There is no null or sign check, so a null or negative count is stored as given and
        // replaces the zero default.
        this.DB_OVEN_PCS = DB_OVEN_PCS;
    }

    /**
     * 设置 烤箱位置
     */
    public void setDB_OVEN_POSITION(String DB_OVEN_POSITION) {
        this.DB_OVEN_POSITION = DB_OVEN_POSITION;
    }

    /**
     * 设置 有效性
     */
    public void setDB_VALID(String DB_VALID) {
        this.DB_VALID = DB_VALID;
    }

    /**
     * 设置 有效性Desc
     */
    public void setDB_VALID_Desc(String DB_VALID_Desc) {
        this.DB_VALID_Desc = DB_VALID_Desc;
    }

}
