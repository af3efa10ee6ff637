/*
 * Models one material put-away entry as a mutable bean built on AuditEntity. It carries every
 * field of the hand-back entity plus item name and spec, a unit name, five more quantities and two
 * lock flags. The constructor registers statement names and a rule ID through inherited setters,
 * and every other member is a one-field getter or setter. No method computes or checks anything,
 * so the caller must keep any relation among the quantities, the location fields and the lock
 * flags.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.base.T_B_LOCATION;
import android.app.domain.enumdefine.ENUM_SN_TYPE;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_PUTAWAY_MATERIAL extends AuditEntity {
    public UDF_ENTRY_PUTAWAY_MATERIAL()
    {
        // Each statement name and the rule ID embed the class name. They go only to inherited
        // AuditEntity setters, and nothing here reads them back.
        this.setSelectStatement("SelectUDF_ENTRY_PUTAWAY_MATERIAL");
        this.setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_MATERIAL");
        this.setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_MATERIAL");
        this.setInsertStatement("InsertUDF_ENTRY_PUTAWAY_MATERIAL");
        this.setRuleID("IUDF_ENTRY_PUTAWAY_MATERIALRule");
    }
    private  String UDF_ENTRY_DOC;

    private  String UDF_PUTAWAY_SN;

    /**
     * All six quantities start at BigDecimal zero with scale 0, so their getters return 0 rather
     * than null unless a caller sets null.
     */
    private  BigDecimal UDF_PUTAWAY_QTY =  new BigDecimal(0);

    private  BigDecimal UDF_PLAN_QTY =  new BigDecimal(0);

    /**
     * No method ties the quantities together. Setting UDF_REC_QTY to 3 while UDF_PLAN_QTY is 10
     * leaves UDF_UNREC_QTY at 0, not 7, unless the caller also sets it.
     */
    private  BigDecimal UDF_REC_QTY =  new BigDecimal(0);

    private  BigDecimal UDF_UNREC_QTY =  new BigDecimal(0);

    /**
     * When testing any quantity against zero, use compareTo. new BigDecimal(0) and a value of 0.00
     * compare equal but are not equal under equals.
     */
    private  BigDecimal UDF_QTY =  new BigDecimal(0);

    private  BigDecimal UDF_OK_QTY =  new BigDecimal(0);

    private  String UDF_UNIT_NAME;

    private  String UDF_RECOMMEND_LOCATION_CODE;

    /**
     * Set independently of UDF_LOCATION_CODE and UDF_RECOMMEND_LOCATION_CODE; nothing here copies
     * a code out of the T_B_LOCATION object.
     */
    private  T_B_LOCATION UDF_LOCATION;

    private  String UDF_FINISH;

    /**
     * Null until setUDF_TIP_LIST runs. The getter returns the stored Vector itself, so changes
     * made through it show in this entity.
     */
    private  Vector<UdfTip> UDF_TIP_LIST;

    private  String UDF_FOCUS;

    /**
     * An ENUM_SN_TYPE, as in the hand-back entity, and null until set.
     */
    private  ENUM_SN_TYPE UDF_SN_TYPE ;

    /**
     * Left null by the constructor, unlike the fast entry's bill info, which creates one.
     */
    private  UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;

    private  String UDF_ITEM_CODE;

    private  String UDF_ITEM_NAME;

    private  String UDF_ITEM_SPEC;

    private  String UDF_LOCATION_CODE;

    private  String UDF_RACK_CODE;

    /**
     * Both lock flags default to false. Setting either has no effect on UDF_PUTAWAY_QTY,
     * UDF_LOCATION or any other field here.
     */
    private  boolean UDF_LOCK_QTY;

    private  boolean UDF_LOCK_LOCATION;

    public String getUDF_ENTRY_DOC(){
        return this.UDF_ENTRY_DOC;
    }
    public void setUDF_ENTRY_DOC(String UDF_ENTRY_DOC){
        this.UDF_ENTRY_DOC=UDF_ENTRY_DOC;
    }
    public String getUDF_PUTAWAY_SN(){
        return this.UDF_PUTAWAY_SN;
    }
    public void setUDF_PUTAWAY_SN(String UDF_PUTAWAY_SN){
        this.UDF_PUTAWAY_SN=UDF_PUTAWAY_SN;
    }
    public BigDecimal getUDF_PUTAWAY_QTY(){
        return this.UDF_PUTAWAY_QTY;
    }
    public void setUDF_PUTAWAY_QTY(BigDecimal UDF_PUTAWAY_QTY){
        this.UDF_PUTAWAY_QTY=UDF_PUTAWAY_QTY;
    }
    public BigDecimal getUDF_PLAN_QTY(){
        return this.UDF_PLAN_QTY;
    }
    public void setUDF_PLAN_QTY(BigDecimal UDF_PLAN_QTY){
        this.UDF_PLAN_QTY=UDF_PLAN_QTY;
    }
    public BigDecimal getUDF_REC_QTY(){
        return this.UDF_REC_QTY;
    }
    public void setUDF_REC_QTY(BigDecimal UDF_REC_QTY){
        this.UDF_REC_QTY=UDF_REC_QTY;
    }
    public BigDecimal getUDF_UNREC_QTY(){
        return this.UDF_UNREC_QTY;
    }
    public void setUDF_UNREC_QTY(BigDecimal UDF_UNREC_QTY){
        this.UDF_UNREC_QTY=UDF_UNREC_QTY;
    }
    public BigDecimal getUDF_QTY(){
        return this.UDF_QTY;
    }
    public void setUDF_QTY(BigDecimal UDF_QTY){
        this.UDF_QTY=UDF_QTY;
    }
    public BigDecimal getUDF_OK_QTY(){
        return this.UDF_OK_QTY;
    }
    public void setUDF_OK_QTY(BigDecimal UDF_OK_QTY){
        this.UDF_OK_QTY=UDF_OK_QTY;
    }
    public String getUDF_UNIT_NAME(){
        return this.UDF_UNIT_NAME;
    }
    public void setUDF_UNIT_NAME(String UDF_UNIT_NAME){
        this.UDF_UNIT_NAME=UDF_UNIT_NAME;
    }
    public String getUDF_RECOMMEND_LOCATION_CODE(){
        return this.UDF_RECOMMEND_LOCATION_CODE;
    }
    public void setUDF_RECOMMEND_LOCATION_CODE(String UDF_RECOMMEND_LOCATION_CODE){
        this.UDF_RECOMMEND_LOCATION_CODE=UDF_RECOMMEND_LOCATION_CODE;
    }
    public T_B_LOCATION getUDF_LOCATION(){
        return this.UDF_LOCATION;
    }
    public void setUDF_LOCATION(T_B_LOCATION UDF_LOCATION){
        this.UDF_LOCATION=UDF_LOCATION;
    }
    public String getUDF_FINISH(){
        return this.UDF_FINISH;
    }
    public void setUDF_FINISH(String UDF_FINISH){
        this.UDF_FINISH=UDF_FINISH;
    }
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return this.UDF_TIP_LIST;
    }
    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST){
        this.UDF_TIP_LIST=UDF_TIP_LIST;
    }
    public String getUDF_FOCUS(){
        return this.UDF_FOCUS;
    }
    public void setUDF_FOCUS(String UDF_FOCUS){
        this.UDF_FOCUS=UDF_FOCUS;
    }
    public ENUM_SN_TYPE getUDF_SN_TYPE(){
        return this.UDF_SN_TYPE;
    }
    public void setUDF_SN_TYPE(ENUM_SN_TYPE UDF_SN_TYPE){
        this.UDF_SN_TYPE=UDF_SN_TYPE;
    }
    public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS(){
        return this.UDF_RET_SN_ANALYSIS;
    }
    public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS){
        this.UDF_RET_SN_ANALYSIS=UDF_RET_SN_ANALYSIS;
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
    public String getUDF_RACK_CODE(){
        return this.UDF_RACK_CODE;
    }
    public void setUDF_RACK_CODE(String UDF_RACK_CODE){
        this.UDF_RACK_CODE=UDF_RACK_CODE;
    }
    public boolean getUDF_LOCK_QTY(){
        return this.UDF_LOCK_QTY;
    }
    public void setUDF_LOCK_QTY(boolean UDF_LOCK_QTY){
        this.UDF_LOCK_QTY=UDF_LOCK_QTY;
    }
    public boolean getUDF_LOCK_LOCATION(){
        return this.UDF_LOCK_LOCATION;
    }
    public void setUDF_LOCK_LOCATION(boolean UDF_LOCK_LOCATION){
        this.UDF_LOCK_LOCATION=UDF_LOCK_LOCATION;
    }
}
