/*
 * Holds one scanned production serial-number row in a temporary table. The constructor registers
 * statement names and a rule id on the inherited AuditEntity and starts the quantity at zero.
 * Plain getters and setters then carry a group id for querying, plus group, item, owner, serial
 * number, work-order document and quantity values for the database.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 生产序列号临时表
 */
@Keep
public class T_E_PRODUCT_SCAN_SN_TEMP extends AuditEntity {

    // Query参数
    private String QRY_GROUP_DID;

    /**
     * Only the group id appears in both the query and DB_ sets. Every other value is a DB_ field
     * alone.
     */
    private String DB_GROUP_DID;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    private String DB_OWNER_CODE;
    private String DB_SN;
    private String DB_WO_DOC;
    /**
     * DB_QTY is the only non-String field. As a BigDecimal it keeps quantities as exact decimal
     * values.
     */
    private BigDecimal DB_QTY;

    public T_E_PRODUCT_SCAN_SN_TEMP() {
        this.setSelectStatement("SelectT_E_PRODUCT_SCAN_SN_TEMP");
        this.setUpdateStatement("UpdateT_E_PRODUCT_SCAN_SN_TEMP");
        this.setDeleteStatement("DeleteT_E_PRODUCT_SCAN_SN_TEMP");
        this.setInsertStatement("InsertT_E_PRODUCT_SCAN_SN_TEMP");
        this.setRuleID("IT_E_PRODUCT_SCAN_SN_TEMPRule");
        // Starting DB_QTY at BigDecimal.ZERO means a new entity reports a quantity of 0 rather
        // than null. Arithmetic on getDB_QTY therefore needs no null check unless setDB_QTY(null)
        // is called.
        DB_QTY=BigDecimal.ZERO;
    }

    public String getQRY_GROUP_DID() {
        return QRY_GROUP_DID;
    }

    public void setQRY_GROUP_DID(String QRY_GROUP_DID) {
        this.QRY_GROUP_DID = QRY_GROUP_DID;
    }

    public String getDB_GROUP_DID() {
        return DB_GROUP_DID;
    }

    public void setDB_GROUP_DID(String DB_GROUP_DID) {
        this.DB_GROUP_DID = DB_GROUP_DID;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public String getDB_WO_DOC() {
        return DB_WO_DOC;
    }

    public void setDB_WO_DOC(String DB_WO_DOC) {
        this.DB_WO_DOC = DB_WO_DOC;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    /**
     * Accepts any value, null included. Null replaces the zero set in the constructor.
     */
    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }
}
