/*
 * Carries the state of one put-away material selection: the put-away serial, item and unit
 * details, target location and rack, several quantity counters, lock flags, a serial-number type,
 * a serial analysis result and a list of tips. Like the other entry beans, it registers its
 * statement names and rule id in the constructor and otherwise only stores and returns values.
 * Quantities start at zero and flags at false. The location, analysis, serial type and tip list
 * stay null until a caller sets them, so readers must handle null for those four.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.app.domain.base.T_B_LOCATION;
import android.app.domain.entry.UDF_RET_SN_ANALYSIS;
import android.app.domain.enumdefine.ENUM_SN_TYPE;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT   extends AuditEntity{
    private String UDF_PUTAWAY_SN;

    private String UDF_ITEM_DID;

    private String UDF_ITEM_CODE;

    private String UDF_ITEM_NAME;

    private String UDF_ITEM_SPEC;

    private String UDF_LOCATION_CODE;

    private String UDF_ENTRY_DOC;

    private String UDF_SEL_ITEM_CODE;

    private String UDF_OLD_UNIT_CODE;

    private String UDF_FOCUS;

    private String UDF_RACK_CODE;

    private String UDF_FINISH;

    /**
     * UDF_QTY, UDF_OK_QTY, UDF_PUTAWAY_QTY, UDF_PLAN_QTY, UDF_REC_QTY and UDF_UNREC_QTY all start
     * as BigDecimal zero. None is derived from another in this class, so a caller that changes one
     * must update any related counters itself.
     */
    private BigDecimal UDF_QTY= new BigDecimal(0);

    private BigDecimal UDF_OK_QTY=new BigDecimal(0);

    /**
     * Defaults to false. It is readable through both getUDF_LOCK_QTY and isUDF_LOCK_QTY, which
     * return the same field.
     */
    private boolean UDF_LOCK_QTY;

    private String UDF_UNIT_CODE;

    private String UDF_UNIT_NAME;

    /**
     * Defaults to false and, unlike UDF_LOCK_QTY, has only the get-prefixed reader.
     */
    private boolean UDF_LOCK_LOCATION;

    private BigDecimal UDF_PUTAWAY_QTY= new BigDecimal(0);

    private BigDecimal UDF_PLAN_QTY= new BigDecimal(0);

    private BigDecimal UDF_REC_QTY= new BigDecimal(0);

    private BigDecimal UDF_UNREC_QTY= new BigDecimal(0);

    private T_B_LOCATION UDF_LOCATION;

    /**
     * The field shares its name with its type. Inside this class, a bare UDF_RET_SN_ANALYSIS in an
     * expression therefore means the field, and static members of the type must be reached through
     * its qualified name.
     */
    private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;

    private ENUM_SN_TYPE UDF_SN_TYPE;

    /**
     * Null until setUDF_TIP_LIST is called. The setter stores, and the getter returns, the
     * caller's Vector itself, so edits through either reference show up in this entity.
     */
    private Vector<UdfTip> UDF_TIP_LIST ;


    /**
     * Registers the select, update, delete and insert statement names and the rule id that go with
     * this selection.
     */
    public UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT() {
        setSelectStatement("SelectUDF_ENTRY_PUTAWAY_MATERIAL_SELMAT");
        setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_MATERIAL_SELMAT");
        setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_MATERIAL_SELMAT");
        setInsertStatement("InsertUDF_ENTRY_PUTAWAY_MATERIAL_SELMAT");
        setRuleID("IUDF_ENTRY_PUTAWAY_MATERIAL_SELMATRule");


    }


    public String getUDF_PUTAWAY_SN() {
        return  UDF_PUTAWAY_SN;
    }

    public String getUDF_ITEM_DID() {
        return  UDF_ITEM_DID;
    }

    public String getUDF_ITEM_CODE() {
        return  UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return  UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return  UDF_ITEM_SPEC;
    }

    public String getUDF_LOCATION_CODE() {
        return  UDF_LOCATION_CODE;
    }

    public String getUDF_ENTRY_DOC() {
        return  UDF_ENTRY_DOC;
    }

    public String getUDF_SEL_ITEM_CODE() {
        return  UDF_SEL_ITEM_CODE;
    }

    public String getUDF_OLD_UNIT_CODE() {
        return  UDF_OLD_UNIT_CODE;
    }

    public String getUDF_FOCUS() {
        return  UDF_FOCUS;
    }

    public String getUDF_RACK_CODE() {
        return  UDF_RACK_CODE;
    }

    public String getUDF_FINISH() {
        return  UDF_FINISH;
    }

    public BigDecimal getUDF_QTY() {
        return  UDF_QTY;
    }

    public BigDecimal getUDF_OK_QTY() {
        return  UDF_OK_QTY;
    }

    public boolean getUDF_LOCK_QTY() {
        return  UDF_LOCK_QTY;
    }

    public String getUDF_UNIT_CODE() {
        return  UDF_UNIT_CODE;
    }

    public String getUDF_UNIT_NAME() {
        return  UDF_UNIT_NAME;
    }

    public boolean getUDF_LOCK_LOCATION() {
        return  UDF_LOCK_LOCATION;
    }

    public BigDecimal getUDF_PUTAWAY_QTY() {
        return  UDF_PUTAWAY_QTY;
    }

    public BigDecimal getUDF_PLAN_QTY() {
        return  UDF_PLAN_QTY;
    }

    public BigDecimal getUDF_REC_QTY() {
        return  UDF_REC_QTY;
    }

    public BigDecimal getUDF_UNREC_QTY() {
        return  UDF_UNREC_QTY;
    }

    public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS(){
        return UDF_RET_SN_ANALYSIS; }
    public T_B_LOCATION getUDF_LOCATION()
    { return UDF_LOCATION; }
    public ENUM_SN_TYPE getUDF_SN_TYPE(){ return UDF_SN_TYPE; }
    public Vector<UdfTip> getUDF_TIP_LIST() { return UDF_TIP_LIST; }

    /**
     * Returns the same field as getUDF_LOCK_QTY.
     */
    public boolean isUDF_LOCK_QTY() {
        return  UDF_LOCK_QTY;
    }

    public void setUDF_PUTAWAY_SN(String value) {
         UDF_PUTAWAY_SN=value;
    }

    public void setUDF_ITEM_DID(String value) {
         UDF_ITEM_DID=value;
    }

    public void setUDF_ITEM_CODE(String value) {
         UDF_ITEM_CODE=value;
    }

    public void setUDF_ITEM_NAME(String value) {
         UDF_ITEM_NAME=value;
    }

    public void setUDF_ITEM_SPEC(String value) {
         UDF_ITEM_SPEC=value;
    }

    public void setUDF_LOCATION_CODE(String value) {
         UDF_LOCATION_CODE=value;
    }

    public void setUDF_ENTRY_DOC(String value) {
         UDF_ENTRY_DOC=value;
    }

    public void setUDF_SEL_ITEM_CODE(String value) {
         UDF_SEL_ITEM_CODE=value;
    }

    public void setUDF_OLD_UNIT_CODE(String value) {
         UDF_OLD_UNIT_CODE=value;
    }

    public void setUDF_FOCUS(String value) {
         UDF_FOCUS=value;
    }

    public void setUDF_RACK_CODE(String value) {
         UDF_RACK_CODE=value;
    }

    public void setUDF_FINISH(String value) {
         UDF_FINISH=value;
    }

    public void setUDF_QTY(BigDecimal value) {
         UDF_QTY=value;
    }

    public void setUDF_OK_QTY(BigDecimal value) {
         UDF_OK_QTY=value;
    }

    public void setUDF_LOCK_QTY(boolean value) {
         UDF_LOCK_QTY=value;
    }

    public void setUDF_UNIT_CODE(String value) {
         UDF_UNIT_CODE=value;
    }

    public void setUDF_UNIT_NAME(String value) {
         UDF_UNIT_NAME=value;
    }

    public void setUDF_LOCK_LOCATION(boolean value) {
         UDF_LOCK_LOCATION=value;
    }

    public void setUDF_PUTAWAY_QTY(BigDecimal value) {
         UDF_PUTAWAY_QTY=value;
    }

    public void setUDF_PLAN_QTY(BigDecimal value) {
         UDF_PLAN_QTY=value;
    }

    public void setUDF_REC_QTY(BigDecimal value) {
         UDF_REC_QTY=value;
    }

    public void setUDF_UNREC_QTY(BigDecimal value) {
         UDF_UNREC_QTY=value;
    }
    /**
     * Stores the reference as given. The separate UDF_LOCATION_CODE string is not updated here.
     */
    public void setUDF_LOCATION(T_B_LOCATION location){ UDF_LOCATION = location; }
    public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS value){ UDF_RET_SN_ANALYSIS = value; }
    public void setUDF_SN_TYPE(ENUM_SN_TYPE type) { UDF_SN_TYPE = type; }
    public void setUDF_TIP_LIST(Vector<UdfTip> value) { UDF_TIP_LIST = value; }



}
