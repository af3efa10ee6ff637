/*
 * Describes one job type: code and name in BOTH_ and DB_ fields, a document-number prefix, a next
 * job type given by code and DID, a type flag and a validity flag with their descriptions, and a
 * QRY_ type filter. The constructor registers the statement names and rule ID on AuditEntity, and
 * the accessors store and return strings without checks. The next-type code and DID are two plain
 * strings, so this class neither loads the job type they name nor keeps them in step.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 作业类型
 */
@Keep
@SuppressWarnings("all")
public class T_B_TOS extends AuditEntity {


    /**
     * 作业类型编码
     */
    private String BOTH_TOS_CODE;

    /**
     * 作业类型名称
     */
    private String BOTH_TOS_NAME;

    /**
     * 单号前缀
     */
    private String DB_DOC_PRE;

    /**
     * 下一个作业类型编码
     */
    private String DB_NEXT_TOS_CODE;

    /**
     * 下一个作业类型DID
     */
    private String DB_NEXT_TOS_DID;

    /**
     * 作业类型编码
     */
    private String DB_TOS_CODE;

    /**
     * 作业类型名称
     */
    private String DB_TOS_NAME;

    /**
     * 作业类型 db过滤项
     */
    private String DB_TOS_TYPE;

    /**
     * 作业类型
     */
    private String DB_TOS_TYPE_Desc;

    /**
     * 有效性 db过滤项
     */
    private String DB_VALID;

    /**
     * 有效性
     */
    private String DB_VALID_Desc;

    /**
     * 作业类型 查询过滤项
     */
    private String QRY_TOS_TYPE;


    /**
     * Each job type object gets the same four statement names and the rule ID when it is created,
     * all formed from T_B_TOS.
     */
    public T_B_TOS() {
        this.setSelectStatement("SelectT_B_TOS");
        this.setUpdateStatement("UpdateT_B_TOS");
        this.setDeleteStatement("DeleteT_B_TOS");
        this.setInsertStatement("InsertT_B_TOS");
        this.setRuleID("IT_B_TOSRule");
    }


    /**
     * 获取 作业类型编码
     */
    public String getBOTH_TOS_CODE() {
        return BOTH_TOS_CODE;
    }

    /**
     * 获取 作业类型名称
     */
    public String getBOTH_TOS_NAME() {
        return BOTH_TOS_NAME;
    }

    /**
     * 获取 单号前缀
     */
    public String getDB_DOC_PRE() {
        // Returns the prefix as stored. This class never combines it with any number, so the
        // caller builds any document number from it.
        return DB_DOC_PRE;
    }

    /**
     * 获取 下一个作业类型编码
     */
    public String getDB_NEXT_TOS_CODE() {
        // DB_NEXT_TOS_CODE and DB_NEXT_TOS_DID are set separately, and nothing here keeps them
        // naming the same job type; both start as null.
        return DB_NEXT_TOS_CODE;
    }

    /**
     * 获取 下一个作业类型DID
     */
    public String getDB_NEXT_TOS_DID() {
        return DB_NEXT_TOS_DID;
    }

    /**
     * 获取 作业类型编码
     */
    public String getDB_TOS_CODE() {
        return DB_TOS_CODE;
    }

    /**
     * 获取 作业类型名称
     */
    public String getDB_TOS_NAME() {
        return DB_TOS_NAME;
    }

    /**
     * 获取 作业类型 db过滤项
     */
    public String getDB_TOS_TYPE() {
        // DB_TOS_TYPE holds the raw flag. DB_TOS_TYPE_Desc and QRY_TOS_TYPE are separate fields
        // that this getter neither reads nor updates.
        return DB_TOS_TYPE;
    }

    /**
     * 获取 作业类型
     */
    public String getDB_TOS_TYPE_Desc() {
        return DB_TOS_TYPE_Desc;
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
     * 获取 作业类型 查询过滤项
     */
    public String getQRY_TOS_TYPE() {
        return QRY_TOS_TYPE;
    }


    /**
     * 设置 作业类型编码
     */
    public void setBOTH_TOS_CODE(String BOTH_TOS_CODE) {
        this.BOTH_TOS_CODE = BOTH_TOS_CODE;
    }

    /**
     * 设置 作业类型名称
     */
    public void setBOTH_TOS_NAME(String BOTH_TOS_NAME) {
        this.BOTH_TOS_NAME = BOTH_TOS_NAME;
    }

    /**
     * 设置 单号前缀
     */
    public void setDB_DOC_PRE(String DB_DOC_PRE) {
        this.DB_DOC_PRE = DB_DOC_PRE;
    }

    /**
     * 设置 下一个作业类型编码
     */
    public void setDB_NEXT_TOS_CODE(String DB_NEXT_TOS_CODE) {
        this.DB_NEXT_TOS_CODE = DB_NEXT_TOS_CODE;
    }

    /**
     * 设置 下一个作业类型DID
     */
    public void setDB_NEXT_TOS_DID(String DB_NEXT_TOS_DID) {
        this.DB_NEXT_TOS_DID = DB_NEXT_TOS_DID;
    }

    /**
     * 设置 作业类型编码
     */
    public void setDB_TOS_CODE(String DB_TOS_CODE) {
        this.DB_TOS_CODE = DB_TOS_CODE;
    }

    /**
     * 设置 作业类型名称
     */
    public void setDB_TOS_NAME(String DB_TOS_NAME) {
        this.DB_TOS_NAME = DB_TOS_NAME;
    }

    /**
     * 设置 作业类型 db过滤项
     */
    public void setDB_TOS_TYPE(String DB_TOS_TYPE) {
        // Replaces only DB_TOS_TYPE and does not recalculate the matching description, so a caller
        // changing the type must also set DB_TOS_TYPE_Desc if the two should agree.
        this.DB_TOS_TYPE = DB_TOS_TYPE;
    }

    /**
     * 设置 作业类型
     */
    public void setDB_TOS_TYPE_Desc(String DB_TOS_TYPE_Desc) {
        this.DB_TOS_TYPE_Desc = DB_TOS_TYPE_Desc;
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
     * 设置 作业类型 查询过滤项
     */
    public void setQRY_TOS_TYPE(String QRY_TOS_TYPE) {
        this.QRY_TOS_TYPE = QRY_TOS_TYPE;
    }

}
