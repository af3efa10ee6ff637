/*
 * Holds item, batch, container and document text fields plus one BigDecimal quantity as a bean,
 * each with a plain getter and setter. The constructor passes only a select statement name and a
 * rule ID to setters inherited from AuditEntity. Both are spelled from the class name exactly as
 * it stands, including DELIBERY.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_CABINET_DELIBERY_PHASE_ONE extends AuditEntity {
    /**
     * Starts at zero rather than null, so getUDF_QTY is usable before any setter call. The zero
     * has scale 0, so equals against 0.00 is false and compareTo is the test for zero.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);
    /**
     * Fields that share a stem but differ in prefix, such as BOTH_ITEM_CODE and UDF_ITEM_CODE, are
     * separate fields. Setting one never changes the other.
     */
    private String BOTH_BATCH_VALUE;
    private String BOTH_CONTAINER_CHAIN;
    private String BOTH_ITEM_CODE;
    private String QRY_DOC;
    private String UDF_BATCH_VALUE;
    private String UDF_CONTAINER_CHAIN;
    private String UDF_CONTAINER_CODE;
    private String UDF_DOC;
    private String UDF_ITEM_CODE;
    private String UDF_ITEM_DID;
    private String UDF_ITEM_NAME;
    private String UDF_ITEM_SPEC;
    private String UDF_PORT_CODE;
    private String UDF_TYPE;

    public UDF_CABINET_DELIBERY_PHASE_ONE() {
        // Only the select name is set, and no update, delete or insert name is given here. A class
        // rename must also change this string and the rule ID, or they keep the old name.
        setSelectStatement("SelectUDF_CABINET_DELIBERY_PHASE_ONE");
        setRuleID("IUDF_CABINET_DELIBERY_PHASE_ONERule");
    }

    public String getBOTH_BATCH_VALUE() {
        return BOTH_BATCH_VALUE;
    }

    public String getBOTH_CONTAINER_CHAIN() {
        return BOTH_CONTAINER_CHAIN;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getUDF_BATCH_VALUE() {
        return UDF_BATCH_VALUE;
    }

    public String getUDF_CONTAINER_CHAIN() {
        return UDF_CONTAINER_CHAIN;
    }

    public String getUDF_CONTAINER_CODE() {
        return UDF_CONTAINER_CODE;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_DID() {
        return UDF_ITEM_DID;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    /**
     * Returns the stored instance. It is zero only until setUDF_QTY stores something else, and
     * that can include null.
     */
    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_TYPE() {
        return UDF_TYPE;
    }

    public void setBOTH_BATCH_VALUE(String boTH_BATCH_VALUE) {
        BOTH_BATCH_VALUE = boTH_BATCH_VALUE;
    }

    public void setBOTH_CONTAINER_CHAIN(String boTH_CONTAINER_CHAIN) {
        BOTH_CONTAINER_CHAIN = boTH_CONTAINER_CHAIN;
    }

    public void setBOTH_ITEM_CODE(String boTH_ITEM_CODE) {
        BOTH_ITEM_CODE = boTH_ITEM_CODE;
    }

    public void setQRY_DOC(String qRY_DOC) {
        QRY_DOC = qRY_DOC;
    }

    public void setUDF_BATCH_VALUE(String uDF_BATCH_VALUE) {
        UDF_BATCH_VALUE = uDF_BATCH_VALUE;
    }

    public void setUDF_CONTAINER_CHAIN(
            String uDF_CONTAINER_CHAIN) {
        UDF_CONTAINER_CHAIN = uDF_CONTAINER_CHAIN;
    }

    public void setUDF_CONTAINER_CODE(String uDF_CONTAINER_CODE) {
        UDF_CONTAINER_CODE = uDF_CONTAINER_CODE;
    }

    public void setUDF_DOC(String uDF_DOC) {
        UDF_DOC = uDF_DOC;
    }

    public void setUDF_ITEM_CODE(String uDF_ITEM_CODE) {
        UDF_ITEM_CODE = uDF_ITEM_CODE;
    }

    public void setUDF_ITEM_DID(String uDF_ITEM_DID) {
        UDF_ITEM_DID = uDF_ITEM_DID;
    }

    public void setUDF_ITEM_NAME(String uDF_ITEM_NAME) {
        UDF_ITEM_NAME = uDF_ITEM_NAME;
    }

    public void setUDF_ITEM_SPEC(String uDF_ITEM_SPEC) {
        UDF_ITEM_SPEC = uDF_ITEM_SPEC;
    }

    public void setUDF_PORT_CODE(String uDF_PORT_CODE) {
        UDF_PORT_CODE = uDF_PORT_CODE;
    }

    /**
     * Stores the value exactly as given, with no rounding or scale change. Passing null replaces
     * the zero default.
     */
    public void setUDF_QTY(BigDecimal uDF_QTY) {
        UDF_QTY = uDF_QTY;
    }

    public void setUDF_TYPE(String uDF_TYPE) {
        UDF_TYPE = uDF_TYPE;
    }
}
