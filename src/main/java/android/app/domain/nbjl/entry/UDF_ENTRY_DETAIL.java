/*
 * Holds one detail row of an entry record as a plain bean on top of AuditEntity: GUIDs, location
 * and item identifiers, container serial and chain, a document reference and a quantity. The
 * constructor registers the statement names and rule id through inherited setters, so every
 * instance built with the no-argument constructor carries them before any field is filled. Fields
 * are read and written only through matching getter and setter pairs, with no validation or
 * conversion.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_DETAIL extends AuditEntity{
    private String UDF_GUID;

    private String BOTH_GUID;

    private String UDF_LOCATION_DID;

    private String UDF_LOCATION_CODE;

    private String UDF_ITEM_DID;

    private String UDF_ITEM_CODE;

    private String BOTH_ITEM_CODE;

    private String UDF_ITEM_SPEC;

    private String UDF_ITEM_NAME;

    private String UDF_CONTAINER_SN;

    private String UDF_CONTAINER_CHAIN;

    private String BOTH_DOC;

    /**
     * Starts at zero, so a fresh row reports 0 rather than null. setUDF_QTY accepts null, and
     * getUDF_QTY then returns null.
     */
    private BigDecimal UDF_QTY= new BigDecimal(0);


    /**
     * Each statement name is the operation followed by the class name, for example
     * SelectUDF_ENTRY_DETAIL. The rule id is I, then the class name, then Rule.
     */
    public UDF_ENTRY_DETAIL() {
        setSelectStatement("SelectUDF_ENTRY_DETAIL");
        setUpdateStatement("UpdateUDF_ENTRY_DETAIL");
        setDeleteStatement("DeleteUDF_ENTRY_DETAIL");
        setInsertStatement("InsertUDF_ENTRY_DETAIL");
        setRuleID("IUDF_ENTRY_DETAILRule");

    }


    public String getUDF_GUID() {
        return  UDF_GUID;
    }

    public String getBOTH_GUID() {
        return  BOTH_GUID;
    }

    public String getUDF_LOCATION_DID() {
        return  UDF_LOCATION_DID;
    }

    public String getUDF_LOCATION_CODE() {
        return  UDF_LOCATION_CODE;
    }

    public String getUDF_ITEM_DID() {
        return  UDF_ITEM_DID;
    }

    public String getUDF_ITEM_CODE() {
        return  UDF_ITEM_CODE;
    }

    public String getBOTH_ITEM_CODE() {
        return  BOTH_ITEM_CODE;
    }

    public String getUDF_ITEM_SPEC() {
        return  UDF_ITEM_SPEC;
    }

    public String getUDF_ITEM_NAME() {
        return  UDF_ITEM_NAME;
    }

    public String getUDF_CONTAINER_SN() {
        return  UDF_CONTAINER_SN;
    }

    public String getUDF_CONTAINER_CHAIN() {
        return  UDF_CONTAINER_CHAIN;
    }

    public String getBOTH_DOC() {
        return  BOTH_DOC;
    }

    public BigDecimal getUDF_QTY() {
        return  UDF_QTY;
    }

    public void setUDF_GUID(String value) {
         UDF_GUID=value;
    }

    public void setBOTH_GUID(String value) {
         BOTH_GUID=value;
    }

    public void setUDF_LOCATION_DID(String value) {
         UDF_LOCATION_DID=value;
    }

    public void setUDF_LOCATION_CODE(String value) {
         UDF_LOCATION_CODE=value;
    }

    public void setUDF_ITEM_DID(String value) {
         UDF_ITEM_DID=value;
    }

    public void setUDF_ITEM_CODE(String value) {
         UDF_ITEM_CODE=value;
    }

    public void setBOTH_ITEM_CODE(String value) {
         BOTH_ITEM_CODE=value;
    }

    public void setUDF_ITEM_SPEC(String value) {
         UDF_ITEM_SPEC=value;
    }

    public void setUDF_ITEM_NAME(String value) {
         UDF_ITEM_NAME=value;
    }

    public void setUDF_CONTAINER_SN(String value) {
         UDF_CONTAINER_SN=value;
    }

    public void setUDF_CONTAINER_CHAIN(String value) {
         UDF_CONTAINER_CHAIN=value;
    }

    public void setBOTH_DOC(String value) {
         BOTH_DOC=value;
    }

    public void setUDF_QTY(BigDecimal value) {
         UDF_QTY=value;
    }




}
