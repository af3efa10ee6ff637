/*
 * Holds one stock line for a cancel-off-delivery operation: stock ID, serial number, location code
 * and quantity, plus UDF_FOCUS and UDF_TIP strings. The constructor sets statement names and a
 * rule ID through AuditEntity, and the accessors only store and return fields.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_CANCEL_OFF_DELIVERY_STOCK extends AuditEntity {

    private String UDF_STOCK_DID;

    private String UDF_SN;

    private String UDF_LOCATION_CODE;

    /**
     * Starts at zero, so getUDF_QTY returns null only after setUDF_QTY was given null.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);

    private String UDF_FOCUS;

    private String UDF_TIP;

    /**
     * Follows the same naming as the other entities, "SelectUDF_CANCEL_OFF_DELIVERY_STOCK" and its
     * siblings, with rule ID "IUDF_CANCEL_OFF_DELIVERY_STOCKRule".
     */
    public UDF_CANCEL_OFF_DELIVERY_STOCK() {
        setSelectStatement("SelectUDF_CANCEL_OFF_DELIVERY_STOCK");
        setUpdateStatement("UpdateUDF_CANCEL_OFF_DELIVERY_STOCK");
        setDeleteStatement("DeleteUDF_CANCEL_OFF_DELIVERY_STOCK");
        setInsertStatement("InsertUDF_CANCEL_OFF_DELIVERY_STOCK");
        setRuleID("IUDF_CANCEL_OFF_DELIVERY_STOCKRule");
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public String getUDF_STOCK_DID() {
        return UDF_STOCK_DID;
    }

    public String getUDF_TIP() {
        return UDF_TIP;
    }

    public void setUDF_FOCUS(String value) {
        UDF_FOCUS = value;
    }

    public void setUDF_LOCATION_CODE(String value) {
        UDF_LOCATION_CODE = value;
    }

    public void setUDF_QTY(BigDecimal value) {
        UDF_QTY = value;
    }

    public void setUDF_SN(String value) {
        UDF_SN = value;
    }

    public void setUDF_STOCK_DID(String value) {
        UDF_STOCK_DID = value;
    }

    public void setUDF_TIP(String value) {
        UDF_TIP = value;
    }
}
