/*
 * Carries the header and query values for one put-away lookup: document, business document,
 * supplier and customer, warehouse and top-container SN fields, plus the QRY_, RIGHT_ and BOTH_
 * fields. Only the constructor has behaviour, setting statement and rule names on the inherited
 * AuditEntity state. Every other member is a String field with a plain getter and setter. Nothing
 * is validated or derived, so filling the matching fields before a query is left to the caller.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * Kept by the Android shrinker under its own name in minified builds.
 */
@Keep
public class UDF_ENTRY_PUTAWAY extends AuditEntity {
    /**
     * Every field is a String with no initialiser, so all start as null; the getters return null
     * until a setter runs, and the setters accept null to clear a value.
     */
    private String UDF_DOC;//单号
    private String UDF_BUSINESS_DOC;//业务单号
    /**
     * The supplier and customer pairs are independent fields; setting one pair leaves the other
     * untouched, so code reading either must not assume the other was filled.
     */
    private String UDF_SUPPLIER_CODE;//供应商/客户信息
    private String UDF_SUPPLIER_NAME;//供应商/客户信息
    private String UDF_CUSTOMER_CODE;//供应商/客户信息
    private String UDF_CUSTOMER_NAME;//供应商/客户信息
    private String UDF_WAREHOUSE_CODE;//仓库信息
    private String UDF_WAREHOUSE_NAME;//仓库信息
    private String UDF_TOP_CONTAINER_SN;//标签SN

    private String QRY_QUERY_DOC;//查询单号
    private String QRY_STATUS_NOT_FINISH;
    private String QRY_PUTAWAY_STATUS_NOT_EQUAL;
    /**
     * Three warehouse code fields exist (UDF_, QRY_ and BOTH_); no code copies between them, so
     * each must be set on its own.
     */
    private String QRY_WAREHOUSE_CODE;

    private String RIGHT_ITEM_SN;//当前行SN
    private String BOTH_QUERY_DOC;//遍历单号使用
    private String BOTH_ITEM_CODE;//用于遍历与物料查询和比较
    private String BOTH_SUPPLIER_CODE;
    private String BOTH_WAREHOUSE_CODE;


    public UDF_ENTRY_PUTAWAY() {
        setSelectStatement("SelectUDF_ENTRY_PUTAWAY");
        setUpdateStatement("UpdateUDF_ENTRY_PUTAWAY");
        setDeleteStatement("DeleteUDF_ENTRY_PUTAWAY");
        setInsertStatement("InsertUDF_ENTRY_PUTAWAY");
        setRuleID("IUDF_ENTRY_PUTAWAYRule");
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    /**
     * Plain overwrite with no trimming or case change; any comparison with another item code is
     * left to the caller.
     */
    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public String getBOTH_QUERY_DOC() {
        return BOTH_QUERY_DOC;
    }

    public void setBOTH_QUERY_DOC(String BOTH_QUERY_DOC) {
        this.BOTH_QUERY_DOC = BOTH_QUERY_DOC;
    }

    public String getBOTH_SUPPLIER_CODE() {
        return BOTH_SUPPLIER_CODE;
    }

    public void setBOTH_SUPPLIER_CODE(String BOTH_SUPPLIER_CODE) {
        this.BOTH_SUPPLIER_CODE = BOTH_SUPPLIER_CODE;
    }

    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    public String getQRY_PUTAWAY_STATUS_NOT_EQUAL() {
        return QRY_PUTAWAY_STATUS_NOT_EQUAL;
    }

    public void setQRY_PUTAWAY_STATUS_NOT_EQUAL(String QRY_PUTAWAY_STATUS_NOT_EQUAL) {
        this.QRY_PUTAWAY_STATUS_NOT_EQUAL = QRY_PUTAWAY_STATUS_NOT_EQUAL;
    }

    public String getQRY_QUERY_DOC() {
        return QRY_QUERY_DOC;
    }

    public void setQRY_QUERY_DOC(String QRY_QUERY_DOC) {
        this.QRY_QUERY_DOC = QRY_QUERY_DOC;
    }

    public String getQRY_STATUS_NOT_FINISH() {
        return QRY_STATUS_NOT_FINISH;
    }

    public void setQRY_STATUS_NOT_FINISH(String QRY_STATUS_NOT_FINISH) {
        this.QRY_STATUS_NOT_FINISH = QRY_STATUS_NOT_FINISH;
    }

    public String getQRY_WAREHOUSE_CODE() {
        return QRY_WAREHOUSE_CODE;
    }

    public void setQRY_WAREHOUSE_CODE(String QRY_WAREHOUSE_CODE) {
        this.QRY_WAREHOUSE_CODE = QRY_WAREHOUSE_CODE;
    }

    public String getRIGHT_ITEM_SN() {
        return RIGHT_ITEM_SN;
    }

    public void setRIGHT_ITEM_SN(String RIGHT_ITEM_SN) {
        this.RIGHT_ITEM_SN = RIGHT_ITEM_SN;
    }

    public String getUDF_BUSINESS_DOC() {
        return UDF_BUSINESS_DOC;
    }

    public void setUDF_BUSINESS_DOC(String UDF_BUSINESS_DOC) {
        this.UDF_BUSINESS_DOC = UDF_BUSINESS_DOC;
    }

    public String getUDF_CUSTOMER_CODE() {
        return UDF_CUSTOMER_CODE;
    }

    public void setUDF_CUSTOMER_CODE(String UDF_CUSTOMER_CODE) {
        this.UDF_CUSTOMER_CODE = UDF_CUSTOMER_CODE;
    }

    public String getUDF_CUSTOMER_NAME() {
        return UDF_CUSTOMER_NAME;
    }

    public void setUDF_CUSTOMER_NAME(String UDF_CUSTOMER_NAME) {
        this.UDF_CUSTOMER_NAME = UDF_CUSTOMER_NAME;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public String getUDF_SUPPLIER_CODE() {
        return UDF_SUPPLIER_CODE;
    }

    public void setUDF_SUPPLIER_CODE(String UDF_SUPPLIER_CODE) {
        this.UDF_SUPPLIER_CODE = UDF_SUPPLIER_CODE;
    }

    public String getUDF_SUPPLIER_NAME() {
        return UDF_SUPPLIER_NAME;
    }

    public void setUDF_SUPPLIER_NAME(String UDF_SUPPLIER_NAME) {
        this.UDF_SUPPLIER_NAME = UDF_SUPPLIER_NAME;
    }

    public String getUDF_TOP_CONTAINER_SN() {
        return UDF_TOP_CONTAINER_SN;
    }

    public void setUDF_TOP_CONTAINER_SN(String UDF_TOP_CONTAINER_SN) {
        this.UDF_TOP_CONTAINER_SN = UDF_TOP_CONTAINER_SN;
    }

    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    public void setUDF_WAREHOUSE_CODE(String UDF_WAREHOUSE_CODE) {
        this.UDF_WAREHOUSE_CODE = UDF_WAREHOUSE_CODE;
    }

    public String getUDF_WAREHOUSE_NAME() {
        return UDF_WAREHOUSE_NAME;
    }

    public void setUDF_WAREHOUSE_NAME(String UDF_WAREHOUSE_NAME) {
        this.UDF_WAREHOUSE_NAME = UDF_WAREHOUSE_NAME;
    }
}
