/*
 * Has the same four fields and accessors as UDF_DELIVERY_CHECK, but its constructor registers
 * different statement names and a different rule ID. The two beans can't be swapped for each
 * other, even though their data looks alike.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_DELIVERY_CHECK_CANCEL extends AuditEntity{
    private String UDF_DOC;
    private String UDF_FOCUS;
    private String UDF_SN;
    /**
     * Starts as null, not empty; a caller must set a Vector before adding tips.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    
    public String getUDF_DOC(){
        return UDF_DOC;
    }
    
    public String getUDF_FOCUS(){
        return UDF_FOCUS;
    }
    
    public String getUDF_SN(){
        return UDF_SN;
    }
    
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return UDF_TIP_LIST;
    }
    
    public void setUDF_DOC(String value){
        UDF_DOC = value;
    }
    
    public void setUDF_FOCUS(String value){
        UDF_FOCUS = value;
    }
    
    public void setUDF_SN(String value){
        UDF_SN = value;
    }
    
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        UDF_TIP_LIST = value;
    }
    
    /**
     * Every name here ends in UDF_DELIVERY_CHECK_CANCEL, which sets it apart from
     * UDF_DELIVERY_CHECK.
     */
    public UDF_DELIVERY_CHECK_CANCEL(){
        setSelectStatement("SelectUDF_DELIVERY_CHECK_CANCEL");
        setUpdateStatement("UpdateUDF_DELIVERY_CHECK_CANCEL");
        setDeleteStatement("DeleteUDF_DELIVERY_CHECK_CANCEL");
        setInsertStatement("InsertUDF_DELIVERY_CHECK_CANCEL");
        setRuleID("IUDF_DELIVERY_CHECK_CANCELRule");
    }
}
