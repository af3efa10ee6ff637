/*
 * Holds one line of a put-away bill: item details, the scanned put-away SN and quantity, planned,
 * received and unreceived quantities, rack and location codes, screen state, a Vector of UdfTip
 * entries and a UDF_RET_SN_ANALYSIS result. The constructor sets statement and rule names on the
 * inherited AuditEntity state; the rest are fields with direct getters and setters. No method
 * computes one quantity from another.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_PUTAWAY_BILL extends AuditEntity {
    private String UDF_ITEM_CODE;
    private String UDF_ITEM_NAME;
    private String UDF_ITEM_SPEC;
    private String UDF_UNIT_NAME;

    private String UDF_PUTAWAY_SN;
    /**
     * Quantities start at BigDecimal zero with scale 0, so they are non-null on a fresh instance;
     * compare them with compareTo, since 5 and 5.00 are not equal under equals.
     */
    private BigDecimal UDF_PUTAWAY_QTY = new BigDecimal(0);
    private String UDF_SN_TYPE;

    /**
     * No code keeps UDF_UNREC_QTY equal to UDF_PLAN_QTY minus UDF_REC_QTY: with plan 10 and
     * received 4, the unreceived field still reads 0 until a caller sets 6.
     */
    private BigDecimal UDF_PLAN_QTY = new BigDecimal(0);
    private BigDecimal UDF_REC_QTY = new BigDecimal(0);
    private BigDecimal UDF_UNREC_QTY = new BigDecimal(0);

    private String UDF_RACK_CODE;
    private String UDF_LOCATION_CODE;

    private String UDF_ENTRY_DOC;

    private BigDecimal UDF_QTY = new BigDecimal(0);
    private BigDecimal UDF_OK_QTY = new BigDecimal(0);
    private String UDF_FINISH;

    private String UDF_FOCUS;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the String and
     * BigDecimal fields.
     */
    private boolean UDF_LOCK_QTY;
    /**
     * Starts as null; the getter returns the stored Vector itself, so callers must set one before
     * adding tips, and any change made through the result alters this entity.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    /**
     * The field has the same name as its type. Inside this class a bare UDF_RET_SN_ANALYSIS in an
     * expression means the field, since Java prefers a variable over a type of the same name, so
     * any static member of that type would have to be reached through its package-qualified name
     * here.
     */
    private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;


    /**
     * Sets statement and rule names built from the class name through inherited setters, so every
     * new instance carries them before any field is filled.
     */
    public UDF_ENTRY_PUTAWAY_BILL() {

        setSelectStatement("SelectUDF_ENTRY_PUTAWAY_BILL");
        setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY_BILL");
        setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY_BILL");
        setInsertStatement("InsertUDF_ENTRY_PUTAWAY_BILL");
        setRuleID("IUDF_ENTRY_PUTAWAY_BILLRule");
    }

    public String getUDF_ENTRY_DOC() {
        return UDF_ENTRY_DOC;
    }

    public void setUDF_ENTRY_DOC(String UDF_ENTRY_DOC) {
        this.UDF_ENTRY_DOC = UDF_ENTRY_DOC;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public void setUDF_FINISH(String UDF_FINISH) {
        this.UDF_FINISH = UDF_FINISH;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC) {
        this.UDF_ITEM_SPEC = UDF_ITEM_SPEC;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE) {
        this.UDF_LOCATION_CODE = UDF_LOCATION_CODE;
    }

    public boolean getUDF_LOCK_QTY() {
        return UDF_LOCK_QTY;
    }

    public void setUDF_LOCK_QTY(boolean UDF_LOCK_QTY) {
        this.UDF_LOCK_QTY = UDF_LOCK_QTY;
    }

    public BigDecimal getUDF_OK_QTY() {
        return UDF_OK_QTY;
    }

    public void setUDF_OK_QTY(BigDecimal UDF_OK_QTY) {
        this.UDF_OK_QTY = UDF_OK_QTY;
    }

    public BigDecimal getUDF_PLAN_QTY() {
        return UDF_PLAN_QTY;
    }

    public void setUDF_PLAN_QTY(BigDecimal UDF_PLAN_QTY) {
        this.UDF_PLAN_QTY = UDF_PLAN_QTY;
    }

    public BigDecimal getUDF_PUTAWAY_QTY() {
        return UDF_PUTAWAY_QTY;
    }

    public void setUDF_PUTAWAY_QTY(BigDecimal UDF_PUTAWAY_QTY) {
        this.UDF_PUTAWAY_QTY = UDF_PUTAWAY_QTY;
    }

    public String getUDF_PUTAWAY_SN() {
        return UDF_PUTAWAY_SN;
    }

    public void setUDF_PUTAWAY_SN(String UDF_PUTAWAY_SN) {
        this.UDF_PUTAWAY_SN = UDF_PUTAWAY_SN;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public void setUDF_QTY(BigDecimal UDF_QTY) {
        this.UDF_QTY = UDF_QTY;
    }

    public String getUDF_RACK_CODE() {
        return UDF_RACK_CODE;
    }

    public void setUDF_RACK_CODE(String UDF_RACK_CODE) {
        this.UDF_RACK_CODE = UDF_RACK_CODE;
    }

    public BigDecimal getUDF_REC_QTY() {
        return UDF_REC_QTY;
    }

    public void setUDF_REC_QTY(BigDecimal UDF_REC_QTY) {
        this.UDF_REC_QTY = UDF_REC_QTY;
    }

    public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS() {
        return UDF_RET_SN_ANALYSIS;
    }

    public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS) {
        this.UDF_RET_SN_ANALYSIS = UDF_RET_SN_ANALYSIS;
    }

    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    public void setUDF_SN_TYPE(String UDF_SN_TYPE) {
        this.UDF_SN_TYPE = UDF_SN_TYPE;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    public String getUDF_UNIT_NAME() {
        return UDF_UNIT_NAME;
    }

    public void setUDF_UNIT_NAME(String UDF_UNIT_NAME) {
        this.UDF_UNIT_NAME = UDF_UNIT_NAME;
    }

    public BigDecimal getUDF_UNREC_QTY() {
        return UDF_UNREC_QTY;
    }

    public void setUDF_UNREC_QTY(BigDecimal UDF_UNREC_QTY) {
        this.UDF_UNREC_QTY = UDF_UNREC_QTY;
    }
}
