/*
 * A mutable bean for off-shelving before sorting, with paired BOTH_ and UDF_ fields for the
 * document, item code, SN and WO document, plus an item name and a quantity. It has the fields of
 * UDF_OFF_SHELVE_AFTER_SORTING_PARAM except the print-data list, and the constructor registers its
 * own statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_OFF_SHELVE_BEFORE_SORTING_PARAM extends AuditEntity{
    /**
     * The BOTH_ fields and their UDF_ counterparts are set on their own; nothing here keeps them
     * in step.
     */
    private String BOTH_DOC;
    private String BOTH_ITEM_CODE;
    private String BOTH_SN;
    private String BOTH_WO_DOC;
    private String UDF_DOC;
    private String UDF_ITEMNAME;
    private String UDF_ITEM_CODE;
    /**
     * Defaults to zero and is the only field that is not null on a fresh instance.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);
    private String UDF_SN;
    private String UDF_WO_DOC;
    
    public String getBOTH_DOC(){
        return BOTH_DOC;
    }
    
    public String getBOTH_ITEM_CODE(){
        return BOTH_ITEM_CODE;
    }
    
    public String getBOTH_SN(){
        return BOTH_SN;
    }
    
    public String getBOTH_WO_DOC(){
        return BOTH_WO_DOC;
    }
    
    public String getUDF_DOC(){
        return UDF_DOC;
    }
    
    public String getUDF_ITEMNAME(){
        return UDF_ITEMNAME;
    }
    
    public String getUDF_ITEM_CODE(){
        return UDF_ITEM_CODE;
    }
    
    public BigDecimal getUDF_QTY(){
        return UDF_QTY;
    }
    
    public String getUDF_SN(){
        return UDF_SN;
    }
    
    public String getUDF_WO_DOC(){
        return UDF_WO_DOC;
    }
    
    public void setBOTH_DOC(String value){
        BOTH_DOC = value;
    }
    
    public void setBOTH_ITEM_CODE(String value){
        BOTH_ITEM_CODE = value;
    }
    
    public void setBOTH_SN(String value){
        BOTH_SN = value;
    }
    
    public void setBOTH_WO_DOC(String value){
        BOTH_WO_DOC = value;
    }
    
    public void setUDF_DOC(String value){
        UDF_DOC = value;
    }
    
    public void setUDF_ITEMNAME(String value){
        UDF_ITEMNAME = value;
    }
    
    public void setUDF_ITEM_CODE(String value){
        UDF_ITEM_CODE = value;
    }
    
    public void setUDF_QTY(BigDecimal value){
        UDF_QTY = value;
    }
    
    public void setUDF_SN(String value){
        UDF_SN = value;
    }
    
    public void setUDF_WO_DOC(String value){
        UDF_WO_DOC = value;
    }
    
    /**
     * These names keep this bean apart from the after-sorting variant, whose fields are nearly the
     * same.
     */
    public UDF_OFF_SHELVE_BEFORE_SORTING_PARAM(){
        setSelectStatement("SelectUDF_OFF_SHELVE_BEFORE_SORTING_PARAM");
        setUpdateStatement("UpdateUDF_OFF_SHELVE_BEFORE_SORTING_PARAM");
        setDeleteStatement("DeleteUDF_OFF_SHELVE_BEFORE_SORTING_PARAM");
        setInsertStatement("InsertUDF_OFF_SHELVE_BEFORE_SORTING_PARAM");
        setRuleID("IUDF_OFF_SHELVE_BEFORE_SORTING_PARAMRule");
    }
}
