/*
 * A data bean for one check step, holding document, owner, area, location, container, stock and SN
 * Strings, three BigDecimal amounts, two Vector lists, a T_S_STOCK_BATCH reference and several
 * String flags. The constructor registers the select, update, delete and insert statement names
 * and the rule ID with the AuditEntity base. After that the object is filled and read only through
 * accessor pairs that store and return references with no checks or conversion. The amounts start
 * at zero, while every String, Vector and the batch reference start null, so readers must allow
 * for null until a setter runs.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.app.domain.storage.T_S_STOCK_BATCH;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

//盘点的业务数据
@Keep
public class UDF_CHECK_PARAM extends AuditEntity {
    /**
     * Registers this class's statement names and rule ID through inherited setters on every
     * construction; the strings follow the same Select, Update, Delete, Insert plus class name
     * pattern as the sibling param classes.
     */
    public UDF_CHECK_PARAM(){
        setSelectStatement("SelectUDF_CHECK_PARAM");
        setUpdateStatement("UpdateUDF_CHECK_PARAM");
        setDeleteStatement("DeleteUDF_CHECK_PARAM");
        setInsertStatement("InsertUDF_CHECK_PARAM");
        setRuleID("IUDF_CHECK_PARAMRule");
    }
public String getQRY_GUIDE_TYPE(){
return QRY_GUIDE_TYPE;
}
public String getUDF_AREA_CODE(){
return UDF_AREA_CODE;
}
public String getUDF_BATCH_DID(){
return UDF_BATCH_DID;
}
public String getUDF_BATCH_VALUE(){
return UDF_BATCH_VALUE;
}
/**
 * Returns the stored Vector itself, not a copy, so adding or removing entries through the result
 * changes this object's list; it returns null until setUDF_CHAIN_ITEM_QTY_LIST runs.
 */
public Vector<UDF_CHAIN_ITEM_QTY> getUDF_CHAIN_ITEM_QTY_LIST(){
return UDF_CHAIN_ITEM_QTY_LIST;
}
public java.math.BigDecimal getUDF_CONTAINER_ALL_QTY(){
return UDF_CONTAINER_ALL_QTY;
}
public String getUDF_CONTAINER_CODE(){
return UDF_CONTAINER_CODE;
}
public String getUDF_CONTAINER_DID(){
return UDF_CONTAINER_DID;
}
/**
 * The flag is kept as a raw String with no parsing or validation here, so the code that sets it
 * and the code that reads it must use the same values.
 */
public String getUDF_CONTAINER_QTY_EQUAL_SCAN_QTY(){
return UDF_CONTAINER_QTY_EQUAL_SCAN_QTY;
}
public String getUDF_DOC(){
return UDF_DOC;
}
public String getUDF_FINISH(){
return UDF_FINISH;
}
public String getUDF_FOCUS(){
return UDF_FOCUS;
}
public String getUDF_IN_CHECKDETAIL(){
return UDF_IN_CHECKDETAIL;
}
public String getUDF_LOCATION_CODE(){
return UDF_LOCATION_CODE;
}
public String getUDF_LOCATION_DID(){
return UDF_LOCATION_DID;
}
public String getUDF_OWNER_CODE(){
return UDF_OWNER_CODE;
}
public String getUDF_OWNER_DID(){
return UDF_OWNER_DID;
}
public String getUDF_OWNER_NAME(){
return UDF_OWNER_NAME;
}
public java.math.BigDecimal getUDF_QTY(){
return UDF_QTY;
}
public String getUDF_RECOMMEND_LOCATION(){
return UDF_RECOMMEND_LOCATION;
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
 * Returns the same T_S_STOCK_BATCH reference that was set, so a change made to that object is seen
 * by every holder of it.
 */
public T_S_STOCK_BATCH getUDF_STOCK_BATCH(){
return UDF_STOCK_BATCH;
}
public String getUDF_STOCK_DID(){
return UDF_STOCK_DID;
}
public java.math.BigDecimal getUDF_STOCK_QTY(){
return UDF_STOCK_QTY;
}
/**
 * Shares its Vector the same way as the chain list: the result is this object's own list, and it
 * is null until set.
 */
public Vector<UdfTip> getUDF_TIP_LIST(){
return UDF_TIP_LIST;
}
public void setQRY_GUIDE_TYPE(String value){
QRY_GUIDE_TYPE = value;
}
public void setUDF_AREA_CODE(String value){
UDF_AREA_CODE = value;
}
public void setUDF_BATCH_DID(String value){
UDF_BATCH_DID = value;
}
public void setUDF_BATCH_VALUE(String value){
UDF_BATCH_VALUE = value;
}
/**
 * Stores the caller's Vector by reference, so a later change the caller makes to that Vector shows
 * up here too.
 */
public void setUDF_CHAIN_ITEM_QTY_LIST(Vector<UDF_CHAIN_ITEM_QTY> value){
UDF_CHAIN_ITEM_QTY_LIST = value;
}
public void setUDF_CONTAINER_ALL_QTY(java.math.BigDecimal value){
UDF_CONTAINER_ALL_QTY = value;
}
public void setUDF_CONTAINER_CODE(String value){
UDF_CONTAINER_CODE = value;
}
public void setUDF_CONTAINER_DID(String value){
UDF_CONTAINER_DID = value;
}
public void setUDF_CONTAINER_QTY_EQUAL_SCAN_QTY(String value){
UDF_CONTAINER_QTY_EQUAL_SCAN_QTY = value;
}
public void setUDF_DOC(String value){
UDF_DOC = value;
}
public void setUDF_FINISH(String value){
UDF_FINISH = value;
}
public void setUDF_FOCUS(String value){
UDF_FOCUS = value;
}
public void setUDF_IN_CHECKDETAIL(String value){
UDF_IN_CHECKDETAIL = value;
}
public void setUDF_LOCATION_CODE(String value){
UDF_LOCATION_CODE = value;
}
public void setUDF_LOCATION_DID(String value){
UDF_LOCATION_DID = value;
}
public void setUDF_OWNER_CODE(String value){
UDF_OWNER_CODE = value;
}
public void setUDF_OWNER_DID(String value){
UDF_OWNER_DID = value;
}
public void setUDF_OWNER_NAME(String value){
UDF_OWNER_NAME = value;
}
/**
 * Accepts null, which replaces the zero default and makes getUDF_QTY return null.
 */
public void setUDF_QTY(java.math.BigDecimal value){
UDF_QTY = value;
}
public void setUDF_RECOMMEND_LOCATION(String value){
UDF_RECOMMEND_LOCATION = value;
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
public void setUDF_STOCK_BATCH(T_S_STOCK_BATCH value){
UDF_STOCK_BATCH = value;
}
public void setUDF_STOCK_DID(String value){
UDF_STOCK_DID = value;
}
public void setUDF_STOCK_QTY(java.math.BigDecimal value){
UDF_STOCK_QTY = value;
}
public void setUDF_TIP_LIST(Vector<UdfTip> value){
UDF_TIP_LIST = value;
}

private String QRY_GUIDE_TYPE;//引导扫描类型
private String UDF_AREA_CODE;//区域代码
private String UDF_BATCH_DID;//批号管理的DID
private String UDF_BATCH_VALUE;//批号值
private Vector<UDF_CHAIN_ITEM_QTY> UDF_CHAIN_ITEM_QTY_LIST;//料箱链可以放的物料列表
/**
 * Defaults to BigDecimal zero (scale 0), so a running total can start from it without a null
 * check; because BigDecimal is immutable, handing this value out cannot change it.
 */
private java.math.BigDecimal UDF_CONTAINER_ALL_QTY= new BigDecimal(0);//料箱中盘点库存的总数
private String UDF_CONTAINER_CODE;//料箱代码
private String UDF_CONTAINER_DID;//料箱did
private String UDF_CONTAINER_QTY_EQUAL_SCAN_QTY;//是否当前库存等扫过的数量
private String UDF_DOC;//单号
private String UDF_FINISH;//完成请求
private String UDF_FOCUS;//当前焦点位置
private String UDF_IN_CHECKDETAIL;//是否在详情中
private String UDF_LOCATION_CODE;//库位代码
private String UDF_LOCATION_DID;//库位did
private String UDF_OWNER_CODE;//货主代码
private String UDF_OWNER_DID;//货主did
private String UDF_OWNER_NAME;//货主名称
/**
 * Has no note of its own; like the other two amounts it starts at zero rather than null.
 */
private java.math.BigDecimal UDF_QTY= new BigDecimal(0);
private String UDF_RECOMMEND_LOCATION;//推荐库位代码
private String UDF_SCAN_SN;//扫描的SN
private String UDF_SN;//物料SN
private String UDF_SN_TYPE;//物料SN类型
private T_S_STOCK_BATCH UDF_STOCK_BATCH;//当前任务的批次物理实体
private String UDF_STOCK_DID;//库存did
private java.math.BigDecimal UDF_STOCK_QTY= new BigDecimal(0);//库存数量
private Vector<UdfTip> UDF_TIP_LIST;//提示列表
}
