/*
 * Carries one hand-back put-away entry as a mutable bean built on AuditEntity. It holds an entry
 * document, a UDF_PUTAWAY_SN with its quantity, an item code, a recommended location code, the
 * location both as a T_B_LOCATION object and as code strings, a tip list, and the UDF_FINISH and
 * UDF_FOCUS strings. The constructor registers statement names and a rule ID through inherited
 * setters, and every other member reads or writes one field without checks.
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
public class UDF_ENTRY_PUTAWAY_HAND_BACK extends AuditEntity {
    public UDF_ENTRY_PUTAWAY_HAND_BACK()
    {
        this.setSelectStatement("SelectUDF_ENTRY_PUTAWAY_HAND_BACK");
        this.setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_HAND_BACK");
        this.setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_HAND_BACK");
        this.setInsertStatement("InsertUDF_ENTRY_PUTAWAY_HAND_BACK");
        this.setRuleID("IUDF_ENTRY_PUTAWAY_HAND_BACKRule");
    }
    private  String UDF_ENTRY_DOC;

    private  String UDF_PUTAWAY_SN;

    /**
     * Defaults to BigDecimal zero, so arithmetic on the getter's result works before any set.
     * Every other reference field, including UDF_TIP_LIST, starts null.
     */
    private  BigDecimal UDF_PUTAWAY_QTY =  new BigDecimal(0);

    /**
     * Nothing copies this value into UDF_LOCATION or UDF_LOCATION_CODE; each of the three is set
     * on its own.
     */
    private  String UDF_RECOMMEND_LOCATION_CODE;

    /**
     * Holds the location as an object beside the UDF_LOCATION_CODE string. The class never derives
     * one from the other, so a caller who changes the location must set both to keep them in step.
     */
    private  T_B_LOCATION UDF_LOCATION;

    private  String UDF_FINISH;

    private  Vector<UdfTip> UDF_TIP_LIST;

    private  String UDF_FOCUS;

    /**
     * Typed as ENUM_SN_TYPE, whereas the fast entry's bill info keeps UDF_SN_TYPE as a String.
     * Moving the value between the two needs an explicit conversion.
     */
    private  ENUM_SN_TYPE UDF_SN_TYPE ;

    /**
     * The constructor does not create this object, so the getter returns null until a
     * UDF_RET_SN_ANALYSIS is set.
     */
    private  UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;

    private  String UDF_ITEM_CODE;

    private  String UDF_LOCATION_CODE;

    private  String UDF_RACK_CODE;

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
    /**
     * Returns the stored Vector itself. It is null until setUDF_TIP_LIST runs, so callers must
     * check it before adding tips.
     */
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
}
