/*
 * Holds the state of one initial-putaway entry as an AuditEntity bean, and the constructor gives
 * the base class its statement names and rule ID. Unlike the other entities here, it initialises
 * some fields itself. Both quantities start at zero, and UDF_GROUP_DID gets a fresh random UUID
 * string for each instance, so a new object always has a group id unless a setter replaces it. All
 * other fields, including the tip list and the UDF_RET_SN_ANALYSIS result, start as null or false
 * and change only through their setters, which do no checks.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.Vector;

/**
 * 初始上架
 */
@Keep
public class UDF_INITIAL_PUTAWAY extends AuditEntity {

    //region 字段
    private String UDF_DC;
    private String UDF_ERP_WAREHOUSE_CODE;
    private String UDF_FINISH;
    private String UDF_FOCUS;
    private String UDF_IS_EXCEL;
    private String UDF_ITEM_CODE;
    private String UDF_LOCATION_CODE;
    /**
     * A primitive boolean, so it reads false until setUDF_LOCK_PARENT_SN(true) is called.
     */
    private boolean UDF_LOCK_PARENT_SN;
    private String UDF_MES_WORKSHOP_TYPE;
    private String UDF_OLD_LOCATION_CODE;
    private String UDF_OWNER_CODE;
    private String UDF_OWNER_DID;
    private String UDF_PAGEID;
    private String UDF_PARENT_SN;
    private String UDF_PUTAWAY_SN;
    private String UDF_SN_TYPE;
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_WO_DOC;
    //endregion

    private BigDecimal UDF_PUTAWAY_QTY = new BigDecimal(0);
    private BigDecimal UDF_CONTAINER_QTY = new BigDecimal(0);
    /**
     * The field and its type share the name UDF_RET_SN_ANALYSIS. In expression context, Java
     * resolves the simple name to this field, so a static member of that type would need its
     * qualified name inside this class.
     */
    private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;
    private String UDF_GROUP_DID;

    public UDF_INITIAL_PUTAWAY() {
        setSelectStatement("SelectUDF_INITIAL_PUTAWAY");
        setUpdateStatement("UpdateUDF_INITIAL_PUTAWAY");
        setDeleteStatement("DeleteUDF_INITIAL_PUTAWAY");
        setInsertStatement("InsertUDF_INITIAL_PUTAWAY");
        setRuleID("IUDF_INITIAL_PUTAWAYRule");
        // A new random UUID is drawn on each construction, so two entities built separately get
        // different ids. Giving several entities the same value requires setUDF_GROUP_DID.
        UDF_GROUP_DID = UUID.randomUUID().toString();
    }

    //region 屬性方法
    // 容器數量
    public BigDecimal getUDF_CONTAINER_QTY() {
        return UDF_CONTAINER_QTY;
    }

    public String getUDF_DC() {
        return UDF_DC;
    }

    public String getUDF_ERP_WAREHOUSE_CODE() {
        return UDF_ERP_WAREHOUSE_CODE;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_GROUP_DID() {
        return UDF_GROUP_DID;
    }

    public String getUDF_IS_EXCEL() {
        return UDF_IS_EXCEL;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public boolean getUDF_LOCK_PARENT_SN() {
        return UDF_LOCK_PARENT_SN;
    }

    public String getUDF_MES_WORKSHOP_TYPE() {
        return UDF_MES_WORKSHOP_TYPE;
    }

    public String getUDF_OLD_LOCATION_CODE() {
        return UDF_OLD_LOCATION_CODE;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public String getUDF_PAGEID() {
        return UDF_PAGEID;
    }

    public String getUDF_PARENT_SN() {
        return UDF_PARENT_SN;
    }

    // 上架數量
    public BigDecimal getUDF_PUTAWAY_QTY() {
        return UDF_PUTAWAY_QTY;
    }

    public String getUDF_PUTAWAY_SN() {
        return UDF_PUTAWAY_SN;
    }

    // 條碼解析結果
    public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS() {
        return UDF_RET_SN_ANALYSIS;
    }

    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    public void setUDF_CONTAINER_QTY(BigDecimal value) {
        UDF_CONTAINER_QTY = value;
    }

    public void setUDF_DC(String value) {
        UDF_DC = value;
    }

    public void setUDF_ERP_WAREHOUSE_CODE(String value) {
        UDF_ERP_WAREHOUSE_CODE = value;
    }

    public void setUDF_FINISH(String value) {
        UDF_FINISH = value;
    }

    public void setUDF_FOCUS(String value) {
        UDF_FOCUS = value;
    }

    /**
     * Replaces the constructor's random id; passing null leaves the entity with no group id at
     * all.
     */
    public void setUDF_GROUP_DID(String value) {
        UDF_GROUP_DID = value;
    }

    public void setUDF_IS_EXCEL(String value) {
        UDF_IS_EXCEL = value;
    }

    public void setUDF_ITEM_CODE(String value) {
        UDF_ITEM_CODE = value;
    }

    public void setUDF_LOCATION_CODE(String value) {
        UDF_LOCATION_CODE = value;
    }

    public void setUDF_LOCK_PARENT_SN(boolean value) {
        UDF_LOCK_PARENT_SN = value;
    }

    public void setUDF_MES_WORKSHOP_TYPE(String value) {
        UDF_MES_WORKSHOP_TYPE = value;
    }

    public void setUDF_OLD_LOCATION_CODE(String value) {
        UDF_OLD_LOCATION_CODE = value;
    }

    public void setUDF_OWNER_CODE(String value) {
        UDF_OWNER_CODE = value;
    }

    public void setUDF_OWNER_DID(String value) {
        UDF_OWNER_DID = value;
    }

    public void setUDF_PAGEID(String value) {
        UDF_PAGEID = value;
    }

    public void setUDF_PARENT_SN(String value) {
        UDF_PARENT_SN = value;
    }

    /**
     * Stores the reference it is given, so a null here undoes the zero default from the field
     * initialiser.
     */
    public void setUDF_PUTAWAY_QTY(BigDecimal value) {
        UDF_PUTAWAY_QTY = value;
    }

    public void setUDF_PUTAWAY_SN(String value) {
        UDF_PUTAWAY_SN = value;
    }

    public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS value) {
        UDF_RET_SN_ANALYSIS = value;
    }

    public void setUDF_SN_TYPE(String value) {
        UDF_SN_TYPE = value;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> value) {
        UDF_TIP_LIST = value;
    }

    public void setUDF_WO_DOC(String value) {
        UDF_WO_DOC = value;
    }
    //endregion
}
