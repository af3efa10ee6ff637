/*
 * Holds a small record of an item code, three other text identifiers and one quantity, read and
 * written through plain getters and setters. Unlike the other entities here, its constructor sets
 * no statement names or rule ID; it only sets the quantity to zero.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_TEMP_CHECK_STOCKBACK extends AuditEntity {
    /**
     * Starts at zero from the constructor, while the four String fields below start null.
     */
    private BigDecimal UDF_BACK_QTY;
    private String UDF_CONTAINER_SN;
    private String UDF_ITEM_CODE;
    private String UDF_OLD_CONTAINER_SN;
    private String UDF_SN;

    public UDF_ENTRY_TEMP_CHECK_STOCKBACK() {
        this.UDF_BACK_QTY = new BigDecimal(0);
    }

    public BigDecimal getUDF_BACK_QTY() {
        return this.UDF_BACK_QTY;
    }

    public String getUDF_CONTAINER_SN() {
        return this.UDF_CONTAINER_SN;
    }

    public String getUDF_ITEM_CODE() {
        return this.UDF_ITEM_CODE;
    }

    public String getUDF_OLD_CONTAINER_SN() {
        return this.UDF_OLD_CONTAINER_SN;
    }

    public String getUDF_SN() {
        return this.UDF_SN;
    }

    /**
     * Accepts null, which replaces the zero set by the constructor.
     */
    public void setUDF_BACK_QTY(BigDecimal UDF_BACK_QTY) {
        this.UDF_BACK_QTY = UDF_BACK_QTY;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public void setUDF_OLD_CONTAINER_SN(String UDF_OLD_CONTAINER_SN) {
        this.UDF_OLD_CONTAINER_SN = UDF_OLD_CONTAINER_SN;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }
}
