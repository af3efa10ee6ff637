/*
 * Holds the values of one off-shelve confirmation as plain fields: a delivery document, an item
 * code and ID, an operation number, a quantity, a tip list and UDF_FOCUS. The constructor records
 * four statement names and a rule ID through setters inherited from AuditEntity. Every other
 * method only reads or replaces a single field, so the setters may be called in any order.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_CONFIRM_PARAM extends AuditEntity
{
    /**
    * 出货单号
    */
    private String UDF_DELIVERY_DOC ;
    private String UDF_FOCUS ;
    /**
    * 产品品号
    */
    private String UDF_ITEM_CODE ;
    /**
    * 产品ID
    */
    private String UDF_ITEM_DID ;
    /**
    * 标准作业号
    */
    private String UDF_OPERATE_SN ;
    /**
     * Starts at zero rather than null, so getUDF_QTY returns 0 on a fresh object, but
     * setUDF_QTY(null) still replaces it with null.
     */
    private BigDecimal UDF_QTY = new BigDecimal ( 0 );
    private Vector<UdfTip> UDF_TIP_LIST ;
    
    /**
    * 构造函数初始化sql,初始化规则id
    */
    public UDF_OFF_SHELVE_CONFIRM_PARAM ( ) 
    {
        // Each name is the class name with a Select, Update, Delete or Insert prefix, so renaming
        // the class does not update these strings.
        this.setSelectStatement ( "SelectUDF_OFF_SHELVE_CONFIRM_PARAM" ) ;
        this.setUpdateStatement ( "UpdateUDF_OFF_SHELVE_CONFIRM_PARAM" ) ;
        this.setDeleteStatement ( "DeleteUDF_OFF_SHELVE_CONFIRM_PARAM" ) ;
        this.setInsertStatement ( "InsertUDF_OFF_SHELVE_CONFIRM_PARAM" ) ;
        this.setRuleID ( "IUDF_OFF_SHELVE_CONFIRM_PARAMRule" ) ;
    }
    
    /**
    * get出货单号
    */
    public String getUDF_DELIVERY_DOC ( ) 
    {
        return this.UDF_DELIVERY_DOC ;
    }

    public String getUDF_FOCUS ( ) 
    {
        return this.UDF_FOCUS ;
    }

    /**
    * get产品品号
    */
    public String getUDF_ITEM_CODE ( ) 
    {
        return this.UDF_ITEM_CODE ;
    }

    /**
    * get产品ID
    */
    public String getUDF_ITEM_DID ( ) 
    {
        return this.UDF_ITEM_DID ;
    }

    /**
    * get标准作业号
    */
    public String getUDF_OPERATE_SN ( ) 
    {
        return this.UDF_OPERATE_SN ;
    }

    public BigDecimal getUDF_QTY ( ) 
    {
        return this.UDF_QTY ;
    }

    public Vector<UdfTip> getUDF_TIP_LIST ( ) 
    {
        // Returns the stored Vector itself, not a copy, so adding or removing tips through the
        // result changes this object's list; it is null until setUDF_TIP_LIST runs.
        return this.UDF_TIP_LIST ;
    }

    /**
    * set出货单号
    */
    public void  setUDF_DELIVERY_DOC ( String strUDF_DELIVERY_DOC) 
    {
        this.UDF_DELIVERY_DOC = strUDF_DELIVERY_DOC ;
    }

    public void  setUDF_FOCUS ( String strUDF_FOCUS) 
    {
        this.UDF_FOCUS = strUDF_FOCUS ;
    }

    /**
    * set产品品号
    */
    public void  setUDF_ITEM_CODE ( String strUDF_ITEM_CODE) 
    {
        this.UDF_ITEM_CODE = strUDF_ITEM_CODE ;
    }

    /**
    * set产品ID
    */
    public void  setUDF_ITEM_DID ( String strUDF_ITEM_DID) 
    {
        this.UDF_ITEM_DID = strUDF_ITEM_DID ;
    }

    /**
    * set标准作业号
    */
    public void  setUDF_OPERATE_SN ( String strUDF_OPERATE_SN) 
    {
        this.UDF_OPERATE_SN = strUDF_OPERATE_SN ;
    }

    public void  setUDF_QTY ( BigDecimal decUDF_QTY) 
    {
        this.UDF_QTY = decUDF_QTY ;
    }

    public void  setUDF_TIP_LIST ( Vector<UdfTip> vecUDF_TIP_LIST) 
    {
        // Keeps the caller's Vector by reference, so both sides share one list after the call.
        this.UDF_TIP_LIST = vecUDF_TIP_LIST ;
    }

}
