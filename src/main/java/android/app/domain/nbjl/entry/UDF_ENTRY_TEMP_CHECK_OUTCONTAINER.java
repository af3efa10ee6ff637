/*
 * Describes one out-container line of a temporary check: container serial, document, item
 * identifiers and name, quantity, port code and order type. The constructor registers the matching
 * select, update, delete and insert statement names and the rule id through AuditEntity setters.
 * Everything else is simple storage with no checks.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_TEMP_CHECK_OUTCONTAINER extends AuditEntity {
    private String UDF_CONTAINER_SN;

    private String BOTH_DOC;

    private String UDF_ITEM_DID;

    private String UDF_ITEM_CODE;

    private String UDF_ITEM_NAME;

    /**
     * Starts at zero, so a new line reads 0, not null. Setting null through setUDF_QTY replaces
     * that default.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);

    private String UDF_PORT_CODE;

    private String UDF_ORDER_TYPE;


    /**
     * Names follow the operation plus the class name, for example
     * InsertUDF_ENTRY_TEMP_CHECK_OUTCONTAINER, with rule id
     * IUDF_ENTRY_TEMP_CHECK_OUTCONTAINERRule.
     */
    public UDF_ENTRY_TEMP_CHECK_OUTCONTAINER() {
        setSelectStatement("SelectUDF_ENTRY_TEMP_CHECK_OUTCONTAINER");
        setUpdateStatement("UpdateUDF_ENTRY_TEMP_CHECK_OUTCONTAINER");
        setDeleteStatement("DeleteUDF_ENTRY_TEMP_CHECK_OUTCONTAINER");
        setInsertStatement("InsertUDF_ENTRY_TEMP_CHECK_OUTCONTAINER");
        setRuleID("IUDF_ENTRY_TEMP_CHECK_OUTCONTAINERRule");

    }


    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getUDF_ITEM_DID() {
        return UDF_ITEM_DID;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public String getUDF_ORDER_TYPE() {
        return UDF_ORDER_TYPE;
    }

    public void setUDF_CONTAINER_SN(String value) {
        UDF_CONTAINER_SN = value;
    }

    public void setBOTH_DOC(String value) {
        BOTH_DOC = value;
    }

    public void setUDF_ITEM_DID(String value) {
        UDF_ITEM_DID = value;
    }

    public void setUDF_ITEM_CODE(String value) {
        UDF_ITEM_CODE = value;
    }

    public void setUDF_ITEM_NAME(String value) {
        UDF_ITEM_NAME = value;
    }

    public void setUDF_QTY(BigDecimal value) {
        UDF_QTY = value;
    }

    public void setUDF_PORT_CODE(String value) {
        UDF_PORT_CODE = value;
    }

    public void setUDF_ORDER_TYPE(String value) {
        UDF_ORDER_TYPE = value;
    }


}
