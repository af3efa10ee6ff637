/*
 * Represents one detail row of a receive check as an AuditEntity bean. The constructor gives the
 * base class the statement names and rule ID, and each field is a private value with a plain
 * getter and setter. Only the two quantities have a default, zero; the strings and the date start
 * as null, and no method here derives one field from another.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 收貨核對作業明細
 */
@Keep
public class UDF_RECEIVE_CHECK_DET extends AuditEntity {

    //region 字段
    private String BOTH_ITEM_CODE;                                      // 品號
    private String BOTH_QUERY_DOC;                                      // QUERY單號
    /**
     * Set to zero so a fresh row can be compared or added without null handling; the setter can
     * still replace it with null.
     */
    private BigDecimal UDF_CHECK_QTY = new BigDecimal(0);               // 核對數量
    /**
     * java.util.Date is mutable and both accessors pass the same object through, so changing a
     * returned Date also changes this row's value.
     */
    private Date UDF_DEL_DATE;
    private String UDF_DET_DID;                                         // 明細識別碼
    private String UDF_INDEX_NO;
    private String UDF_ITEM_CODE;                                       // 品號
    private String UDF_ITEM_NAME;                                       // 品名
    private String UDF_ITEM_SPEC;                                       // 規格
    private String UDF_RECEIVE_DOC;                                     // 收貨單號
    /**
     * UDF_QTY and UDF_CHECK_QTY are independent; nothing in this class compares them or keeps one
     * in step with the other.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);                     // 數量
    //endregion

    public UDF_RECEIVE_CHECK_DET() {
        // The names passed to the base class are fixed literals built from the class name.
        setSelectStatement("SelectUDF_RECEIVE_CHECK_DET");
        setUpdateStatement("UpdateUDF_RECEIVE_CHECK_DET");
        setDeleteStatement("DeleteUDF_RECEIVE_CHECK_DET");
        setInsertStatement("InsertUDF_RECEIVE_CHECK_DET");
        setRuleID("IUDF_RECEIVE_CHECK_DETRule");
    }

    //region 屬性方法
    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_QUERY_DOC() {
        return BOTH_QUERY_DOC;
    }

    public BigDecimal getUDF_CHECK_QTY() {
        return UDF_CHECK_QTY;
    }

    public Date getUDF_DEL_DATE() {
        return UDF_DEL_DATE;
    }

    public String getUDF_DET_DID() {
        return UDF_DET_DID;
    }

    public String getUDF_INDEX_NO() {
        return UDF_INDEX_NO;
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

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_RECEIVE_DOC() {
        return UDF_RECEIVE_DOC;
    }

    public void setBOTH_ITEM_CODE(String value) {
        BOTH_ITEM_CODE = value;
    }

    public void setBOTH_QUERY_DOC(String value) {
        BOTH_QUERY_DOC = value;
    }

    public void setUDF_CHECK_QTY(BigDecimal value) {
        UDF_CHECK_QTY = value;
    }

    /**
     * No copy is made, and a null argument clears the date.
     */
    public void setUDF_DEL_DATE(Date value) {
        UDF_DEL_DATE = value;
    }

    public void setUDF_DET_DID(String value) {
        UDF_DET_DID = value;
    }

    public void setUDF_INDEX_NO(String value) {
        UDF_INDEX_NO = value;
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

    public void setUDF_QTY(BigDecimal value) {
        UDF_QTY = value;
    }

    public void setUDF_RECEIVE_DOC(String value) {
        UDF_RECEIVE_DOC = value;
    }
    //endregion
}
