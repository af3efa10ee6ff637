/*
 * Carries the state of a split operation on packed stock: the barcode to split, the target barcode
 * and location, document and work order numbers, five quantities, print data, tips and a nested
 * off-shelve operate parameter. The constructor gives the AuditEntity base the select, update,
 * delete and insert statement IDs and the rule ID for this class, following the same pattern as
 * the other parameter classes here. All other members are getters and setters that store and
 * return references unchanged. So quantities are never checked against each other, and the lists
 * and the nested object are shared with whoever set them.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Keep stops the code shrinker from removing or renaming this class and its members.
 */
@Keep
public class UDF_STOCK_SPLIT_PARAM extends AuditEntity//拆包拆盘
{
    /**
     * Null until set. Print data and tips both stay null on a fresh instance, so read them with a
     * null check.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
    //提示语类
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_CONTAINER_DID; //容器ID
    private String UDF_CONTAINER_SN; //容器条码
    private String UDF_DOC; //单号
    private String UDF_EXCHANGE_SN; //兑换码
    private String UDF_FINISH; //拆包完成
    private String UDF_FOCUS; //当前焦点
    private String UDF_INSPECT_DOC; //检验单号
    private String UDF_LOCATION_DID; //仓位ID
    private String UDF_LOCATION_SN; //仓位编码
    private String UDF_OWNER_CODE; //货主编码
    private String UDF_OWNER_DID; //货主ID
    private String UDF_PRINT_SPLIT_MOTHER; //打印母体
    private String UDF_SMALL_SN; //指定拆包内容条码
    private String UDF_SN; //扫描内容条码
    private String UDF_SPLITSN; //待拆条码
    private String UDF_STOCK_DID; //库存ID
    private String UDF_TARGETBARCODE; //目标条码
    private String UDF_TARGETBARLOCATOR; //目标仓位条码
    private String UDF_TARGET_SN; //目标包装条码
    private String UDF_WO_DOC; //工单号
    /**
     * All five quantities start at zero with scale 0, so on a fresh instance each getter returns a
     * non-null zero; a later setter call may still store null.
     */
    private BigDecimal UDF_BATCH_OCCUPY_QTY = new BigDecimal(0); //批量占用数量
    private BigDecimal UDF_LOCK_SPLIT_QTY = new BigDecimal(0); //锁定待拆数量
    /**
     * No method here derives this remaining figure from the stock, split or locked quantities; it
     * holds only what was last set. For example, with stock 10 and split 4 set, this still reads 0
     * until a caller sets it.
     */
    private BigDecimal UDF_REMAIN_QTY = new BigDecimal(0); //剩余拆包数量
    private BigDecimal UDF_SPLIT_QTY = new BigDecimal(0); //拆包数量
    private BigDecimal UDF_STOCK_QTY = new BigDecimal(0); //当前库存数量

    /**
     * Null until set. The setter keeps the caller's instance, so changes made through
     * getUDF_OPERATE_PARAM() change that same object.
     */
    private UDF_OFF_SHELVE_OPERATE_PARAM UDF_OPERATE_PARAM;//下架操作参数

    public UDF_STOCK_SPLIT_PARAM() {
        // Each ID is the operation word plus the class name, and the rule ID is I, the class name
        // and Rule, as in the other parameter classes here.
        setSelectStatement("SelectUDF_STOCK_SPLIT_PARAM"); //配置SQL语句ID
        setUpdateStatement("UpdateUDF_STOCK_SPLIT_PARAM"); //配置SQL语句ID
        setDeleteStatement("DeleteUDF_STOCK_SPLIT_PARAM"); //配置SQL语句ID
        setInsertStatement("InsertUDF_STOCK_SPLIT_PARAM"); //配置SQL语句ID
        setRuleID("IUDF_STOCK_SPLIT_PARAMRule"); //配置数据校验ID
    }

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

    public UDF_OFF_SHELVE_OPERATE_PARAM getUDF_OPERATE_PARAM() {
        return UDF_OPERATE_PARAM;
    }

    public void setUDF_OPERATE_PARAM(UDF_OFF_SHELVE_OPERATE_PARAM UDF_OPERATE_PARAM1) {
        this.UDF_OPERATE_PARAM = UDF_OPERATE_PARAM1;
    }

    /**
     * Returns the stored BigDecimal. Because BigDecimal is immutable, callers change the amount
     * only by calling the setter with a new value, e.g.
     * setUDF_BATCH_OCCUPY_QTY(getUDF_BATCH_OCCUPY_QTY().add(BigDecimal.ONE)).
     */
    public BigDecimal getUDF_BATCH_OCCUPY_QTY() {
        return UDF_BATCH_OCCUPY_QTY;
    }

    public void setUDF_BATCH_OCCUPY_QTY(BigDecimal UDF_BATCH_OCCUPY_QTY1) {
        this.UDF_BATCH_OCCUPY_QTY = UDF_BATCH_OCCUPY_QTY1;
    }

    public String getUDF_CONTAINER_DID() {
        return UDF_CONTAINER_DID;
    }

    public void setUDF_CONTAINER_DID(String UDF_CONTAINER_DID1) {
        this.UDF_CONTAINER_DID = UDF_CONTAINER_DID1;
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN1) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN1;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String UDF_DOC1) {
        this.UDF_DOC = UDF_DOC1;
    }

    public String getUDF_EXCHANGE_SN() {
        return UDF_EXCHANGE_SN;
    }

    public void setUDF_EXCHANGE_SN(String UDF_EXCHANGE_SN1) {
        this.UDF_EXCHANGE_SN = UDF_EXCHANGE_SN1;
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

    public String getUDF_INSPECT_DOC() {
        return UDF_INSPECT_DOC;
    }

    public void setUDF_INSPECT_DOC(String UDF_INSPECT_DOC1) {
        this.UDF_INSPECT_DOC = UDF_INSPECT_DOC1;
    }

    public String getUDF_LOCATION_DID() {
        return UDF_LOCATION_DID;
    }

    public void setUDF_LOCATION_DID(String UDF_LOCATION_DID1) {
        this.UDF_LOCATION_DID = UDF_LOCATION_DID1;
    }

    public String getUDF_LOCATION_SN() {
        return UDF_LOCATION_SN;
    }

    public void setUDF_LOCATION_SN(String UDF_LOCATION_SN1) {
        this.UDF_LOCATION_SN = UDF_LOCATION_SN1;
    }

    public BigDecimal getUDF_LOCK_SPLIT_QTY() {
        return UDF_LOCK_SPLIT_QTY;
    }

    public void setUDF_LOCK_SPLIT_QTY(BigDecimal UDF_LOCK_SPLIT_QTY1) {
        this.UDF_LOCK_SPLIT_QTY = UDF_LOCK_SPLIT_QTY1;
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

    public String getUDF_PRINT_SPLIT_MOTHER() {
        return UDF_PRINT_SPLIT_MOTHER;
    }

    public void setUDF_PRINT_SPLIT_MOTHER(String UDF_PRINT_SPLIT_MOTHER1) {
        this.UDF_PRINT_SPLIT_MOTHER = UDF_PRINT_SPLIT_MOTHER1;
    }

    public BigDecimal getUDF_REMAIN_QTY() {
        return UDF_REMAIN_QTY;
    }

    public void setUDF_REMAIN_QTY(BigDecimal UDF_REMAIN_QTY1) {
        this.UDF_REMAIN_QTY = UDF_REMAIN_QTY1;
    }

    public String getUDF_SMALL_SN() {
        return UDF_SMALL_SN;
    }

    public void setUDF_SMALL_SN(String UDF_SMALL_SN1) {
        this.UDF_SMALL_SN = UDF_SMALL_SN1;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public void setUDF_SN(String UDF_SN1) {
        this.UDF_SN = UDF_SN1;
    }

    public String getUDF_SPLITSN() {
        return UDF_SPLITSN;
    }

    public void setUDF_SPLITSN(String UDF_SPLITSN1) {
        this.UDF_SPLITSN = UDF_SPLITSN1;
    }

    public BigDecimal getUDF_SPLIT_QTY() {
        return UDF_SPLIT_QTY;
    }

    /**
     * Accepts any value, including zero, a negative amount or null, with no check against the
     * stock quantity.
     */
    public void setUDF_SPLIT_QTY(BigDecimal UDF_SPLIT_QTY1) {
        this.UDF_SPLIT_QTY = UDF_SPLIT_QTY1;
    }

    public String getUDF_STOCK_DID() {
        return UDF_STOCK_DID;
    }

    public void setUDF_STOCK_DID(String UDF_STOCK_DID1) {
        this.UDF_STOCK_DID = UDF_STOCK_DID1;
    }

    public BigDecimal getUDF_STOCK_QTY() {
        return UDF_STOCK_QTY;
    }

    /**
     * When comparing quantities, use compareTo. A value set as new BigDecimal("5.0") is not equal
     * under equals to new BigDecimal(5), though compareTo returns 0.
     */
    public void setUDF_STOCK_QTY(BigDecimal UDF_STOCK_QTY1) {
        this.UDF_STOCK_QTY = UDF_STOCK_QTY1;
    }

    public String getUDF_TARGETBARCODE() {
        return UDF_TARGETBARCODE;
    }

    public void setUDF_TARGETBARCODE(String UDF_TARGETBARCODE1) {
        this.UDF_TARGETBARCODE = UDF_TARGETBARCODE1;
    }

    public String getUDF_TARGETBARLOCATOR() {
        return UDF_TARGETBARLOCATOR;
    }

    public void setUDF_TARGETBARLOCATOR(String UDF_TARGETBARLOCATOR1) {
        this.UDF_TARGETBARLOCATOR = UDF_TARGETBARLOCATOR1;
    }

    public String getUDF_TARGET_SN() {
        return UDF_TARGET_SN;
    }

    public void setUDF_TARGET_SN(String UDF_TARGET_SN1) {
        this.UDF_TARGET_SN = UDF_TARGET_SN1;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC1) {
        this.UDF_WO_DOC = UDF_WO_DOC1;
    }
}
