/*
 * Carries one owner record: owner code and name in both BOTH_ and DB_ slots, the linked organ
 * code, DID and REL_ name, a validity flag with its description, and two QRY_ fields. The
 * constructor registers the statement names and rule ID on AuditEntity, and the rest is plain
 * getters and setters with no checks or conversion. Each prefix is its own field, so DB_VALID and
 * QRY_VALID, or DB_ORGAN_DID and QRY_ORGAN_DID, can hold different values and must each be set
 * where needed.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 货主
 */
@Keep
@SuppressWarnings("all")
public class T_B_OWNER extends AuditEntity {


    /**
     * 货主编码
     */
    private String BOTH_OWNER_CODE;

    /**
     * 货主名称
     */
    private String BOTH_OWNER_NAME;

    /**
     * 货主编码
     */
    private String DB_ORGAN_CODE;

    /**
     * 货主DID
     */
    private String DB_ORGAN_DID;

    /**
     * 货主编码 db过滤项
     */
    private String DB_OWNER_CODE;

    /**
     * 货主名称
     */
    private String DB_OWNER_NAME;

    /**
     * 有效性 db过滤项
     */
    private String DB_VALID;

    /**
     * 有效性
     */
    private String DB_VALID_Desc;

    /**
     * 货主DID
     */
    private String QRY_ORGAN_DID;

    /**
     * 有效性 查询过滤项
     */
    private String QRY_VALID;

    /**
     * 货主名称
     */
    private String REL_ORGAN_NAME;


    /**
     * Fixes the statement names and rule ID at construction, all derived from the class name
     * T_B_OWNER, so every instance starts with them before any field is set.
     */
    public T_B_OWNER() {
        this.setSelectStatement("SelectT_B_OWNER");
        this.setUpdateStatement("UpdateT_B_OWNER");
        this.setDeleteStatement("DeleteT_B_OWNER");
        this.setInsertStatement("InsertT_B_OWNER");
        this.setRuleID("IT_B_OWNERRule");
    }


    /**
     * 获取 货主编码
     */
    public String getBOTH_OWNER_CODE() {
        return BOTH_OWNER_CODE;
    }

    /**
     * 获取 货主名称
     */
    public String getBOTH_OWNER_NAME() {
        return BOTH_OWNER_NAME;
    }

    /**
     * 获取 货主编码
     */
    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    /**
     * 获取 货主DID
     */
    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    /**
     * 获取 货主编码
     */
    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    /**
     * 获取 货主名称
     */
    public String getDB_OWNER_NAME() {
        return DB_OWNER_NAME;
    }

    /**
     * 获取 有效性
     */
    public String getDB_VALID() {
        // Returns only the stored flag. DB_VALID_Desc is a separate field and is not computed from
        // it here, so setting one leaves the other unchanged.
        return DB_VALID;
    }

    /**
     * 获取 有效性
     */
    public String getDB_VALID_Desc() {
        return DB_VALID_Desc;
    }

    /**
     * 获取 货主DID
     */
    public String getQRY_ORGAN_DID() {
        // QRY_ORGAN_DID is independent of DB_ORGAN_DID, and copying one into the other is left to
        // the caller.
        return QRY_ORGAN_DID;
    }

    /**
     * 获取 有效性
     */
    public String getQRY_VALID() {
        return QRY_VALID;
    }

    /**
     * 获取 货主名称
     */
    public String getREL_ORGAN_NAME() {
        // REL_ORGAN_NAME is only stored here, not looked up from DB_ORGAN_DID or DB_ORGAN_CODE, so
        // it is null until a caller sets it.
        return REL_ORGAN_NAME;
    }


    /**
     * 设置 货主编码
     */
    public void setBOTH_OWNER_CODE(String BOTH_OWNER_CODE) {
        this.BOTH_OWNER_CODE = BOTH_OWNER_CODE;
    }

    /**
     * 设置 货主名称
     */
    public void setBOTH_OWNER_NAME(String BOTH_OWNER_NAME) {
        this.BOTH_OWNER_NAME = BOTH_OWNER_NAME;
    }

    /**
     * 设置 货主编码
     */
    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    /**
     * 设置 货主DID
     */
    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
    }

    /**
     * 设置 货主编码 db过滤项
     */
    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    /**
     * 设置 货主名称
     */
    public void setDB_OWNER_NAME(String DB_OWNER_NAME) {
        this.DB_OWNER_NAME = DB_OWNER_NAME;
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
     * 设置 货主DID
     */
    public void setQRY_ORGAN_DID(String QRY_ORGAN_DID) {
        this.QRY_ORGAN_DID = QRY_ORGAN_DID;
    }

    /**
     * 设置 有效性 查询过滤项
     */
    public void setQRY_VALID(String QRY_VALID) {
        this.QRY_VALID = QRY_VALID;
    }

    /**
     * 设置 货主名称
     */
    public void setREL_ORGAN_NAME(String REL_ORGAN_NAME) {
        this.REL_ORGAN_NAME = REL_ORGAN_NAME;
    }

}
