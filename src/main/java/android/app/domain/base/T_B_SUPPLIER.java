/*
 * Carries one supplier record: supplier code and name in BOTH_ and DB_ fields, a short-name field,
 * a validity flag and its description, the linked organ code, DID and REL_ name, and QRY_ filters
 * for validity and organ DID. The constructor registers the statement names and rule ID on
 * AuditEntity, and all other members only store or return a string. No field is derived from
 * another; for instance, REL_ORGAN_NAME stays null until set even when DB_ORGAN_DID holds a value.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
@SuppressWarnings("all")
public class T_B_SUPPLIER extends AuditEntity {

    /**
     * 供应商名称
     */
    private String BOTH_SUPPLIER_NAME;

    /**
     * 供应商简码
     */

    private String DB_SHORT_NAME;

    /**
     * 供应商编码
     */
    private String BOTH_SUPPLIER_CODE;

    /**
     * 有效性 db过滤项
     */
    private String DB_VALID;

    /**
     * 有效性
     */
    private String DB_VALID_Desc;

    /**
     * 供应商名称
     */
    private String DB_SUPPLIER_NAME;

    /**
     * 供应商编码
     */
    private String DB_SUPPLIER_CODE;

    /**
     * 货主编码
     */
    private String DB_ORGAN_CODE;

    /**
     * 货主DID
     */
    private String DB_ORGAN_DID;

    /**
     * 有效性 查询过滤项
     */
    private String QRY_VALID;

    /**
     * 货主名称
     */
    private String REL_ORGAN_NAME;

    /**
     * 货主DID
     */
    private String QRY_ORGAN_DID;

    /**
     * Sets the select, update, delete and insert names and the rule ID, each built from
     * T_B_SUPPLIER, on every new instance.
     */
    public T_B_SUPPLIER() {
        this.setSelectStatement("SelectT_B_SUPPLIER");
        this.setUpdateStatement("UpdateT_B_SUPPLIER");
        this.setDeleteStatement("DeleteT_B_SUPPLIER");
        this.setInsertStatement("InsertT_B_SUPPLIER");
        this.setRuleID("IT_B_SUPPLIERRule");
    }


    /**
     * 获取 供应商名称
     */
    public String getBOTH_SUPPLIER_NAME() {
        return BOTH_SUPPLIER_NAME;
    }

    /**
     * 获取 供应商简码
     */
    public String getDB_SHORT_NAME() {
        return DB_SHORT_NAME;
    }

    /**
     * 获取 有效性 db过滤项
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
     * 获取 供应商名称
     */
    public String getDB_SUPPLIER_NAME() {
        return DB_SUPPLIER_NAME;
    }

    /**
     * BOTH_SUPPLIER_CODE is separate from DB_SUPPLIER_CODE, so this returns null unless
     * setBOTH_SUPPLIER_CODE was called, whatever DB_SUPPLIER_CODE holds.
     */
    public String getBOTH_SUPPLIER_CODE() {
        return BOTH_SUPPLIER_CODE;
    }

    /**
     * Returns DB_SUPPLIER_CODE as last set, without checking its format or that it matches
     * BOTH_SUPPLIER_CODE.
     */
    public String getDB_SUPPLIER_CODE() {
        return DB_SUPPLIER_CODE;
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
     * 获取 有效性 查询过滤项
     */
    public String getQRY_VALID() {
        return QRY_VALID;
    }

    /**
     * 获取 货主名称
     */
    public String getREL_ORGAN_NAME() {
        return REL_ORGAN_NAME;
    }

    /**
     * 获取 货主DID
     */
    public String getQRY_ORGAN_DID() {
        return QRY_ORGAN_DID;
    }

    /**
     * 设置 供应商名称
     */
    public void setBOTH_SUPPLIER_NAME(String BOTH_SUPPLIER_NAME) {
        this.BOTH_SUPPLIER_NAME = BOTH_SUPPLIER_NAME;
    }

    /**
     * 设置 供应商简码
     */
    public void setDB_SHORT_NAME(String DB_SHORT_NAME) {
        this.DB_SHORT_NAME = DB_SHORT_NAME;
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
     * 设置 供应商名称
     */
    public void setDB_SUPPLIER_NAME(String DB_SUPPLIER_NAME) {
        this.DB_SUPPLIER_NAME = DB_SUPPLIER_NAME;
    }

    /**
     * Overwrites DB_SUPPLIER_CODE with whatever is passed, null included, and no other field
     * changes.
     */
    public void setDB_SUPPLIER_CODE(String DB_SUPPLIER_CODE) {
        this.DB_SUPPLIER_CODE = DB_SUPPLIER_CODE;
    }

    /**
     * Sets only the BOTH_ copy of the code, so callers that want both copies equal must call both
     * setters.
     */
    public void setBOTH_SUPPLIER_CODE(String BOTH_SUPPLIER_CODE) {
        this.BOTH_SUPPLIER_CODE = BOTH_SUPPLIER_CODE;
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

    /**
     * 设置 货主DID
     */
    public void setQRY_ORGAN_DID(String QRY_ORGAN_DID) {
        this.QRY_ORGAN_DID = QRY_ORGAN_DID;
    }
}
