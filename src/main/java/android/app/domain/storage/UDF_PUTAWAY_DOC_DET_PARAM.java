/*
 * Bundles the inputs for one putaway document detail step: a location, a container, an actual
 * barcode, a specified document number, and the warehouse and owner, each given as an identifier,
 * a code and a name. The constructor registers statement and rule names on the inherited
 * AuditEntity state, following the same naming pattern as the other storage beans. All fields are
 * strings that start as null, and each accessor stores or returns one of them without checks.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_PUTAWAY_DOC_DET_PARAM extends AuditEntity {

    /**
     * Location and container each appear as a DID and a CODE or SN, while warehouse and owner also
     * have a NAME. The class never checks that these describe the same record, so a caller that
     * changes one part of a set must update the others itself.
     */
    private String UDF_LOCATION_DID;//库位标识
    private String UDF_LOCATION_CODE;//库位编码
    /**
     * Stored exactly as given and not compared with any other field in this class.
     */
    private String BOTH_DOC;//指定单据号
    private String UDF_CONTAINER_SN;//包箱条码
    private String UDF_CONTAINER_DID;//包箱标识
    private String UDF_ORIGINAL_SN;//实际条码
    private String UDF_WAREHOUSE_DID;//组织标识
    private String UDF_WAREHOUSE_CODE;//组织编码
    private String UDF_WAREHOUSE_NAME;//组织名称
    private String UDF_OWNER_DID;//货主标识
    private String UDF_OWNER_CODE;//货主编码
    private String UDF_OWNER_NAME;//货主名称

    /**
     * Statement names are the operation word plus the class name, and the rule ID is "I" plus the
     * class name plus "Rule"; renaming the class leaves these strings unchanged.
     */
    public UDF_PUTAWAY_DOC_DET_PARAM() {
        setSelectStatement("SelectUDF_PUTAWAY_DOC_DET_PARAM");
        setUpdateStatement("UpdateUDF_PUTAWAY_DOC_DET_PARAM");
        setDeleteStatement("DeleteUDF_PUTAWAY_DOC_DET_PARAM");
        setInsertStatement("InsertUDF_PUTAWAY_DOC_DET_PARAM");
        setRuleID("IUDF_PUTAWAY_DOC_DET_PARAMRule");
    }


    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public String getUDF_CONTAINER_DID() {
        return UDF_CONTAINER_DID;
    }

    public void setUDF_CONTAINER_DID(String UDF_CONTAINER_DID) {
        this.UDF_CONTAINER_DID = UDF_CONTAINER_DID;
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE) {
        this.UDF_LOCATION_CODE = UDF_LOCATION_CODE;
    }

    public String getUDF_LOCATION_DID() {
        return UDF_LOCATION_DID;
    }

    public void setUDF_LOCATION_DID(String UDF_LOCATION_DID) {
        this.UDF_LOCATION_DID = UDF_LOCATION_DID;
    }

    public String getUDF_ORIGINAL_SN() {
        return UDF_ORIGINAL_SN;
    }

    public void setUDF_ORIGINAL_SN(String UDF_ORIGINAL_SN) {
        this.UDF_ORIGINAL_SN = UDF_ORIGINAL_SN;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public void setUDF_OWNER_CODE(String UDF_OWNER_CODE) {
        this.UDF_OWNER_CODE = UDF_OWNER_CODE;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public void setUDF_OWNER_DID(String UDF_OWNER_DID) {
        this.UDF_OWNER_DID = UDF_OWNER_DID;
    }

    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    public void setUDF_OWNER_NAME(String UDF_OWNER_NAME) {
        this.UDF_OWNER_NAME = UDF_OWNER_NAME;
    }

    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    public void setUDF_WAREHOUSE_CODE(String UDF_WAREHOUSE_CODE) {
        this.UDF_WAREHOUSE_CODE = UDF_WAREHOUSE_CODE;
    }

    public String getUDF_WAREHOUSE_DID() {
        return UDF_WAREHOUSE_DID;
    }

    public void setUDF_WAREHOUSE_DID(String UDF_WAREHOUSE_DID) {
        this.UDF_WAREHOUSE_DID = UDF_WAREHOUSE_DID;
    }

    public String getUDF_WAREHOUSE_NAME() {
        return UDF_WAREHOUSE_NAME;
    }

    public void setUDF_WAREHOUSE_NAME(String UDF_WAREHOUSE_NAME) {
        this.UDF_WAREHOUSE_NAME = UDF_WAREHOUSE_NAME;
    }
}
