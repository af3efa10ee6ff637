/*
 * Holds one out-stock result of a temporary check: check document, container serial, focus value,
 * serial, quantity, entry document and a check-off quantity. The constructor is empty, so no
 * statement names or rule id are set on AuditEntity for this bean.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_TEMP_CHECK_OUTSTOCK   extends AuditEntity{
    private String UDF_CHECK_DOC;

    private String UDF_CONTAINER_SN;

    private String UDF_FOCUS;

    private String UDF_SN;

    /**
     * UDF_QTY and UDF_CHECK_OFF_QTY both start at zero and are stored independently. Nothing here
     * keeps the check-off quantity within UDF_QTY.
     */
    private BigDecimal UDF_QTY= new BigDecimal(0);

    private String UDF_ENTRY_DOC;

    private BigDecimal UDF_CHECK_OFF_QTY= new BigDecimal(0);


    public UDF_ENTRY_TEMP_CHECK_OUTSTOCK() {
    }


    public String getUDF_CHECK_DOC() {
        return  UDF_CHECK_DOC;
    }

    public String getUDF_CONTAINER_SN() {
        return  UDF_CONTAINER_SN;
    }

    public String getUDF_FOCUS() {
        return  UDF_FOCUS;
    }

    public String getUDF_SN() {
        return  UDF_SN;
    }

    public BigDecimal getUDF_QTY() {
        return  UDF_QTY;
    }

    public String getUDF_ENTRY_DOC() {
        return  UDF_ENTRY_DOC;
    }

    public BigDecimal getUDF_CHECK_OFF_QTY() {
        return  UDF_CHECK_OFF_QTY;
    }

    public void setUDF_CHECK_DOC(String value) {
         UDF_CHECK_DOC=value;
    }

    public void setUDF_CONTAINER_SN(String value) {
         UDF_CONTAINER_SN=value;
    }

    public void setUDF_FOCUS(String value) {
         UDF_FOCUS=value;
    }

    public void setUDF_SN(String value) {
         UDF_SN=value;
    }

    public void setUDF_QTY(BigDecimal value) {
         UDF_QTY=value;
    }

    public void setUDF_ENTRY_DOC(String value) {
         UDF_ENTRY_DOC=value;
    }

    public void setUDF_CHECK_OFF_QTY(BigDecimal value) {
         UDF_CHECK_OFF_QTY=value;
    }


}
