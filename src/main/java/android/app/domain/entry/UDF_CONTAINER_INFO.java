/*
 * Holds a container's keys, its item keys and three Vectors of related records as a plain
 * AuditEntity bean, with a getter and setter for each field. The constructor passes statement
 * names and a rule ID built from the class name. No method reads one field to fill another, so
 * each list holds only what a caller stores through its setter.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.base.T_B_OUTSYS_CONTAINER;
import android.app.domain.base.T_B_OUTSYS_CONTAINER_RELATION;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CONTAINER_INFO extends AuditEntity {
    private String UDF_CONTAINER_DID;
    /**
     * All three lists start null rather than empty, so callers must check for null before
     * iterating a list that was never set.
     */
    private Vector<T_B_OUTSYS_CONTAINER> UDF_CONTAINER_LIST;
    private Vector<T_B_OUTSYS_CONTAINER_RELATION> UDF_CONTAINER_RELATION_LIST;
    private String UDF_CONTAINER_SN;
    private String UDF_ITEM_CODE;
    private String UDF_ITEM_DID;
    /**
     * UDF_SN_LIST holds UDF_SN_INFO records, a type from this same package.
     */
    private Vector<UDF_SN_INFO> UDF_SN_LIST;

    public UDF_CONTAINER_INFO(){
        setSelectStatement("SelectUDF_CONTAINER_INFO");
        setUpdateStatement("UpdateUDF_CONTAINER_INFO");
        setDeleteStatement("DeleteUDF_CONTAINER_INFO");
        setInsertStatement("InsertUDF_CONTAINER_INFO");

        setRuleID("IUDF_CONTAINER_INFORule");
    }

    public String getUDF_CONTAINER_DID () {
        return UDF_CONTAINER_DID;
    }

    public Vector<T_B_OUTSYS_CONTAINER> getUDF_CONTAINER_LIST () {
        return UDF_CONTAINER_LIST;
    }

    public Vector<T_B_OUTSYS_CONTAINER_RELATION> getUDF_CONTAINER_RELATION_LIST () {
        return UDF_CONTAINER_RELATION_LIST;
    }

    public String getUDF_CONTAINER_SN () {
        return UDF_CONTAINER_SN;
    }

    public String getUDF_ITEM_CODE () {
        return UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_DID () {
        return UDF_ITEM_DID;
    }

    public Vector<UDF_SN_INFO> getUDF_SN_LIST () {
        return UDF_SN_LIST;
    }

    public void setUDF_CONTAINER_DID (String value) {
        this.UDF_CONTAINER_DID = value;
    }

    public void setUDF_CONTAINER_LIST (Vector<T_B_OUTSYS_CONTAINER> value) {
        this.UDF_CONTAINER_LIST = value;
    }

    public void setUDF_CONTAINER_RELATION_LIST (Vector<T_B_OUTSYS_CONTAINER_RELATION> value) {
        this.UDF_CONTAINER_RELATION_LIST = value;
    }

    public void setUDF_CONTAINER_SN (String value) {
        this.UDF_CONTAINER_SN = value;
    }

    public void setUDF_ITEM_CODE (String value) {
        this.UDF_ITEM_CODE = value;
    }

    public void setUDF_ITEM_DID (String value) {
        this.UDF_ITEM_DID = value;
    }

    /**
     * Stores the caller's Vector itself without copying, so later adds to that Vector show up
     * through getUDF_SN_LIST.
     */
    public void setUDF_SN_LIST (Vector<UDF_SN_INFO> value) {
        this.UDF_SN_LIST = value;
    }

}
