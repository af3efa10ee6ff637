/*
 * Holds one receive-print row as an AuditEntity bean. The constructor gives the base class the
 * four statement names and the rule ID, and the rest is a getter and setter per field with no
 * logic between them. Only UDF_PACKAGE_QTY has a default value, zero; every string and the date
 * start as null.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 收貨列印
 */
@Keep
public class UDF_RECEIVE_PRINT extends AuditEntity {

    //region 字段
    private String BOTH_ITEM_CODE;                              // 料號
    /**
     * BOTH_MERGE_QUERY and UDF_MERGE_QUERY are separate fields with no code here linking them,
     * just as BOTH_ITEM_CODE and UDF_ITEM_CODE are.
     */
    private String BOTH_MERGE_QUERY;
    private String BOTH_WAREHOUSE_CODE;                         // 庫號
    private String UDF_BUSINESS_DOC;                            // 業務單號
    /**
     * This is a mutable java.util.Date held by reference. The getter returns the stored object, so
     * callers that change it change this entity.
     */
    private Date UDF_DEL_DATE;
    private String UDF_ITEM_CODE;                               // 料號
    private String UDF_ITEM_NAME;                               // 品名
    private String UDF_ITEM_SPEC;                               // 規格
    private String UDF_MERGE_QUERY;
    /**
     * Zero by default, so reading a fresh row gives 0 rather than null; setUDF_PACKAGE_QTY(null)
     * brings null back.
     */
    private BigDecimal UDF_PACKAGE_QTY = new BigDecimal(0);     // 包裝數量
    private String UDF_RECEIVE_DOC;                             // 收貨單號
    /**
     * UDF_TOS_CODE and UDF_TOS_NAME have no default and are set independently; nothing here keeps
     * them consistent.
     */
    private String UDF_TOS_CODE;
    private String UDF_TOS_NAME;
    //endregion

    public UDF_RECEIVE_PRINT() {
        // The literal names repeat the class name, and the base class receives them as given.
        setSelectStatement("SelectUDF_RECEIVE_PRINT");
        setUpdateStatement("UpdateUDF_RECEIVE_PRINT");
        setDeleteStatement("DeleteUDF_RECEIVE_PRINT");
        setInsertStatement("InsertUDF_RECEIVE_PRINT");
        setRuleID("IUDF_RECEIVE_PRINTRule");
    }

    //region 屬性方法
    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_MERGE_QUERY() {
        return BOTH_MERGE_QUERY;
    }

    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    public String getUDF_BUSINESS_DOC() {
        return UDF_BUSINESS_DOC;
    }

    public Date getUDF_DEL_DATE() {
        return UDF_DEL_DATE;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public String getUDF_MERGE_QUERY() {
        return UDF_MERGE_QUERY;
    }

    public BigDecimal getUDF_PACKAGE_QTY() {
        return UDF_PACKAGE_QTY;
    }

    public String getUDF_RECEIVE_DOC() {
        return UDF_RECEIVE_DOC;
    }

    public String getUDF_TOS_CODE() {
        return UDF_TOS_CODE;
    }

    public String getUDF_TOS_NAME() {
        return UDF_TOS_NAME;
    }

    public void setBOTH_ITEM_CODE(String value) {
        BOTH_ITEM_CODE = value;
    }

    public void setBOTH_MERGE_QUERY(String value) {
        BOTH_MERGE_QUERY = value;
    }

    public void setBOTH_WAREHOUSE_CODE(String value) {
        BOTH_WAREHOUSE_CODE = value;
    }

    public void setUDF_BUSINESS_DOC(String value) {
        UDF_BUSINESS_DOC = value;
    }

    public void setUDF_DEL_DATE(Date value) {
        UDF_DEL_DATE = value;
    }

    public void setUDF_ITEM_CODE(String value) {
        UDF_ITEM_CODE = value;
    }

    public void setUDF_ITEM_NAME(String value) {
        UDF_ITEM_NAME = value;
    }

    public void setUDF_ITEM_SPEC(String value) {
        UDF_ITEM_SPEC = value;
    }

    public void setUDF_MERGE_QUERY(String value) {
        UDF_MERGE_QUERY = value;
    }

    /**
     * No scale or sign check is applied; any BigDecimal, including a negative value or null, is
     * stored as given.
     */
    public void setUDF_PACKAGE_QTY(BigDecimal value) {
        UDF_PACKAGE_QTY = value;
    }

    public void setUDF_RECEIVE_DOC(String value) {
        UDF_RECEIVE_DOC = value;
    }

    public void setUDF_TOS_CODE(String value) {
        UDF_TOS_CODE = value;
    }

    public void setUDF_TOS_NAME(String value) {
        UDF_TOS_NAME = value;
    }
    //endregion
}
