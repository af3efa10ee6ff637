/*
 * Collects the values for one off-shelve operation step: batch values, container and
 * target-container values, the delivery document and finish value, source, recommended and goal
 * locations, point area and point item, warehouse code, ID and type, a quantity, scan and serial
 * numbers, two boolean flags, and lists of UdfTip and T_E_PRINT_DATA records. The constructor sets
 * the statement names and rule ID through setters inherited from AuditEntity. All other methods
 * read or overwrite one field, with no validation and no link between fields, so a code and its
 * DID stay consistent only if callers set both.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_OPERATE_PARAM extends AuditEntity
{
    /**
    * 批号
    */
    private String UDF_BATCH_DID ;
    /**
    * 批号
    */
    private String UDF_BATCH_VALUE ;
    /**
     * The container's DID and SN are separate Strings; setting one leaves the other untouched.
     */
    private String UDF_CONTAINER_DID ;
    private String UDF_CONTAINER_SN ;
    /**
    * 出货单号
    */
    private String UDF_DELIVERY_DOC ;
    /**
     * A String rather than a boolean, so besides any flag text it can hold null or an empty value,
     * and getUDF_DELIVERY_FINISH returns it with no parsing.
     */
    private String UDF_DELIVERY_FINISH ;
    private String UDF_FOCUS ;
    /**
    * 更改后库位品号
    */
    private String UDF_GOAL_LOCATION_CODE ;
    /**
    * 更改后库位ID
    */
    private String UDF_GOAL_LOCATION_DID ;
    /**
     * Also a String rather than a boolean, so callers compare its text themselves; it is null on a
     * new object.
     */
    private String UDF_IS_EXCEL ;
    /**
     * A primitive boolean that is false on a new object and never null, unlike the String-typed
     * flags UDF_IS_EXCEL and UDF_NEED_PACK.
     */
    private boolean UDF_IS_OUT_PRINT ;
    /**
    * 货品品号
    */
    private String UDF_ITEM_CODE ;
    /**
    * 货品ID
    */
    private String UDF_ITEM_DID ;
    /**
    * 灯光指引
    */
    private String UDF_LIGHT_GUIDE ;
    /**
    * 库位品号
    */
    private String UDF_LOCATION_CODE ;
    /**
    * 库位ID
    */
    private String UDF_LOCATION_DID ;
    /**
     * Kept as a String, unlike UDF_PICK_SPLIT below, so its default is null rather than false.
     */
    private String UDF_NEED_PACK ;
    /**
    * 是否存在拆单
    */
    private boolean UDF_PICK_SPLIT ;
    /**
    * 到点仓区品号
    */
    private String UDF_POINT_AREA_CODE ;
    /**
    * 到点仓区ID
    */
    private String UDF_POINT_AREA_DID ;
    /**
    * 到点物品品号
    */
    private String UDF_POINT_ITEM_CODE ;
    /**
    * 到点物品ID
    */
    private String UDF_POINT_ITEM_DID ;
    /**
     * Null until setUDF_PRINT_DATAList runs, because no empty Vector is created here.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList ;
    /**
     * Starts at BigDecimal zero with scale 0, so a quantity read before any set returns 0 rather
     * than null. Compare it with compareTo, because equals also checks scale, and 0 does not equal
     * 0.00.
     */
    private BigDecimal UDF_QTY = new BigDecimal ( 0 );
    /**
    * 推荐库位品号
    */
    private String UDF_RECOMMEND_LOCATION_CODE ;
    /**
    * 推荐库位ID
    */
    private String UDF_RECOMMEND_LOCATION_DID ;
    /**
     * UDF_SCAN_SN, UDF_SN and UDF_SMALL_SN are three independent Strings, and no method here
     * derives one from another.
     */
    private String UDF_SCAN_SN ;
    /**
    * 拆单流水号
    */
    private String UDF_SMALL_SN ;
    private String UDF_SN ;
    /**
     * UDF_TARGETCONTAINER_FOCUSED and UDF_TARGET_CONTAINER_SN differ by an underscore, and their
     * accessors copy each spelling exactly, so callers must match it.
     */
    private String UDF_TARGETCONTAINER_FOCUSED ;
    private String UDF_TARGET_CONTAINER_SN ;
    /**
     * Null until set; getUDF_TIP_LIST returns this same Vector, not a copy.
     */
    private Vector<UdfTip> UDF_TIP_LIST ;
    /**
    * 仓库品号
    */
    private String UDF_WAREHOUSE_CODE ;
    /**
    * 仓库ID
    */
    private String UDF_WAREHOUSE_DID ;
    /**
    * 仓库类型
    */
    private String UDF_WAREHOUSE_TYPE ;
    
    /**
    * 构造函数初始化sql,初始化规则id
    */
    public UDF_OFF_SHELVE_OPERATE_PARAM ( ) 
    {
        // Registers the statement names and rule ID once per instance; each is the class name with
        // a fixed prefix or suffix, so renaming the class does not update them.
        this.setSelectStatement ( "SelectUDF_OFF_SHELVE_OPERATE_PARAM" ) ;
        this.setUpdateStatement ( "UpdateUDF_OFF_SHELVE_OPERATE_PARAM" ) ;
        this.setDeleteStatement ( "DeleteUDF_OFF_SHELVE_OPERATE_PARAM" ) ;
        this.setInsertStatement ( "InsertUDF_OFF_SHELVE_OPERATE_PARAM" ) ;
        this.setRuleID ( "IUDF_OFF_SHELVE_OPERATE_PARAMRule" ) ;
    }
    
    /**
    * get批号
    */
    public String getUDF_BATCH_DID ( ) 
    {
        // Both batch fields carry the same label but are read and written independently, so
        // setting the value does not fill in the DID.
        return this.UDF_BATCH_DID ;
    }

    /**
    * get批号
    */
    public String getUDF_BATCH_VALUE ( ) 
    {
        return this.UDF_BATCH_VALUE ;
    }

    public String getUDF_CONTAINER_DID ( ) 
    {
        return this.UDF_CONTAINER_DID ;
    }

    public String getUDF_CONTAINER_SN ( ) 
    {
        return this.UDF_CONTAINER_SN ;
    }

    /**
    * get出货单号
    */
    public String getUDF_DELIVERY_DOC ( ) 
    {
        return this.UDF_DELIVERY_DOC ;
    }

    public String getUDF_DELIVERY_FINISH ( ) 
    {
        return this.UDF_DELIVERY_FINISH ;
    }

    public String getUDF_FOCUS ( ) 
    {
        return this.UDF_FOCUS ;
    }

    /**
    * get更改后库位品号
    */
    public String getUDF_GOAL_LOCATION_CODE ( ) 
    {
        return this.UDF_GOAL_LOCATION_CODE ;
    }

    /**
    * get更改后库位ID
    */
    public String getUDF_GOAL_LOCATION_DID ( ) 
    {
        return this.UDF_GOAL_LOCATION_DID ;
    }

    public String getUDF_IS_EXCEL ( ) 
    {
        // Returns the raw text, with no conversion to a boolean.
        return this.UDF_IS_EXCEL ;
    }

    public boolean getUDF_IS_OUT_PRINT ( ) 
    {
        // Returns the primitive, so callers get false rather than null when it was never set.
        return this.UDF_IS_OUT_PRINT ;
    }

    /**
    * get货品品号
    */
    public String getUDF_ITEM_CODE ( ) 
    {
        return this.UDF_ITEM_CODE ;
    }

    /**
    * get货品ID
    */
    public String getUDF_ITEM_DID ( ) 
    {
        return this.UDF_ITEM_DID ;
    }

    /**
    * get灯光指引
    */
    public String getUDF_LIGHT_GUIDE ( ) 
    {
        return this.UDF_LIGHT_GUIDE ;
    }

    /**
    * get库位品号
    */
    public String getUDF_LOCATION_CODE ( ) 
    {
        // The current location is held apart from the recommended and goal locations, and nothing
        // here copies one into another.
        return this.UDF_LOCATION_CODE ;
    }

    /**
    * get库位ID
    */
    public String getUDF_LOCATION_DID ( ) 
    {
        return this.UDF_LOCATION_DID ;
    }

    public String getUDF_NEED_PACK ( ) 
    {
        return this.UDF_NEED_PACK ;
    }

    /**
    * get是否存在拆单
    */
    public boolean getUDF_PICK_SPLIT ( ) 
    {
        // False on a new object; only setUDF_PICK_SPLIT changes it.
        return this.UDF_PICK_SPLIT ;
    }

    /**
    * get到点仓区品号
    */
    public String getUDF_POINT_AREA_CODE ( ) 
    {
        return this.UDF_POINT_AREA_CODE ;
    }

    /**
    * get到点仓区ID
    */
    public String getUDF_POINT_AREA_DID ( ) 
    {
        return this.UDF_POINT_AREA_DID ;
    }

    /**
    * get到点物品品号
    */
    public String getUDF_POINT_ITEM_CODE ( ) 
    {
        return this.UDF_POINT_ITEM_CODE ;
    }

    /**
    * get到点物品ID
    */
    public String getUDF_POINT_ITEM_DID ( ) 
    {
        return this.UDF_POINT_ITEM_DID ;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList ( ) 
    {
        // Returns the stored Vector by reference, so edits through it change this object's list.
        return this.UDF_PRINT_DATAList ;
    }

    public BigDecimal getUDF_QTY ( ) 
    {
        // Returns the stored BigDecimal; since BigDecimal is immutable, callers cannot change the
        // quantity through the result and must use setUDF_QTY.
        return this.UDF_QTY ;
    }

    /**
    * get推荐库位品号
    */
    public String getUDF_RECOMMEND_LOCATION_CODE ( ) 
    {
        return this.UDF_RECOMMEND_LOCATION_CODE ;
    }

    /**
    * get推荐库位ID
    */
    public String getUDF_RECOMMEND_LOCATION_DID ( ) 
    {
        return this.UDF_RECOMMEND_LOCATION_DID ;
    }

    public String getUDF_SCAN_SN ( ) 
    {
        return this.UDF_SCAN_SN ;
    }

    /**
    * get拆单流水号
    */
    public String getUDF_SMALL_SN ( ) 
    {
        return this.UDF_SMALL_SN ;
    }

    public String getUDF_SN ( ) 
    {
        return this.UDF_SN ;
    }

    public String getUDF_TARGETCONTAINER_FOCUSED ( ) 
    {
        return this.UDF_TARGETCONTAINER_FOCUSED ;
    }

    public String getUDF_TARGET_CONTAINER_SN ( ) 
    {
        return this.UDF_TARGET_CONTAINER_SN ;
    }

    public Vector<UdfTip> getUDF_TIP_LIST ( ) 
    {
        return this.UDF_TIP_LIST ;
    }

    /**
    * get仓库品号
    */
    public String getUDF_WAREHOUSE_CODE ( ) 
    {
        return this.UDF_WAREHOUSE_CODE ;
    }

    /**
    * get仓库ID
    */
    public String getUDF_WAREHOUSE_DID ( ) 
    {
        return this.UDF_WAREHOUSE_DID ;
    }

    /**
    * get仓库类型
    */
    public String getUDF_WAREHOUSE_TYPE ( ) 
    {
        return this.UDF_WAREHOUSE_TYPE ;
    }

    /**
    * set批号
    */
    public void  setUDF_BATCH_DID ( String strUDF_BATCH_DID) 
    {
        this.UDF_BATCH_DID = strUDF_BATCH_DID ;
    }

    /**
    * set批号
    */
    public void  setUDF_BATCH_VALUE ( String strUDF_BATCH_VALUE) 
    {
        this.UDF_BATCH_VALUE = strUDF_BATCH_VALUE ;
    }

    public void  setUDF_CONTAINER_DID ( String strUDF_CONTAINER_DID) 
    {
        this.UDF_CONTAINER_DID = strUDF_CONTAINER_DID ;
    }

    public void  setUDF_CONTAINER_SN ( String strUDF_CONTAINER_SN) 
    {
        this.UDF_CONTAINER_SN = strUDF_CONTAINER_SN ;
    }

    /**
    * set出货单号
    */
    public void  setUDF_DELIVERY_DOC ( String strUDF_DELIVERY_DOC) 
    {
        this.UDF_DELIVERY_DOC = strUDF_DELIVERY_DOC ;
    }

    public void  setUDF_DELIVERY_FINISH ( String strUDF_DELIVERY_FINISH) 
    {
        // Stored as text, so any String, null or empty included, is accepted.
        this.UDF_DELIVERY_FINISH = strUDF_DELIVERY_FINISH ;
    }

    public void  setUDF_FOCUS ( String strUDF_FOCUS) 
    {
        this.UDF_FOCUS = strUDF_FOCUS ;
    }

    /**
    * set更改后库位品号
    */
    public void  setUDF_GOAL_LOCATION_CODE ( String strUDF_GOAL_LOCATION_CODE) 
    {
        this.UDF_GOAL_LOCATION_CODE = strUDF_GOAL_LOCATION_CODE ;
    }

    /**
    * set更改后库位ID
    */
    public void  setUDF_GOAL_LOCATION_DID ( String strUDF_GOAL_LOCATION_DID) 
    {
        this.UDF_GOAL_LOCATION_DID = strUDF_GOAL_LOCATION_DID ;
    }

    public void  setUDF_IS_EXCEL ( String strUDF_IS_EXCEL) 
    {
        this.UDF_IS_EXCEL = strUDF_IS_EXCEL ;
    }

    public void  setUDF_IS_OUT_PRINT ( boolean blnUDF_IS_OUT_PRINT) 
    {
        this.UDF_IS_OUT_PRINT = blnUDF_IS_OUT_PRINT ;
    }

    /**
    * set货品品号
    */
    public void  setUDF_ITEM_CODE ( String strUDF_ITEM_CODE) 
    {
        this.UDF_ITEM_CODE = strUDF_ITEM_CODE ;
    }

    /**
    * set货品ID
    */
    public void  setUDF_ITEM_DID ( String strUDF_ITEM_DID) 
    {
        this.UDF_ITEM_DID = strUDF_ITEM_DID ;
    }

    /**
    * set灯光指引
    */
    public void  setUDF_LIGHT_GUIDE ( String strUDF_LIGHT_GUIDE) 
    {
        this.UDF_LIGHT_GUIDE = strUDF_LIGHT_GUIDE ;
    }

    /**
    * set库位品号
    */
    public void  setUDF_LOCATION_CODE ( String strUDF_LOCATION_CODE) 
    {
        this.UDF_LOCATION_CODE = strUDF_LOCATION_CODE ;
    }

    /**
    * set库位ID
    */
    public void  setUDF_LOCATION_DID ( String strUDF_LOCATION_DID) 
    {
        this.UDF_LOCATION_DID = strUDF_LOCATION_DID ;
    }

    public void  setUDF_NEED_PACK ( String strUDF_NEED_PACK) 
    {
        this.UDF_NEED_PACK = strUDF_NEED_PACK ;
    }

    /**
    * set是否存在拆单
    */
    public void  setUDF_PICK_SPLIT ( boolean blnUDF_PICK_SPLIT) 
    {
        // Overwrites the flag with the given primitive, so the flag cannot be marked unknown.
        this.UDF_PICK_SPLIT = blnUDF_PICK_SPLIT ;
    }

    /**
    * set到点仓区品号
    */
    public void  setUDF_POINT_AREA_CODE ( String strUDF_POINT_AREA_CODE) 
    {
        this.UDF_POINT_AREA_CODE = strUDF_POINT_AREA_CODE ;
    }

    /**
    * set到点仓区ID
    */
    public void  setUDF_POINT_AREA_DID ( String strUDF_POINT_AREA_DID) 
    {
        this.UDF_POINT_AREA_DID = strUDF_POINT_AREA_DID ;
    }

    /**
    * set到点物品品号
    */
    public void  setUDF_POINT_ITEM_CODE ( String strUDF_POINT_ITEM_CODE) 
    {
        this.UDF_POINT_ITEM_CODE = strUDF_POINT_ITEM_CODE ;
    }

    /**
    * set到点物品ID
    */
    public void  setUDF_POINT_ITEM_DID ( String strUDF_POINT_ITEM_DID) 
    {
        this.UDF_POINT_ITEM_DID = strUDF_POINT_ITEM_DID ;
    }

    public void  setUDF_PRINT_DATAList ( Vector<T_E_PRINT_DATA> vecUDF_PRINT_DATAList) 
    {
        // Keeps the caller's Vector reference, so the caller and this object share one list after
        // the call.
        this.UDF_PRINT_DATAList = vecUDF_PRINT_DATAList ;
    }

    public void  setUDF_QTY ( BigDecimal decUDF_QTY) 
    {
        // Accepts any BigDecimal, including null, negatives and zero, with no range check; passing
        // null replaces the zero default.
        this.UDF_QTY = decUDF_QTY ;
    }

    /**
    * set推荐库位品号
    */
    public void  setUDF_RECOMMEND_LOCATION_CODE ( String strUDF_RECOMMEND_LOCATION_CODE) 
    {
        this.UDF_RECOMMEND_LOCATION_CODE = strUDF_RECOMMEND_LOCATION_CODE ;
    }

    /**
    * set推荐库位ID
    */
    public void  setUDF_RECOMMEND_LOCATION_DID ( String strUDF_RECOMMEND_LOCATION_DID) 
    {
        this.UDF_RECOMMEND_LOCATION_DID = strUDF_RECOMMEND_LOCATION_DID ;
    }

    public void  setUDF_SCAN_SN ( String strUDF_SCAN_SN) 
    {
        this.UDF_SCAN_SN = strUDF_SCAN_SN ;
    }

    /**
    * set拆单流水号
    */
    public void  setUDF_SMALL_SN ( String strUDF_SMALL_SN) 
    {
        this.UDF_SMALL_SN = strUDF_SMALL_SN ;
    }

    public void  setUDF_SN ( String strUDF_SN) 
    {
        this.UDF_SN = strUDF_SN ;
    }

    public void  setUDF_TARGETCONTAINER_FOCUSED ( String strUDF_TARGETCONTAINER_FOCUSED) 
    {
        this.UDF_TARGETCONTAINER_FOCUSED = strUDF_TARGETCONTAINER_FOCUSED ;
    }

    public void  setUDF_TARGET_CONTAINER_SN ( String strUDF_TARGET_CONTAINER_SN) 
    {
        this.UDF_TARGET_CONTAINER_SN = strUDF_TARGET_CONTAINER_SN ;
    }

    public void  setUDF_TIP_LIST ( Vector<UdfTip> vecUDF_TIP_LIST) 
    {
        // Stores the list by reference, as with the print data, so later edits by the caller are
        // seen here.
        this.UDF_TIP_LIST = vecUDF_TIP_LIST ;
    }

    /**
    * set仓库品号
    */
    public void  setUDF_WAREHOUSE_CODE ( String strUDF_WAREHOUSE_CODE) 
    {
        this.UDF_WAREHOUSE_CODE = strUDF_WAREHOUSE_CODE ;
    }

    /**
    * set仓库ID
    */
    public void  setUDF_WAREHOUSE_DID ( String strUDF_WAREHOUSE_DID) 
    {
        this.UDF_WAREHOUSE_DID = strUDF_WAREHOUSE_DID ;
    }

    /**
    * set仓库类型
    */
    public void  setUDF_WAREHOUSE_TYPE ( String strUDF_WAREHOUSE_TYPE) 
    {
        // Warehouse code, DID and type are set separately, and nothing here checks that they refer
        // to the same warehouse.
        this.UDF_WAREHOUSE_TYPE = strUDF_WAREHOUSE_TYPE ;
    }

}
