/*
 * A data bean for choosing a check document, holding its number, status, status description and
 * two String flags. The constructor hands fixed statement names and a rule ID to the AuditEntity
 * base, and the rest is plain get and set of Strings that start null.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

//选择盘点单据的业务数据
@Keep
public class UDF_CHECK_SELECT_DOC_PARAM extends AuditEntity {
    /**
     * Follows the same registration pattern as the other param classes, with only the class name
     * differing in each string.
     */
    public UDF_CHECK_SELECT_DOC_PARAM(){
        setSelectStatement("SelectUDF_CHECK_SELECT_DOC_PARAM");
        setUpdateStatement("UpdateUDF_CHECK_SELECT_DOC_PARAM");
        setDeleteStatement("DeleteUDF_CHECK_SELECT_DOC_PARAM");
        setInsertStatement("InsertUDF_CHECK_SELECT_DOC_PARAM");
        setRuleID("IUDF_CHECK_SELECT_DOC_PARAMRule");
    }
public String getBOTH_CHECK_DOC(){
return BOTH_CHECK_DOC;
}
public String getUDF_CHECK_DOC(){
return UDF_CHECK_DOC;
}
public String getUDF_FINISH(){
return UDF_FINISH;
}
public String getUDF_STATUS(){
return UDF_STATUS;
}
public String getUDF_STATUS_DESC(){
return UDF_STATUS_DESC;
}
public void setBOTH_CHECK_DOC(String value){
BOTH_CHECK_DOC = value;
}
public void setUDF_CHECK_DOC(String value){
UDF_CHECK_DOC = value;
}
public void setUDF_FINISH(String value){
UDF_FINISH = value;
}
public void setUDF_STATUS(String value){
UDF_STATUS = value;
}
public void setUDF_STATUS_DESC(String value){
UDF_STATUS_DESC = value;
}

private String BOTH_CHECK_DOC;//两次盘点
private String UDF_CHECK_DOC;//盘点单号
private String UDF_FINISH;//完成请求
private String UDF_STATUS;//状态
private String UDF_STATUS_DESC;//状态描述
}
