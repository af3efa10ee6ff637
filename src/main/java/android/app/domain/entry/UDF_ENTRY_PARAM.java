/*
 * Bundles document numbers, a container chain string and a serial number as plain String fields
 * with get/set pairs, all null until set. The constructor registers this class's select, update,
 * delete and insert statement names and rule id through setters inherited from AuditEntity and
 * stores no other state.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 文件名：UDF_ENTRY_PARAM
 */
@Keep
public class UDF_ENTRY_PARAM extends AuditEntity{
    public UDF_ENTRY_PARAM(){
        setSelectStatement("SelectUDF_ENTRY_PARAM");
        setUpdateStatement("UpdateUDF_ENTRY_PARAM");
        setDeleteStatement("DeleteUDF_ENTRY_PARAM");
        setInsertStatement("InsertUDF_ENTRY_PARAM");
        setRuleID("IUDF_ENTRY_PARAMRule");
    }

    private String UDF_WO_DOC;
    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    public void setUDF_WO_DOC(String value) {
        this.UDF_WO_DOC = value;
    }

    private String UDF_DOC;
    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String value) {
        this.UDF_DOC = value;
    }

    private String UDF_BUSYNESS_DOC;
    public String getUDF_BUSYNESS_DOC() {
        return UDF_BUSYNESS_DOC;
    }

    public void setUDF_BUSYNESS_DOC(String value) {
        this.UDF_BUSYNESS_DOC = value;
    }
    
    /**
     * BOTH_DOC, BOTH_CONTAINER_CHAIN and RIGHT_SN drop the UDF_ prefix used by the fields above,
     * so their getters and setters must be called by these exact names.
     */
    private String BOTH_DOC;
    public String getBOTH_DOC(){
        return this.BOTH_DOC;
    }
    public void setBOTH_DOC(String value){
        this.BOTH_DOC = value;
    }
    
    private String BOTH_CONTAINER_CHAIN;
    public String getBOTH_CONTAINER_CHAIN(){
        return this.BOTH_CONTAINER_CHAIN;
    }
    public void setBOTH_CONTAINER_CHAIN(String value){
        this.BOTH_CONTAINER_CHAIN = value;
    }
    
    private String RIGHT_SN;
    public String getRIGHT_SN(){
        return this.RIGHT_SN;
    }
    public void setRIGHT_SN(String value){
        this.RIGHT_SN = value;
    }
}
