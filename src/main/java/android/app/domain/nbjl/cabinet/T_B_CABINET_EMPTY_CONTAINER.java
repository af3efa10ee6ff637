/*
 * A plain data holder built on AuditEntity. The constructor passes select, update, delete and
 * insert statement names and a rule ID, all formed from T_B_CABINET_EMPTY_CONTAINER, to inherited
 * setters. Every other member is a field with a pass-through getter and setter. The fields are
 * QRY_, DB_ and BOTH_ string groups, each repeating container SN, item code and item DID, plus two
 * BigDecimal quantities and three UDF_ strings. They match T_B_AGV_EMPTY_CONTAINER except that
 * DB_LOCATION is absent.
 */
package android.app.domain.nbjl.cabinet;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_B_CABINET_EMPTY_CONTAINER extends AuditEntity {
    private String QRY_CONTAINER_SN;

    private String QRY_ITEM_CODE;

    private String QRY_ITEM_DID;

    private String DB_CONTAINER_SN;

    private String DB_ITEM_CODE;

    private String DB_ITEM_DID;

    /**
     * Starts as zero with scale 0, so a fresh object never reports a null quantity. BigDecimal
     * equals would still call 0 and 0.00 different, while compareTo treats them as equal.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);

    private String BOTH_CONTAINER_SN;

    private String BOTH_ITEM_CODE;

    private String BOTH_ITEM_DID;

    /**
     * Shares the zero start with DB_QTY. These two are the only fields set before any setter runs.
     */
    private BigDecimal QRY_MIN_QTY = new BigDecimal(0);

    private String UDF_PORT_CODE;

    private String UDF_ITEM_NAME;

    private String UDF_ITEM_SPEC;

    public T_B_CABINET_EMPTY_CONTAINER() {
        this.setSelectStatement("SelectT_B_CABINET_EMPTY_CONTAINER");
        this.setUpdateStatement("UpdateT_B_CABINET_EMPTY_CONTAINER");
        this.setDeleteStatement("DeleteT_B_CABINET_EMPTY_CONTAINER");
        this.setInsertStatement("InsertT_B_CABINET_EMPTY_CONTAINER");
        this.setRuleID("IT_B_CABINET_EMPTY_CONTAINERRule");
    }

    public String getQRY_CONTAINER_SN() {
        return QRY_CONTAINER_SN;
    }

    public void setQRY_CONTAINER_SN(String QRY_CONTAINER_SN) {
        this.QRY_CONTAINER_SN = QRY_CONTAINER_SN;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public String getQRY_ITEM_DID() {
        return QRY_ITEM_DID;
    }

    public void setQRY_ITEM_DID(String QRY_ITEM_DID) {
        this.QRY_ITEM_DID = QRY_ITEM_DID;
    }
    
    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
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

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    /**
     * The argument is stored as given, so null replaces the zero default.
     */
    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public String getBOTH_CONTAINER_SN() {
        return BOTH_CONTAINER_SN;
    }

    public void setBOTH_CONTAINER_SN(String BOTH_CONTAINER_SN) {
        this.BOTH_CONTAINER_SN = BOTH_CONTAINER_SN;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public String getBOTH_ITEM_DID() {
        return BOTH_ITEM_DID;
    }

    public void setBOTH_ITEM_DID(String BOTH_ITEM_DID) {
        this.BOTH_ITEM_DID = BOTH_ITEM_DID;
    }

    public BigDecimal getQRY_MIN_QTY() {
        return QRY_MIN_QTY;
    }

    /**
     * Accepts null as well, dropping the zero start value.
     */
    public void setQRY_MIN_QTY(BigDecimal QRY_MIN_QTY) {
        this.QRY_MIN_QTY = QRY_MIN_QTY;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC) {
        this.UDF_ITEM_SPEC = UDF_ITEM_SPEC;
    }
}
