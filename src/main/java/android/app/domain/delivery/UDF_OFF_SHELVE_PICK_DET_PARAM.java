/*
 * Holds one detail row for off-shelve picking: BOTH_DELIVERY_DOC, a car serial, the delivery
 * document, UDF_DID, UDF_HARDCODE, a position number and a delivery serial. The constructor sets
 * the statement names and rule ID through setters inherited from AuditEntity. Every other method
 * reads or overwrites a single field with no checks, so fields may be set in any order, and each
 * stays null until set, except the position, which starts at zero.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
* 明细类
*/
@Keep
public class UDF_OFF_SHELVE_PICK_DET_PARAM extends AuditEntity
{
    /**
     * The only field without the UDF_ prefix; its accessors keep that name exactly.
     */
    private String BOTH_DELIVERY_DOC ;
    /**
    * 出货车次
    */
    private String UDF_CAR_SN ;
    /**
    * 出货单号
    */
    private String UDF_DELIVERY_DOC ;
    private String UDF_DID ;
    private String UDF_HARDCODE ;
    /**
    * 位置号
    */
    private BigDecimal UDF_POSITION = new BigDecimal ( 0 );
    /**
    * 出货流水号
    */
    private String UDF_SN ;
    
    /**
    * 构造函数初始化sql,初始化规则id
    */
    public UDF_OFF_SHELVE_PICK_DET_PARAM ( ) 
    {
        // Same naming pattern as the other parameter classes: the class name with a Select,
        // Update, Delete or Insert prefix.
        this.setSelectStatement ( "SelectUDF_OFF_SHELVE_PICK_DET_PARAM" ) ;
        this.setUpdateStatement ( "UpdateUDF_OFF_SHELVE_PICK_DET_PARAM" ) ;
        this.setDeleteStatement ( "DeleteUDF_OFF_SHELVE_PICK_DET_PARAM" ) ;
        this.setInsertStatement ( "InsertUDF_OFF_SHELVE_PICK_DET_PARAM" ) ;
        this.setRuleID ( "IUDF_OFF_SHELVE_PICK_DET_PARAMRule" ) ;
    }
    
    public String getBOTH_DELIVERY_DOC ( ) 
    {
        return this.BOTH_DELIVERY_DOC ;
    }

    /**
    * get出货车次
    */
    public String getUDF_CAR_SN ( ) 
    {
        return this.UDF_CAR_SN ;
    }

    /**
    * get出货单号
    */
    public String getUDF_DELIVERY_DOC ( ) 
    {
        return this.UDF_DELIVERY_DOC ;
    }

    public String getUDF_DID ( ) 
    {
        return this.UDF_DID ;
    }

    public String getUDF_HARDCODE ( ) 
    {
        return this.UDF_HARDCODE ;
    }

    /**
    * get位置号
    */
    public BigDecimal getUDF_POSITION ( ) 
    {
        // Returns zero on a new object because the field starts at BigDecimal 0; compare with
        // compareTo, since equals treats 0 and 0.0 as different.
        return this.UDF_POSITION ;
    }

    /**
    * get出货流水号
    */
    public String getUDF_SN ( ) 
    {
        return this.UDF_SN ;
    }

    public void  setBOTH_DELIVERY_DOC ( String strBOTH_DELIVERY_DOC) 
    {
        this.BOTH_DELIVERY_DOC = strBOTH_DELIVERY_DOC ;
    }

    /**
    * set出货车次
    */
    public void  setUDF_CAR_SN ( String strUDF_CAR_SN) 
    {
        this.UDF_CAR_SN = strUDF_CAR_SN ;
    }

    /**
    * set出货单号
    */
    public void  setUDF_DELIVERY_DOC ( String strUDF_DELIVERY_DOC) 
    {
        this.UDF_DELIVERY_DOC = strUDF_DELIVERY_DOC ;
    }

    public void  setUDF_DID ( String strUDF_DID) 
    {
        this.UDF_DID = strUDF_DID ;
    }

    public void  setUDF_HARDCODE ( String strUDF_HARDCODE) 
    {
        this.UDF_HARDCODE = strUDF_HARDCODE ;
    }

    /**
    * set位置号
    */
    public void  setUDF_POSITION ( BigDecimal decUDF_POSITION) 
    {
        // Takes any BigDecimal, fractional, negative or null, with no check that it is a whole
        // position number.
        this.UDF_POSITION = decUDF_POSITION ;
    }

    /**
    * set出货流水号
    */
    public void  setUDF_SN ( String strUDF_SN) 
    {
        this.UDF_SN = strUDF_SN ;
    }

}
