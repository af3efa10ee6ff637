/*
 * A plain data holder built on AuditEntity. The constructor passes four statement names and a rule
 * ID to inherited setters. Every other member is a field whose getter and setter store and return
 * values exactly as given, with no checks or conversion. The fields form QRY_, DB_ and BOTH_
 * groups, each repeating a container SN, item code and item DID, plus two BigDecimal quantities,
 * DB_LOCATION and three UDF_ strings.
 */
package android.app.domain.nbjl.cabinet;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_B_AGV_EMPTY_CONTAINER extends AuditEntity {
    private String QRY_CONTAINER_SN;

    private String QRY_ITEM_CODE;

    private String QRY_ITEM_DID;

    private String DB_CONTAINER_SN;

    private String DB_ITEM_CODE;

    private String DB_ITEM_DID;

    /**
     * DB_LOCATION has no QRY_ or BOTH_ counterpart, and its getter and setter come after the BOTH_
     * group rather than with the other DB_ members.
     */
    private String DB_LOCATION;

    /**
     * Starts as zero with scale 0, so getDB_QTY returns a number rather than null on a fresh
     * object. Compare it with compareTo, because equals treats 0 and 0.00 as different values.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);

    private String BOTH_CONTAINER_SN;

    private String BOTH_ITEM_CODE;

    private String BOTH_ITEM_DID;

    /**
     * Like DB_QTY, this starts at zero. The two quantities are the only fields that are not null
     * straight after construction.
     */
    private BigDecimal QRY_MIN_QTY = new BigDecimal(0);

    private String UDF_PORT_CODE;

    private String UDF_ITEM_NAME;

    private String UDF_ITEM_SPEC;

    /**
     * Each call hands a fixed literal to AuditEntity, so every instance carries these names from
     * the start. Renaming the class does not change the strings.
     */
    public T_B_AGV_EMPTY_CONTAINER() {
        this.setSelectStatement("SelectT_B_AGV_EMPTY_CONTAINER");
        this.setUpdateStatement("UpdateT_B_AGV_EMPTY_CONTAINER");
        this.setDeleteStatement("DeleteT_B_AGV_EMPTY_CONTAINER");
        this.setInsertStatement("InsertT_B_AGV_EMPTY_CONTAINER");
        this.setRuleID("IT_B_AGV_EMPTY_CONTAINERRule");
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
     * Stores the reference as given, so passing null replaces the zero default and later reads of
     * getDB_QTY return null.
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

    public String getDB_LOCATION() {
        return DB_LOCATION;
    }

    public void setDB_LOCATION(String DB_LOCATION) {
        this.DB_LOCATION = DB_LOCATION;
    }

    public BigDecimal getQRY_MIN_QTY() {
        return QRY_MIN_QTY;
    }

    /**
     * Like setDB_QTY, this accepts null and drops the zero start value.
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
