/*
 * Holds the state of splitting a mother barcode: the mother barcode and its quantity, the quantity
 * entered for the split, the new barcode, a finish flag, a focus control string, print settings
 * with a list of print data, and a list of tips. The constructor registers statement and rule
 * names on the inherited AuditEntity state. Every accessor is a plain field read or write, and no
 * arithmetic ties the quantities together.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_SN_SPLIT extends AuditEntity {

    /**
     * UDF_FINISH and UDF_FOCUS are strings, not booleans. This class defines no accepted values
     * for them, and both stay null until set.
     */
    private String UDF_FINISH;//是否完成
    private String UDF_FOCUS;//页面停留控制
    private String UDF_NEW_SPLIT_SN;//新条码
    private String UDF_PRINT_CODE;//打印代码
    /**
     * Starts as null. setUDF_PRINT_DATAList keeps the caller's Vector rather than a copy, so
     * changes made through either reference are shared.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;//打印的数据清单
    private String UDF_PRINT_GROUP_GUID;//打印组guid
    /**
     * A string flag kept apart from UDF_PRINT_CODE and UDF_PRINT_GROUP_GUID; setting any one of
     * the three leaves the other two untouched.
     */
    private String UDF_PRINT_SPLIT_MOTHER;//拆分母条打印
    /**
     * Both quantities start at zero rather than null. The class does not compare them or compute a
     * remainder: with a mother quantity of 10 and a split quantity of 3, it stores 10 and 3 and
     * never derives 7.
     */
    private BigDecimal UDF_SPLIT_QTY = new BigDecimal(0);//输入的拆分数量
    private String UDF_SPLIT_SN;//拆分母条
    private BigDecimal UDF_SPLIT_SN_QTY = new BigDecimal(0);//拆分母条数量
    /**
     * Starts as null, so callers must check for null before iterating the list.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    /**
     * Statement names are the operation word plus the class name, and the rule ID is "I" plus the
     * class name plus "Rule".
     */
    public UDF_SN_SPLIT() {
        setSelectStatement("SelectUDF_SN_SPLIT");
        setUpdateStatement("UpdateUDF_SN_SPLIT");
        setDeleteStatement("DeleteUDF_SN_SPLIT");
        setInsertStatement("InsertUDF_SN_SPLIT");
        setRuleID("IUDF_SN_SPLITRule");
    }

    /**
     * 获取是否完成
     *
     * @return UDF_FINISH - 是否完成
     */
    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    /**
     * 获取页面停留控制
     *
     * @return UDF_FOCUS - 页面停留控制
     */
    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    /**
     * 获取新条码
     *
     * @return UDF_NEW_SPLIT_SN - 新条码
     */
    public String getUDF_NEW_SPLIT_SN() {
        return UDF_NEW_SPLIT_SN;
    }

    /**
     * 获取打印代码
     *
     * @return UDF_PRINT_CODE - 打印代码
     */
    public String getUDF_PRINT_CODE() {
        return UDF_PRINT_CODE;
    }

    /**
     * 获取打印的数据清单
     *
     * @return UDF_PRINT_DATAList - 打印的数据清单
     */
    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    /**
     * 获取打印组guid
     *
     * @return UDF_PRINT_GROUP_GUID - 打印组guid
     */
    public String getUDF_PRINT_GROUP_GUID() {
        return UDF_PRINT_GROUP_GUID;
    }

    /**
     * 获取拆分母条打印
     *
     * @return UDF_PRINT_SPLIT_MOTHER - 拆分母条打印
     */
    public String getUDF_PRINT_SPLIT_MOTHER() {
        return UDF_PRINT_SPLIT_MOTHER;
    }

    /**
     * 获取输入的拆分数量
     *
     * @return UDF_SPLIT_QTY - 输入的拆分数量
     */
    public BigDecimal getUDF_SPLIT_QTY() {
        return UDF_SPLIT_QTY;
    }

    /**
     * 获取拆分母条
     *
     * @return UDF_SPLIT_SN - 拆分母条
     */
    public String getUDF_SPLIT_SN() {
        return UDF_SPLIT_SN;
    }

    /**
     * 获取拆分母条数量
     *
     * @return UDF_SPLIT_SN_QTY - 拆分母条数量
     */
    public BigDecimal getUDF_SPLIT_SN_QTY() {
        return UDF_SPLIT_SN_QTY;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    /**
     * 设置是否完成
     *
     * @param UDF_FINISH 是否完成
     */
    public void setUDF_FINISH(String UDF_FINISH) {
        this.UDF_FINISH = UDF_FINISH;
    }

    /**
     * 设置页面停留控制
     *
     * @param UDF_FOCUS 页面停留控制
     */
    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    /**
     * 设置新条码
     *
     * @param UDF_NEW_SPLIT_SN 新条码
     */
    public void setUDF_NEW_SPLIT_SN(String UDF_NEW_SPLIT_SN) {
        this.UDF_NEW_SPLIT_SN = UDF_NEW_SPLIT_SN;
    }

    /**
     * 设置打印代码
     *
     * @param UDF_PRINT_CODE 打印代码
     */
    public void setUDF_PRINT_CODE(String UDF_PRINT_CODE) {
        this.UDF_PRINT_CODE = UDF_PRINT_CODE;
    }

    /**
     * 设置打印的数据清单
     *
     * @param UDF_PRINT_DATAList 打印的数据清单
     */
    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList) {
        this.UDF_PRINT_DATAList = UDF_PRINT_DATAList;
    }

    /**
     * 设置打印组guid
     *
     * @param UDF_PRINT_GROUP_GUID 打印组guid
     */
    public void setUDF_PRINT_GROUP_GUID(String UDF_PRINT_GROUP_GUID) {
        this.UDF_PRINT_GROUP_GUID = UDF_PRINT_GROUP_GUID;
    }

    /**
     * 设置拆分母条打印
     *
     * @param UDF_PRINT_SPLIT_MOTHER 拆分母条打印
     */
    public void setUDF_PRINT_SPLIT_MOTHER(String UDF_PRINT_SPLIT_MOTHER) {
        this.UDF_PRINT_SPLIT_MOTHER = UDF_PRINT_SPLIT_MOTHER;
    }

    /**
     * 设置输入的拆分数量
     *
     * @param UDF_SPLIT_QTY 输入的拆分数量
     */
    public void setUDF_SPLIT_QTY(BigDecimal UDF_SPLIT_QTY) {
        // Accepts null, which replaces the zero default; readers of getUDF_SPLIT_QTY must then
        // handle null.
        this.UDF_SPLIT_QTY = UDF_SPLIT_QTY;
    }

    /**
     * 设置拆分母条
     *
     * @param UDF_SPLIT_SN 拆分母条
     */
    public void setUDF_SPLIT_SN(String UDF_SPLIT_SN) {
        this.UDF_SPLIT_SN = UDF_SPLIT_SN;
    }

    /**
     * 设置拆分母条数量
     *
     * @param UDF_SPLIT_SN_QTY 拆分母条数量
     */
    public void setUDF_SPLIT_SN_QTY(BigDecimal UDF_SPLIT_SN_QTY) {
        this.UDF_SPLIT_SN_QTY = UDF_SPLIT_SN_QTY;
    }

    /**
     * Stores the caller's Vector by reference, with no copy and no null check.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
