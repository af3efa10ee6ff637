/*
 * Describes one detail line: a container code, an item code and name, a quantity, and a status
 * with its description. Each has a getter and setter that store and return the value unchanged.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_TEMP_OUTSTOCK_DET extends AuditEntity {
    private String UDF_CONTAINER_CODE;
    private String UDF_ITEM_CODE;
    private String UDF_ITEM_NAME;
    /**
     * Unlike the other fields this quantity is public, so code can read or write it directly as
     * well as through the accessors; no constructor sets it, so it starts null.
     */
    public BigDecimal UDF_QTY;
    private String UDF_STATUS;
    private String UDF_STATUS_DESC;

    public String getUDF_CONTAINER_CODE() {
        return this.UDF_CONTAINER_CODE;
    }

    public String getUDF_ITEM_CODE() {
        return this.UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return this.UDF_ITEM_NAME;
    }

    /**
     * Returns null until a value is set, so arithmetic on the result needs a null check first.
     */
    public BigDecimal getUDF_QTY() {
        return this.UDF_QTY;
    }

    public String getUDF_STATUS() {
        return this.UDF_STATUS;
    }

    public String getUDF_STATUS_DESC() {
        return this.UDF_STATUS_DESC;
    }

    public void setUDF_CONTAINER_CODE(String UDF_CONTAINER_CODE) {
        this.UDF_CONTAINER_CODE = UDF_CONTAINER_CODE;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public void setUDF_QTY(BigDecimal UDF_QTY) {
        this.UDF_QTY = UDF_QTY;
    }

    public void setUDF_STATUS(String UDF_STATUS) {
        this.UDF_STATUS = UDF_STATUS;
    }

    public void setUDF_STATUS_DESC(String UDF_STATUS_DESC) {
        this.UDF_STATUS_DESC = UDF_STATUS_DESC;
    }
}
