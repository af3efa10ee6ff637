/*
 * Holds one receipt header (收单表) with its document numbers, warehouse, parties, delivery date,
 * several status strings and a set of QRY_ values kept next to the DB_ and BOTH_ ones. The
 * constructor registers the statement names and rule ID for T_E_RECEIVE through inherited
 * AuditEntity setters. Every getter returns the stored value as is; unlike T_E_ENTRY_SN, no getter
 * here turns a status code into a label. Fields that share a Chinese label are separate storage,
 * so a caller must set each one it needs.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

/**
 * 收单表 T_E_RECEIVE
 */
@Keep
public class T_E_RECEIVE extends AuditEntity {

    /**
     * The QRY_ fields, including those ending in _IN and _NOT_IN, are single strings; no
     * splitting, joining or checking of their text happens in this class.
     */
    private String QRY_RECEIVE_STATUS_IN;//收单表状态 查询参数
    private String QRY_QUERY_DOC; //单据参数
    /**
     * BOTH_QUERY_DOC, DB_QUERY_DOC and QRY_QUERY_DOC are three independent fields, and setting one
     * does not fill the others.
     */
    private String BOTH_QUERY_DOC;//收单号
    private String BOTH_WAREHOUSE_CODE;//收单仓库
    /**
     * DB_QUERY_DOC and DB_DOC carry the same label 单号 (document number) but are stored separately;
     * nothing here keeps them in step.
     */
    private String DB_QUERY_DOC;//单号
    private String DB_DOC;//单号
    /**
     * Each party (owner, receiver, deliver-to, supplier, customer) is held as a _CODE and _DID
     * pair under one label; the two halves are set separately and nothing checks that they match.
     */
    private String DB_OWNER_CODE;//货主
    private String DB_OWNER_DID;//货主
    private String DB_ORGAN_CODE;//接收方
    private String DB_ORGAN_DID;//接收方
    private String DB_TOS_CODE;//送达方
    private String DB_TOS_DID;//送达方
    private String DB_SUPPLIER_CODE;//供货方
    private String DB_SUPPLIER_DID;//供货方
    private String DB_CUSTOMER_CODE;//客户
    private String DB_CUSTOMER_DID;//客户
    /**
     * Null until set, unlike the zero-initialized quantities of the other entities, so readers of
     * getDB_DEL_DATE must expect null.
     */
    private Date DB_DEL_DATE;//交货日期
    /**
     * The receive, post, check and issued statuses are separate strings with no shared value list
     * or mapping in this class.
     */
    private String DB_RECEIVE_STATUS;//收货单状态
    private String DB_POST_STATUS;//收货过账状态
    private String DB_CHECK_STATUS;//初盘状态
    private String DB_ISSUED_STATUS;//发布状态
    private String DB_SRC_DOC;//单据来源
    private String DB_SRC_TYPE;//源单据类型
    /**
     * Has no label and is independent of DB_RECEIVE_STATUS and the other status fields.
     */
    private String DB_STATUS;
    private String DB_REMARK;//备注
    private String DB_BUSINESS_DOC;//业务单号
    /**
     * Shares the label 收单仓库 (receiving warehouse) with BOTH_WAREHOUSE_CODE, yet each has its own
     * setter and neither copies into the other.
     */
    private String QRY_WAREHOUSE_CODE;//收单仓库
    /**
     * DB_DELIVERY_TYPE and QRY_DELIVERY_TYPE are likewise separate fields under the one label 送货类型
     * (delivery type).
     */
    private String DB_DELIVERY_TYPE;//送货类型
    private String QRY_DELIVERY_TYPE;//送货类型
    private String QRY_ISSUED_STATUS_IN;//发布状态 查询参数
    private String QRY_STATUS_NOT_IN;//单据参数

    public T_E_RECEIVE() {
        // Uses the same naming pattern, e.g. UpdateT_E_RECEIVE, with rule ID IT_E_RECEIVERule.
        this.setSelectStatement("SelectT_E_RECEIVE");
        this.setUpdateStatement("UpdateT_E_RECEIVE");
        this.setDeleteStatement("DeleteT_E_RECEIVE");
        this.setInsertStatement("InsertT_E_RECEIVE");
        this.setRuleID("IT_E_RECEIVERule");
    }

    public String getQRY_RECEIVE_STATUS_IN() {
        return QRY_RECEIVE_STATUS_IN;
    }

    public String getQRY_QUERY_DOC() {
        return QRY_QUERY_DOC;
    }

    public String getBOTH_QUERY_DOC() {
        return BOTH_QUERY_DOC;
    }

    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    public String getDB_QUERY_DOC() {
        return DB_QUERY_DOC;
    }


    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    public String getDB_OWNER_DID() {
        return DB_OWNER_DID;
    }

    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    public String getDB_TOS_CODE() {
        return DB_TOS_CODE;
    }

    public String getDB_TOS_DID() {
        return DB_TOS_DID;
    }

    public String getDB_SUPPLIER_CODE() {
        return DB_SUPPLIER_CODE;
    }

    public String getDB_SUPPLIER_DID() {
        return DB_SUPPLIER_DID;
    }

    public String getDB_CUSTOMER_CODE() {
        return DB_CUSTOMER_CODE;
    }

    public String getDB_CUSTOMER_DID() {
        return DB_CUSTOMER_DID;
    }

    public Date getDB_DEL_DATE() {
        return DB_DEL_DATE;
    }

    public String getDB_RECEIVE_STATUS() {
        return DB_RECEIVE_STATUS;
    }

    public String getDB_POST_STATUS() {
        return DB_POST_STATUS;
    }

    public String getDB_CHECK_STATUS() {
        return DB_CHECK_STATUS;
    }

    public String getDB_ISSUED_STATUS() {
        return DB_ISSUED_STATUS;
    }

    public String getDB_SRC_DOC() {
        return DB_SRC_DOC;
    }

    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }

    public String getDB_STATUS() {
        return DB_STATUS;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public String getDB_BUSINESS_DOC() {
        return DB_BUSINESS_DOC;
    }

    public String getQRY_WAREHOUSE_CODE() {
        return QRY_WAREHOUSE_CODE;
    }

    public String getDB_DELIVERY_TYPE() {
        return DB_DELIVERY_TYPE;
    }

    public String getQRY_DELIVERY_TYPE() {
        return QRY_DELIVERY_TYPE;
    }

    public String getQRY_ISSUED_STATUS_IN() {
        return QRY_ISSUED_STATUS_IN;
    }

    /**
     * Returns null until setQRY_STATUS_NOT_IN is called; no default exclusion value is supplied
     * here.
     */
    public String getQRY_STATUS_NOT_IN() {
        return QRY_STATUS_NOT_IN;
    }

    public void setQRY_RECEIVE_STATUS_IN(String QRY_RECEIVE_STATUS_IN) {
        this.QRY_RECEIVE_STATUS_IN = QRY_RECEIVE_STATUS_IN;
    }

    public void setQRY_QUERY_DOC(String QRY_QUERY_DOC) {
        this.QRY_QUERY_DOC = QRY_QUERY_DOC;
    }

    public void setBOTH_QUERY_DOC(String BOTH_QUERY_DOC) {
        this.BOTH_QUERY_DOC = BOTH_QUERY_DOC;
    }

    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    public void setDB_QUERY_DOC(String DB_QUERY_DOC) {
        this.DB_QUERY_DOC = DB_QUERY_DOC;
    }


    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    public void setDB_OWNER_DID(String DB_OWNER_DID) {
        this.DB_OWNER_DID = DB_OWNER_DID;
    }

    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
    }

    public void setDB_TOS_CODE(String DB_TOS_CODE) {
        this.DB_TOS_CODE = DB_TOS_CODE;
    }

    public void setDB_TOS_DID(String DB_TOS_DID) {
        this.DB_TOS_DID = DB_TOS_DID;
    }

    public void setDB_SUPPLIER_CODE(String DB_SUPPLIER_CODE) {
        this.DB_SUPPLIER_CODE = DB_SUPPLIER_CODE;
    }

    public void setDB_SUPPLIER_DID(String DB_SUPPLIER_DID) {
        this.DB_SUPPLIER_DID = DB_SUPPLIER_DID;
    }

    public void setDB_CUSTOMER_CODE(String DB_CUSTOMER_CODE) {
        this.DB_CUSTOMER_CODE = DB_CUSTOMER_CODE;
    }

    public void setDB_CUSTOMER_DID(String DB_CUSTOMER_DID) {
        this.DB_CUSTOMER_DID = DB_CUSTOMER_DID;
    }

    /**
     * Stores the caller's Date object itself, not a copy, so later changes to that object show
     * through getDB_DEL_DATE, and the same holds for the object that getter returns.
     */
    public void setDB_DEL_DATE(Date DB_DEL_DATE) {
        this.DB_DEL_DATE = DB_DEL_DATE;
    }

    public void setDB_RECEIVE_STATUS(String DB_RECEIVE_STATUS) {
        this.DB_RECEIVE_STATUS = DB_RECEIVE_STATUS;
    }

    public void setDB_POST_STATUS(String DB_POST_STATUS) {
        this.DB_POST_STATUS = DB_POST_STATUS;
    }

    public void setDB_CHECK_STATUS(String DB_CHECK_STATUS) {
        this.DB_CHECK_STATUS = DB_CHECK_STATUS;
    }

    public void setDB_ISSUED_STATUS(String DB_ISSUED_STATUS) {
        this.DB_ISSUED_STATUS = DB_ISSUED_STATUS;
    }

    public void setDB_SRC_DOC(String DB_SRC_DOC) {
        this.DB_SRC_DOC = DB_SRC_DOC;
    }

    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

    public void setDB_STATUS(String DB_STATUS) {
        this.DB_STATUS = DB_STATUS;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public void setDB_BUSINESS_DOC(String DB_BUSINESS_DOC) {
        this.DB_BUSINESS_DOC = DB_BUSINESS_DOC;
    }

    public void setQRY_WAREHOUSE_CODE(String QRY_WAREHOUSE_CODE) {
        this.QRY_WAREHOUSE_CODE = QRY_WAREHOUSE_CODE;
    }

    public void setDB_DELIVERY_TYPE(String DB_DELIVERY_TYPE) {
        this.DB_DELIVERY_TYPE = DB_DELIVERY_TYPE;
    }

    public void setQRY_DELIVERY_TYPE(String QRY_DELIVERY_TYPE) {
        this.QRY_DELIVERY_TYPE = QRY_DELIVERY_TYPE;
    }

    public void setQRY_ISSUED_STATUS_IN(String QRY_ISSUED_STATUS_IN) {
        this.QRY_ISSUED_STATUS_IN = QRY_ISSUED_STATUS_IN;
    }

    public void setQRY_STATUS_NOT_IN(String QRY_STATUS_NOT_IN) {
        this.QRY_STATUS_NOT_IN = QRY_STATUS_NOT_IN;
    }


}
