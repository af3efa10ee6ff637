/*
 * Holds a record with UDF_MATERIAL_CAR_CODE and UDF_MATERIAL_CAR_NAME, a second code field named
 * BOTH_MATERIAL_CAR_CODE, and large and small tray quantities. It extends AuditEntity, registers
 * its statement names and rule ID in the constructor, and exposes plain accessors with no checks.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_SELECT_MATERIAL_CAR_PARAM extends AuditEntity {
/**
 * Set separately from UDF_MATERIAL_CAR_CODE. Nothing in this class keeps the two codes equal.
 */
private String BOTH_MATERIAL_CAR_CODE;
    /**
     * Both tray quantities start at zero, so a new object reads 0 rather than null. The setters
     * can still replace them with null.
     */
    private BigDecimal UDF_LARGE_TRAY_QTY = new BigDecimal(0);
    /**
     * The code and name are null until set.
     */
    private String UDF_MATERIAL_CAR_CODE;
    private String UDF_MATERIAL_CAR_NAME;
    private BigDecimal UDF_SMALL_TRAY_QTY = new BigDecimal(0);

    /**
     * Uses the same statement and rule name pattern as the other params.
     */
    public UDF_SELECT_MATERIAL_CAR_PARAM() {
        this.setSelectStatement("SelectUDF_SELECT_MATERIAL_CAR_PARAM");
        this.setUpdateStatement("UpdateUDF_SELECT_MATERIAL_CAR_PARAM");
        this.setDeleteStatement("DeleteUDF_SELECT_MATERIAL_CAR_PARAM");
        this.setInsertStatement("InsertUDF_SELECT_MATERIAL_CAR_PARAM");
        this.setRuleID("IUDF_SELECT_MATERIAL_CAR_PARAMRule");
    }

    public String getBOTH_MATERIAL_CAR_CODE() {
        return BOTH_MATERIAL_CAR_CODE;
    }

    public BigDecimal getUDF_LARGE_TRAY_QTY() {
        return UDF_LARGE_TRAY_QTY;
    }

    public String getUDF_MATERIAL_CAR_CODE() {
        return UDF_MATERIAL_CAR_CODE;
    }

    public String getUDF_MATERIAL_CAR_NAME() {
        return UDF_MATERIAL_CAR_NAME;
    }

    public BigDecimal getUDF_SMALL_TRAY_QTY() {
        return UDF_SMALL_TRAY_QTY;
    }


    public void setBOTH_MATERIAL_CAR_CODE(String BOTH_MATERIAL_CAR_CODE) {
        this.BOTH_MATERIAL_CAR_CODE = BOTH_MATERIAL_CAR_CODE;
    }

    public void setUDF_LARGE_TRAY_QTY(BigDecimal UDF_LARGE_TRAY_QTY) {
        this.UDF_LARGE_TRAY_QTY = UDF_LARGE_TRAY_QTY;
    }

    public void setUDF_MATERIAL_CAR_CODE(String UDF_MATERIAL_CAR_CODE) {
        this.UDF_MATERIAL_CAR_CODE = UDF_MATERIAL_CAR_CODE;
    }

    public void setUDF_MATERIAL_CAR_NAME(String UDF_MATERIAL_CAR_NAME) {
        this.UDF_MATERIAL_CAR_NAME = UDF_MATERIAL_CAR_NAME;
    }

    public void setUDF_SMALL_TRAY_QTY(BigDecimal UDF_SMALL_TRAY_QTY) {
        this.UDF_SMALL_TRAY_QTY = UDF_SMALL_TRAY_QTY;
    }
}
