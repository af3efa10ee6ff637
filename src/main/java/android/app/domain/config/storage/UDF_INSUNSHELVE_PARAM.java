/*
 * A data bean for one step, holding document numbers, organ and owner identifiers, SN Strings, a
 * recommended location, two quantities, a finish flag and a tip list. The constructor passes its
 * statement names and rule ID to the AuditEntity base, and after that each accessor pair only
 * stores or returns its field. The two BigDecimal quantities start at zero and everything else
 * starts null.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

//质检下架的
@Keep
public class UDF_INSUNSHELVE_PARAM extends AuditEntity {
    /**
     * Every instance gets these names at construction, matching the pattern of the sibling param
     * classes.
     */
    public UDF_INSUNSHELVE_PARAM(){
        setSelectStatement("SelectUDF_INSUNSHELVE_PARAM");
        setUpdateStatement("UpdateUDF_INSUNSHELVE_PARAM");
        setDeleteStatement("DeleteUDF_INSUNSHELVE_PARAM");
        setInsertStatement("InsertUDF_INSUNSHELVE_PARAM");
        setRuleID("IUDF_INSUNSHELVE_PARAMRule");
    }
public String getUDF_DOC(){
return UDF_DOC;
}
public String getUDF_EXCHANGE_SN(){
return UDF_EXCHANGE_SN;
}
public String getUDF_FINISH(){
return UDF_FINISH;
}
public String getUDF_INSPECT_DOC(){
return UDF_INSPECT_DOC;
}
public String getUDF_ORGAN_CODE(){
return UDF_ORGAN_CODE;
}
public String getUDF_ORGAN_DID(){
return UDF_ORGAN_DID;
}
public java.math.BigDecimal getUDF_ORI_QTY(){
return UDF_ORI_QTY;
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
public String getUDF_OWNER_NAME(){
return UDF_OWNER_NAME;
}
public java.math.BigDecimal getUDF_QTY(){
return UDF_QTY;
}
public String getUDF_RECOMMEND_LOCATION(){
return UDF_RECOMMEND_LOCATION;
}
public String getUDF_RECOMMEND_SN(){
return UDF_RECOMMEND_SN;
}
public String getUDF_SN(){
return UDF_SN;
}
/**
 * Returns the stored Vector itself, so changes made through it alter this object's list; it is
 * null until set.
 */
public Vector<UdfTip> getUDF_TIP_LIST(){
return UDF_TIP_LIST;
}
public void setUDF_DOC(String value){
UDF_DOC = value;
}
public void setUDF_EXCHANGE_SN(String value){
UDF_EXCHANGE_SN = value;
}
public void setUDF_FINISH(String value){
UDF_FINISH = value;
}
public void setUDF_INSPECT_DOC(String value){
UDF_INSPECT_DOC = value;
}
public void setUDF_ORGAN_CODE(String value){
UDF_ORGAN_CODE = value;
}
public void setUDF_ORGAN_DID(String value){
UDF_ORGAN_DID = value;
}
/**
 * Replaces the zero default, and passing null here makes getUDF_ORI_QTY return null.
 */
public void setUDF_ORI_QTY(java.math.BigDecimal value){
UDF_ORI_QTY = value;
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
public void setUDF_OWNER_NAME(String value){
UDF_OWNER_NAME = value;
}
public void setUDF_QTY(java.math.BigDecimal value){
UDF_QTY = value;
}
public void setUDF_RECOMMEND_LOCATION(String value){
UDF_RECOMMEND_LOCATION = value;
}
public void setUDF_RECOMMEND_SN(String value){
UDF_RECOMMEND_SN = value;
}
public void setUDF_SN(String value){
UDF_SN = value;
}
public void setUDF_TIP_LIST(Vector<UdfTip> value){
UDF_TIP_LIST = value;
}


private String UDF_DOC;//送检单号
private String UDF_EXCHANGE_SN;//转换后SN
private String UDF_FINISH;//完成用
private String UDF_INSPECT_DOC;//质检单号
private String UDF_ORGAN_CODE;//组织代码
private String UDF_ORGAN_DID;//组织DID
private String UDF_ORI_SN;//SN
/**
 * UDF_ORI_QTY and UDF_QTY are independent and both start at zero; nothing here keeps one in step
 * with the other, so setting one leaves the other as it was.
 */
private java.math.BigDecimal UDF_ORI_QTY= new BigDecimal(0);//原数量
private String UDF_OWNER_CODE;//货主代码
private String UDF_OWNER_DID;//货主did
private String UDF_OWNER_NAME;//货主名称
private java.math.BigDecimal UDF_QTY= new BigDecimal(0);//当前单个SN的数量
private String UDF_RECOMMEND_LOCATION;//推荐库位
/**
 * Has no note of its own; like the other Strings it stays null until setUDF_RECOMMEND_SN runs.
 */
private String UDF_RECOMMEND_SN;
private String UDF_SN;//SN
private Vector<UdfTip> UDF_TIP_LIST;
}
