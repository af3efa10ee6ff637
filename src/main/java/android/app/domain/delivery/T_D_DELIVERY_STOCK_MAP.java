/*
 * Models a mapping row between a delivery and stock. It holds delivery, detail, item, stock,
 * distribute, location and batch identifiers with their codes, and three persisted quantities. It
 * also holds LEFT_ and RIGHT_ pairs for stock serial, location, item and batch, and UDF_ working
 * fields that include three more quantities. As in the other delivery entities, the constructor
 * assigns fixed statement names and a rule ID through AuditEntity. The getters and setters are
 * plain field access with no validation, so callers must keep any consistency among the
 * quantities.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * Retained during code shrinking like the other entities here.
 */
@Keep
public class T_D_DELIVERY_STOCK_MAP extends AuditEntity {

    private String DB_DELIVERY_DID;

    private String DB_DET_DID;

    private String DB_ITEM_DID;

    private String DB_DOC;

    private String DB_ITEM_CODE;

    private String DB_STOCK_SN;

    private String DB_DELIVERY_STOCK_DID;

    private String DB_DISTRIBUTE_DID;

    private String DB_LOCATION_CODE;

    private String DB_LOCATION_DID;

    private String DB_BATCH_VALUE;

    private String DB_BATCH_DID;

    /**
     * All six BigDecimal fields begin at zero: DB_DELIVERY_MAP_QTY, DB_DISTRIBUTE_MAP_QTY,
     * DB_DELIVERY_OVER_MAP_QTY, UDF_SPLIT_QTY, UDF_SPLIT_OVER_QTY and UDF_OPERATE_QTY. So a call
     * such as getDB_DELIVERY_MAP_QTY().add(x) on a new instance works without a null check. The
     * setters do not reject null, so that guarantee ends once a caller passes null.
     */
    private BigDecimal DB_DELIVERY_MAP_QTY = new BigDecimal(0);

    private BigDecimal DB_DISTRIBUTE_MAP_QTY = new BigDecimal(0);

    private BigDecimal DB_DELIVERY_OVER_MAP_QTY = new BigDecimal(0);

    /**
     * The LEFT_ and RIGHT_ fields come in pairs for stock serial, location, item and batch.
     * Nothing in this class copies them from, or ties them to, the matching DB_ fields, so each
     * side must be set explicitly.
     */
    private String LEFT_STOCK_SN;

    private String RIGHT_STOCK_SN;

    private String LEFT_LOCATION_CODE;

    private String RIGHT_LOCATION_CODE;

    private String LEFT_ITEM_CODE;

    private String RIGHT_ITEM_CODE;

    private String LEFT_BATCH_VALUE;

    private String RIGHT_BATCH_VALUE;

    /**
     * The UDF_ values are never derived from the DB_ ones. For example, UDF_BATCH_VALUE stays null
     * even after setDB_BATCH_VALUE is called.
     */
    private BigDecimal UDF_SPLIT_QTY = new BigDecimal(0);

    private String UDF_MERGE_WO_DOC;

    private String UDF_BATCH_VALUE;

    private String UDF_WO_DOC;

    private BigDecimal UDF_SPLIT_OVER_QTY = new BigDecimal(0);

    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);

    /**
     * Runs before any field is set, so even an instance that is never filled already carries names
     * such as "InsertT_D_DELIVERY_STOCK_MAP" and the rule ID "IT_D_DELIVERY_STOCK_MAPRule".
     */
    public T_D_DELIVERY_STOCK_MAP() {
        setSelectStatement("SelectT_D_DELIVERY_STOCK_MAP");
        setUpdateStatement("UpdateT_D_DELIVERY_STOCK_MAP");
        setDeleteStatement("DeleteT_D_DELIVERY_STOCK_MAP");
        setInsertStatement("InsertT_D_DELIVERY_STOCK_MAP");
        setRuleID("IT_D_DELIVERY_STOCK_MAPRule");
    }

    public String getDB_BATCH_DID() {
        return DB_BATCH_DID;
    }

    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    public String getDB_DELIVERY_DID() {
        return DB_DELIVERY_DID;
    }

    public BigDecimal getDB_DELIVERY_MAP_QTY() {
        return DB_DELIVERY_MAP_QTY;
    }

    public BigDecimal getDB_DELIVERY_OVER_MAP_QTY() {
        return DB_DELIVERY_OVER_MAP_QTY;
    }

    public String getDB_DELIVERY_STOCK_DID() {
        return DB_DELIVERY_STOCK_DID;
    }

    public String getDB_DET_DID() {
        return DB_DET_DID;
    }

    public String getDB_DISTRIBUTE_DID() {
        return DB_DISTRIBUTE_DID;
    }

    public BigDecimal getDB_DISTRIBUTE_MAP_QTY() {
        return DB_DISTRIBUTE_MAP_QTY;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public String getDB_LOCATION_CODE() {
        return DB_LOCATION_CODE;
    }

    public String getDB_LOCATION_DID() {
        return DB_LOCATION_DID;
    }

    public String getDB_STOCK_SN() {
        return DB_STOCK_SN;
    }

    public String getLEFT_BATCH_VALUE() {
        return LEFT_BATCH_VALUE;
    }

    public String getLEFT_ITEM_CODE() {
        return LEFT_ITEM_CODE;
    }

    public String getLEFT_LOCATION_CODE() {
        return LEFT_LOCATION_CODE;
    }

    public String getLEFT_STOCK_SN() {
        return LEFT_STOCK_SN;
    }

    public String getRIGHT_BATCH_VALUE() {
        return RIGHT_BATCH_VALUE;
    }

    public String getRIGHT_ITEM_CODE() {
        return RIGHT_ITEM_CODE;
    }

    public String getRIGHT_LOCATION_CODE() {
        return RIGHT_LOCATION_CODE;
    }

    public String getRIGHT_STOCK_SN() {
        return RIGHT_STOCK_SN;
    }

    public String getUDF_BATCH_VALUE() {
        return UDF_BATCH_VALUE;
    }

    public String getUDF_MERGE_WO_DOC() {
        return UDF_MERGE_WO_DOC;
    }

    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    public BigDecimal getUDF_SPLIT_OVER_QTY() {
        return UDF_SPLIT_OVER_QTY;
    }

    public BigDecimal getUDF_SPLIT_QTY() {
        return UDF_SPLIT_QTY;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    /**
     * From here on, every setter stores its argument as given. Null and empty strings are kept
     * unchanged, so a blank identifier is not turned into null or the reverse.
     */
    public void setDB_BATCH_DID(String value) {
        DB_BATCH_DID = value;
    }

    public void setDB_BATCH_VALUE(String value) {
        DB_BATCH_VALUE = value;
    }

    public void setDB_DELIVERY_DID(String value) {
        DB_DELIVERY_DID = value;
    }

    public void setDB_DELIVERY_MAP_QTY(BigDecimal value) {
        DB_DELIVERY_MAP_QTY = value;
    }

    public void setDB_DELIVERY_OVER_MAP_QTY(BigDecimal value) {
        DB_DELIVERY_OVER_MAP_QTY = value;
    }

    public void setDB_DELIVERY_STOCK_DID(String value) {
        DB_DELIVERY_STOCK_DID = value;
    }

    public void setDB_DET_DID(String value) {
        DB_DET_DID = value;
    }

    public void setDB_DISTRIBUTE_DID(String value) {
        DB_DISTRIBUTE_DID = value;
    }

    public void setDB_DISTRIBUTE_MAP_QTY(BigDecimal value) {
        DB_DISTRIBUTE_MAP_QTY = value;
    }

    public void setDB_DOC(String value) {
        DB_DOC = value;
    }

    public void setDB_ITEM_CODE(String value) {
        DB_ITEM_CODE = value;
    }

    public void setDB_ITEM_DID(String value) {
        DB_ITEM_DID = value;
    }

    public void setDB_LOCATION_CODE(String value) {
        DB_LOCATION_CODE = value;
    }

    public void setDB_LOCATION_DID(String value) {
        DB_LOCATION_DID = value;
    }

    public void setDB_STOCK_SN(String value) {
        DB_STOCK_SN = value;
    }

    public void setLEFT_BATCH_VALUE(String value) {
        LEFT_BATCH_VALUE = value;
    }

    public void setLEFT_ITEM_CODE(String value) {
        LEFT_ITEM_CODE = value;
    }

    public void setLEFT_LOCATION_CODE(String value) {
        LEFT_LOCATION_CODE = value;
    }

    public void setLEFT_STOCK_SN(String value) {
        LEFT_STOCK_SN = value;
    }

    public void setRIGHT_BATCH_VALUE(String value) {
        RIGHT_BATCH_VALUE = value;
    }

    public void setRIGHT_ITEM_CODE(String value) {
        RIGHT_ITEM_CODE = value;
    }

    public void setRIGHT_LOCATION_CODE(String value) {
        RIGHT_LOCATION_CODE = value;
    }

    public void setRIGHT_STOCK_SN(String value) {
        RIGHT_STOCK_SN = value;
    }

    public void setUDF_BATCH_VALUE(String value) {
        UDF_BATCH_VALUE = value;
    }

    public void setUDF_MERGE_WO_DOC(String value) {
        UDF_MERGE_WO_DOC = value;
    }

    public void setUDF_OPERATE_QTY(BigDecimal value) {
        UDF_OPERATE_QTY = value;
    }

    public void setUDF_SPLIT_OVER_QTY(BigDecimal value) {
        UDF_SPLIT_OVER_QTY = value;
    }

    public void setUDF_SPLIT_QTY(BigDecimal value) {
        UDF_SPLIT_QTY = value;
    }

    public void setUDF_WO_DOC(String value) {
        UDF_WO_DOC = value;
    }
}
