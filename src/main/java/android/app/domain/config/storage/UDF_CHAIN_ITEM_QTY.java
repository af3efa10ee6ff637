/*
 * A data bean for one UDF_CONTAINER_CHAIN value with its item code, name, spec and quantity. The
 * constructor gives the AuditEntity base its statement names and rule ID, and each getter returns
 * whatever its setter last stored.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

//可以添加物料的数量
@Keep
public class UDF_CHAIN_ITEM_QTY extends AuditEntity {
    /**
     * Runs on every construction through inherited setters, so each instance carries its four
     * statement names and rule ID before any field is filled.
     */
    public UDF_CHAIN_ITEM_QTY(){
        setSelectStatement("SelectUDF_CHAIN_ITEM_QTY");
        setUpdateStatement("UpdateUDF_CHAIN_ITEM_QTY");
        setDeleteStatement("DeleteUDF_CHAIN_ITEM_QTY");
        setInsertStatement("InsertUDF_CHAIN_ITEM_QTY");
        setRuleID("IUDF_CHAIN_ITEM_QTYRule");
    }
public String getUDF_CONTAINER_CHAIN(){
return UDF_CONTAINER_CHAIN;
}
public String getUDF_ITEM_CODE(){
return UDF_ITEM_CODE;
}
public String getUDF_ITEM_NAME(){
return UDF_ITEM_NAME;
}
public String getUDF_ITEM_SPEC(){
return UDF_ITEM_SPEC;
}
public java.math.BigDecimal getUDF_QTY(){
return UDF_QTY;
}
public void setUDF_CONTAINER_CHAIN(String value){
UDF_CONTAINER_CHAIN = value;
}
public void setUDF_ITEM_CODE(String value){
UDF_ITEM_CODE = value;
}
public void setUDF_ITEM_NAME(String value){
UDF_ITEM_NAME = value;
}
public void setUDF_ITEM_SPEC(String value){
UDF_ITEM_SPEC = value;
}
public void setUDF_QTY(java.math.BigDecimal value){
UDF_QTY = value;
}

private String UDF_CONTAINER_CHAIN;//料箱连
private String UDF_ITEM_CODE;//物料代码
private String UDF_ITEM_NAME;//物料名称
private String UDF_ITEM_SPEC;//物料规格
/**
 * Starts at BigDecimal zero with scale 0, so getUDF_QTY returns a number rather than null unless
 * setUDF_QTY is passed null.
 */
private java.math.BigDecimal UDF_QTY= new BigDecimal(0);//数量
}
