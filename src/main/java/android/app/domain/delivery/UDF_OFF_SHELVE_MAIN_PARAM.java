/*
 * Carries the header values of an off-shelve session: the delivery document and status, UDF_DOC,
 * recommended and goal locations, point area and point item codes with their IDs, a light-guide
 * value, a split serial, a warehouse type, a hand-distribute flag and a list of T_E_PRINT_DATA
 * label records. The constructor sets the statement names and rule ID through setters inherited
 * from AuditEntity. After that, each getter returns its field unchanged and each setter overwrites
 * it without any check, so nothing here ties a CODE field to its matching DID field.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.util.Vector;

/**
* 头部类
*/
@Keep
public class UDF_OFF_SHELVE_MAIN_PARAM extends AuditEntity
{
    /**
    * 出货单号
    */
    private String UDF_DELIVERY_DOC ;
    /**
    * 出货状态
    */
    private String UDF_DELIVERY_STATUS ;
    /**
     * UDF_DOC is stored separately from UDF_DELIVERY_DOC, and setting one does not change the
     * other.
     */
    private String UDF_DOC ;
    /**
    * 更改后库位品号
    */
    private String UDF_GOAL_LOCATION_CODE ;
    /**
    * 更改后库位ID
    */
    private String UDF_GOAL_LOCATION_DID ;
    /**
     * A primitive boolean, so it reads false until set and can never be null, unlike the String
     * fields, which stay null until their setters run.
     */
    private boolean UDF_IS_HAND_DISTRIBUTE ;
    /**
    * 灯光指引
    */
    private String UDF_LIGHT_GUIDE ;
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
    * 标签数据集合
    */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList ;
    /**
    * 推荐库位品号
    */
    private String UDF_RECOMMEND_LOCATION_CODE ;
    /**
    * 推荐库位ID
    */
    private String UDF_RECOMMEND_LOCATION_DID ;
    /**
    * 拆单流水号
    */
    private String UDF_SMALL_SN ;
    /**
    * 仓库类型
    */
    private String UDF_WAREHOUSE_TYPE ;
    
    /**
    * 构造函数初始化sql,初始化规则id
    */
    public UDF_OFF_SHELVE_MAIN_PARAM ( ) 
    {
        // Runs once per instance; the names and the rule ID are the class name with fixed prefixes
        // and a suffix, so they must be edited by hand if the class is renamed.
        this.setSelectStatement ( "SelectUDF_OFF_SHELVE_MAIN_PARAM" ) ;
        this.setUpdateStatement ( "UpdateUDF_OFF_SHELVE_MAIN_PARAM" ) ;
        this.setDeleteStatement ( "DeleteUDF_OFF_SHELVE_MAIN_PARAM" ) ;
        this.setInsertStatement ( "InsertUDF_OFF_SHELVE_MAIN_PARAM" ) ;
        this.setRuleID ( "IUDF_OFF_SHELVE_MAIN_PARAMRule" ) ;
    }
    
    /**
    * get出货单号
    */
    public String getUDF_DELIVERY_DOC ( ) 
    {
        return this.UDF_DELIVERY_DOC ;
    }

    /**
    * get出货状态
    */
    public String getUDF_DELIVERY_STATUS ( ) 
    {
        return this.UDF_DELIVERY_STATUS ;
    }

    public String getUDF_DOC ( ) 
    {
        return this.UDF_DOC ;
    }

    /**
    * get更改后库位品号
    */
    public String getUDF_GOAL_LOCATION_CODE ( ) 
    {
        // The goal location code and its DID are held as separate Strings; setting one leaves the
        // other as it was, so a caller changing the goal location has to set both to keep them
        // matching.
        return this.UDF_GOAL_LOCATION_CODE ;
    }

    /**
    * get更改后库位ID
    */
    public String getUDF_GOAL_LOCATION_DID ( ) 
    {
        return this.UDF_GOAL_LOCATION_DID ;
    }

    public boolean getUDF_IS_HAND_DISTRIBUTE ( ) 
    {
        // The getter uses the get prefix rather than is, and it returns the primitive, which is
        // false on a new object.
        return this.UDF_IS_HAND_DISTRIBUTE ;
    }

    /**
    * get灯光指引
    */
    public String getUDF_LIGHT_GUIDE ( ) 
    {
        return this.UDF_LIGHT_GUIDE ;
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

    /**
    * get标签数据集合
    */
    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList ( ) 
    {
        // Hands back the stored Vector itself, so changes made through this reference are seen by
        // every holder of this object; it is null until setUDF_PRINT_DATAList runs.
        return this.UDF_PRINT_DATAList ;
    }

    /**
    * get推荐库位品号
    */
    public String getUDF_RECOMMEND_LOCATION_CODE ( ) 
    {
        // The recommended location is held apart from the goal location, and no method here copies
        // a recommendation into the goal fields.
        return this.UDF_RECOMMEND_LOCATION_CODE ;
    }

    /**
    * get推荐库位ID
    */
    public String getUDF_RECOMMEND_LOCATION_DID ( ) 
    {
        return this.UDF_RECOMMEND_LOCATION_DID ;
    }

    /**
    * get拆单流水号
    */
    public String getUDF_SMALL_SN ( ) 
    {
        return this.UDF_SMALL_SN ;
    }

    /**
    * get仓库类型
    */
    public String getUDF_WAREHOUSE_TYPE ( ) 
    {
        // The warehouse type is kept as free text and returned exactly as stored.
        return this.UDF_WAREHOUSE_TYPE ;
    }

    /**
    * set出货单号
    */
    public void  setUDF_DELIVERY_DOC ( String strUDF_DELIVERY_DOC) 
    {
        // Overwrites the delivery document without looking at UDF_DELIVERY_STATUS, so the two can
        // be changed in either order.
        this.UDF_DELIVERY_DOC = strUDF_DELIVERY_DOC ;
    }

    /**
    * set出货状态
    */
    public void  setUDF_DELIVERY_STATUS ( String strUDF_DELIVERY_STATUS) 
    {
        this.UDF_DELIVERY_STATUS = strUDF_DELIVERY_STATUS ;
    }

    public void  setUDF_DOC ( String strUDF_DOC) 
    {
        this.UDF_DOC = strUDF_DOC ;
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

    public void  setUDF_IS_HAND_DISTRIBUTE ( boolean blnUDF_IS_HAND_DISTRIBUTE) 
    {
        // Accepts only true or false, so there is no null state to clear.
        this.UDF_IS_HAND_DISTRIBUTE = blnUDF_IS_HAND_DISTRIBUTE ;
    }

    /**
    * set灯光指引
    */
    public void  setUDF_LIGHT_GUIDE ( String strUDF_LIGHT_GUIDE) 
    {
        this.UDF_LIGHT_GUIDE = strUDF_LIGHT_GUIDE ;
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

    /**
    * set标签数据集合
    */
    public void  setUDF_PRINT_DATAList ( Vector<T_E_PRINT_DATA> vecUDF_PRINT_DATAList) 
    {
        // Stores the caller's Vector by reference without copying it, so later changes the caller
        // makes to that Vector show up here; passing null clears the list.
        this.UDF_PRINT_DATAList = vecUDF_PRINT_DATAList ;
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

    /**
    * set拆单流水号
    */
    public void  setUDF_SMALL_SN ( String strUDF_SMALL_SN) 
    {
        this.UDF_SMALL_SN = strUDF_SMALL_SN ;
    }

    /**
    * set仓库类型
    */
    public void  setUDF_WAREHOUSE_TYPE ( String strUDF_WAREHOUSE_TYPE) 
    {
        // Takes any String, empty or null included, with no check against known warehouse types.
        this.UDF_WAREHOUSE_TYPE = strUDF_WAREHOUSE_TYPE ;
    }

}
