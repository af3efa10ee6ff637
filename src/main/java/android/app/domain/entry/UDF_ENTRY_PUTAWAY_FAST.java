/*
 * Holds the state of one put-away entry as a mutable bean built on AuditEntity: a UDF_PUTAWAY_SN
 * with its quantity, a position given by type and code, rack, pack and location codes, a lock
 * flag, and two lists of child records. The constructor hands four statement names and a rule ID
 * to inherited setters, and nothing in this class reads them back. Every other member is a plain
 * getter or setter with no validation, so callers may fill and read the fields in any order.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.enumdefine.ENUM_POSITION_TYPE;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_PUTAWAY_FAST extends AuditEntity {
    public UDF_ENTRY_PUTAWAY_FAST()
    {
        this.setSelectStatement("SelectUDF_ENTRY_PUTAWAY_FAST");
        this.setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_FAST");
        this.setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_FAST");
        this.setInsertStatement("InsertUDF_ENTRY_PUTAWAY_FAST");
        this.setRuleID("IUDF_ENTRY_PUTAWAY_FASTRule");
        // Only the bill list is created here. getUDF_BILL_INFO_LIST therefore starts as an empty
        // Vector, while getUDF_TIP_LIST returns null until its setter runs.
        this.UDF_BILL_INFO_LIST =  new Vector<>();
    }
    private  String UDF_PUTAWAY_SN;

    /**
     * Starts at BigDecimal zero with scale 0, so the getter returns null only if a caller sets
     * null. Compare it with compareTo, because 0 and 0.00 are not equal under equals.
     */
    private  BigDecimal UDF_PUTAWAY_QTY =  new BigDecimal(0);

    private  ENUM_POSITION_TYPE UDF_POSITION_TYPE ;

    private  String UDF_POSITION_CODE;

    private  Vector<UDF_ENTRY_PUTAWAY_FAST_BILL_INFO> UDF_BILL_INFO_LIST;

    private  Vector<UdfTip> UDF_TIP_LIST;

    private  String UDF_FINISH;

    private  String UDF_FOCUS;

    private  String UDF_RACK_CODE;

    private  String UDF_PACK_CODE;

    private  String UDF_LOCATION_CODE;

    /**
     * Defaults to false, and nothing in this class acts on its value.
     */
    private  boolean UDF_LOCK_POSITION;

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
    public ENUM_POSITION_TYPE getUDF_POSITION_TYPE(){
        return this.UDF_POSITION_TYPE;
    }
    public void setUDF_POSITION_TYPE(ENUM_POSITION_TYPE UDF_POSITION_TYPE){
        this.UDF_POSITION_TYPE=UDF_POSITION_TYPE;
    }
    public String getUDF_POSITION_CODE(){
        return this.UDF_POSITION_CODE;
    }
    public void setUDF_POSITION_CODE(String UDF_POSITION_CODE){
        this.UDF_POSITION_CODE=UDF_POSITION_CODE;
    }
    /**
     * Returns the live Vector, not a copy, so adding to it changes this entity. A Vector passed to
     * the setter is stored by reference in the same way.
     */
    public Vector<UDF_ENTRY_PUTAWAY_FAST_BILL_INFO> getUDF_BILL_INFO_LIST(){
        return this.UDF_BILL_INFO_LIST;
    }
    public void setUDF_BILL_INFO_LIST(Vector<UDF_ENTRY_PUTAWAY_FAST_BILL_INFO> UDF_BILL_INFO_LIST){
        this.UDF_BILL_INFO_LIST=UDF_BILL_INFO_LIST;
    }
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return this.UDF_TIP_LIST;
    }
    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST){
        this.UDF_TIP_LIST=UDF_TIP_LIST;
    }
    public String getUDF_FINISH(){
        return this.UDF_FINISH;
    }
    public void setUDF_FINISH(String UDF_FINISH){
        this.UDF_FINISH=UDF_FINISH;
    }
    public String getUDF_FOCUS(){
        return this.UDF_FOCUS;
    }
    public void setUDF_FOCUS(String UDF_FOCUS){
        this.UDF_FOCUS=UDF_FOCUS;
    }
    public String getUDF_RACK_CODE(){
        return this.UDF_RACK_CODE;
    }
    public void setUDF_RACK_CODE(String UDF_RACK_CODE){
        this.UDF_RACK_CODE=UDF_RACK_CODE;
    }
    public String getUDF_PACK_CODE(){
        return this.UDF_PACK_CODE;
    }
    public void setUDF_PACK_CODE(String UDF_PACK_CODE){
        this.UDF_PACK_CODE=UDF_PACK_CODE;
    }
    public String getUDF_LOCATION_CODE(){
        return this.UDF_LOCATION_CODE;
    }
    public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE){
        this.UDF_LOCATION_CODE=UDF_LOCATION_CODE;
    }
    public boolean getUDF_LOCK_POSITION(){
        return this.UDF_LOCK_POSITION;
    }
    public void setUDF_LOCK_POSITION(boolean UDF_LOCK_POSITION){
        this.UDF_LOCK_POSITION=UDF_LOCK_POSITION;
    }
}
