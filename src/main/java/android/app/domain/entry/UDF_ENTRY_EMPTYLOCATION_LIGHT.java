/*
 * Holds one rack code for an empty location light lookup; the constructor only registers this
 * class's statement names and rule id through AuditEntity setters, and UDF_RACK_CODE stays null
 * until set.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 文件名：UDF_ENTRY_EMPTYLOCATION_LIGHT
 * 描    述：获取空闲库位灯
 */
@Keep
public class UDF_ENTRY_EMPTYLOCATION_LIGHT extends AuditEntity{
    public UDF_ENTRY_EMPTYLOCATION_LIGHT(){
        setSelectStatement("SelectUDF_ENTRY_EMPTYLOCATION_LIGHT");
        setUpdateStatement("UpdateUDF_ENTRY_EMPTYLOCATION_LIGHT");
        setDeleteStatement("DeleteUDF_ENTRY_EMPTYLOCATION_LIGHT");
        setInsertStatement("InsertUDF_ENTRY_EMPTYLOCATION_LIGHT");
        setRuleID("IUDF_ENTRY_EMPTYLOCATION_LIGHTRule");
    }
    private String UDF_RACK_CODE;
    public String getUDF_RACK_CODE() {
        return UDF_RACK_CODE;
    }
    public void setUDF_RACK_CODE(String value) {
        UDF_RACK_CODE = value;
    }
}
