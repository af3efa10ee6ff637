/*
 * A mutable bean for a pack step: it pairs a parent container with a child that may be a container
 * or an SN, together with a delivery document, a UDF_FOCUS value and a UdfTip list. Its
 * constructor registers its statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_DELIVERY_PACK extends AuditEntity{
    /**
     * A single String holds either kind of child; nothing here records which kind it is, so
     * telling them apart is left to whoever reads the value.
     */
    private String UDF_CHILD_CONTAINER_OR_SN;
    private String UDF_DELIVERY_DOC;
    private String UDF_FOCUS;
    private String UDF_PARENT_CONTAINER;
    /**
     * Starts as null; the getter hands out the stored Vector itself.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    
    public String getUDF_CHILD_CONTAINER_OR_SN(){
        return UDF_CHILD_CONTAINER_OR_SN;
    }
    
    public String getUDF_DELIVERY_DOC(){
        return UDF_DELIVERY_DOC;
    }
    
    public String getUDF_FOCUS(){
        return UDF_FOCUS;
    }
    
    public String getUDF_PARENT_CONTAINER(){
        return UDF_PARENT_CONTAINER;
    }
    
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return UDF_TIP_LIST;
    }
    
    public void setUDF_CHILD_CONTAINER_OR_SN(String value){
        UDF_CHILD_CONTAINER_OR_SN = value;
    }
    
    public void setUDF_DELIVERY_DOC(String value){
        UDF_DELIVERY_DOC = value;
    }
    
    public void setUDF_FOCUS(String value){
        UDF_FOCUS = value;
    }
    
    public void setUDF_PARENT_CONTAINER(String value){
        UDF_PARENT_CONTAINER = value;
    }
    
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        UDF_TIP_LIST = value;
    }
    
    /**
     * Each statement name is the class name with an operation prefix, e.g.
     * InsertUDF_DELIVERY_PACK.
     */
    public UDF_DELIVERY_PACK(){
        setSelectStatement("SelectUDF_DELIVERY_PACK");
        setUpdateStatement("UpdateUDF_DELIVERY_PACK");
        setDeleteStatement("DeleteUDF_DELIVERY_PACK");
        setInsertStatement("InsertUDF_DELIVERY_PACK");
        setRuleID("IUDF_DELIVERY_PACKRule");
    }
}
