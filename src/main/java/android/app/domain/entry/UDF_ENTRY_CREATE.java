/*
 * Holds the values for one entry-create record as plain fields behind get/set pairs, with no
 * validation or logic between them. The constructor passes fixed select, update, delete and insert
 * statement names and a rule id to setters inherited from AuditEntity, then gives the object a
 * fresh random GUID. String and Vector fields start null, the two BigDecimal quantities start at
 * zero, and UDF_IS_FIXNUM starts false. Each setter stores its argument as given, so no field
 * depends on another. @Keep asks the build's code shrinker to keep the class and its members.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.Vector;

/**
 * 文件名：UDF_ENTRY_CREATE
 */
@Keep
public class UDF_ENTRY_CREATE extends AuditEntity{
    public UDF_ENTRY_CREATE(){
        setSelectStatement("SelectUDF_ENTRY_CREATE");
        setUpdateStatement("UpdateUDF_ENTRY_CREATE");
        setDeleteStatement("DeleteUDF_ENTRY_CREATE");
        setInsertStatement("InsertUDF_ENTRY_CREATE");
        setRuleID("IUDF_ENTRY_CREATERule");
        // UUID.randomUUID gives a random version 4 identifier as 36-character text, so every new
        // instance starts with its own GUID; setGUID can later replace it with any value, null
        // included.
        this.GUID = UUID.randomUUID().toString();
    }
    private String GUID;
    public String getGUID(){
        return this.GUID;
    }
    public void setGUID(String value){
        this.GUID = value;
    }
    private String UDF_DOC;
    public String getUDF_DOC(){
        return this.UDF_DOC;
    }
    public void setUDF_DOC(String value){
        this.UDF_DOC = value;
    }
    /**
     * Starts null and is only ever replaced here, never created; the getter returns the stored
     * Vector itself, so items added through it change this object's list.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return this.UDF_TIP_LIST;
    }
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        this.UDF_TIP_LIST = value;
    }
    private String UDF_WO_DOC;
    public String getUDF_WO_DOC(){
        return this.UDF_WO_DOC;
    }
    public void setUDF_WO_DOC(String value){
        this.UDF_WO_DOC = value;
    }
    private String UDF_WO_DID;
    public String getUDF_WO_DID(){
        return this.UDF_WO_DID;
    }
    public void setUDF_WO_DID(String value){
        this.UDF_WO_DID = value;
    }
    private String UDF_WO_DET_DID;
    public String getUDF_WO_DET_DID(){
        return this.UDF_WO_DET_DID;
    }
    public void setUDF_WO_DET_DID(String value){
        this.UDF_WO_DET_DID = value;
    }
    private String UDF_PORT_CODE;
    public String  getUDF_PORT_CODE(){
        return this.UDF_PORT_CODE;
    }
    public void setUDF_PORT_CODE(String value){
        this.UDF_PORT_CODE  = value;
    }

    private String UDF_REMARK;
    public String getUDF_REMARK(){return this.UDF_REMARK;}
    public void setUDF_REMARK(String value1){this.UDF_REMARK=value1;}

    private String UDF_ITEM_DID;
    public String getUDF_ITEM_DID(){
        return this.UDF_ITEM_DID;
    }
    public void setUDF_ITEM_DID(String value){
        this.UDF_ITEM_DID = value;
    }
    private String UDF_ITEM_CODE;
    public String getUDF_ITEM_CODE(){
        return this.UDF_ITEM_CODE;
    }
    public void setUDF_ITEM_CODE(String value){
        this.UDF_ITEM_CODE = value;
    }
    private String UDF_ITEM_NAME;
    public String getUDF_ITEM_NAME(){
        return this.UDF_ITEM_NAME;
    }
    public void setUDF_ITEM_NAME(String value){
        this.UDF_ITEM_NAME = value;
    }
    private String UDF_ITEM_SPEC;
    public String getUDF_ITEM_SPEC(){
        return this.UDF_ITEM_SPEC;
    }
    public void setUDF_ITEM_SPEC(String value){
        this.UDF_ITEM_SPEC = value;
    }
    private String UDF_ITEM_SN;
    public String getUDF_ITEM_SN(){
        return this.UDF_ITEM_SN;
    }
    public void setUDF_ITEM_SN(String value){
        this.UDF_ITEM_SN = value;
    }
    private String UDF_UNIT_NAME;
    public String getUDF_UNIT_NAME(){
        return this.UDF_UNIT_NAME;
    }
    public void setUDF_UNIT_NAME(String value){
        this.UDF_UNIT_NAME = value;
    }
    private String UDF_REASON_DID;
    public String getUDF_REASON_DID(){
        return this.UDF_REASON_DID;
    }
    public void setUDF_REASON_DID(String value){
        this.UDF_REASON_DID = value;
    }
    private String UDF_REASON_CODE;
    public String getUDF_REASON_CODE(){
        return this.UDF_REASON_CODE;
    }
    public void setUDF_REASON_CODE(String value){
        this.UDF_REASON_CODE = value;
    }
    private String UDF_TOS_DID;
    public String getUDF_TOS_DID(){
        return this.UDF_TOS_DID;
    }
    public void setUDF_TOS_DID(String value){
        this.UDF_TOS_DID = value;
    }
    private String UDF_TOS_CODE;
    public String getUDF_TOS_CODE(){
        return this.UDF_TOS_CODE;
    }
    public void setUDF_TOS_CODE(String value){
        this.UDF_TOS_CODE = value;
    }
    private String UDF_ORIGINAL_SN;
    public String getUDF_ORIGINAL_SN() {
        return UDF_ORIGINAL_SN;
    }
    /**
     * The parameter has the same name as the field and hides it, so the this. prefix is what makes
     * the assignment reach the field rather than the parameter.
     */
    public void setUDF_ORIGINAL_SN(String UDF_ORIGINAL_SN) {
        this.UDF_ORIGINAL_SN = UDF_ORIGINAL_SN;
    }
    private String UDF_SN_TYPE;
    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }
    public void setUDF_SN_TYPE(String value) {
        this.UDF_SN_TYPE = value;
    }
    private String UDF_DIRECT_CONTAINER_SN;
    public String getUDF_DIRECT_CONTAINER_SN() {
        return UDF_DIRECT_CONTAINER_SN;
    }
    public void setUDF_DIRECT_CONTAINER_SN(String value) {
        this.UDF_DIRECT_CONTAINER_SN = value;
    }
    private String UDF_LOCATION_CODE;
    public String getUDF_LOCATION_CODE(){
        return this.UDF_LOCATION_CODE;
    }
    public void setUDF_LOCATION_CODE(String value){
        this.UDF_LOCATION_CODE = value;
    }
    private String UDF_ORGAN_DID;
    public String getUDF_ORGAN_DID(){
        return this.UDF_ORGAN_DID;
    }
    public void setUDF_ORGAN_DID(String value){
        this.UDF_ORGAN_DID = value;
    }
    private String UDF_ORGAN_CODE;
    public String getUDF_ORGAN_CODE(){
        return this.UDF_ORGAN_CODE;
    }
    public void setUDF_ORGAN_CODE(String value){
        this.UDF_ORGAN_CODE = value;
    }
    private String UDF_OWNER_DID;
    public String getUDF_OWNER_DID(){
        return this.UDF_OWNER_DID;
    }
    public void setUDF_OWNER_DID(String value){
        this.UDF_OWNER_DID = value;
    }
    private String UDF_OWNER_CODE;
    public String getUDF_OWNER_CODE(){
        return this.UDF_OWNER_CODE;
    }
    public void setUDF_OWNER_CODE(String value){
        this.UDF_OWNER_CODE = value;
    }
    private String UDF_WAREHOUSE_DID;
    public String getUDF_WAREHOUSE_DID(){
        return this.UDF_WAREHOUSE_DID;
    }
    public void setUDF_WAREHOUSE_DID(String value){
        this.UDF_WAREHOUSE_DID = value;
    }
    private String UDF_WAREHOUSE_CODE;
    public String getUDF_WAREHOUSE_CODE(){
        return this.UDF_WAREHOUSE_CODE;
    }
    public void setUDF_WAREHOUSE_CODE(String value){
        this.UDF_WAREHOUSE_CODE = value;
    }
    /**
     * Starts as zero with scale 0, so a fresh object always yields a usable number; the setter
     * stores whatever it gets, null included. BigDecimal.equals also compares scale, so 0 and 0.00
     * differ under equals but match under compareTo.
     */
    private BigDecimal UDF_PUTAWAY_QTY=new BigDecimal(0);
    public BigDecimal getUDF_PUTAWAY_QTY(){
        return this.UDF_PUTAWAY_QTY;
    }
    public void setUDF_PUTAWAY_QTY(BigDecimal value){
        this.UDF_PUTAWAY_QTY = value;
    }
    /**
     * Same zero start and setter behaviour as UDF_PUTAWAY_QTY; nothing in this class compares the
     * plan quantity with the putaway quantity.
     */
    private BigDecimal UDF_PLAN_QTY=new BigDecimal(0);
    public BigDecimal getUDF_PLAN_QTY(){return this.UDF_PLAN_QTY;
    }
    public void setUDF_PLAN_QTY(BigDecimal value){
        this.UDF_PLAN_QTY = value;
    }
    private String UDF_PUTAWAY_SN;
    public String getUDF_PUTAWAY_SN(){
        return this.UDF_PUTAWAY_SN;
    }
    public void setUDF_PUTAWAY_SN(String value){
        this.UDF_PUTAWAY_SN = value;
    }
    /**
     * A primitive, so it reads false until set and can never be null, unlike the String and
     * BigDecimal fields.
     */
    private boolean UDF_IS_FIXNUM;
    public boolean getUDF_IS_FIXNUM(){
        return this.UDF_IS_FIXNUM;
    }
    public void setUDF_IS_FIXNUM(boolean value){
        this.UDF_IS_FIXNUM = value;
    }


    /**
     * T_E_ENTRY_GENERATE is in this same package, so it needs no import; the list starts null and
     * the getter hands back the stored Vector itself.
     */
    private Vector<T_E_ENTRY_GENERATE> ENTRY_GENERATES;
    public Vector<T_E_ENTRY_GENERATE> getENTRY_GENERATES(){
        return this.ENTRY_GENERATES;
    }
    public void setENTRY_GENERATES(Vector<T_E_ENTRY_GENERATE> value){
        this.ENTRY_GENERATES = value;
    }
}
