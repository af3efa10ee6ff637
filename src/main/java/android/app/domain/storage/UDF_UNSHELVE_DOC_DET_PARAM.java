/*
 * Bundles, as a data object, an original SN, container ID and SN, location ID and code, owner
 * code, ID and name, a BigDecimal sum and a BOTH_DOC string. The constructor sets the statement
 * names and rule ID through AuditEntity setters. The remaining members each read or write one
 * field with no checks. The sum starts at zero and every other field starts null.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 下架单据明细参数
 */
@Keep
public class UDF_UNSHELVE_DOC_DET_PARAM extends AuditEntity {
    /**
     * Every instance gets the same literal statement names and rule ID, set before any field can
     * be filled.
     */
    public UDF_UNSHELVE_DOC_DET_PARAM() {
        this.setSelectStatement("SelectUDF_UNSHELVE_DOC_DET_PARAM");
        this.setUpdateStatement("UpdateUDF_UNSHELVE_DOC_DET_PARAM");
        this.setDeleteStatement("DeleteUDF_UNSHELVE_DOC_DET_PARAM");
        this.setInsertStatement("InsertUDF_UNSHELVE_DOC_DET_PARAM");
        this.setRuleID("IUDF_UNSHELVE_DOC_DET_PARAMRule");
    }

    /**
     * 原始SN
     */
    private String UDF_ORIGINAL_SN;

    /**
     * 容器DID
     */
    private String UDF_CONTAINER_DID;

    /**
     * 容器SN
     */
    private String UDF_CONTAINER_SN;
    /**
     * 货位DID
     */
    private String UDF_LOCATION_DID;

    /**
     * 货位CODE
     */
    private String UDF_LOCATION_CODE;

    /**
     * 所有者CODE
     */
    private String UDF_OWNER_CODE;

    /**
     * 所有者DID
     */
    private String UDF_OWNER_DID;

    /**
     * 所有者NAME
     */
    private String UDF_OWNER_NAME;

    /**
     * 下架SUM
     */
    private java.math.BigDecimal UDF_UNSHELVE_SUM = new java.math.BigDecimal(0);

    /**
     * 单据DOC
     */
    private String BOTH_DOC;

    /**
     * 容器ID
     */
    public String getUDF_CONTAINER_DID() {
        // Container ID and SN are stored separately; neither is derived from the other.
        return UDF_CONTAINER_DID;
    }

    /**
     * 容器ID
     */
    public void setUDF_CONTAINER_DID(String valUDF_CONTAINER_DID) {
        UDF_CONTAINER_DID = valUDF_CONTAINER_DID;
    }

    /**
     * 容器SN
     */
    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    /**
     * 容器SN
     */
    public void setUDF_CONTAINER_SN(String valUDF_CONTAINER_SN) {
        UDF_CONTAINER_SN = valUDF_CONTAINER_SN;
    }

    /**
     * 货位DID
     */
    public String getUDF_LOCATION_DID() {
        // Location ID and code can disagree, since each has its own setter and nothing links them.
        return UDF_LOCATION_DID;
    }

    /**
     * 货位DID
     */
    public void setUDF_LOCATION_DID(String valUDF_LOCATION_DID) {
        UDF_LOCATION_DID = valUDF_LOCATION_DID;
    }

    /**
     * 货位CODE
     */
    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    /**
     * 货位CODE
     */
    public void setUDF_LOCATION_CODE(String valUDF_LOCATION_CODE) {
        UDF_LOCATION_CODE = valUDF_LOCATION_CODE;
    }

    /**
     * 所有者CODE
     */
    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    /**
     * 所有者CODE
     */
    public void setUDF_OWNER_CODE(String valUDF_OWNER_CODE) {
        UDF_OWNER_CODE = valUDF_OWNER_CODE;
    }

    /**
     * 所有者DID
     */
    public String getUDF_OWNER_DID() {
        // Owner code, DID and name are independent fields with no cross-check.
        return UDF_OWNER_DID;
    }

    /**
     * 所有者DID
     */
    public void setUDF_OWNER_DID(String valUDF_OWNER_DID) {
        UDF_OWNER_DID = valUDF_OWNER_DID;
    }

    /**
     * 所有者NAME
     */
    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    /**
     * 所有者NAME
     */
    public void setUDF_OWNER_NAME(String valUDF_OWNER_NAME) {
        UDF_OWNER_NAME = valUDF_OWNER_NAME;
    }

    /**
     * 下架SUM
     */
    public java.math.BigDecimal getUDF_UNSHELVE_SUM() {
        // Returns zero until set, because the field starts at new BigDecimal(0). After
        // setUDF_UNSHELVE_SUM(null) it returns null.
        return UDF_UNSHELVE_SUM;
    }

    /**
     * 下架SUM
     */
    public void setUDF_UNSHELVE_SUM(java.math.BigDecimal valUDF_UNSHELVE_SUM) {
        // Accepts any value, negative included; the immutable BigDecimal is kept as passed.
        UDF_UNSHELVE_SUM = valUDF_UNSHELVE_SUM;
    }

    /**
     * 单据DOC
     */
    public String getBOTH_DOC() {
        // BOTH_DOC is a plain String, stored and returned unchanged.
        return BOTH_DOC;
    }

    /**
     * 单据DOC
     */
    public void setBOTH_DOC(String valBOTH_DOC) {
        BOTH_DOC = valBOTH_DOC;
    }

    /**
     * 原始SN
     */
    public String getUDF_ORIGINAL_SN() {
        // Separate from UDF_CONTAINER_SN; setting one does not change the other.
        return UDF_ORIGINAL_SN;
    }

    /**
     * 原始SN
     */
    public void setUDF_ORIGINAL_SN(String valUDF_ORIGINAL_SN) {
        UDF_ORIGINAL_SN = valUDF_ORIGINAL_SN;
    }
}
