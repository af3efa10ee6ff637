/*
 * Holds the inputs and running state of a packing step as a plain entity: barcodes, location,
 * owner and organisation keys, the quantity packed this time and the running total, print data and
 * tips. The constructor registers the SQL statement IDs and the validation rule ID with the
 * AuditEntity base. Every other member is a field with a getter and setter that pass values by
 * reference without checks. Nothing here computes or validates, so any link between fields, such
 * as the pack quantity and the running sum, must be kept by the caller.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Keep stops the build's code shrinker from removing or renaming this class and its members, so
 * the field and accessor names stay exactly as written.
 */
@Keep
public class UDF_PACK_PARAM extends AuditEntity //包装参数
{
    /**
     * Null until set. The setter stores the caller's Vector itself, so later changes to that
     * Vector show up here too.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
    //提示语类
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_DIRECT_CONATINER; //直接执行包装容器
    private String UDF_FINISH; //打包结束
    private String UDF_FOCUS; //当前焦点
    private String UDF_GROUP_DID; //分组ID
    private String UDF_LOCATION_CODE; //仓位编码
    private String UDF_LOCATION_DID; //仓位ID
    private String UDF_LOW_LOCATION_STATUS; //低层仓位状态
    private String UDF_ORGAN_CODE; //组织编码
    private String UDF_ORGAN_DID; //组织ID
    private String UDF_OWNER_CODE; //货主编码
    private String UDF_OWNER_DID; //货主ID
    private String UDF_OWNER_NAME; //货主名称
    /**
     * Starts at zero with scale 0, so a fresh instance never returns null here, though a setter
     * call with null replaces it. Compare with compareTo rather than equals: new
     * BigDecimal(0).equals(new BigDecimal("0.00")) is false, while compareTo gives 0.
     */
    private BigDecimal UDF_PACK_QTY = new BigDecimal(0); //本次包装数量
    private String UDF_PACK_SN; //外条码
    /**
     * Also starts at zero. No code in this class adds the pack quantity into this sum, so a caller
     * that changes one must update the other.
     */
    private BigDecimal UDF_PACK_SUM = new BigDecimal(0); //累计包装数量
    private String UDF_PARENT_CONTAINER_SN; //父容器条码
    private String UDF_STAGE_CODE; //分段编码
    private String UDF_STOCK_DID; //库存ID
    private String UDF_STOCK_SN; //内容条码

    public UDF_PACK_PARAM() {
        // Each statement ID is the operation word followed by the class name, and the rule ID is
        // I, the class name, then Rule. Renaming the class does not change these strings.
        setSelectStatement("SelectUDF_PACK_PARAM"); //配置SQL语句ID
        setUpdateStatement("UpdateUDF_PACK_PARAM"); //配置SQL语句ID
        setDeleteStatement("DeleteUDF_PACK_PARAM"); //配置SQL语句ID
        setInsertStatement("InsertUDF_PACK_PARAM"); //配置SQL语句ID
        setRuleID("IUDF_PACK_PARAMRule"); //配置数据校验ID
    }

    /**
     * Returns the stored reference, which is null on a fresh instance.
     */
    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList1) {
        this.UDF_PRINT_DATAList = UDF_PRINT_DATAList1;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST1) {
        this.UDF_TIP_LIST = UDF_TIP_LIST1;
    }

    public String getUDF_DIRECT_CONATINER() {
        return UDF_DIRECT_CONATINER;
    }

    public void setUDF_DIRECT_CONATINER(String UDF_DIRECT_CONATINER1) {
        this.UDF_DIRECT_CONATINER = UDF_DIRECT_CONATINER1;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public void setUDF_FINISH(String UDF_FINISH1) {
        this.UDF_FINISH = UDF_FINISH1;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS1) {
        this.UDF_FOCUS = UDF_FOCUS1;
    }

    public String getUDF_GROUP_DID() {
        return UDF_GROUP_DID;
    }

    public void setUDF_GROUP_DID(String UDF_GROUP_DID1) {
        this.UDF_GROUP_DID = UDF_GROUP_DID1;
    }

    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE1) {
        this.UDF_LOCATION_CODE = UDF_LOCATION_CODE1;
    }

    public String getUDF_LOCATION_DID() {
        return UDF_LOCATION_DID;
    }

    public void setUDF_LOCATION_DID(String UDF_LOCATION_DID1) {
        this.UDF_LOCATION_DID = UDF_LOCATION_DID1;
    }

    public String getUDF_LOW_LOCATION_STATUS() {
        return UDF_LOW_LOCATION_STATUS;
    }

    public void setUDF_LOW_LOCATION_STATUS(String UDF_LOW_LOCATION_STATUS1) {
        this.UDF_LOW_LOCATION_STATUS = UDF_LOW_LOCATION_STATUS1;
    }

    public String getUDF_ORGAN_CODE() {
        return UDF_ORGAN_CODE;
    }

    public void setUDF_ORGAN_CODE(String UDF_ORGAN_CODE1) {
        this.UDF_ORGAN_CODE = UDF_ORGAN_CODE1;
    }

    public String getUDF_ORGAN_DID() {
        return UDF_ORGAN_DID;
    }

    public void setUDF_ORGAN_DID(String UDF_ORGAN_DID1) {
        this.UDF_ORGAN_DID = UDF_ORGAN_DID1;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public void setUDF_OWNER_CODE(String UDF_OWNER_CODE1) {
        this.UDF_OWNER_CODE = UDF_OWNER_CODE1;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public void setUDF_OWNER_DID(String UDF_OWNER_DID1) {
        this.UDF_OWNER_DID = UDF_OWNER_DID1;
    }

    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    public void setUDF_OWNER_NAME(String UDF_OWNER_NAME1) {
        this.UDF_OWNER_NAME = UDF_OWNER_NAME1;
    }

    public BigDecimal getUDF_PACK_QTY() {
        return UDF_PACK_QTY;
    }

    /**
     * Stores the argument as given, including null or a negative value, with no rounding or change
     * of scale.
     */
    public void setUDF_PACK_QTY(BigDecimal UDF_PACK_QTY1) {
        this.UDF_PACK_QTY = UDF_PACK_QTY1;
    }

    public String getUDF_PACK_SN() {
        return UDF_PACK_SN;
    }

    public void setUDF_PACK_SN(String UDF_PACK_SN1) {
        this.UDF_PACK_SN = UDF_PACK_SN1;
    }

    public BigDecimal getUDF_PACK_SUM() {
        return UDF_PACK_SUM;
    }

    public void setUDF_PACK_SUM(BigDecimal UDF_PACK_SUM1) {
        this.UDF_PACK_SUM = UDF_PACK_SUM1;
    }

    public String getUDF_PARENT_CONTAINER_SN() {
        return UDF_PARENT_CONTAINER_SN;
    }

    public void setUDF_PARENT_CONTAINER_SN(String UDF_PARENT_CONTAINER_SN1) {
        this.UDF_PARENT_CONTAINER_SN = UDF_PARENT_CONTAINER_SN1;
    }

    public String getUDF_STAGE_CODE() {
        return UDF_STAGE_CODE;
    }

    public void setUDF_STAGE_CODE(String UDF_STAGE_CODE1) {
        this.UDF_STAGE_CODE = UDF_STAGE_CODE1;
    }

    public String getUDF_STOCK_DID() {
        return UDF_STOCK_DID;
    }

    public void setUDF_STOCK_DID(String UDF_STOCK_DID1) {
        this.UDF_STOCK_DID = UDF_STOCK_DID1;
    }

    public String getUDF_STOCK_SN() {
        return UDF_STOCK_SN;
    }

    public void setUDF_STOCK_SN(String UDF_STOCK_SN1) {
        this.UDF_STOCK_SN = UDF_STOCK_SN1;
    }
}
