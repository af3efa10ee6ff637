/*
 * Holds item, serial, container and work-order text fields, a BigDecimal quantity and a Vector of
 * T_E_PRINT_DATA as a bean with plain getters and setters. The constructor passes a select
 * statement name and a rule ID, both built from the class name, to setters inherited from
 * AuditEntity. No update, delete or insert name is set.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_CABINET_DELIBERY_STOCK_MOVE extends AuditEntity {
    /**
     * Starts at zero rather than null, with scale 0. A value such as 0.0 set later is not equal to
     * it under equals, though compareTo reports them the same.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);
    private String UDF_ITEM_CODE;
    private String UDF_SMALL_SN;
    private String UDF_SN;
    /**
     * Source and target container codes are independent strings. Nothing in this class compares
     * them or requires either one.
     */
    private String UDF_SOURCE_CONTAINER_CODE;
    private String UDF_SPLIT_SN;
    private String UDF_TARGET_CONTAINER_CODE;
    private String UDF_WO_CODE;
    /**
     * Starts null, so getUDF_PRINT_DATAList returns null until a list is set. The setter keeps the
     * caller's Vector, so later changes to it appear here.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

    public UDF_CABINET_DELIBERY_STOCK_MOVE() {
        setSelectStatement("SelectUDF_CABINET_DELIBERY_STOCK_MOVE");
        setRuleID("IUDF_CABINET_DELIBERY_STOCK_MOVERule");
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_SMALL_SN() {
        return UDF_SMALL_SN;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public String getUDF_SOURCE_CONTAINER_CODE() {
        return UDF_SOURCE_CONTAINER_CODE;
    }

    public String getUDF_SPLIT_SN() {
        return UDF_SPLIT_SN;
    }

    public String getUDF_TARGET_CONTAINER_CODE() {
        return UDF_TARGET_CONTAINER_CODE;
    }

    public String getUDF_WO_CODE() {
        return UDF_WO_CODE;
    }

    public void setUDF_ITEM_CODE(String uDF_ITEM_CODE) {
        UDF_ITEM_CODE = uDF_ITEM_CODE;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> uDF_PRINT_DATAList) {
        UDF_PRINT_DATAList = uDF_PRINT_DATAList;
    }

    /**
     * Accepts null, which replaces the zero default, and keeps the exact scale given. For example,
     * 5 and 5.0 are stored as distinct values that equals treats as unequal.
     */
    public void setUDF_QTY(BigDecimal uDF_QTY) {
        UDF_QTY = uDF_QTY;
    }

    public void setUDF_SMALL_SN(String uDF_SMALL_SN) {
        UDF_SMALL_SN = uDF_SMALL_SN;
    }

    public void setUDF_SN(String uDF_SN) {
        UDF_SN = uDF_SN;
    }

    public void setUDF_SOURCE_CONTAINER_CODE(
            String uDF_SOURCE_CONTAINER_CODE) {
        UDF_SOURCE_CONTAINER_CODE = uDF_SOURCE_CONTAINER_CODE;
    }

    public void setUDF_SPLIT_SN(String uDF_SPLIT_SN) {
        UDF_SPLIT_SN = uDF_SPLIT_SN;
    }

    public void setUDF_TARGET_CONTAINER_CODE(
            String uDF_TARGET_CONTAINER_CODE) {
        UDF_TARGET_CONTAINER_CODE = uDF_TARGET_CONTAINER_CODE;
    }

    public void setUDF_WO_CODE(String uDF_WO_CODE) {
        UDF_WO_CODE = uDF_WO_CODE;
    }
}
