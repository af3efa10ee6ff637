/*
 * Holds identifier and text fields plus several BigDecimal quantity and size fields for one
 * T_D_BOX_DET instance, each behind a plain getter and setter, on top of the state inherited from
 * AuditEntity. The constructor fixes the statement names and rule ID every instance carries. The
 * only computed value is the volume text, which is rebuilt from the current length, width and
 * height on each call instead of being stored.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_D_BOX_DET extends AuditEntity {
    /**
     * Each BigDecimal field starts at zero, so a fresh instance returns 0 rather than null from
     * its getter; a setter can still replace that with null.
     */
    private BigDecimal  DB_INDEX=new BigDecimal(0);
    private String 		DB_DOC;
    private String 		DB_ITEM_DID;
    private String 		DB_BOX_DID;
    private String 		DB_ITEM_CODE;
    private String      REL_ITEM_NAME;
    private String      REL_ITEM_SPEC;
    private String 		DB_ORDER_DOC;
    private String 		DB_REMARK;
    private String 		DB_PACK_METHOD_GROUP;
    private String 		DB_PACK_METHOD;
    private BigDecimal  DB_PACK_BOX_QTY=new BigDecimal(0);
    /**
     * Length, width and height feed getUDF_VOLUME, which calls toString on each, so all three must
     * stay non-null or that call throws NullPointerException.
     */
    private BigDecimal  DB_LENGTH =new BigDecimal(0);
    private BigDecimal  DB_WIDTH =new BigDecimal(0);
    private BigDecimal  DB_HEIGHT =new BigDecimal(0);
    private BigDecimal  DB_DLV_QTY =new BigDecimal(0);
    private BigDecimal  DB_DLV_BOXQTY =new BigDecimal(0);
    private String      REL_BOX_CLASSIFICATION;
    private String      BOTH_DOC;
    private String      UDF_LAST_BOX_SN;
    private String      UDF_LAST_BOX_SN_DID;
    private String      UDF_VOLUME;

    /**
     * Registers the select, update, delete and insert statement names and the rule ID through
     * setters inherited from AuditEntity; they are string literals, so nothing checks them at
     * compile time, and they are the same for every instance.
     */
    public T_D_BOX_DET(){
        this.setSelectStatement("SelectT_D_BOX_DET");
        this.setUpdateStatement("UpdateT_D_BOX_DET");
        this.setDeleteStatement("DeleteT_D_BOX_DET");
        this.setInsertStatement("InsertT_D_BOX_DET");
        this.setRuleID("IT_D_BOX_DETRule");
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getDB_BOX_DID() {
        return DB_BOX_DID;
    }

    /**
     * Getters hand back the stored BigDecimal reference; BigDecimal is immutable, so a caller can
     * change the field only through its setter.
     */
    public BigDecimal getDB_DLV_BOXQTY() {
        return DB_DLV_BOXQTY;
    }

    public BigDecimal getDB_DLV_QTY() {
        return DB_DLV_QTY;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public BigDecimal getDB_HEIGHT() {
        return DB_HEIGHT;
    }

    public BigDecimal getDB_INDEX() {
        return DB_INDEX;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public BigDecimal getDB_LENGTH() {
        return DB_LENGTH;
    }

    public String getDB_ORDER_DOC() {
        return DB_ORDER_DOC;
    }

    public BigDecimal getDB_PACK_BOX_QTY() {
        return DB_PACK_BOX_QTY;
    }

    public String getDB_PACK_METHOD() {
        return DB_PACK_METHOD;
    }

    public String getDB_PACK_METHOD_GROUP() {
        return DB_PACK_METHOD_GROUP;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public BigDecimal getDB_WIDTH() {
        return DB_WIDTH;
    }

    public String getREL_BOX_CLASSIFICATION() {
        return REL_BOX_CLASSIFICATION;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public String getUDF_LAST_BOX_SN() {
        return UDF_LAST_BOX_SN;
    }

    public String getUDF_LAST_BOX_SN_DID() {
        return UDF_LAST_BOX_SN_DID;
    }

    /**
     * Joins the three dimensions with '*', so it always reflects the latest setter calls; toString
     * keeps each value's scale, so length 10, width 5.0 and height 2.50 give "10*5.0*2.50", and a
     * new instance gives "0*0*0". Very small values may print in exponent form, as 0.0000001
     * prints "1E-7".
     */
    public String getUDF_VOLUME(){
        return DB_LENGTH.toString()+"*"+DB_WIDTH.toString()+"*"+DB_HEIGHT.toString();
    }

    /**
     * Setters store the argument exactly as given, with no null check, trimming or validation.
     */
    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setDB_BOX_DID(String DB_BOX_DID) {
        this.DB_BOX_DID = DB_BOX_DID;
    }

    public void setDB_DLV_BOXQTY(BigDecimal DB_DLV_BOXQTY) {
        this.DB_DLV_BOXQTY = DB_DLV_BOXQTY;
    }

    public void setDB_DLV_QTY(BigDecimal DB_DLV_QTY) {
        this.DB_DLV_QTY = DB_DLV_QTY;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_HEIGHT(BigDecimal DB_HEIGHT) {
        this.DB_HEIGHT = DB_HEIGHT;
    }

    public void setDB_INDEX(BigDecimal DB_INDEX) {
        this.DB_INDEX = DB_INDEX;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public void setDB_LENGTH(BigDecimal DB_LENGTH) {
        this.DB_LENGTH = DB_LENGTH;
    }

    public void setDB_ORDER_DOC(String DB_ORDER_DOC) {
        this.DB_ORDER_DOC = DB_ORDER_DOC;
    }

    public void setDB_PACK_BOX_QTY(BigDecimal DB_PACK_BOX_QTY) {
        this.DB_PACK_BOX_QTY = DB_PACK_BOX_QTY;
    }

    public void setDB_PACK_METHOD(String DB_PACK_METHOD) {
        this.DB_PACK_METHOD = DB_PACK_METHOD;
    }

    public void setDB_PACK_METHOD_GROUP(String DB_PACK_METHOD_GROUP) {
        this.DB_PACK_METHOD_GROUP = DB_PACK_METHOD_GROUP;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public void setDB_WIDTH(BigDecimal DB_WIDTH) {
        this.DB_WIDTH = DB_WIDTH;
    }

    public void setREL_BOX_CLASSIFICATION(String REL_BOX_CLASSIFICATION) {
        this.REL_BOX_CLASSIFICATION = REL_BOX_CLASSIFICATION;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public void setUDF_LAST_BOX_SN(String UDF_LAST_BOX_SN) {
        this.UDF_LAST_BOX_SN = UDF_LAST_BOX_SN;
    }

    public void setUDF_LAST_BOX_SN_DID(String UDF_LAST_BOX_SN_DID) {
        this.UDF_LAST_BOX_SN_DID = UDF_LAST_BOX_SN_DID;
    }

    // The volume is derived from length, width and height, so the value is ignored.
    public void setUDF_VOLUME(String UDF_VOLUME) {
    }
}
