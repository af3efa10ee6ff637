/*
 * Holds one refusal reason record. The constructor gives the inherited AuditEntity its select,
 * update, delete and insert statement names and a rule id, and the remaining members store and
 * return single fields.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

// 拒收原因表
@Keep
public class T_B_REFUSEREASON extends AuditEntity {

    private String DB_NAME;
    private String DB_VALID;
    private String DB_CODE;


    /**
     * DB_VALID_Desc is a separate field from DB_VALID. Nothing here derives it, so it stays null
     * unless setDB_VALID_Desc is called.
     */
    private String DB_VALID_Desc;

    /**
     * BOTH_NAME and BOTH_CODE are independent of DB_NAME and DB_CODE; setting one pair leaves the
     * other unchanged.
     */
    private String BOTH_NAME;
    private String BOTH_CODE;

    private String QRY_VALID;

    public T_B_REFUSEREASON() {
        // 查询用
        setSelectStatement("SelectT_B_REFUSEREASON");
        // 修改用
        setUpdateStatement("UpdateT_B_REFUSEREASON");
        // 删除用
        setDeleteStatement("DeleteT_B_REFUSEREASON");
        // 插入用
        setInsertStatement("InsertT_B_REFUSEREASON");

        setRuleID("IT_B_REFUSEREASONRule");
    }

    public String getBOTH_CODE() {
        return this.BOTH_CODE;
    }

    public String getBOTH_NAME() {
        return this.BOTH_NAME;
    }

    public String getDB_CODE() {
        return this.DB_CODE;
    }

    public String getDB_NAME() {
        return this.DB_NAME;
    }

    public String getDB_VALID() {
        return this.DB_VALID;
    }

    public String getDB_VALID_Desc() {
        return this.DB_VALID_Desc;
    }

    public String getQRY_VALID() {
        return this.QRY_VALID;
    }

    public void setBOTH_CODE(String value) {
        this.BOTH_CODE = value;
    }

    public void setBOTH_NAME(String value) {
        this.BOTH_NAME = value;
    }

    public void setDB_CODE(String value) {
        this.DB_CODE = value;
    }

    public void setDB_NAME(String value) {
        this.DB_NAME = value;
    }

    public void setDB_VALID(String value) {
        this.DB_VALID = value;
    }

    public void setDB_VALID_Desc(String value) {
        this.DB_VALID_Desc = value;
    }

    /**
     * The parameter has the field's name, so this. is needed for the value to reach the field
     * rather than being assigned back to the parameter.
     */
    public void setQRY_VALID(String QRY_VALID) {
        this.QRY_VALID = QRY_VALID;
    }
}
