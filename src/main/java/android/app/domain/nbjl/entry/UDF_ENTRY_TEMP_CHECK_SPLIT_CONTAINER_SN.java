/*
 * Holds one record's values as plain fields: eleven text values and four quantities, each reached
 * only through a matching getter and setter pair that neither checks nor converts. The constructor
 * sets the quantities to zero. It also hands the inherited AuditEntity a select, update, delete
 * and insert statement name plus a rule ID, all built from the class name. The getters return the
 * field references themselves, and the setters store whatever they are given, null included.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN extends AuditEntity
{
    /**
     * All text fields start null, because no constructor or initializer sets them, so callers
     * reading them must allow for null.
     */
    private String UDF_CONTAINER_SN,UDF_ITEM_CODE,UDF_DOC,UDF_PORT_CODE,UDF_ITEM_NAME,UDF_ORDER_TYPE,UDF_OUTSIDE,UDF_OUTSIDE_DESC,BOTH_ITEM_CODE,BOTH_QUERY_DOC,QRY_CONTAINER_SN;
    /**
     * BigDecimal keeps exact decimal values without binary rounding; the constructor sets each of
     * these to zero.
     */
    private BigDecimal UDF_QTY,UDF_NG_QTY,UDF_OK_QTY,UDF_CHECK_QTY;
    /**
     * Each quantity becomes a zero with scale 0, so a fresh entity reads 0 rather than null until
     * a setter replaces it; passing null to a setter undoes that.
     */
    public UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN(){
        UDF_QTY=new BigDecimal(0);
        UDF_NG_QTY=new BigDecimal(0);
        UDF_OK_QTY=new BigDecimal(0);
        UDF_CHECK_QTY=new BigDecimal(0);
        setSelectStatement("SelectUDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN");
        setUpdateStatement("UpdateUDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN");
        setDeleteStatement("DeleteUDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN");
        setInsertStatement("InsertUDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN");
        setRuleID("IUDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SNRule");
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_QUERY_DOC() {
        return BOTH_QUERY_DOC;
    }

    public String getQRY_CONTAINER_SN() {
        return QRY_CONTAINER_SN;
    }

    public BigDecimal getUDF_CHECK_QTY() {
        return UDF_CHECK_QTY;
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public BigDecimal getUDF_NG_QTY() {
        return UDF_NG_QTY;
    }

    public BigDecimal getUDF_OK_QTY() {
        return UDF_OK_QTY;
    }

    public String getUDF_ORDER_TYPE() {
        return UDF_ORDER_TYPE;
    }

    public String getUDF_OUTSIDE() {
        return UDF_OUTSIDE;
    }

    public String getUDF_OUTSIDE_DESC() {
        return UDF_OUTSIDE_DESC;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public void setBOTH_QUERY_DOC(String BOTH_QUERY_DOC) {
        this.BOTH_QUERY_DOC = BOTH_QUERY_DOC;
    }

    public void setQRY_CONTAINER_SN(String QRY_CONTAINER_SN) {
        this.QRY_CONTAINER_SN = QRY_CONTAINER_SN;
    }

    /**
     * Stores the reference as given; nothing here keeps UDF_CHECK_QTY consistent with UDF_OK_QTY,
     * UDF_NG_QTY or UDF_QTY, so any relation between them is left to callers.
     */
    public void setUDF_CHECK_QTY(BigDecimal UDF_CHECK_QTY) {
        this.UDF_CHECK_QTY = UDF_CHECK_QTY;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public void setUDF_NG_QTY(BigDecimal UDF_NG_QTY) {
        this.UDF_NG_QTY = UDF_NG_QTY;
    }

    public void setUDF_OK_QTY(BigDecimal UDF_OK_QTY) {
        this.UDF_OK_QTY = UDF_OK_QTY;
    }

    public void setUDF_ORDER_TYPE(String UDF_ORDER_TYPE) {
        this.UDF_ORDER_TYPE = UDF_ORDER_TYPE;
    }

    public void setUDF_OUTSIDE(String UDF_OUTSIDE) {
        this.UDF_OUTSIDE = UDF_OUTSIDE;
    }

    public void setUDF_OUTSIDE_DESC(String UDF_OUTSIDE_DESC) {
        this.UDF_OUTSIDE_DESC = UDF_OUTSIDE_DESC;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }

    public void setUDF_QTY(BigDecimal UDF_QTY) {
        this.UDF_QTY = UDF_QTY;
    }
}
