/*
 * A mutable bean for the detail of an off-shelve confirmation. It holds a delivery document, an
 * item code, an item DID and two quantities, confirmed and not confirmed, that both start at zero.
 * The constructor registers its statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM extends AuditEntity{
    /**
     * Starts at zero; nothing here keeps this value and UDF_NOT_CONFIRM_QTY in step, so a caller
     * that needs a total adds them, e.g. 4 confirmed plus 6 not confirmed gives 10.
     */
    private BigDecimal UDF_CONFIRMED_QTY = new BigDecimal(0);
    private String UDF_DELIVERY_DOC;
    private String UDF_ITEM_CODE;
    private String UDF_ITEM_DID;
    /**
     * Has the same zero default, so a fresh bean reads 0 and 0 until the setters run; either
     * setter can also store null.
     */
    private BigDecimal UDF_NOT_CONFIRM_QTY = new BigDecimal(0);
    
    public BigDecimal getUDF_CONFIRMED_QTY(){
        return UDF_CONFIRMED_QTY;
    }
    
    public String getUDF_DELIVERY_DOC(){
        return UDF_DELIVERY_DOC;
    }
    
    public String getUDF_ITEM_CODE(){
        return UDF_ITEM_CODE;
    }
    
    public String getUDF_ITEM_DID(){
        return UDF_ITEM_DID;
    }
    
    public BigDecimal getUDF_NOT_CONFIRM_QTY(){
        return UDF_NOT_CONFIRM_QTY;
    }
    
    public void setUDF_CONFIRMED_QTY(BigDecimal value){
        UDF_CONFIRMED_QTY = value;
    }
    
    public void setUDF_DELIVERY_DOC(String value){
        UDF_DELIVERY_DOC = value;
    }
    
    public void setUDF_ITEM_CODE(String value){
        UDF_ITEM_CODE = value;
    }
    
    public void setUDF_ITEM_DID(String value){
        UDF_ITEM_DID = value;
    }
    
    public void setUDF_NOT_CONFIRM_QTY(BigDecimal value){
        UDF_NOT_CONFIRM_QTY = value;
    }
    
    /**
     * Registers the statement names and the rule ID IUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAMRule on
     * every new instance.
     */
    public UDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM(){
        setSelectStatement("SelectUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM");
        setUpdateStatement("UpdateUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM");
        setDeleteStatement("DeleteUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM");
        setInsertStatement("InsertUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM");
        setRuleID("IUDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAMRule");
    }
}
