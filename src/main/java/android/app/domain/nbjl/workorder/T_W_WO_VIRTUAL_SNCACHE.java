/*
 * Holds one work-order SN cache row as three parallel sets of fields, prefixed DB_, BOTH_ and
 * QRY_, each with a stock SN, stock id, document, item code, item id, quantity and user value,
 * plus a time window and a status. The constructor records the select, update, delete and insert
 * statement names and a rule ID on the AuditEntity base. Every other member is a plain getter or
 * setter with no checks or conversions. Nothing here ties one prefix set to another, so callers
 * must keep them consistent.
 */
package android.app.domain.nbjl.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class T_W_WO_VIRTUAL_SNCACHE extends AuditEntity {
    /**
     * 产生的期初SN号
     */
    private String DB_STOCK_SN;
    /**
     * 业务匹配的期初SN号
     */
    private String BOTH_STOCK_SN;
    /**
     * 查询SN单码的时候需要使用的SN单码
     */
    private String QRY_STOCK_SN;
    /**
     * 产生的期初SN号所有W_WS_STOCK
     */
    private String DB_STOCK_DID;
    /**
     * 业务匹配的期初SN号所有W_WS_STOCK
     */
    private String BOTH_STOCK_DID;
    /**
     * 查询SN单码的时候需要使用的W_WS_STOCK
     */
    private String QRY_STOCK_DID;
    /**
     * 产生的期初SN号的单号
     */
    private String DB_DOC;
    /**
     * 业务匹配的期初SN号的单号
     */
    private String BOTH_DOC;
    /**
     * 查询SN单码的时候需要使用的单号
     */
    private String QRY_DOC;
    /**
     * 产生的期初物料
     */
    private String DB_ITEM_CODE;
    /**
     * 业务匹配的期初物料
     */
    private String BOTH_ITEM_CODE;
    /**
     * 查询SN单码的时候需要使用的物料编码
     */
    private String QRY_ITEM_CODE;
    /**
     * 产生的期初物料所有W_ITEM
     */
    private String DB_ITEM_DID;
    /**
     * 业务匹配的期初物料所有W_ITEM
     */
    private String BOTH_ITEM_DID;
    /**
     * 查询SN单码的时候需要使用的物料所有W_ITEM
     */
    private String QRY_ITEM_DID;
    /**
     * 此物料在此单中的数量
     */
    private String DB_QTY;
    /**
     * 此物料成功匹配到的数量
     */
    private String BOTH_QTY;
    /**
     * 此物料在此单中的数量
     */
    private String QRY_QTY;
    /**
     * 所属人
     */
    private String BOTH_CUSER;
    /**
     * This field has no description of its own; like BOTH_CUSER, it is free text that this class
     * never reads or checks.
     */
    private String QRY_CUSER;
    /**
     * 用户
     */
    private String BOTH_MUSER;
    /**
     * This field is also undocumented and is stored and returned unchanged; nothing makes it match
     * BOTH_MUSER.
     */
    private String QRY_MUSER;
    /**
     * 本次生成的开始时间
     */
    private Date BEGIN_CDATE;
    /**
     * 本次生成的结束时间
     */
    private Date END_CDATE;
    /**
     * Status text that this class never sets or tests, so callers decide which values are allowed.
     */
    private String UDF_STATUS;

    public T_W_WO_VIRTUAL_SNCACHE() {
        this.setSelectStatement("SelectT_W_WO_VIRTUAL_SNCACHE");
        this.setUpdateStatement("UpdateT_W_WO_VIRTUAL_SNCACHE");
        this.setDeleteStatement("DeleteT_W_WO_VIRTUAL_SNCACHE");
        this.setInsertStatement("InsertT_W_WO_VIRTUAL_SNCACHE");
        this.setRuleID("IT_W_WO_VIRTUAL_SNCACHERule");
    }

    /**
     * Getters return the stored reference directly and setters overwrite it without validation, so
     * null and empty strings pass through as given.
     */
    public String getDB_STOCK_SN() {
        return DB_STOCK_SN;
    }

    public void setDB_STOCK_SN(String DB_STOCK_SN) {
        this.DB_STOCK_SN = DB_STOCK_SN;
    }

    public String getBOTH_STOCK_SN() {
        return BOTH_STOCK_SN;
    }

    public void setBOTH_STOCK_SN(String BOTH_STOCK_SN) {
        this.BOTH_STOCK_SN = BOTH_STOCK_SN;
    }

    public String getQRY_STOCK_SN() {
        return QRY_STOCK_SN;
    }

    public void setQRY_STOCK_SN(String QRY_STOCK_SN) {
        this.QRY_STOCK_SN = QRY_STOCK_SN;
    }

    public String getDB_STOCK_DID() {
        return DB_STOCK_DID;
    }

    public void setDB_STOCK_DID(String DB_STOCK_DID) {
        this.DB_STOCK_DID = DB_STOCK_DID;
    }

    public String getBOTH_STOCK_DID() {
        return BOTH_STOCK_DID;
    }

    public void setBOTH_STOCK_DID(String BOTH_STOCK_DID) {
        this.BOTH_STOCK_DID = BOTH_STOCK_DID;
    }

    public String getQRY_STOCK_DID() {
        return QRY_STOCK_DID;
    }

    public void setQRY_STOCK_DID(String QRY_STOCK_DID) {
        this.QRY_STOCK_DID = QRY_STOCK_DID;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public String getBOTH_ITEM_DID() {
        return BOTH_ITEM_DID;
    }

    public void setBOTH_ITEM_DID(String BOTH_ITEM_DID) {
        this.BOTH_ITEM_DID = BOTH_ITEM_DID;
    }

    public String getQRY_ITEM_DID() {
        return QRY_ITEM_DID;
    }

    public void setQRY_ITEM_DID(String QRY_ITEM_DID) {
        this.QRY_ITEM_DID = QRY_ITEM_DID;
    }

    /**
     * Quantities are kept as text, not numbers, and nothing here parses or range-checks them, so
     * "12.5" and "abc" are stored alike and any arithmetic must parse first.
     */
    public String getDB_QTY() {
        return DB_QTY;
    }

    public void setDB_QTY(String DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public String getBOTH_QTY() {
        return BOTH_QTY;
    }

    public void setBOTH_QTY(String BOTH_QTY) {
        this.BOTH_QTY = BOTH_QTY;
    }

    public String getQRY_QTY() {
        return QRY_QTY;
    }

    public void setQRY_QTY(String QRY_QTY) {
        this.QRY_QTY = QRY_QTY;
    }

    public String getBOTH_CUSER() {
        return BOTH_CUSER;
    }

    public void setBOTH_CUSER(String BOTH_CUSER) {
        this.BOTH_CUSER = BOTH_CUSER;
    }

    public String getQRY_CUSER() {
        return QRY_CUSER;
    }

    public void setQRY_CUSER(String QRY_CUSER) {
        this.QRY_CUSER = QRY_CUSER;
    }

    public String getBOTH_MUSER() {
        return BOTH_MUSER;
    }

    public void setBOTH_MUSER(String BOTH_MUSER) {
        this.BOTH_MUSER = BOTH_MUSER;
    }

    public String getQRY_MUSER() {
        return QRY_MUSER;
    }

    public void setQRY_MUSER(String QRY_MUSER) {
        this.QRY_MUSER = QRY_MUSER;
    }

    public Date getBEGIN_CDATE() {
        return BEGIN_CDATE;
    }

    /**
     * The Date is stored by reference, not copied, so later changes to the caller's Date object
     * also change BEGIN_CDATE; nothing checks that it comes before END_CDATE.
     */
    public void setBEGIN_CDATE(Date BEGIN_CDATE) {
        this.BEGIN_CDATE = BEGIN_CDATE;
    }

    public Date getEND_CDATE() {
        return END_CDATE;
    }

    public void setEND_CDATE(Date END_CDATE) {
        this.END_CDATE = END_CDATE;
    }

    public String getUDF_STATUS() {
        return UDF_STATUS;
    }

    public void setUDF_STATUS(String UDF_STATUS) {
        this.UDF_STATUS = UDF_STATUS;
    }
}
