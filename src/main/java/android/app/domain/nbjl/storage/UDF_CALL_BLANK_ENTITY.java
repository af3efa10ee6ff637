/*
 * Holds the container type and the cabinet or terminal code for a blank-container call. The
 * constructor registers select, update, delete and insert statement names plus a rule ID on the
 * base entity, each built from the class name, so every persistence call for this bean goes
 * through those names.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_CALL_BLANK_ENTITY extends AuditEntity{
    //容器类型
    private String UDF_CONTAINER_TYPE;
    //柜位/终端代码
    private String UDF_POSITION;
    public UDF_CALL_BLANK_ENTITY() {
        setSelectStatement("SelectUDF_CALL_BLANK_ENTITY");
        setUpdateStatement("UpdateUDF_CALL_BLANK_ENTITY");
        setDeleteStatement("DeleteUDF_CALL_BLANK_ENTITY");
        setInsertStatement("InsertUDF_CALL_BLANK_ENTITY");
        setRuleID("IUDF_CALL_BLANK_ENTITYRule");
    }

    public String getUDF_CONTAINER_TYPE() {
        return UDF_CONTAINER_TYPE;
    }

    public void setUDF_CONTAINER_TYPE(String UDF_CONTAINER_TYPE) {
        this.UDF_CONTAINER_TYPE = UDF_CONTAINER_TYPE;
    }

    public String getUDF_POSITION() {
        return UDF_POSITION;
    }

    public void setUDF_POSITION(String UDF_POSITION) {
        this.UDF_POSITION = UDF_POSITION;
    }


}
