/*
 * Carries the input and result of one receive-check scan as an AuditEntity bean. The constructor
 * registers the statement names and rule ID, and every field is reached through a getter and
 * setter that do no validation. The two quantities start at zero, while the enum-typed
 * UDF_CHECK_SN and the tip list start as null.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.enumdefine.ENUM_SN_TYPE;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 收貨核對作業
 */
@Keep
public class UDF_RECEIVE_CHECK_SN extends AuditEntity {

    //region 字段
    private BigDecimal UDF_CHECK_QTY = new BigDecimal(0);           // 核對數量
    /**
     * Holds an ENUM_SN_TYPE constant rather than a String. It is null until setUDF_CHECK_SN is
     * called, so a switch on it throws NullPointerException on a fresh entity.
     */
    private ENUM_SN_TYPE UDF_CHECK_SN;                              // 核對條碼類型
    private String UDF_FINISH;
    private String UDF_FOCUS;
    private String UDF_ITEM_CODE;                                   // 品號
    private String UDF_RECEIVE_DOC;                                 // 收貨單號
    private BigDecimal UDF_RECEIVE_QTY = new BigDecimal(0);         // 收貨數量
    private String UDF_RECEIVE_SN;                                  // 收貨條碼
    /**
     * No Vector is created here. The setter stores the given reference, so later changes to that
     * Vector show through getUDF_TIP_LIST.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    //endregion

    public UDF_RECEIVE_CHECK_SN() {
        setSelectStatement("SelectUDF_RECEIVE_CHECK_SN");
        setUpdateStatement("UpdateUDF_RECEIVE_CHECK_SN");
        setDeleteStatement("DeleteUDF_RECEIVE_CHECK_SN");
        setInsertStatement("InsertUDF_RECEIVE_CHECK_SN");
        setRuleID("IUDF_RECEIVE_CHECK_SNRule");
    }

    //region 屬性方法
    public BigDecimal getUDF_CHECK_QTY() {
        return UDF_CHECK_QTY;
    }

    public ENUM_SN_TYPE getUDF_CHECK_SN() {
        return UDF_CHECK_SN;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_RECEIVE_DOC() {
        return UDF_RECEIVE_DOC;
    }

    public BigDecimal getUDF_RECEIVE_QTY() {
        return UDF_RECEIVE_QTY;
    }

    public String getUDF_RECEIVE_SN() {
        return UDF_RECEIVE_SN;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_CHECK_QTY(BigDecimal value) {
        UDF_CHECK_QTY = value;
    }

    public void setUDF_CHECK_SN(ENUM_SN_TYPE value) {
        UDF_CHECK_SN = value;
    }

    public void setUDF_FINISH(String value) {
        UDF_FINISH = value;
    }

    public void setUDF_FOCUS(String value) {
        UDF_FOCUS = value;
    }

    public void setUDF_ITEM_CODE(String value) {
        UDF_ITEM_CODE = value;
    }

    public void setUDF_RECEIVE_DOC(String value) {
        UDF_RECEIVE_DOC = value;
    }

    public void setUDF_RECEIVE_QTY(BigDecimal value) {
        UDF_RECEIVE_QTY = value;
    }

    public void setUDF_RECEIVE_SN(String value) {
        UDF_RECEIVE_SN = value;
    }

    /**
     * The parameter is named tip_list rather than value as in the other setters, but the behaviour
     * is the same plain assignment.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> tip_list) {
        UDF_TIP_LIST = tip_list;
    }
    //endregion
}
