/*
 * A mutable bean for a delivery check: a document, a UDF_FOCUS value, a UDF_SN value and a UdfTip
 * list. Its constructor gives AuditEntity the statement names and rule ID that belong to
 * UDF_DELIVERY_CHECK.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_DELIVERY_CHECK extends AuditEntity{
    private String UDF_DOC;
    private String UDF_FOCUS;
    private String UDF_SN;
    /**
     * Starts as null; getUDF_TIP_LIST returns the stored Vector, so changes made through it affect
     * this bean.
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
     * These names are what separate this bean from UDF_DELIVERY_CHECK_CANCEL, whose fields are the
     * same.
     */
    public UDF_DELIVERY_CHECK(){
        setSelectStatement("SelectUDF_DELIVERY_CHECK");
        setUpdateStatement("UpdateUDF_DELIVERY_CHECK");
        setDeleteStatement("DeleteUDF_DELIVERY_CHECK");
        setInsertStatement("InsertUDF_DELIVERY_CHECK");
        setRuleID("IUDF_DELIVERY_CHECKRule");
    }
}
