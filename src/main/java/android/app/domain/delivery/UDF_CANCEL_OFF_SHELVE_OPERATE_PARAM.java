/*
 * Holds the inputs for one cancel-off-shelve operation as a mutable bean of plain getters and
 * setters. It has scalar fields, two BigDecimal quantities that start at zero, and two Vector
 * lists of UDF_CANCEL_OFF_DELIVERY_STOCK and UdfTip rows. No method checks or links fields to each
 * other, so callers may set them in any order. Only the constructor ties the bean to AuditEntity,
 * by naming its statements and its rule ID.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM extends AuditEntity{
    private String UDF_CONFIRM_DID;
    private String UDF_CONTAINER_SN;
    private String UDF_DELIVERY_DOC;
    private String UDF_DIRECT_CONTAINER_SN;
    private String UDF_FOCUS;
    private String UDF_LOCATION_CODE;
    /**
     * A primitive, so it reads false until setUDF_LOCK_POSITION is called and can never be null.
     */
    private boolean UDF_LOCK_POSITION;
    /**
     * Starts at zero rather than null, so getUDF_MAX_QTY gives a usable number on a fresh
     * instance; setUDF_MAX_QTY can still store null.
     */
    private BigDecimal UDF_MAX_QTY = new BigDecimal(0);
    private String UDF_OWNER_DID;
    /**
     * Has the same zero default as UDF_MAX_QTY; nothing here checks UDF_QTY against UDF_MAX_QTY,
     * so any limit between them is left to the caller.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);
    private String UDF_SCAN_SN;
    private String UDF_SN;
    private String UDF_SN_TYPE;
    /**
     * Both lists start as null, not empty, so a caller must create and set a Vector before adding
     * rows.
     */
    private Vector<UDF_CANCEL_OFF_DELIVERY_STOCK> UDF_STOCK_LIST;
    private Vector<UdfTip> UDF_TIP_LIST;
    
    public String getUDF_CONFIRM_DID(){
        return UDF_CONFIRM_DID;
    }
    
    public String getUDF_CONTAINER_SN(){
        return UDF_CONTAINER_SN;
    }
    
    public String getUDF_DELIVERY_DOC(){
        return UDF_DELIVERY_DOC;
    }
    
    public String getUDF_DIRECT_CONTAINER_SN(){
        return UDF_DIRECT_CONTAINER_SN;
    }
    
    public String getUDF_FOCUS(){
        return UDF_FOCUS;
    }
    
    public String getUDF_LOCATION_CODE(){
        return UDF_LOCATION_CODE;
    }
    
    public boolean getUDF_LOCK_POSITION(){
        return UDF_LOCK_POSITION;
    }
    
    public BigDecimal getUDF_MAX_QTY(){
        return UDF_MAX_QTY;
    }
    
    public String getUDF_OWNER_DID(){
        return UDF_OWNER_DID;
    }
    
    public BigDecimal getUDF_QTY(){
        return UDF_QTY;
    }
    
    public String getUDF_SCAN_SN(){
        return UDF_SCAN_SN;
    }
    
    public String getUDF_SN(){
        return UDF_SN;
    }
    
    public String getUDF_SN_TYPE(){
        return UDF_SN_TYPE;
    }
    
    /**
     * Returns the held Vector itself, so rows added or removed through the result change this
     * bean.
     */
    public Vector<UDF_CANCEL_OFF_DELIVERY_STOCK> getUDF_STOCK_LIST(){
        return UDF_STOCK_LIST;
    }
    
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return UDF_TIP_LIST;
    }
    
    public void setUDF_CONFIRM_DID(String value){
        UDF_CONFIRM_DID = value;
    }
    
    public void setUDF_CONTAINER_SN(String value){
        UDF_CONTAINER_SN = value;
    }
    
    public void setUDF_DELIVERY_DOC(String value){
        UDF_DELIVERY_DOC = value;
    }
    
    public void setUDF_DIRECT_CONTAINER_SN(String value){
        UDF_DIRECT_CONTAINER_SN = value;
    }
    
    public void setUDF_FOCUS(String value){
        UDF_FOCUS = value;
    }
    
    public void setUDF_LOCATION_CODE(String value){
        UDF_LOCATION_CODE = value;
    }
    
    public void setUDF_LOCK_POSITION(boolean value){
        UDF_LOCK_POSITION = value;
    }
    
    public void setUDF_MAX_QTY(BigDecimal value){
        UDF_MAX_QTY = value;
    }
    
    public void setUDF_OWNER_DID(String value){
        UDF_OWNER_DID = value;
    }
    
    public void setUDF_QTY(BigDecimal value){
        UDF_QTY = value;
    }
    
    public void setUDF_SCAN_SN(String value){
        UDF_SCAN_SN = value;
    }
    
    public void setUDF_SN(String value){
        UDF_SN = value;
    }
    
    public void setUDF_SN_TYPE(String value){
        UDF_SN_TYPE = value;
    }
    
    public void setUDF_STOCK_LIST(Vector<UDF_CANCEL_OFF_DELIVERY_STOCK> value){
        UDF_STOCK_LIST = value;
    }
    
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        UDF_TIP_LIST = value;
    }
    
    /**
     * These inherited setters run on every new instance, so the names are always present after
     * construction; each is the class name with a Select, Update, Delete or Insert prefix.
     */
    public UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM(){
        setSelectStatement("SelectUDF_CANCEL_OFF_SHELVE_OPERATE_PARAM");
        setUpdateStatement("UpdateUDF_CANCEL_OFF_SHELVE_OPERATE_PARAM");
        setDeleteStatement("DeleteUDF_CANCEL_OFF_SHELVE_OPERATE_PARAM");
        setInsertStatement("InsertUDF_CANCEL_OFF_SHELVE_OPERATE_PARAM");
        setRuleID("IUDF_CANCEL_OFF_SHELVE_OPERATE_PARAMRule");
    }
}
