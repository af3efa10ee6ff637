/*
 * Holds one stock batch attribute row as a serializable bean with an identifier, a reference rule,
 * an ordering number, a title and a value. The constructor registers select, update, delete and
 * insert statement names and a rule ID on the inherited AuditEntity state, so every new instance
 * carries them before any field is set. Every other member reads or writes exactly one field, with
 * no checks or conversions.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 库存批次属性表
 */
@Keep
public class T_S_STOCK_BATCH_VALUE extends AuditEntity implements Serializable {

    private String DB_BATCH_DID;//批次属性标识
    private String DB_BATCH_REF_RULE;//引用规则
    /**
     * Starts at zero rather than null, so a fresh instance reports 0 as its order until
     * setDB_BATCH_SEQ is called; that setter will still store null if given null.
     */
    private BigDecimal DB_BATCH_SEQ = new BigDecimal(0);//批次属性顺序
    private String DB_BATCH_TITLE;//批次属性名称
    private String DB_BATCH_VALUE;//批次属性值
    
    public T_S_STOCK_BATCH_VALUE() {
        // Each statement name is the operation word followed by the class name, and the rule ID is
        // "I" plus the class name plus "Rule"; renaming the class does not change these strings.
        setSelectStatement("SelectT_S_STOCK_BATCH_VALUE");
        setUpdateStatement("UpdateT_S_STOCK_BATCH_VALUE");
        setDeleteStatement("DeleteT_S_STOCK_BATCH_VALUE");
        setInsertStatement("InsertT_S_STOCK_BATCH_VALUE");
        setRuleID("IT_S_STOCK_BATCH_VALUERule");
    }

    /**
     * 获取批次属性标识
     *
     * @return DB_BATCH_DID - 批次属性标识
     */
    public String getDB_BATCH_DID() {
        return DB_BATCH_DID;
    }

    /**
     * 获取引用规则
     *
     * @return DB_BATCH_REF_RULE - 引用规则
     */
    public String getDB_BATCH_REF_RULE() {
        return DB_BATCH_REF_RULE;
    }

    /**
     * 获取批次属性顺序
     *
     * @return DB_BATCH_SEQ - 批次属性顺序
     */
    public BigDecimal getDB_BATCH_SEQ() {
        return DB_BATCH_SEQ;
    }

    /**
     * 获取批次属性名称
     *
     * @return DB_BATCH_TITLE - 批次属性名称
     */
    public String getDB_BATCH_TITLE() {
        return DB_BATCH_TITLE;
    }

    /**
     * 获取批次属性值
     *
     * @return DB_BATCH_VALUE - 批次属性值
     */
    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    /**
     * 设置批次属性标识
     *
     * @param DB_BATCH_DID 批次属性标识
     */
    public void setDB_BATCH_DID(String DB_BATCH_DID) {
        this.DB_BATCH_DID = DB_BATCH_DID;
    }

    /**
     * 设置引用规则
     *
     * @param DB_BATCH_REF_RULE 引用规则
     */
    public void setDB_BATCH_REF_RULE(String DB_BATCH_REF_RULE) {
        this.DB_BATCH_REF_RULE = DB_BATCH_REF_RULE;
    }

    /**
     * 设置批次属性顺序
     *
     * @param DB_BATCH_SEQ 批次属性顺序
     */
    public void setDB_BATCH_SEQ(BigDecimal DB_BATCH_SEQ) {
        this.DB_BATCH_SEQ = DB_BATCH_SEQ;
    }

    /**
     * 设置批次属性名称
     *
     * @param DB_BATCH_TITLE 批次属性名称
     */
    public void setDB_BATCH_TITLE(String DB_BATCH_TITLE) {
        this.DB_BATCH_TITLE = DB_BATCH_TITLE;
    }

    /**
     * 设置批次属性值
     *
     * @param DB_BATCH_VALUE 批次属性值
     */
    public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
        this.DB_BATCH_VALUE = DB_BATCH_VALUE;
    }
}
