/*
 * Carries one stock operation log record as a flat bean: location and container codes, barcodes,
 * document number, two quantities, a status, freeze and thaw texts, and REL_ fields that hold
 * display names next to the code fields. The constructor sets the statement names and rule ID on
 * the inherited AuditEntity state, so an instance is tied to its statements from the moment it is
 * created. Every accessor reads or writes a single field, with no validation or conversion. The
 * only defaults are the two quantities, which start at zero. Code fields and their REL_ name
 * fields are written by separate setters, and nothing here derives one from the other or keeps
 * them in step.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 库存操作日志表
 */
@Keep
public class T_S_STOCK_LOG extends AuditEntity {

    /**
     * Area, rack and location codes are three independent strings that start as null; the class
     * does not check that a location code belongs to the given area or rack.
     */
    private String DB_AREA_CODE;//库区编码
    private String DB_BATCH_VALUE;//批次属性
    /**
     * DB_CCS_DESC, DB_FREEZE_DESC and DB_THAW_DESC are separate free texts. Setting one leaves the
     * others as they were, so an instance reused for a thaw can still carry a freeze reason set
     * earlier.
     */
    private String DB_CCS_DESC;//BMS冻结
    /**
     * The chain is stored as one opaque string next to DB_CONTAINER_SN; nothing here parses it or
     * checks that the container barcode appears in it.
     */
    private String DB_CONTAINER_CHAIN;//容器链
    private String DB_CONTAINER_SN;//容器条码
    private String DB_DOC;//单据号
    private String DB_FREEZE_DESC;//冻结原因
    private String DB_ITEM_CODE;//货品编码
    private String DB_LOCATION_CODE;//库位编码
    /**
     * Both quantities start at zero rather than null and are independent of each other. For
     * example, a new log with only DB_OPERATE_QTY set to 5 still reports DB_QTY as 0, because
     * nothing computes one quantity from the other.
     */
    private BigDecimal DB_OPERATE_QTY = new BigDecimal(0);//操作数量
    /**
     * DB_OPERATE_TYPE and DB_TOS_DID share a label but are distinct fields with their own setters;
     * writing one never changes the other.
     */
    private String DB_OPERATE_TYPE;//作业类型
    /**
     * DB_ORGAN_CODE and DB_OWNER_CODE also share a label while being stored separately, so a
     * caller that fills only one leaves the other null.
     */
    private String DB_ORGAN_CODE;//货主编码
    /**
     * DB_ORIGINAL_SN and DB_SN share a label but hold separate values; nothing copies one into the
     * other.
     */
    private String DB_ORIGINAL_SN;//实际条码
    private String DB_OWNER_CODE;//货主编码
    private BigDecimal DB_QTY = new BigDecimal(0);//数量
    private String DB_RACK_CODE;//货架编码
    private String DB_SN;//实际条码
    /**
     * Free text with no enforced set of allowed values in this class.
     */
    private String DB_STATUS;//库存状态
    private String DB_THAW_DESC;//解冻原因
    private String DB_TOS_DID;//作业类型
    private String DB_WAREHOUSE_CODE;//组织编码
    /**
     * Each REL_ field is filled only through its own setter; none is looked up or derived from the
     * matching DB_ code field.
     */
    private String REL_FREEZE_TYPE;//冻结类型
    private String REL_ITEM_NAME;//品名
    private String REL_OPERATE_TYPE;//作业类型名称
    private String REL_TOS_NAME;//操作类型
    private String REL_WAREHOUSE_NAME;//组织名称
    /**
     * XGR and ZDR are plain strings set only through setXGR and setZDR.
     */
    private String XGR;//修改人
    private String ZDR;//制单人

    /**
     * Registers the statement names and rule ID before any field is assigned, so even an empty log
     * instance carries them.
     */
    public T_S_STOCK_LOG() {
        setSelectStatement("SelectT_S_STOCK_LOG");
        setUpdateStatement("UpdateT_S_STOCK_LOG");
        setDeleteStatement("DeleteT_S_STOCK_LOG");
        setInsertStatement("InsertT_S_STOCK_LOG");
        setRuleID("IT_S_STOCK_LOGRule");
    }

    /**
     * 获取库区编码
     *
     * @return DB_AREA_CODE - 库区编码
     */
    public String getDB_AREA_CODE() {
        return DB_AREA_CODE;
    }

    /**
     * 获取批次属性
     *
     * @return DB_BATCH_VALUE - 批次属性
     */
    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    /**
     * 获取BMS冻结
     *
     * @return DB_CCS_DESC - BMS冻结
     */
    public String getDB_CCS_DESC() {
        return DB_CCS_DESC;
    }

    /**
     * 获取容器链
     *
     * @return DB_CONTAINER_CHAIN - 容器链
     */
    public String getDB_CONTAINER_CHAIN() {
        return DB_CONTAINER_CHAIN;
    }

    /**
     * 获取容器条码
     *
     * @return DB_CONTAINER_SN - 容器条码
     */
    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    /**
     * 获取单据号
     *
     * @return DB_DOC - 单据号
     */
    public String getDB_DOC() {
        return DB_DOC;
    }

    /**
     * 获取冻结原因
     *
     * @return DB_FREEZE_DESC - 冻结原因
     */
    public String getDB_FREEZE_DESC() {
        return DB_FREEZE_DESC;
    }

    /**
     * 获取货品编码
     *
     * @return DB_ITEM_CODE - 货品编码
     */
    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    /**
     * 获取库位编码
     *
     * @return DB_LOCATION_CODE - 库位编码
     */
    public String getDB_LOCATION_CODE() {
        return DB_LOCATION_CODE;
    }

    /**
     * 获取操作数量
     *
     * @return DB_OPERATE_QTY - 操作数量
     */
    public BigDecimal getDB_OPERATE_QTY() {
        // Returns the stored reference. Because BigDecimal is immutable, callers cannot alter the
        // log's quantity through it.
        return DB_OPERATE_QTY;
    }

    /**
     * 获取作业类型
     *
     * @return DB_OPERATE_TYPE - 作业类型
     */
    public String getDB_OPERATE_TYPE() {
        return DB_OPERATE_TYPE;
    }

    /**
     * 获取货主编码
     *
     * @return DB_ORGAN_CODE - 货主编码
     */
    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    /**
     * 获取实际条码
     *
     * @return DB_ORIGINAL_SN - 实际条码
     */
    public String getDB_ORIGINAL_SN() {
        return DB_ORIGINAL_SN;
    }

    /**
     * 获取货主编码
     *
     * @return DB_OWNER_CODE - 货主编码
     */
    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    /**
     * 获取数量
     *
     * @return DB_QTY - 数量
     */
    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    /**
     * 获取货架编码
     *
     * @return DB_RACK_CODE - 货架编码
     */
    public String getDB_RACK_CODE() {
        return DB_RACK_CODE;
    }

    /**
     * 获取实际条码
     *
     * @return DB_SN - 实际条码
     */
    public String getDB_SN() {
        return DB_SN;
    }

    /**
     * 获取库存状态
     *
     * @return DB_STATUS - 库存状态
     */
    public String getDB_STATUS() {
        return DB_STATUS;
    }

    /**
     * 获取解冻原因
     *
     * @return DB_THAW_DESC - 解冻原因
     */
    public String getDB_THAW_DESC() {
        return DB_THAW_DESC;
    }

    /**
     * 获取作业类型
     *
     * @return DB_TOS_DID - 作业类型
     */
    public String getDB_TOS_DID() {
        return DB_TOS_DID;
    }

    /**
     * 获取组织编码
     *
     * @return DB_WAREHOUSE_CODE - 组织编码
     */
    public String getDB_WAREHOUSE_CODE() {
        return DB_WAREHOUSE_CODE;
    }

    /**
     * 获取冻结类型
     *
     * @return REL_FREEZE_TYPE - 冻结类型
     */
    public String getREL_FREEZE_TYPE() {
        return REL_FREEZE_TYPE;
    }

    /**
     * 获取品名
     *
     * @return REL_ITEM_NAME - 品名
     */
    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    /**
     * 获取作业类型名称
     *
     * @return REL_OPERATE_TYPE - 作业类型名称
     */
    public String getREL_OPERATE_TYPE() {
        return REL_OPERATE_TYPE;
    }

    /**
     * 获取操作类型
     *
     * @return REL_TOS_NAME - 操作类型
     */
    public String getREL_TOS_NAME() {
        return REL_TOS_NAME;
    }

    /**
     * 获取组织名称
     *
     * @return REL_WAREHOUSE_NAME - 组织名称
     */
    public String getREL_WAREHOUSE_NAME() {
        return REL_WAREHOUSE_NAME;
    }

    /**
     * 获取修改人
     *
     * @return XGR - 修改人
     */
    public String getXGR() {
        return XGR;
    }

    /**
     * 获取制单人
     *
     * @return ZDR - 制单人
     */
    public String getZDR() {
        return ZDR;
    }

    /**
     * 设置库区编码
     *
     * @param DB_AREA_CODE 库区编码
     */
    public void setDB_AREA_CODE(String DB_AREA_CODE) {
        this.DB_AREA_CODE = DB_AREA_CODE;
    }

    /**
     * 设置批次属性
     *
     * @param DB_BATCH_VALUE 批次属性
     */
    public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
        this.DB_BATCH_VALUE = DB_BATCH_VALUE;
    }

    /**
     * 设置BMS冻结
     *
     * @param DB_CCS_DESC BMS冻结
     */
    public void setDB_CCS_DESC(String DB_CCS_DESC) {
        this.DB_CCS_DESC = DB_CCS_DESC;
    }

    /**
     * 设置容器链
     *
     * @param DB_CONTAINER_CHAIN 容器链
     */
    public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
        this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
    }

    /**
     * 设置容器条码
     *
     * @param DB_CONTAINER_SN 容器条码
     */
    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
    }

    /**
     * 设置单据号
     *
     * @param DB_DOC 单据号
     */
    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    /**
     * 设置冻结原因
     *
     * @param DB_FREEZE_DESC 冻结原因
     */
    public void setDB_FREEZE_DESC(String DB_FREEZE_DESC) {
        this.DB_FREEZE_DESC = DB_FREEZE_DESC;
    }

    /**
     * 设置货品编码
     *
     * @param DB_ITEM_CODE 货品编码
     */
    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    /**
     * 设置库位编码
     *
     * @param DB_LOCATION_CODE 库位编码
     */
    public void setDB_LOCATION_CODE(String DB_LOCATION_CODE) {
        this.DB_LOCATION_CODE = DB_LOCATION_CODE;
    }

    /**
     * 设置操作数量
     *
     * @param DB_OPERATE_QTY 操作数量
     */
    public void setDB_OPERATE_QTY(BigDecimal DB_OPERATE_QTY) {
        // Accepts null, which replaces the zero default; code that does arithmetic on
        // getDB_OPERATE_QTY must then handle null itself.
        this.DB_OPERATE_QTY = DB_OPERATE_QTY;
    }

    /**
     * 设置作业类型
     *
     * @param DB_OPERATE_TYPE 作业类型
     */
    public void setDB_OPERATE_TYPE(String DB_OPERATE_TYPE) {
        this.DB_OPERATE_TYPE = DB_OPERATE_TYPE;
    }

    /**
     * 设置货主编码
     *
     * @param DB_ORGAN_CODE 货主编码
     */
    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    /**
     * 设置实际条码
     *
     * @param DB_ORIGINAL_SN 实际条码
     */
    public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
        this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
    }

    /**
     * 设置货主编码
     *
     * @param DB_OWNER_CODE 货主编码
     */
    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    /**
     * 设置数量
     *
     * @param DB_QTY 数量
     */
    public void setDB_QTY(BigDecimal DB_QTY) {
        // Like the operate quantity, passing null here replaces the zero default, and getDB_QTY
        // will then return null.
        this.DB_QTY = DB_QTY;
    }

    /**
     * 设置货架编码
     *
     * @param DB_RACK_CODE 货架编码
     */
    public void setDB_RACK_CODE(String DB_RACK_CODE) {
        this.DB_RACK_CODE = DB_RACK_CODE;
    }

    /**
     * 设置实际条码
     *
     * @param DB_SN 实际条码
     */
    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    /**
     * 设置库存状态
     *
     * @param DB_STATUS 库存状态
     */
    public void setDB_STATUS(String DB_STATUS) {
        // Stores any string as the status without checking it.
        this.DB_STATUS = DB_STATUS;
    }

    /**
     * 设置解冻原因
     *
     * @param DB_THAW_DESC 解冻原因
     */
    public void setDB_THAW_DESC(String DB_THAW_DESC) {
        this.DB_THAW_DESC = DB_THAW_DESC;
    }

    /**
     * 设置作业类型
     *
     * @param DB_TOS_DID 作业类型
     */
    public void setDB_TOS_DID(String DB_TOS_DID) {
        this.DB_TOS_DID = DB_TOS_DID;
    }

    /**
     * 设置组织编码
     *
     * @param DB_WAREHOUSE_CODE 组织编码
     */
    public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE) {
        this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
    }

    /**
     * 设置冻结类型
     *
     * @param REL_FREEZE_TYPE 冻结类型
     */
    public void setREL_FREEZE_TYPE(String REL_FREEZE_TYPE) {
        this.REL_FREEZE_TYPE = REL_FREEZE_TYPE;
    }

    /**
     * 设置品名
     *
     * @param REL_ITEM_NAME 品名
     */
    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    /**
     * 设置作业类型名称
     *
     * @param REL_OPERATE_TYPE 作业类型名称
     */
    public void setREL_OPERATE_TYPE(String REL_OPERATE_TYPE) {
        this.REL_OPERATE_TYPE = REL_OPERATE_TYPE;
    }

    /**
     * 设置操作类型
     *
     * @param REL_TOS_NAME 操作类型
     */
    public void setREL_TOS_NAME(String REL_TOS_NAME) {
        this.REL_TOS_NAME = REL_TOS_NAME;
    }

    /**
     * 设置组织名称
     *
     * @param REL_WAREHOUSE_NAME 组织名称
     */
    public void setREL_WAREHOUSE_NAME(String REL_WAREHOUSE_NAME) {
        this.REL_WAREHOUSE_NAME = REL_WAREHOUSE_NAME;
    }

    /**
     * 设置修改人
     *
     * @param XGR 修改人
     */
    public void setXGR(String XGR) {
        this.XGR = XGR;
    }

    /**
     * 设置制单人
     *
     * @param ZDR 制单人
     */
    public void setZDR(String ZDR) {
        this.ZDR = ZDR;
    }
}
