/*
 * Represents one reason entry: a code and a name, each kept in a BOTH_ and a DB_ field, plus a
 * validity flag, its description and a QRY_ validity field. The constructor registers the
 * statement names and rule ID on AuditEntity, and the accessors simply store and return strings,
 * with null allowed everywhere.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 原因
 */
@Keep
@SuppressWarnings("all")
public class T_B_REASON extends AuditEntity {


    /**
     * 原因编码
     */
    private String BOTH_CODE;

    /**
     * 原因名称
     */
    private String BOTH_NAME;

    /**
     * 原因编码
     */
    private String DB_CODE;

    /**
     * 原因名称
     */
    private String DB_NAME;

    /**
     * 有效性 db过滤项
     */
    private String DB_VALID;

    /**
     * 有效性
     */
    private String DB_VALID_Desc;

    /**
     * 有效性 查询过滤项
     */
    private String QRY_VALID;


    /**
     * Registers the four statement names and the rule ID built from T_B_REASON, the same pattern
     * the other classes in this package use.
     */
    public T_B_REASON() {
        this.setSelectStatement("SelectT_B_REASON");
        this.setUpdateStatement("UpdateT_B_REASON");
        this.setDeleteStatement("DeleteT_B_REASON");
        this.setInsertStatement("InsertT_B_REASON");
        this.setRuleID("IT_B_REASONRule");
    }


    /**
     * 获取 原因编码
     */
    public String getBOTH_CODE() {
        return BOTH_CODE;
    }

    /**
     * 获取 原因名称
     */
    public String getBOTH_NAME() {
        return BOTH_NAME;
    }

    /**
     * 获取 原因编码
     */
    public String getDB_CODE() {
        return DB_CODE;
    }

    /**
     * 获取 原因名称
     */
    public String getDB_NAME() {
        return DB_NAME;
    }

    /**
     * 获取 有效性
     */
    public String getDB_VALID() {
        return DB_VALID;
    }

    /**
     * 获取 有效性
     */
    public String getDB_VALID_Desc() {
        return DB_VALID_Desc;
    }

    /**
     * 获取 有效性
     */
    public String getQRY_VALID() {
        // QRY_VALID is a field of its own, so setting it changes neither DB_VALID nor
        // DB_VALID_Desc, and the reverse holds too.
        return QRY_VALID;
    }


    /**
     * 设置 原因编码
     */
    public void setBOTH_CODE(String BOTH_CODE) {
        this.BOTH_CODE = BOTH_CODE;
    }

    /**
     * 设置 原因名称
     */
    public void setBOTH_NAME(String BOTH_NAME) {
        this.BOTH_NAME = BOTH_NAME;
    }

    /**
     * 设置 原因编码
     */
    public void setDB_CODE(String DB_CODE) {
        // Writes only DB_CODE, and BOTH_CODE keeps its own value, so both must be set when they
        // are meant to match.
        this.DB_CODE = DB_CODE;
    }

    /**
     * 设置 原因名称
     */
    public void setDB_NAME(String DB_NAME) {
        this.DB_NAME = DB_NAME;
    }

    /**
     * 设置 有效性 db过滤项
     */
    public void setDB_VALID(String DB_VALID) {
        this.DB_VALID = DB_VALID;
    }

    /**
     * 设置 有效性
     */
    public void setDB_VALID_Desc(String DB_VALID_Desc) {
        this.DB_VALID_Desc = DB_VALID_Desc;
    }

    /**
     * 设置 有效性 查询过滤项
     */
    public void setQRY_VALID(String QRY_VALID) {
        this.QRY_VALID = QRY_VALID;
    }

}
