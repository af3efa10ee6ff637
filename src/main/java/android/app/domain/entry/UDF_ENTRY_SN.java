/*
 * Holds one record as a flat mutable bean built on AuditEntity. Its fields are UDF_GUID, UDF_SN
 * with its UDF_ORIGINAL_SN, a quantity, an item code, name and spec, a location code, UDF_ITEM_DID
 * and UDF_LOCATION_DID, two container strings and three BOTH_ fields. The constructor registers
 * statement names and a rule ID through inherited setters, and every other member reads or writes
 * one field. Unlike the put-away entities, it has no Vector or nested entity fields.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_SN extends AuditEntity {
    public UDF_ENTRY_SN()
    {
        this.setSelectStatement("SelectUDF_ENTRY_SN");
        this.setUpdateStatement("UpdateUDF_ENTRY_SN");
        this.setDeleteStatement("DeleteUDF_ENTRY_SN");
        this.setInsertStatement("InsertUDF_ENTRY_SN");
        this.setRuleID("IUDF_ENTRY_SNRule");
    }
    private  String UDF_GUID;

    /**
     * UDF_SN and UDF_ORIGINAL_SN are separate fields. Setting one never changes the other, so the
     * class keeps both values side by side.
     */
    private  String UDF_SN;

    private  String UDF_ORIGINAL_SN;

    /**
     * The only field with a default, BigDecimal zero with scale 0; every String field starts null.
     */
    private  BigDecimal UDF_QTY =  new BigDecimal(0);

    private  String UDF_ITEM_CODE;

    private  String UDF_ITEM_NAME;

    private  String UDF_ITEM_SPEC;

    /**
     * Stands apart from UDF_LOCATION_DID. The class derives neither from the other, and either may
     * hold any value, including null.
     */
    private  String UDF_LOCATION_CODE;

    private  String UDF_ITEM_DID;

    private  String UDF_LOCATION_DID;

    /**
     * The container values are plain strings that are never parsed, so UDF_CONTAINER_CHAIN is
     * stored and returned exactly as given.
     */
    private  String UDF_CONTAINER_SN;

    private  String UDF_CONTAINER_CHAIN;

    /**
     * BOTH_GUID, BOTH_DOC and BOTH_ITEM_CODE have no link to UDF_GUID or UDF_ITEM_CODE. Setting
     * UDF_ITEM_CODE leaves BOTH_ITEM_CODE unchanged, and the reverse is also true.
     */
    private  String BOTH_GUID;

    private  String BOTH_DOC;

    private  String BOTH_ITEM_CODE;

    public String getUDF_GUID(){
        return this.UDF_GUID;
    }
    public void setUDF_GUID(String UDF_GUID){
        this.UDF_GUID=UDF_GUID;
    }
    public String getUDF_SN(){
        return this.UDF_SN;
    }
    public void setUDF_SN(String UDF_SN){
        this.UDF_SN=UDF_SN;
    }
    public String getUDF_ORIGINAL_SN(){
        return this.UDF_ORIGINAL_SN;
    }
    public void setUDF_ORIGINAL_SN(String UDF_ORIGINAL_SN){
        this.UDF_ORIGINAL_SN=UDF_ORIGINAL_SN;
    }
    public BigDecimal getUDF_QTY(){
        return this.UDF_QTY;
    }
    public void setUDF_QTY(BigDecimal UDF_QTY){
        this.UDF_QTY=UDF_QTY;
    }
    public String getUDF_ITEM_CODE(){
        return this.UDF_ITEM_CODE;
    }
    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){
        this.UDF_ITEM_CODE=UDF_ITEM_CODE;
    }
    public String getUDF_ITEM_NAME(){
        return this.UDF_ITEM_NAME;
    }
    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME){
        this.UDF_ITEM_NAME=UDF_ITEM_NAME;
    }
    public String getUDF_ITEM_SPEC(){
        return this.UDF_ITEM_SPEC;
    }
    public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC){
        this.UDF_ITEM_SPEC=UDF_ITEM_SPEC;
    }
    public String getUDF_LOCATION_CODE(){
        return this.UDF_LOCATION_CODE;
    }
    public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE){
        this.UDF_LOCATION_CODE=UDF_LOCATION_CODE;
    }
    public String getUDF_ITEM_DID(){
        return this.UDF_ITEM_DID;
    }
    public void setUDF_ITEM_DID(String UDF_ITEM_DID){
        this.UDF_ITEM_DID=UDF_ITEM_DID;
    }
    public String getUDF_LOCATION_DID(){
        return this.UDF_LOCATION_DID;
    }
    public void setUDF_LOCATION_DID(String UDF_LOCATION_DID){
        this.UDF_LOCATION_DID=UDF_LOCATION_DID;
    }
    public String getUDF_CONTAINER_SN(){
        return this.UDF_CONTAINER_SN;
    }
    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN){
        this.UDF_CONTAINER_SN=UDF_CONTAINER_SN;
    }
    public String getUDF_CONTAINER_CHAIN(){
        return this.UDF_CONTAINER_CHAIN;
    }
    public void setUDF_CONTAINER_CHAIN(String UDF_CONTAINER_CHAIN){
        this.UDF_CONTAINER_CHAIN=UDF_CONTAINER_CHAIN;
    }
    public String getBOTH_GUID(){
        return this.BOTH_GUID;
    }
    public void setBOTH_GUID(String BOTH_GUID){
        this.BOTH_GUID=BOTH_GUID;
    }
    public String getBOTH_DOC(){
        return this.BOTH_DOC;
    }
    public void setBOTH_DOC(String BOTH_DOC){
        this.BOTH_DOC=BOTH_DOC;
    }
    public String getBOTH_ITEM_CODE(){
        return this.BOTH_ITEM_CODE;
    }
    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE){
        this.BOTH_ITEM_CODE=BOTH_ITEM_CODE;
    }
}
