/*
 * Carries the source and goal locations of a location transfer, each as an ID and a code, plus a
 * finish flag string and a tip list. The constructor registers this class's statement IDs and rule
 * ID with the AuditEntity base. The rest are getters and setters that store values as given, so
 * every field, the tip list included, stays null until set.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * Keep stops the code shrinker from removing or renaming the class.
 */
@Keep
public class UDF_TRANSFER_LOCATION_PARAM extends AuditEntity  //移仓参数
{
    //提示语类
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_FINISH; //完成
    private String UDF_GOAL_LOCATION_CODE; //目标仓位编码
    private String UDF_GOAL_LOCATION_DID; //目标仓位ID
    /**
     * Source and goal are separate fields; nothing here stops both being set to the same location.
     */
    private String UDF_SOURCE_LOCATION_CODE; //来源仓位编码
    private String UDF_SOURCE_LOCATION_DID; //来源仓位ID

    public UDF_TRANSFER_LOCATION_PARAM() {
        setSelectStatement("SelectUDF_TRANSFER_LOCATION_PARAM"); //配置SQL语句ID
        setUpdateStatement("UpdateUDF_TRANSFER_LOCATION_PARAM"); //配置SQL语句ID
        setDeleteStatement("DeleteUDF_TRANSFER_LOCATION_PARAM"); //配置SQL语句ID
        setInsertStatement("InsertUDF_TRANSFER_LOCATION_PARAM"); //配置SQL语句ID
        setRuleID("IUDF_TRANSFER_LOCATION_PARAMRule"); //配置数据校验ID
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST1) {
        this.UDF_TIP_LIST = UDF_TIP_LIST1;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public void setUDF_FINISH(String UDF_FINISH1) {
        this.UDF_FINISH = UDF_FINISH1;
    }

    public String getUDF_GOAL_LOCATION_CODE() {
        return UDF_GOAL_LOCATION_CODE;
    }

    public void setUDF_GOAL_LOCATION_CODE(String UDF_GOAL_LOCATION_CODE1) {
        this.UDF_GOAL_LOCATION_CODE = UDF_GOAL_LOCATION_CODE1;
    }

    public String getUDF_GOAL_LOCATION_DID() {
        return UDF_GOAL_LOCATION_DID;
    }

    public void setUDF_GOAL_LOCATION_DID(String UDF_GOAL_LOCATION_DID1) {
        this.UDF_GOAL_LOCATION_DID = UDF_GOAL_LOCATION_DID1;
    }

    public String getUDF_SOURCE_LOCATION_CODE() {
        return UDF_SOURCE_LOCATION_CODE;
    }

    public void setUDF_SOURCE_LOCATION_CODE(String UDF_SOURCE_LOCATION_CODE1) {
        this.UDF_SOURCE_LOCATION_CODE = UDF_SOURCE_LOCATION_CODE1;
    }

    public String getUDF_SOURCE_LOCATION_DID() {
        return UDF_SOURCE_LOCATION_DID;
    }

    public void setUDF_SOURCE_LOCATION_DID(String UDF_SOURCE_LOCATION_DID1) {
        this.UDF_SOURCE_LOCATION_DID = UDF_SOURCE_LOCATION_DID1;
    }
}
