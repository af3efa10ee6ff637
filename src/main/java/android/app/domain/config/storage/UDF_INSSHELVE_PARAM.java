/*
 * A data bean for one step, holding document numbers, container, location, organ, owner, warehouse
 * and stock identifiers, several SN Strings and a tip list. The constructor gives the AuditEntity
 * base its four statement names and rule ID, and each accessor pair then only stores or returns
 * one field without checks. Every field starts null, including the Vector, so any code that reads
 * them must allow for null until a setter has run.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

//质检上架的参数
@Keep
public class UDF_INSSHELVE_PARAM extends AuditEntity {
    /**
     * Runs on every construction, so each instance carries its statement names and rule ID before
     * any field is filled.
     */
    public UDF_INSSHELVE_PARAM(){
        setSelectStatement("SelectUDF_INSSHELVE_PARAM");
        setUpdateStatement("UpdateUDF_INSSHELVE_PARAM");
        setDeleteStatement("DeleteUDF_INSSHELVE_PARAM");
        setInsertStatement("InsertUDF_INSSHELVE_PARAM");
        setRuleID("IUDF_INSSHELVE_PARAMRule");
    }
public String getUDF_CONTAINER_DID(){
return UDF_CONTAINER_DID;
}
public String getUDF_CONTAINER_SN(){
return UDF_CONTAINER_SN;
}
public String getUDF_DOC(){
return UDF_DOC;
}
public String getUDF_EXCHANGE_SN(){
return UDF_EXCHANGE_SN;
}
public String getUDF_INSPECT_DOC(){
return UDF_INSPECT_DOC;
}
public String getUDF_LOCATION_DID(){
return UDF_LOCATION_DID;
}
public String getUDF_LOCATION_SN(){
return UDF_LOCATION_SN;
}
public String getUDF_ORGAN_CODE(){
return UDF_ORGAN_CODE;
}
public String getUDF_ORGAN_DID(){
return UDF_ORGAN_DID;
}
public String getUDF_ORI_SN(){
return UDF_ORI_SN;
}
public String getUDF_OWNER_CODE(){
return UDF_OWNER_CODE;
}
public String getUDF_OWNER_DID(){
return UDF_OWNER_DID;
}
public String getUDF_PUTAWAY_POSITION(){
return UDF_PUTAWAY_POSITION;
}
public String getUDF_SN(){
return UDF_SN;
}
public String getUDF_SN_TYPE(){
return UDF_SN_TYPE;
}
public String getUDF_STOCK_DID(){
return UDF_STOCK_DID;
}
/**
 * Returns this object's own Vector, so edits made through the result change its tip list; it is
 * null until setUDF_TIP_LIST is called.
 */
public Vector<UdfTip> getUDF_TIP_LIST(){
return UDF_TIP_LIST;
}
public String getUDF_WAREHOUSE_CODE(){
return UDF_WAREHOUSE_CODE;
}
public String getUDF_WAREHOUSE_DID(){
return UDF_WAREHOUSE_DID;
}
public void setUDF_CONTAINER_DID(String value){
UDF_CONTAINER_DID = value;
}
public void setUDF_CONTAINER_SN(String value){
UDF_CONTAINER_SN = value;
}
public void setUDF_DOC(String value){
UDF_DOC = value;
}
public void setUDF_EXCHANGE_SN(String value){
UDF_EXCHANGE_SN = value;
}
public void setUDF_INSPECT_DOC(String value){
UDF_INSPECT_DOC = value;
}
public void setUDF_LOCATION_DID(String value){
UDF_LOCATION_DID = value;
}
public void setUDF_LOCATION_SN(String value){
UDF_LOCATION_SN = value;
}
public void setUDF_ORGAN_CODE(String value){
UDF_ORGAN_CODE = value;
}
public void setUDF_ORGAN_DID(String value){
UDF_ORGAN_DID = value;
}
public void setUDF_ORI_SN(String value){
UDF_ORI_SN = value;
}
public void setUDF_OWNER_CODE(String value){
UDF_OWNER_CODE = value;
}
public void setUDF_OWNER_DID(String value){
UDF_OWNER_DID = value;
}
public void setUDF_PUTAWAY_POSITION(String value){
UDF_PUTAWAY_POSITION = value;
}
public void setUDF_SN(String value){
UDF_SN = value;
}
public void setUDF_SN_TYPE(String value){
UDF_SN_TYPE = value;
}
public void setUDF_STOCK_DID(String value){
UDF_STOCK_DID = value;
}
/**
 * Stores the given Vector by reference rather than a copy, so the caller and this object then
 * share one list.
 */
public void setUDF_TIP_LIST(Vector<UdfTip> value){
UDF_TIP_LIST = value;
}
public void setUDF_WAREHOUSE_CODE(String value){
UDF_WAREHOUSE_CODE = value;
}
public void setUDF_WAREHOUSE_DID(String value){
UDF_WAREHOUSE_DID = value;
}

private String UDF_CONTAINER_DID;
private String UDF_CONTAINER_SN;
private String UDF_DOC;//上架的单号
private String UDF_EXCHANGE_SN;
private String UDF_INSPECT_DOC;// 质检单号
private String UDF_LOCATION_DID;
private String UDF_LOCATION_SN;
private String UDF_ORGAN_CODE;
private String UDF_ORGAN_DID;
/**
 * Sits beside UDF_SN, UDF_EXCHANGE_SN, UDF_CONTAINER_SN and UDF_LOCATION_SN as a separate String;
 * none of them is derived from another here, so each must be set on its own.
 */
private String UDF_ORI_SN;
private String UDF_OWNER_CODE;
private String UDF_OWNER_DID;
private String UDF_PUTAWAY_POSITION;//上架的库位
private String UDF_SN;
private String UDF_SN_TYPE;
private String UDF_STOCK_DID;//存货档案DID
private Vector<UdfTip> UDF_TIP_LIST;
private String UDF_WAREHOUSE_CODE;//仓库代码
private String UDF_WAREHOUSE_DID;
}
