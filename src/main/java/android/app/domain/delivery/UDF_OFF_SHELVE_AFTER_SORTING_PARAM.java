/*
 * A mutable bean for off-shelving after sorting. It pairs BOTH_ fields with UDF_ fields for the
 * document, item code, SN and WO document, and adds an item name, a zero-based quantity and a
 * T_E_PRINT_DATA list. Apart from that print list, it matches UDF_OFF_SHELVE_BEFORE_SORTING_PARAM
 * field for field. The constructor registers its statement names and rule ID with AuditEntity.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_AFTER_SORTING_PARAM extends AuditEntity{
    /**
     * Each BOTH_ field has a UDF_ counterpart, but no code copies or checks one against the other;
     * keeping them consistent is up to the caller.
     */
    private String BOTH_DOC;
    private String BOTH_ITEM_CODE;
    private String BOTH_SN;
    private String BOTH_WO_DOC;
    private String UDF_DOC;
    private String UDF_ITEMNAME;
    private String UDF_ITEM_CODE;
    /**
     * Starts as null; set a Vector before adding print rows.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
    /**
     * Starts at zero, so a fresh bean reports a quantity of 0 rather than null until setUDF_QTY
     * replaces it.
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
    
    /**
     * Returns the stored Vector itself, so callers that fill it in place change this bean's print
     * data.
     */
    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList(){
        return UDF_PRINT_DATAList;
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
    
    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> value){
        UDF_PRINT_DATAList = value;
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
     * The names all follow the class name, e.g. UpdateUDF_OFF_SHELVE_AFTER_SORTING_PARAM and
     * IUDF_OFF_SHELVE_AFTER_SORTING_PARAMRule.
     */
    public UDF_OFF_SHELVE_AFTER_SORTING_PARAM(){
        setSelectStatement("SelectUDF_OFF_SHELVE_AFTER_SORTING_PARAM");
        setUpdateStatement("UpdateUDF_OFF_SHELVE_AFTER_SORTING_PARAM");
        setDeleteStatement("DeleteUDF_OFF_SHELVE_AFTER_SORTING_PARAM");
        setInsertStatement("InsertUDF_OFF_SHELVE_AFTER_SORTING_PARAM");
        setRuleID("IUDF_OFF_SHELVE_AFTER_SORTING_PARAMRule");
    }
}
