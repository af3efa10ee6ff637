/*
 * A mutable bean for a car-position change: it holds an original car and position, a target car
 * and position, a scan value, a delivery document and a UdfTip list. The constructor registers its
 * statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_CHANGE_CAR_POSITION extends AuditEntity{
    private String UDF_DELIVERY_DOC;
    private String UDF_ORIGINAL_CAR_NO;
    /**
     * The original position is a BigDecimal that starts at zero, but UDF_TARGET_CAR_POSITION_NO is
     * a String. Comparing them needs a conversion and compareTo, because new
     * BigDecimal("3.0").equals(new BigDecimal(3)) is false.
     */
    private BigDecimal UDF_ORIGINAL_CAR_POSITION_NO = new BigDecimal(0);
    private String UDF_SCAN_SN;
    private String UDF_TARGET_CAR_NO;
    private String UDF_TARGET_CAR_POSITION_NO;
    /**
     * Starts as null, so set a Vector before adding tips; the getter returns that same Vector.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    
    public String getUDF_DELIVERY_DOC(){
        return UDF_DELIVERY_DOC;
    }
    
    public String getUDF_ORIGINAL_CAR_NO(){
        return UDF_ORIGINAL_CAR_NO;
    }
    
    public BigDecimal getUDF_ORIGINAL_CAR_POSITION_NO(){
        return UDF_ORIGINAL_CAR_POSITION_NO;
    }
    
    public String getUDF_SCAN_SN(){
        return UDF_SCAN_SN;
    }
    
    public String getUDF_TARGET_CAR_NO(){
        return UDF_TARGET_CAR_NO;
    }
    
    public String getUDF_TARGET_CAR_POSITION_NO(){
        return UDF_TARGET_CAR_POSITION_NO;
    }
    
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return UDF_TIP_LIST;
    }
    
    public void setUDF_DELIVERY_DOC(String value){
        UDF_DELIVERY_DOC = value;
    }
    
    public void setUDF_ORIGINAL_CAR_NO(String value){
        UDF_ORIGINAL_CAR_NO = value;
    }
    
    public void setUDF_ORIGINAL_CAR_POSITION_NO(BigDecimal value){
        UDF_ORIGINAL_CAR_POSITION_NO = value;
    }
    
    public void setUDF_SCAN_SN(String value){
        UDF_SCAN_SN = value;
    }
    
    public void setUDF_TARGET_CAR_NO(String value){
        UDF_TARGET_CAR_NO = value;
    }
    
    public void setUDF_TARGET_CAR_POSITION_NO(String value){
        UDF_TARGET_CAR_POSITION_NO = value;
    }
    
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        UDF_TIP_LIST = value;
    }
    
    /**
     * Follows the naming pattern of the other delivery beans, e.g. SelectUDF_CHANGE_CAR_POSITION
     * and the rule ID IUDF_CHANGE_CAR_POSITIONRule.
     */
    public UDF_CHANGE_CAR_POSITION(){
        setSelectStatement("SelectUDF_CHANGE_CAR_POSITION");
        setUpdateStatement("UpdateUDF_CHANGE_CAR_POSITION");
        setDeleteStatement("DeleteUDF_CHANGE_CAR_POSITION");
        setInsertStatement("InsertUDF_CHANGE_CAR_POSITION");
        setRuleID("IUDF_CHANGE_CAR_POSITIONRule");
    }
}
