/*
 * A mutable bean of six String fields, BOTH_ and RIGHT_ values plus business, plain and WO
 * documents, with getters and setters and no logic. Its constructor registers its statement names
 * and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_DELIVERY_PARAM extends AuditEntity{
    /**
     * It has no BigDecimal or list fields, so every field reads null until a setter is called.
     */
    private String BOTH_CONTAINER_CHAIN;
    private String BOTH_DOC;
    private String RIGHT_SN;
    private String UDF_BUSYNESS_DOC;
    private String UDF_DOC;
    private String UDF_WO_DOC;
    
    public String getBOTH_CONTAINER_CHAIN(){
        return BOTH_CONTAINER_CHAIN;
    }
    
    public String getBOTH_DOC(){
        return BOTH_DOC;
    }
    
    public String getRIGHT_SN(){
        return RIGHT_SN;
    }
    
    public String getUDF_BUSYNESS_DOC(){
        return UDF_BUSYNESS_DOC;
    }
    
    public String getUDF_DOC(){
        return UDF_DOC;
    }
    
    public String getUDF_WO_DOC(){
        return UDF_WO_DOC;
    }
    
    public void setBOTH_CONTAINER_CHAIN(String value){
        BOTH_CONTAINER_CHAIN = value;
    }
    
    public void setBOTH_DOC(String value){
        BOTH_DOC = value;
    }
    
    public void setRIGHT_SN(String value){
        RIGHT_SN = value;
    }
    
    public void setUDF_BUSYNESS_DOC(String value){
        UDF_BUSYNESS_DOC = value;
    }
    
    public void setUDF_DOC(String value){
        UDF_DOC = value;
    }
    
    public void setUDF_WO_DOC(String value){
        UDF_WO_DOC = value;
    }
    
    /**
     * The four statement names and the rule ID are set on every instance; the rule ID is
     * IUDF_DELIVERY_PARAMRule.
     */
    public UDF_DELIVERY_PARAM(){
        setSelectStatement("SelectUDF_DELIVERY_PARAM");
        setUpdateStatement("UpdateUDF_DELIVERY_PARAM");
        setDeleteStatement("DeleteUDF_DELIVERY_PARAM");
        setInsertStatement("InsertUDF_DELIVERY_PARAM");
        setRuleID("IUDF_DELIVERY_PARAMRule");
    }
}
