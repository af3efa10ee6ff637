/*
 * Holds one stock record as a plain data object: item, batch and owner details, a current
 * quantity, serial number, container chain and top container, warehouse, area, rack and location
 * codes, further QRY_, BOTH_, REL_ and REF_ fields, three more BigDecimal quantities and a list of
 * T_E_PRINT_DATA entries. The constructor sets the select, update, delete and insert statement
 * names and the rule ID through setters inherited from AuditEntity. Every other member reads or
 * writes exactly one field with no checks, conversion or side effects, so fields may be filled in
 * any order. The four BigDecimal fields start at zero, the strings and the list start null, and
 * the boolean starts false.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_STOCK extends AuditEntity {

    /**
     * Each new instance receives the same statement names and rule ID. The values are string
     * literals, not derived from the class name, so renaming the class does not change them.
     */
    public UDF_STOCK() {
        // These calls run inside the constructor, so callers never see an object without its
        // statement names and rule ID set.
        this.setSelectStatement("SelectUDF_STOCK");
        this.setUpdateStatement("UpdateUDF_STOCK");
        this.setDeleteStatement("DeleteUDF_STOCK");
        this.setInsertStatement("InsertUDF_STOCK");
        this.setRuleID("IUDF_STOCKRule");
    }

    /**
     * Starts null, unlike the quantity fields, and nothing in the class creates a Vector. Code
     * reading it must handle null until setUDF_PRINT_DATAList has been called.
     */
    private java.util.Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

    /**
     * 货品编号
     */
    private String UDF_ITEM_CODE;

    /**
     * 货品名称
     */
    private String UDF_ITEM_NAME;

    /**
     * 规格
     */
    private String UDF_ITEM_SPEC;

    /**
     * 批号
     */
    private String UDF_BATCH_VALUE;

    /**
     * 物权编号
     */
    private String UDF_OWNER_CODE;

    /**
     * 物权名称
     */
    private String UDF_OWNER_NAME;

    /**
     * 现存量
     */
    private java.math.BigDecimal UDF_QTY = new java.math.BigDecimal(0);

    /**
     * 序列号
     */
    private String UDF_SN;

    /**
     * 容器路径
     */
    private String UDF_CONTAINER_CHAIN;

    /**
     * 最高层容器
     */
    private String UDF_TOP_CONTAINER;

    /**
     * 所属仓库编号
     */
    private String UDF_WAREHOUSE_CODE;

    /**
     * 所属库区编号
     */
    private String UDF_AREA_CODE;

    /**
     * 所属货架编号
     */
    private String UDF_RACK_CODE;

    /**
     * 所属货位编码
     */
    private String UDF_LOCATION_CODE;

    /**
     * 合车序列号
     */
    private String QRY_MERGECAR_SN;

    /**
     * 货品状态
     */
    private String UDF_STATUS;

    /**
     * 容器或序列号
     */
    private String BOTH_CONTAINER_AND_SN;

    /**
     * 货品编号
     */
    private String BOTH_ITEM_CODE;

    /**
     * 序列号
     */
    private String BOTH_SN;

    /**
     * 查询仓库ID
     */
    private String QRY_WAREHOUSE_DID;

    /**
     * 货位编码
     */
    private String BOTH_LOCATION_CODE;

    /**
     * 查询货品编号
     */
    private String QRY_ITEM_CODE;

    /**
     * 批号
     */
    private String BOTH_BATCH_VALUE;

    /**
     * 查询时是否排除初始货位
     */
    private boolean QRY_EXCLUDE_INITLOCATION;

    /**
     * 单据类型
     */
    private String REL_GUIDE_TYPE;

    /**
     * 单据类型
     */
    private String QRY_GUIDE_TYPE;

    /**
     * 位置
     */
    private String UDF_POSITION;

    /**
     * 仓库ID
     */
    private String UDF_WAREHOUSE_DID;

    /**
     * 仓库在U8系统中的库存数量
     */
    private java.math.BigDecimal UDF_U8STOCK_QTY = new java.math.BigDecimal(0);

    /**
     * 仓库内的此货品剩余数量
     */
    private java.math.BigDecimal UDF_WAREHOUSE_ITEMQTY = new java.math.BigDecimal(0);

    /**
     * 占用数量总数
     */
    private java.math.BigDecimal REF_OCCUPY_QTY_SUM = new java.math.BigDecimal(0);

    /**
     * 货品编号
     */
    public String getUDF_ITEM_CODE() {
        // Returns null until setUDF_ITEM_CODE runs. The value is independent of BOTH_ITEM_CODE and
        // QRY_ITEM_CODE, which are stored and read separately.
        return UDF_ITEM_CODE;
    }

    /**
     * 货品编号
     */
    public void setUDF_ITEM_CODE(String valUDF_ITEM_CODE) {
        // Stores the argument as given, null or empty included; nothing trims or validates it.
        UDF_ITEM_CODE = valUDF_ITEM_CODE;
    }

    /**
     * 货品名称
     */
    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    /**
     * 货品名称
     */
    public void setUDF_ITEM_NAME(String valUDF_ITEM_NAME) {
        UDF_ITEM_NAME = valUDF_ITEM_NAME;
    }

    /**
     * 规格
     */
    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    /**
     * 规格
     */
    public void setUDF_ITEM_SPEC(String valUDF_ITEM_SPEC) {
        UDF_ITEM_SPEC = valUDF_ITEM_SPEC;
    }

    /**
     * 批号
     */
    public String getUDF_BATCH_VALUE() {
        // Separate from BOTH_BATCH_VALUE: setting one never changes the other.
        return UDF_BATCH_VALUE;
    }

    /**
     * 批号
     */
    public void setUDF_BATCH_VALUE(String valUDF_BATCH_VALUE) {
        UDF_BATCH_VALUE = valUDF_BATCH_VALUE;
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
     * 物权名称
     */
    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    /**
     * 物权名称
     */
    public void setUDF_OWNER_NAME(String valUDF_OWNER_NAME) {
        UDF_OWNER_NAME = valUDF_OWNER_NAME;
    }

    /**
     * 现存量
     */
    public java.math.BigDecimal getUDF_QTY() {
        // Returns zero, not null, on a fresh object because the field starts at new BigDecimal(0).
        // After setUDF_QTY(null) it returns null.
        return UDF_QTY;
    }

    /**
     * 现存量
     */
    public void setUDF_QTY(java.math.BigDecimal valUDF_QTY) {
        // Accepts any value, negative and null included. BigDecimal is immutable, so keeping the
        // caller's instance cannot let later changes leak in.
        UDF_QTY = valUDF_QTY;
    }

    /**
     * 序列号
     */
    public String getUDF_SN() {
        // UDF_SN, BOTH_SN and QRY_MERGECAR_SN are three separate fields; none is copied into
        // another here.
        return UDF_SN;
    }

    /**
     * 序列号
     */
    public void setUDF_SN(String valUDF_SN) {
        UDF_SN = valUDF_SN;
    }

    /**
     * 容器路径
     */
    public String getUDF_CONTAINER_CHAIN() {
        return UDF_CONTAINER_CHAIN;
    }

    /**
     * 容器路径
     */
    public void setUDF_CONTAINER_CHAIN(String valUDF_CONTAINER_CHAIN) {
        // The chain is kept as one string; the class never splits or parses it.
        UDF_CONTAINER_CHAIN = valUDF_CONTAINER_CHAIN;
    }

    /**
     * 最高层容器
     */
    public String getUDF_TOP_CONTAINER() {
        // Not derived from UDF_CONTAINER_CHAIN: changing the chain leaves this value as it was, so
        // a caller that updates one must set the other itself.
        return UDF_TOP_CONTAINER;
    }

    /**
     * 最高层容器
     */
    public void setUDF_TOP_CONTAINER(String valUDF_TOP_CONTAINER) {
        UDF_TOP_CONTAINER = valUDF_TOP_CONTAINER;
    }

    /**
     * 所属仓库编号
     */
    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    /**
     * 所属仓库编号
     */
    public void setUDF_WAREHOUSE_CODE(String valUDF_WAREHOUSE_CODE) {
        // The warehouse, area, rack and location codes are not checked against each other here;
        // any combination is accepted.
        UDF_WAREHOUSE_CODE = valUDF_WAREHOUSE_CODE;
    }

    /**
     * 所属库区编号
     */
    public String getUDF_AREA_CODE() {
        return UDF_AREA_CODE;
    }

    /**
     * 所属库区编号
     */
    public void setUDF_AREA_CODE(String valUDF_AREA_CODE) {
        UDF_AREA_CODE = valUDF_AREA_CODE;
    }

    /**
     * 所属货架编号
     */
    public String getUDF_RACK_CODE() {
        return UDF_RACK_CODE;
    }

    /**
     * 所属货架编号
     */
    public void setUDF_RACK_CODE(String valUDF_RACK_CODE) {
        UDF_RACK_CODE = valUDF_RACK_CODE;
    }

    /**
     * 所属货位编码
     */
    public String getUDF_LOCATION_CODE() {
        return UDF_LOCATION_CODE;
    }

    /**
     * 所属货位编码
     */
    public void setUDF_LOCATION_CODE(String valUDF_LOCATION_CODE) {
        UDF_LOCATION_CODE = valUDF_LOCATION_CODE;
    }

    /**
     * 合车序列号
     */
    public String getQRY_MERGECAR_SN() {
        return QRY_MERGECAR_SN;
    }

    /**
     * 合车序列号
     */
    public void setQRY_MERGECAR_SN(String valQRY_MERGECAR_SN) {
        QRY_MERGECAR_SN = valQRY_MERGECAR_SN;
    }

    /**
     * 货品状态
     */
    public String getUDF_STATUS() {
        return UDF_STATUS;
    }

    /**
     * 货品状态
     */
    public void setUDF_STATUS(String valUDF_STATUS) {
        UDF_STATUS = valUDF_STATUS;
    }

    /**
     * 容器或序列号
     */
    public String getBOTH_CONTAINER_AND_SN() {
        return BOTH_CONTAINER_AND_SN;
    }

    /**
     * 容器或序列号
     */
    public void setBOTH_CONTAINER_AND_SN(String valBOTH_CONTAINER_AND_SN) {
        BOTH_CONTAINER_AND_SN = valBOTH_CONTAINER_AND_SN;
    }

    /**
     * 货品编号
     */
    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    /**
     * 货品编号
     */
    public void setBOTH_ITEM_CODE(String valBOTH_ITEM_CODE) {
        BOTH_ITEM_CODE = valBOTH_ITEM_CODE;
    }

    /**
     * 序列号
     */
    public String getBOTH_SN() {
        return BOTH_SN;
    }

    /**
     * 序列号
     */
    public void setBOTH_SN(String valBOTH_SN) {
        BOTH_SN = valBOTH_SN;
    }

    /**
     * 查询仓库ID
     */
    public String getQRY_WAREHOUSE_DID() {
        // Separate from UDF_WAREHOUSE_DID; the two can hold different values.
        return QRY_WAREHOUSE_DID;
    }

    /**
     * 查询仓库ID
     */
    public void setQRY_WAREHOUSE_DID(String valQRY_WAREHOUSE_DID) {
        QRY_WAREHOUSE_DID = valQRY_WAREHOUSE_DID;
    }

    /**
     * 货位编码
     */
    public String getBOTH_LOCATION_CODE() {
        return BOTH_LOCATION_CODE;
    }

    /**
     * 货位编码
     */
    public void setBOTH_LOCATION_CODE(String valBOTH_LOCATION_CODE) {
        BOTH_LOCATION_CODE = valBOTH_LOCATION_CODE;
    }

    /**
     * 查询货品编号
     */
    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    /**
     * 查询货品编号
     */
    public void setQRY_ITEM_CODE(String valQRY_ITEM_CODE) {
        QRY_ITEM_CODE = valQRY_ITEM_CODE;
    }

    /**
     * 批号
     */
    public String getBOTH_BATCH_VALUE() {
        return BOTH_BATCH_VALUE;
    }

    /**
     * 批号
     */
    public void setBOTH_BATCH_VALUE(String valBOTH_BATCH_VALUE) {
        BOTH_BATCH_VALUE = valBOTH_BATCH_VALUE;
    }

    /**
     * 查询时是否排除初始货位
     */
    public boolean getQRY_EXCLUDE_INITLOCATION() {
        // A primitive boolean, so it reads false on a fresh object and can never be null.
        return QRY_EXCLUDE_INITLOCATION;
    }

    /**
     * 查询时是否排除初始货位
     */
    public void setQRY_EXCLUDE_INITLOCATION(boolean valQRY_EXCLUDE_INITLOCATION) {
        QRY_EXCLUDE_INITLOCATION = valQRY_EXCLUDE_INITLOCATION;
    }

    /**
     * 单据类型
     */
    public String getREL_GUIDE_TYPE() {
        // REL_GUIDE_TYPE and QRY_GUIDE_TYPE share a description but are separate fields with no
        // link between them.
        return REL_GUIDE_TYPE;
    }

    /**
     * 单据类型
     */
    public void setREL_GUIDE_TYPE(String valREL_GUIDE_TYPE) {
        REL_GUIDE_TYPE = valREL_GUIDE_TYPE;
    }

    /**
     * 单据类型
     */
    public String getQRY_GUIDE_TYPE() {
        return QRY_GUIDE_TYPE;
    }

    /**
     * 单据类型
     */
    public void setQRY_GUIDE_TYPE(String valQRY_GUIDE_TYPE) {
        QRY_GUIDE_TYPE = valQRY_GUIDE_TYPE;
    }

    /**
     * 位置
     */
    public String getUDF_POSITION() {
        return UDF_POSITION;
    }

    /**
     * 位置
     */
    public void setUDF_POSITION(String valUDF_POSITION) {
        UDF_POSITION = valUDF_POSITION;
    }

    /**
     * 仓库ID
     */
    public String getUDF_WAREHOUSE_DID() {
        return UDF_WAREHOUSE_DID;
    }

    /**
     * 仓库ID
     */
    public void setUDF_WAREHOUSE_DID(String valUDF_WAREHOUSE_DID) {
        UDF_WAREHOUSE_DID = valUDF_WAREHOUSE_DID;
    }

    /**
     * 仓库在U8系统中的库存数量
     */
    public java.math.BigDecimal getUDF_U8STOCK_QTY() {
        // Starts at zero like UDF_QTY. The class does not compute it from any other field.
        return UDF_U8STOCK_QTY;
    }

    /**
     * 仓库在U8系统中的库存数量
     */
    public void setUDF_U8STOCK_QTY(java.math.BigDecimal valUDF_U8STOCK_QTY) {
        UDF_U8STOCK_QTY = valUDF_U8STOCK_QTY;
    }

    /**
     * 仓库内的此货品剩余数量
     */
    public java.math.BigDecimal getUDF_WAREHOUSE_ITEMQTY() {
        return UDF_WAREHOUSE_ITEMQTY;
    }

    /**
     * 仓库内的此货品剩余数量
     */
    public void setUDF_WAREHOUSE_ITEMQTY(java.math.BigDecimal valUDF_WAREHOUSE_ITEMQTY) {
        UDF_WAREHOUSE_ITEMQTY = valUDF_WAREHOUSE_ITEMQTY;
    }

    /**
     * 占用数量总数
     */
    public java.math.BigDecimal getREF_OCCUPY_QTY_SUM() {
        // Nothing here relates the four quantities to one another. When comparing them, use
        // compareTo rather than equals. new BigDecimal(0) has scale 0, so equals reports it
        // unequal to new BigDecimal("0.00"), although compareTo returns 0 for that pair.
        return REF_OCCUPY_QTY_SUM;
    }

    /**
     * 占用数量总数
     */
    public void setREF_OCCUPY_QTY_SUM(java.math.BigDecimal valREF_OCCUPY_QTY_SUM) {
        REF_OCCUPY_QTY_SUM = valREF_OCCUPY_QTY_SUM;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        // Returns the stored Vector itself, not a copy, so adding to or clearing the returned list
        // changes this object's list.
        return UDF_PRINT_DATAList;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList) {
        // Keeps the caller's Vector instead of copying it, so later changes through the caller's
        // reference show up here; passing null clears the list.
        this.UDF_PRINT_DATAList = UDF_PRINT_DATAList;
    }
}
