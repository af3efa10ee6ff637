/*
 * Bundles, as a data object, a T_S_STOCK record and a stock ID, container and item serial numbers,
 * source, goal and suggested location fields, owner and warehouse details, a quantity and an
 * accumulated quantity, several String and boolean markers, a list of UdfTip entries and a list of
 * T_E_PRINT_DATA entries. The constructor sets the statement names and rule ID through AuditEntity
 * setters. The remaining members are accessors for single fields with no checks or side effects.
 * The two BigDecimal fields start at zero, the boolean starts false and every other field starts
 * null.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_TRANSFER_STOCK_PARAM extends AuditEntity {
    /**
     * Every instance gets the same literal statement names and rule ID at construction, before
     * callers can set any field.
     */
    public UDF_TRANSFER_STOCK_PARAM() {
        this.setSelectStatement("SelectUDF_TRANSFER_STOCK_PARAM");
        this.setUpdateStatement("UpdateUDF_TRANSFER_STOCK_PARAM");
        this.setDeleteStatement("DeleteUDF_TRANSFER_STOCK_PARAM");
        this.setInsertStatement("InsertUDF_TRANSFER_STOCK_PARAM");
        this.setRuleID("IUDF_TRANSFER_STOCK_PARAMRule");
    }

    /**
     * 容器SN
     */
    private String UDF_CONTAINER_SN;

    /**
     * 存货SN
     */
    private String UDF_SN;
    /**
     * 源库存ID
     */
    private String UDF_STOCK_DID;

    /**
     * 源库存信息
     */
    private T_S_STOCK UDF_STOCK;

    /**
     * 存货序列号类型
     */
    private String UDF_SN_TYPE;

    /**
     * 完成标记
     */
    private String UDF_FINISH;

    /**
     * 焦点
     */
    private String UDF_FOCUS;

    /**
     * 目标货位（货位ID）
     */
    private String UDF_GOAL_LOCATION_DID;

    /**
     * 目标货位(货位Code)
     */
    private String UDF_GOAL_LOCATION_CODE;

    /**
     * 打印数据列表
     */
    private java.util.Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

    /**
     * 物权编号
     */
    private String UDF_OWNER_CODE;

    /**
     * 物权ID
     */
    private String UDF_OWNER_DID;

    /**
     * 物权名字
     */
    private String UDF_OWNER_NAME;

    /**
     * 仓库ID
     */
    private String UDF_WAREHOUSE_DID;

    /**
     * 仓库名称
     */
    private String UDF_WAREHOUSE_NAME;

    /**
     * 仓库编号
     */
    private String UDF_WAREHOUSE_CODE;

    /**
     * 数量
     */
    private java.math.BigDecimal UDF_QTY = new java.math.BigDecimal(0);

    /**
     * 累计数量
     */
    private java.math.BigDecimal UDF_ACCUMULATE_QTY = new java.math.BigDecimal(0);

    /**
     * 是否拆分
     */
    private String UDF_IS_SPLIT;

    /**
     * 货位是否锁定
     */
    private boolean UDF_LOCK_POSITION;

    /**
     * 源货位CODE
     */
    private String UDF_SOURCE_LOCATION_CODE;
    /**
     * 源货位DID
     */
    private String UDF_SOURCE_LOCATION_DID;

    /**
     * 实时业务信息展示
     */
    private java.util.Vector<UdfTip> UDF_TIP_LIST;

    /**
     * 上架类型
     */
    private String UDF_PUTAWAY_TYPE;

    /**
     * 交换容器SN
     */
    private String UDF_EXCHANGE_SN;

    /**
     * 容器ID
     */
    private String UDF_CONTAINER_DID;

    /**
     * 建议货位
     */
    private String UDF_SUGGEST_LOCATION_CODE;

    /**
     * 是否重打
     */
    private String UDF_IS_REPRINT;


    /**
     * 累计数量
     */
    public java.math.BigDecimal getUDF_ACCUMULATE_QTY() {
        // Starts at zero and is never updated by setUDF_QTY. For example, setting UDF_QTY to 5
        // twice still leaves this at 0 unless the caller sets it too.
        return UDF_ACCUMULATE_QTY;
    }

    /**
     * 累计数量
     */
    public void setUDF_ACCUMULATE_QTY(java.math.BigDecimal valUDF_ACCUMULATE_QTY) {
        // Accepts null, which replaces the zero default, so later reads may return null.
        UDF_ACCUMULATE_QTY = valUDF_ACCUMULATE_QTY;
    }

    /**
     * 容器ID
     */
    public String getUDF_CONTAINER_DID() {
        // Container ID and container SN are separate fields; neither is looked up from the other.
        return UDF_CONTAINER_DID;
    }

    /**
     * 容器ID
     */
    public void setUDF_CONTAINER_DID(String valUDF_CONTAINER_DID) {
        UDF_CONTAINER_DID = valUDF_CONTAINER_DID;
    }

    /**
     * 容器SN
     */
    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    /**
     * 容器SN
     */
    public void setUDF_CONTAINER_SN(String valUDF_CONTAINER_SN) {
        UDF_CONTAINER_SN = valUDF_CONTAINER_SN;
    }

    /**
     * 交换容器SN
     */
    public String getUDF_EXCHANGE_SN() {
        // Kept apart from UDF_CONTAINER_SN; nothing here swaps or compares the two.
        return UDF_EXCHANGE_SN;
    }

    /**
     * 交换容器SN
     */
    public void setUDF_EXCHANGE_SN(String valUDF_EXCHANGE_SN) {
        UDF_EXCHANGE_SN = valUDF_EXCHANGE_SN;
    }

    /**
     * 完成标记
     */
    public String getUDF_FINISH() {
        // A String rather than a boolean; the class stores any value and never interprets it.
        return UDF_FINISH;
    }

    /**
     * 完成标记
     */
    public void setUDF_FINISH(String valUDF_FINISH) {
        UDF_FINISH = valUDF_FINISH;
    }

    /**
     * 焦点
     */
    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    /**
     * 焦点
     */
    public void setUDF_FOCUS(String valUDF_FOCUS) {
        UDF_FOCUS = valUDF_FOCUS;
    }

    /**
     * 目标货位（货位ID）
     */
    public String getUDF_GOAL_LOCATION_DID() {
        // Goal location ID and code are set independently, so they can disagree unless the caller
        // sets both.
        return UDF_GOAL_LOCATION_DID;
    }

    /**
     * 目标货位（货位ID）
     */
    public void setUDF_GOAL_LOCATION_DID(String valUDF_GOAL_LOCATION_DID) {
        UDF_GOAL_LOCATION_DID = valUDF_GOAL_LOCATION_DID;
    }


    /**
     * 目标货位(货位CODE)
     */
    public String getUDF_GOAL_LOCATION_CODE() {
        return UDF_GOAL_LOCATION_CODE;
    }

    /**
     * 目标货位(货位CODE)
     */
    public void setUDF_GOAL_LOCATION_CODE(String valUDF_GOAL_LOCATION_CODE) {
        // Stores the code as given. It is not checked against UDF_GOAL_LOCATION_DID or
        // UDF_SUGGEST_LOCATION_CODE.
        UDF_GOAL_LOCATION_CODE = valUDF_GOAL_LOCATION_CODE;
    }

    /**
     * 是否重打
     */
    public String getUDF_IS_REPRINT() {
        return UDF_IS_REPRINT;
    }

    /**
     * 是否重打
     */
    public void setUDF_IS_REPRINT(String val) {
        this.UDF_IS_REPRINT = val;
    }

    /**
     * 是否拆分
     */
    public String getUDF_IS_SPLIT() {
        // Like UDF_IS_REPRINT, a String flag stored without interpretation.
        return UDF_IS_SPLIT;
    }

    /**
     * 是否拆分
     */
    public void setUDF_IS_SPLIT(String val) {
        this.UDF_IS_SPLIT = val;
    }

    // 货位是否锁定
    public boolean getUDF_LOCK_POSITION() {
        // A primitive boolean, so it is false on a fresh object and never null.
        return UDF_LOCK_POSITION;
    }

    public void setUDF_LOCK_POSITION(boolean UDF_LOCK_POSITION) {
        this.UDF_LOCK_POSITION = UDF_LOCK_POSITION;
    }

    /**
     * 源货位CODE
     */
    public String getUDF_SOURCE_LOCATION_CODE() {
        // Source location code and ID are independent of each other and of the goal location
        // fields.
        return UDF_SOURCE_LOCATION_CODE;
    }

    /**
     * 源货位CODE
     */
    public void setUDF_SOURCE_LOCATION_CODE(String valUDF_SOURCE_LOCATION_CODE) {
        UDF_SOURCE_LOCATION_CODE = valUDF_SOURCE_LOCATION_CODE;
    }

    public String getUDF_SOURCE_LOCATION_DID() {
        return UDF_SOURCE_LOCATION_DID;
    }

    public void setUDF_SOURCE_LOCATION_DID(String UDF_SOURCE_LOCATION_DID) {
        this.UDF_SOURCE_LOCATION_DID = UDF_SOURCE_LOCATION_DID;
    }

    /**
     * 实时业务信息展示
     */
    public java.util.Vector<UdfTip> getUDF_TIP_LIST() {
        // Null until set. Returns the stored Vector itself, so changes to it are seen by this
        // object.
        return UDF_TIP_LIST;
    }

    /**
     * 实时业务信息展示
     */
    public void setUDF_TIP_LIST(java.util.Vector<UdfTip> valUDF_TIP_LIST) {
        UDF_TIP_LIST = valUDF_TIP_LIST;
    }

    /**
     * 上架类型
     */
    public String getUDF_PUTAWAY_TYPE() {
        return UDF_PUTAWAY_TYPE;
    }

    /**
     * 上架类型
     */
    public void setUDF_PUTAWAY_TYPE(String valUDF_PUTAWAY_TYPE) {
        UDF_PUTAWAY_TYPE = valUDF_PUTAWAY_TYPE;
    }

    /**
     * 物权编号
     */
    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    /**
     * 物权编号
     */
    public void setUDF_OWNER_CODE(String valUDF_OWNER_CODE) {
        UDF_OWNER_CODE = valUDF_OWNER_CODE;
    }

    /**
     * 物权ID
     */
    public String getUDF_OWNER_DID() {
        // Owner code, ID and name are stored separately and never checked against each other.
        return UDF_OWNER_DID;
    }

    /**
     * 物权ID
     */
    public void setUDF_OWNER_DID(String val) {
        this.UDF_OWNER_DID = val;
    }

    /**
     * 物权名字
     */
    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    /**
     * 物权名字
     */
    public void setUDF_OWNER_NAME(String val) {
        this.UDF_OWNER_NAME = val;
    }

    /**
     * 仓库ID
     */
    public String getUDF_WAREHOUSE_DID() {
        // Warehouse ID, name and code are likewise independent; setting one leaves the others
        // unchanged.
        return UDF_WAREHOUSE_DID;
    }

    /**
     * 仓库ID
     */
    public void setUDF_WAREHOUSE_DID(String val) {
        this.UDF_WAREHOUSE_DID = val;
    }

    /**
     * 仓库名称
     */
    public String getUDF_WAREHOUSE_NAME() {
        return UDF_WAREHOUSE_NAME;
    }

    /**
     * 仓库名称
     */
    public void setUDF_WAREHOUSE_NAME(String val) {
        this.UDF_WAREHOUSE_NAME = val;
    }

    /**
     * 仓库编号
     */
    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    /**
     * 仓库编号
     */
    public void setUDF_WAREHOUSE_CODE(String val) {
        this.UDF_WAREHOUSE_CODE = val;
    }

    /**
     * 数量
     */
    public java.math.BigDecimal getUDF_QTY() {
        // Returns zero on a fresh object. Compare with compareTo, because new
        // BigDecimal(0).equals(new BigDecimal("0.0")) is false when the scales differ.
        return UDF_QTY;
    }

    /**
     * 数量
     */
    public void setUDF_QTY(java.math.BigDecimal valUDF_QTY) {
        UDF_QTY = valUDF_QTY;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        // Returns the stored Vector itself, not a copy.
        return UDF_PRINT_DATAList;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList) {
        // Keeps the caller's reference; passing null leaves the list unset.
        this.UDF_PRINT_DATAList = UDF_PRINT_DATAList;
    }

    /**
     * 建议货位
     *
     * @param val 建议货位
     */
    public String getUDF_SUGGEST_LOCATION_CODE() {
        // Nothing here copies the suggested code into UDF_GOAL_LOCATION_CODE. The two stay
        // separate until a caller moves one into the other.
        return UDF_SUGGEST_LOCATION_CODE;
    }

    /**
     * 建议货位
     *
     * @param val 建议货位
     */
    public void setUDF_SUGGEST_LOCATION_CODE(String val) {
        this.UDF_SUGGEST_LOCATION_CODE = val;
    }

    /**
     * 存货SN
     */
    public String getUDF_SN() {
        return UDF_SN;
    }

    /**
     * 存货SN
     */

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    /**
     * 源库存ID
     */
    public String getUDF_STOCK_DID() {
        // Held as a String apart from the T_S_STOCK field; nothing here keeps them in agreement.
        return UDF_STOCK_DID;
    }


    /**
     * 源库存ID
     */
    public void setUDF_STOCK_DID(String UDF_STOCK_DID) {
        // Whatever string is passed is what getUDF_STOCK_DID returns afterwards.
        this.UDF_STOCK_DID = UDF_STOCK_DID;
    }

    /**
     * 源库存信息
     */
    public T_S_STOCK getUDF_STOCK() {
        return UDF_STOCK;
    }

    /**
     * 源库存信息
     */
    public void setUDF_STOCK(T_S_STOCK UDF_STOCK) {
        this.UDF_STOCK = UDF_STOCK;
    }

    /**
     * 存货序列号类型
     */
    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    /**
     * 存货序列号类型
     */
    public void setUDF_SN_TYPE(String valUDF_SN_TYPE) {
        // Stored as given; not checked against UDF_SN or UDF_CONTAINER_SN.
        UDF_SN_TYPE = valUDF_SN_TYPE;
    }

}
