/*
 * Carries the input for putting an empty container into storage: container serial number, type,
 * position, a focus value and a list of tips. The constructor registers statement names and a rule
 * id on the inherited AuditEntity, and each field has a plain getter and setter with no checks, so
 * every value is returned exactly as set.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 空容器入库参数
 */
@Keep
public class UDF_ENTRY_BLANK_CONTAINER_PARAM extends AuditEntity {
    /**
     * All four UDF_ values are strings with no defaults, held without parsing, and null until
     * their setters run.
     */
    private String UDF_CONTAINER_SN;
    private String UDF_CONTAINER_TYPE;
    private String UDF_POSITION;
    private String UDF_FOCUS;
    // 扩展字段
    private Vector<UdfTip> UDF_TIP_LIST;


    /**
     * Registers statement names and a rule id built from the class name as literals. Renaming the
     * class does not change them.
     */
    public UDF_ENTRY_BLANK_CONTAINER_PARAM() {
        this.setSelectStatement("SelectUDF_ENTRY_BLANK_CONTAINER_PARAM");
        this.setUpdateStatement("UpdateUDF_ENTRY_BLANK_CONTAINER_PARAM");
        this.setDeleteStatement("DeleteUDF_ENTRY_BLANK_CONTAINER_PARAM");
        this.setInsertStatement("InsertUDF_ENTRY_BLANK_CONTAINER_PARAM");
        this.setRuleID("IUDF_ENTRY_BLANK_CONTAINER_PARAMRule");
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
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

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    /**
     * Returns the stored reference, or null because the field is never initialised. Callers must
     * check for null before iterating.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    /**
     * Stores the caller's Vector itself, so changes the caller makes later are seen through
     * getUDF_TIP_LIST.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> udf_tip_list) {
        this.UDF_TIP_LIST = udf_tip_list;

    }

}
