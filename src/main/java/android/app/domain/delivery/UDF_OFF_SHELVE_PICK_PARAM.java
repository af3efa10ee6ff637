/*
 * Holds the fields of an off-shelve pick parameter as a plain mutable bean: String values for
 * cart, position, scanned SN, operate point and several flag-like settings, two booleans, two
 * BigDecimal quantities and a Vector of UdfTip entries. It extends AuditEntity, and its
 * constructor hands that base class the names of its select, update, delete and insert statements
 * and a rule ID. Every accessor reads or writes one field directly, with no checks, conversion or
 * copying, so what one caller stores is exactly what the next caller reads back.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_PICK_PARAM extends AuditEntity {
    // 大盘
    private String UDF_CAR_NO;
    // 分拣单别
    private String UDF_DELIVERY_DOC;
    // 聚焦
    private String UDF_FOCUS;
    // 是否询问下一盘
    private String UDF_IS_ASK;
    // 是否询问是否装满
    private String UDF_IS_ASK_FULL;
    // 是否暂存
    private String UDF_IS_CHANGECAR;
    // 是否拆分
    private String UDF_IS_SPLIT;
    // 亮灯状态
    private boolean UDF_LIGHT;
    // 行为点
    private String UDF_OPERAT_POINT;
    // 原大盘
    private String UDF_ORIGINAL_CAR_NO;
    // 原位置编号
    private BigDecimal UDF_ORIGINAL_POSITION_NO = new BigDecimal(0);
    // 位置编号
    private String UDF_POSITION_NO;
    // 操作结果
    private boolean UDF_RESULT;
    // 扫描SN
    private String UDF_SCAN_SN;
    // 拆分个数
    private BigDecimal UDF_SPLIT_QTY = new BigDecimal(0);
    // 提示信息
    private Vector<UdfTip> UDF_TIP_LIST;
    // 托盘类型
    private String UDF_TRAY_TYPE;



    public UDF_OFF_SHELVE_PICK_PARAM() {
        this.setSelectStatement("SelectUDF_OFF_SHELVE_PICK_PARAM");
        this.setUpdateStatement("UpdateUDF_OFF_SHELVE_PICK_PARAM");
        this.setDeleteStatement("DeleteUDF_OFF_SHELVE_PICK_PARAM");
        this.setInsertStatement("InsertUDF_OFF_SHELVE_PICK_PARAM");
        this.setRuleID("IUDF_OFF_SHELVE_PICK_PARAMRule");
    }

    public String getUDF_CAR_NO() {
        return UDF_CAR_NO;
    }

    public String getUDF_DELIVERY_DOC() {
        return UDF_DELIVERY_DOC;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_IS_ASK() {
        return UDF_IS_ASK;
    }

    public String getUDF_IS_ASK_FULL() {
        return UDF_IS_ASK_FULL;
    }

    public String getUDF_IS_CHANGECAR() {
        return UDF_IS_CHANGECAR;
    }

    public String getUDF_IS_SPLIT() {
        return UDF_IS_SPLIT;
    }

    /**
     * This boolean accessor uses a get prefix rather than is, and it returns false until
     * setUDF_LIGHT is called.
     */
    public boolean getUDF_LIGHT() {
        return UDF_LIGHT;
    }

    public String getUDF_OPERAT_POINT() {
        return UDF_OPERAT_POINT;
    }

    public String getUDF_ORIGINAL_CAR_NO() {
        return UDF_ORIGINAL_CAR_NO;
    }

    /**
     * Starts as zero, while UDF_POSITION_NO is a String, so comparing the two position fields
     * needs a conversion. Passing null to the setter replaces the zero with null.
     */
    public BigDecimal getUDF_ORIGINAL_POSITION_NO() {
        return UDF_ORIGINAL_POSITION_NO;
    }

    public String getUDF_POSITION_NO() {
        return UDF_POSITION_NO;
    }

    public boolean getUDF_RESULT() {
        return UDF_RESULT;
    }

    public String getUDF_SCAN_SN() {
        return UDF_SCAN_SN;
    }

    /**
     * Returns zero for a new object and becomes null only if setUDF_SPLIT_QTY receives null.
     */
    public BigDecimal getUDF_SPLIT_QTY() {
        return UDF_SPLIT_QTY;
    }

    /**
     * Returns null until setUDF_TIP_LIST is called, because no Vector is created here. The stored
     * reference itself is returned, so changes made through it show up in this object.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public String getUDF_TRAY_TYPE() {
        return UDF_TRAY_TYPE;
    }


    public void setUDF_CAR_NO(String UDF_CAR_NO) {
        this.UDF_CAR_NO = UDF_CAR_NO;
    }

    public void setUDF_DELIVERY_DOC(String UDF_DELIVERY_DOC) {
        this.UDF_DELIVERY_DOC = UDF_DELIVERY_DOC;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public void setUDF_IS_ASK(String UDF_IS_ASK) {
        this.UDF_IS_ASK = UDF_IS_ASK;
    }

    public void setUDF_IS_ASK_FULL(String UDF_IS_ASK_FULL) {
        this.UDF_IS_ASK_FULL = UDF_IS_ASK_FULL;
    }

    public void setUDF_IS_CHANGECAR(String UDF_IS_CHANGECAR) {
        this.UDF_IS_CHANGECAR = UDF_IS_CHANGECAR;
    }

    public void setUDF_IS_SPLIT(String UDF_IS_SPLIT) {
        this.UDF_IS_SPLIT = UDF_IS_SPLIT;
    }

    public void setUDF_LIGHT(boolean UDF_LIGHT) {
        this.UDF_LIGHT = UDF_LIGHT;
    }

    public void setUDF_OPERAT_POINT(String UDF_OPERAT_POINT) {
        this.UDF_OPERAT_POINT = UDF_OPERAT_POINT;
    }

    public void setUDF_ORIGINAL_CAR_NO(String UDF_ORIGINAL_CAR_NO) {
        this.UDF_ORIGINAL_CAR_NO = UDF_ORIGINAL_CAR_NO;
    }

    public void setUDF_ORIGINAL_POSITION_NO(BigDecimal UDF_ORIGINAL_POSITION_NO) {
        this.UDF_ORIGINAL_POSITION_NO = UDF_ORIGINAL_POSITION_NO;
    }

    public void setUDF_POSITION_NO(String UDF_POSITION_NO) {
        this.UDF_POSITION_NO = UDF_POSITION_NO;
    }

    public void setUDF_RESULT(boolean UDF_RESULT) {
        this.UDF_RESULT = UDF_RESULT;
    }

    public void setUDF_SCAN_SN(String UDF_SCAN_SN) {
        this.UDF_SCAN_SN = UDF_SCAN_SN;
    }

    public void setUDF_SPLIT_QTY(BigDecimal UDF_SPLIT_QTY) {
        this.UDF_SPLIT_QTY = UDF_SPLIT_QTY;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    public void setUDF_TRAY_TYPE(String UDF_TRAY_TYPE) {
        this.UDF_TRAY_TYPE = UDF_TRAY_TYPE;
    }
}
