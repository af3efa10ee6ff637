/*
 * Holds one stock row as a mutable bean. Its fields fall into DB_, REF_, UDF_ and QRY_ groups, and
 * each is reached only through its own getter and setter. The constructor gives the base
 * AuditEntity the names of the select, update, delete and insert statements and a rule identifier,
 * so a new instance carries them before any field is set. No method reads a second field or
 * derives one value from another. Each setter stores its argument as given, nulls included, and
 * each getter returns the stored reference. Numeric values are BigDecimal and start at zero, while
 * String and Date fields start as null.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

@Keep
public class T_S_STOCK extends AuditEntity{

    /**
     * Every instance passes the same fixed statement names and rule identifier to the inherited
     * AuditEntity setters. These strings are the only link shown between this bean and its
     * statements, so renaming one here changes which identifier the base class holds.
     */
    public T_S_STOCK(){
        setSelectStatement("SelectT_S_STOCK");
        setUpdateStatement("UpdateT_S_STOCK");
        setDeleteStatement("DeleteT_S_STOCK");
        setInsertStatement("InsertT_S_STOCK");
        setRuleID("IT_S_STOCKRule");
    }

    /**
     * Each location level is stored as a DID and CODE pair with separate setters. Nothing here
     * keeps the two in step, so a caller that changes one must set the other itself.
     */
    private String DB_WAREHOUSE_DID;
    private String DB_WAREHOUSE_CODE;
    private String DB_AREA_DID;
    private String DB_AREA_CODE;
    private String DB_LOCATION_DID;
    private String DB_LOCATION_CODE;
    private String DB_RACK_DID;
    private String DB_RACK_CODE;
    /**
     * Organ and owner follow the same DID and CODE pairing as the levels above, with no check that
     * both halves are set.
     */
    private String DB_ORGAN_DID;
    private String DB_ORGAN_CODE;
    private String DB_OWNER_DID;
    private String DB_OWNER_CODE;
    /**
     * Item and batch also come in pairs, and DB_BATCH_VALUE is a plain string with no link kept
     * here to any T_S_STOCK_BATCH object.
     */
    private String DB_ITEM_DID;
    private String DB_ITEM_CODE;
    private String DB_BATCH_DID;
    private String DB_BATCH_VALUE;
    /**
     * The three container fields are independent strings. DB_CONTAINER_CHAIN is stored as given
     * and is neither split nor built from DB_CONTAINER_SN in this class.
     */
    private String DB_CONTAINER_DID;
    private String DB_CONTAINER_SN;
    private String DB_CONTAINER_CHAIN;
    private String DB_APPOINT_DOC;
    /**
     * The four CCS groups (CHECK, INS, POINT, OVERDUE) each keep a status, a Date and a user in
     * separate fields. Setting a status does not fill its date or user, so callers set all three
     * themselves.
     */
    private String DB_CHECK_CCS_STATUS;
    private Date DB_CHECK_CCS_DATE;
    private String DB_CHECK_CCS_USER;
    private String DB_INS_CCS_STATUS;
    private Date DB_INS_CCS_DATE;
    private String DB_INS_CCS_USER;
    private String DB_POINT_CCS_STATUS;
    private Date DB_POINT_CCS_DATE;
    private String DB_POINT_CCS_USER;
    private String DB_OVERDUE_CCS_STATUS;
    private Date DB_OVERDUE_CCS_DATE;
    private String DB_OVERDUE_CCS_USER;
    /**
     * DB_CCS_STATUS and DB_CCS_DESC stand beside the four groups above and are not computed from
     * them in this class.
     */
    private String DB_CCS_STATUS;
    private String DB_CCS_DESC;
    private String DB_STATUS;
    /**
     * DB_QTY starts at new BigDecimal(0), which has scale 0. Against new BigDecimal("0.00"),
     * compareTo gives 0 but equals gives false, so zero tests on this or any BigDecimal field here
     * should use compareTo.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    /**
     * DB_SN and DB_ORIGINAL_SN are independent, and setting one never copies into the other.
     */
    private String DB_SN;
    private String DB_ORIGINAL_SN;

    /**
     * The four quantity sums start at zero and are only stored. No code here checks any relation
     * between REF_QTY_SUM and the able, occupied and disabled sums, so a bean filled from partial
     * data simply keeps zeros.
     */
    private BigDecimal REF_QTY_SUM = new BigDecimal(0);
    private BigDecimal REF_ABLE_QTY_SUM = new BigDecimal(0);
    private BigDecimal REF_OCCUPY_QTY_SUM = new BigDecimal(0);
    private BigDecimal REF_DISABLE_QTY_SUM = new BigDecimal(0);
    /**
     * Description strings start null and are not looked up from DB_STATUS or DB_CCS_STATUS here.
     */
    private String REF_STATUS_DESC;
    private String REF_CCS_STATUS_DESC;
    private BigDecimal REF_PACKAGE_QTY = new BigDecimal(0);
    private String REF_PACKAGE_TYPE;
    /**
     * REF_DATECODE is a Date, while REF_EXPIRATION_DATE and REF_RECHECK_DATE are strings that are
     * never parsed here. Comparing them with the date code therefore needs the caller to convert
     * first.
     */
    private Date REF_DATECODE;
    private String REF_EXPIRATION_DATE;
    /**
     * Shelf life, storage duration and adjourn cycle default to zero, so reading back zero cannot
     * tell an unset value from a real zero.
     */
    private BigDecimal REF_SHELF_LIFE = new BigDecimal(0);
    private BigDecimal REF_STORAGE_DURATION = new BigDecimal(0);
    private BigDecimal REF_ADJOURN_CYCLE = new BigDecimal(0);
    private String REF_RECHECK_DATE;
    /**
     * Pitch, tray rows and tray columns are kept separately, and no product of rows and columns is
     * stored. With both at their zero defaults, any product a caller forms, such as 0 times 0, is
     * 0.
     */
    private BigDecimal REF_PITCH = new BigDecimal(0);
    private BigDecimal REF_TRAY_COLUMNS = new BigDecimal(0);
    private BigDecimal REF_TRAY_ROWS = new BigDecimal(0);
    /**
     * Unit, item, warehouse and other name and spec strings are held beside the codes and are not
     * resolved from the DB_ codes in this class.
     */
    private String REF_UNIT;
    private String REF_UNIT_NAME;
    private String REF_ITEM_NAME;
    private String REF_WAREHOUSE_NAME;
    /**
     * REF_ALLOW_BAKE_TIME is a BigDecimal defaulting to zero, and this class fixes no unit for it.
     */
    private BigDecimal REF_ALLOW_BAKE_TIME = new BigDecimal(0);
    private String REF_AREA_NAME;
    private String REF_LOCATION_NAME;
    private String REF_RACK_NAME;
    private String REF_ORGAN_NAME;
    private String REF_OWNER_NAME;
    private String REF_ITEM_SPEC;
    /**
     * REF_PIPE_QTY, REF_PACKAGE_QTY and UDF_PACK_QTY are separate numbers, and none is derived
     * from another here.
     */
    private BigDecimal REF_PIPE_QTY = new BigDecimal(0);
    private String REF_PACKAGE_TYPE_DESC;
    private BigDecimal UDF_PACK_QTY = new BigDecimal(0);

    /**
     * QRY_ fields are plain strings beside the DB_ codes. Nothing here copies DB_ITEM_CODE or
     * DB_LOCATION_CODE into them or back.
     */
    private String QRY_ITEM_CODE;
    private String QRY_LOCATION_CODE;
    /**
     * The barcode type and its name are two separate strings with no lookup between them.
     */
    private String REF_ERP_WAREHOUSE_CODE;
    private String REF_BARCODE_TYPE;
    private String REF_BARCODE_TYPE_NAME;

    /**
     * The print serial number and template start null and are stored untouched until a caller sets
     * them.
     */
    private String UDF_PRINT_SN;
    private String UDF_PRINT_TEMPLATE;
    /**
     * The three operate quantities start at zero and are independent. For example, setting
     * UDF_OPERATE_QTY to 5 leaves REF_OPERATE_QTY and UDF_OVER_OPERATE_QTY at their prior values,
     * and no limit compares them.
     */
    private BigDecimal UDF_OVER_OPERATE_QTY = new BigDecimal(0);
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    private BigDecimal REF_OPERATE_QTY = new BigDecimal(0);

    /**
     * The two COUNT fields sit beside REF_STORAGE_DURATION and REF_ADJOURN_CYCLE but are never
     * computed from them here.
     */
    private BigDecimal REF_STORAGE_DURATION_COUNT = new BigDecimal(0);
    private BigDecimal REF_ADJOURN_CYCLE_COUNT = new BigDecimal(0);

    /**
     * Getters return the stored field with no defaulting, so a String getter yields null until its
     * setter runs.
     */
    public String getDB_WAREHOUSE_DID() {
        return DB_WAREHOUSE_DID;
    }

    public String getDB_WAREHOUSE_CODE() {
        return DB_WAREHOUSE_CODE;
    }

    public String getDB_AREA_DID() {
        return DB_AREA_DID;
    }

    public String getDB_AREA_CODE() {
        return DB_AREA_CODE;
    }

    public String getDB_LOCATION_DID() {
        return DB_LOCATION_DID;
    }

    public String getDB_LOCATION_CODE() {
        return DB_LOCATION_CODE;
    }

    public String getDB_RACK_DID() {
        return DB_RACK_DID;
    }

    public String getDB_RACK_CODE() {
        return DB_RACK_CODE;
    }

    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    public String getDB_OWNER_DID() {
        return DB_OWNER_DID;
    }

    public String getDB_OWNER_CODE() {
        return DB_OWNER_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_BATCH_DID() {
        return DB_BATCH_DID;
    }

    public String getDB_BATCH_VALUE() {
        return DB_BATCH_VALUE;
    }

    public String getDB_CONTAINER_DID() {
        return DB_CONTAINER_DID;
    }

    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public String getDB_CONTAINER_CHAIN() {
        return DB_CONTAINER_CHAIN;
    }

    public String getDB_APPOINT_DOC() {
        return DB_APPOINT_DOC;
    }

    public String getDB_CHECK_CCS_STATUS() {
        return DB_CHECK_CCS_STATUS;
    }

    /**
     * Date getters hand out the stored Date object itself. Date is mutable, so changing the
     * returned object changes this bean's value too.
     */
    public Date getDB_CHECK_CCS_DATE() {
        return DB_CHECK_CCS_DATE;
    }

    public String getDB_CHECK_CCS_USER() {
        return DB_CHECK_CCS_USER;
    }

    public String getDB_INS_CCS_STATUS() {
        return DB_INS_CCS_STATUS;
    }

    public Date getDB_INS_CCS_DATE() {
        return DB_INS_CCS_DATE;
    }

    public String getDB_INS_CCS_USER() {
        return DB_INS_CCS_USER;
    }

    public String getDB_POINT_CCS_STATUS() {
        return DB_POINT_CCS_STATUS;
    }

    public Date getDB_POINT_CCS_DATE() {
        return DB_POINT_CCS_DATE;
    }

    public String getDB_POINT_CCS_USER() {
        return DB_POINT_CCS_USER;
    }

    public String getDB_OVERDUE_CCS_STATUS() {
        return DB_OVERDUE_CCS_STATUS;
    }

    public Date getDB_OVERDUE_CCS_DATE() {
        return DB_OVERDUE_CCS_DATE;
    }

    public String getDB_OVERDUE_CCS_USER() {
        return DB_OVERDUE_CCS_USER;
    }

    public String getDB_CCS_STATUS() {
        return DB_CCS_STATUS;
    }

    public String getDB_CCS_DESC() {
        return DB_CCS_DESC;
    }

    public String getDB_STATUS() {
        return DB_STATUS;
    }

    /**
     * Returns zero on a new bean, but null if setDB_QTY was called with null, so callers cannot
     * count on a non-null result.
     */
    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getDB_ORIGINAL_SN() {
        return DB_ORIGINAL_SN;
    }

    /**
     * Every BigDecimal getter follows the same rule: zero by default, otherwise whatever was last
     * set, null included.
     */
    public BigDecimal getREF_QTY_SUM() {
        return REF_QTY_SUM;
    }

    public BigDecimal getREF_ABLE_QTY_SUM() {
        return REF_ABLE_QTY_SUM;
    }

    public BigDecimal getREF_OCCUPY_QTY_SUM() {
        return REF_OCCUPY_QTY_SUM;
    }

    public BigDecimal getREF_DISABLE_QTY_SUM() {
        return REF_DISABLE_QTY_SUM;
    }

    public String getREF_STATUS_DESC() {
        return REF_STATUS_DESC;
    }

    public String getREF_CCS_STATUS_DESC() {
        return REF_CCS_STATUS_DESC;
    }

    public BigDecimal getREF_PACKAGE_QTY() {
        return REF_PACKAGE_QTY;
    }

    public String getREF_PACKAGE_TYPE() {
        return REF_PACKAGE_TYPE;
    }

    public Date getREF_DATECODE() {
        return REF_DATECODE;
    }

    public String getREF_EXPIRATION_DATE() {
        return REF_EXPIRATION_DATE;
    }

    public BigDecimal getREF_SHELF_LIFE() {
        return REF_SHELF_LIFE;
    }

    public BigDecimal getREF_STORAGE_DURATION() {
        return REF_STORAGE_DURATION;
    }

    public BigDecimal getREF_ADJOURN_CYCLE() {
        return REF_ADJOURN_CYCLE;
    }

    public String getREF_RECHECK_DATE() {
        return REF_RECHECK_DATE;
    }

    public BigDecimal getREF_PITCH() {
        return REF_PITCH;
    }

    public BigDecimal getREF_TRAY_COLUMNS() {
        return REF_TRAY_COLUMNS;
    }

    public BigDecimal getREF_TRAY_ROWS() {
        return REF_TRAY_ROWS;
    }

    public String getREF_UNIT() {
        return REF_UNIT;
    }

    public String getREF_UNIT_NAME() {
        return REF_UNIT_NAME;
    }

    public String getREF_ITEM_NAME() {
        return REF_ITEM_NAME;
    }

    public String getREF_WAREHOUSE_NAME() {
        return REF_WAREHOUSE_NAME;
    }

    public BigDecimal getREF_ALLOW_BAKE_TIME() {
        return REF_ALLOW_BAKE_TIME;
    }

    public String getREF_AREA_NAME() {
        return REF_AREA_NAME;
    }

    public String getREF_LOCATION_NAME() {
        return REF_LOCATION_NAME;
    }

    public String getREF_RACK_NAME() {
        return REF_RACK_NAME;
    }

    public String getREF_ORGAN_NAME() {
        return REF_ORGAN_NAME;
    }

    public String getREF_OWNER_NAME() {
        return REF_OWNER_NAME;
    }

    public String getREF_ITEM_SPEC() {
        return REF_ITEM_SPEC;
    }

    public BigDecimal getREF_PIPE_QTY() {
        return REF_PIPE_QTY;
    }

    public String getREF_PACKAGE_TYPE_DESC() {
        return REF_PACKAGE_TYPE_DESC;
    }

    public BigDecimal getUDF_PACK_QTY() {
        return UDF_PACK_QTY;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public String getQRY_LOCATION_CODE() {
        return QRY_LOCATION_CODE;
    }

    public String getREF_ERP_WAREHOUSE_CODE() {
        return REF_ERP_WAREHOUSE_CODE;
    }

    public String getREF_BARCODE_TYPE() {
        return REF_BARCODE_TYPE;
    }

    public String getREF_BARCODE_TYPE_NAME() {
        return REF_BARCODE_TYPE_NAME;
    }

    public String getUDF_PRINT_SN() {
        return UDF_PRINT_SN;
    }

    public String getUDF_PRINT_TEMPLATE() {
        return UDF_PRINT_TEMPLATE;
    }

    public BigDecimal getUDF_OVER_OPERATE_QTY() {
        return UDF_OVER_OPERATE_QTY;
    }

    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    public BigDecimal getREF_OPERATE_QTY() {
        return REF_OPERATE_QTY;
    }

    public BigDecimal getREF_STORAGE_DURATION_COUNT() {
        return REF_STORAGE_DURATION_COUNT;
    }

    public BigDecimal getREF_ADJOURN_CYCLE_COUNT() {
        return REF_ADJOURN_CYCLE_COUNT;
    }

    /**
     * Setters assign the argument as is, with no trimming, validation or null check, and they
     * never touch a paired DID or CODE field.
     */
    public void setDB_WAREHOUSE_DID(String DB_WAREHOUSE_DID) {
        this.DB_WAREHOUSE_DID = DB_WAREHOUSE_DID;
    }

    public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE) {
        this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
    }

    public void setDB_AREA_DID(String DB_AREA_DID) {
        this.DB_AREA_DID = DB_AREA_DID;
    }

    public void setDB_AREA_CODE(String DB_AREA_CODE) {
        this.DB_AREA_CODE = DB_AREA_CODE;
    }

    public void setDB_LOCATION_DID(String DB_LOCATION_DID) {
        this.DB_LOCATION_DID = DB_LOCATION_DID;
    }

    public void setDB_LOCATION_CODE(String DB_LOCATION_CODE) {
        this.DB_LOCATION_CODE = DB_LOCATION_CODE;
    }

    public void setDB_RACK_DID(String DB_RACK_DID) {
        this.DB_RACK_DID = DB_RACK_DID;
    }

    public void setDB_RACK_CODE(String DB_RACK_CODE) {
        this.DB_RACK_CODE = DB_RACK_CODE;
    }

    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
    }

    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    public void setDB_OWNER_DID(String DB_OWNER_DID) {
        this.DB_OWNER_DID = DB_OWNER_DID;
    }

    public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
        this.DB_OWNER_CODE = DB_OWNER_CODE;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_BATCH_DID(String DB_BATCH_DID) {
        this.DB_BATCH_DID = DB_BATCH_DID;
    }

    public void setDB_BATCH_VALUE(String DB_BATCH_VALUE) {
        this.DB_BATCH_VALUE = DB_BATCH_VALUE;
    }

    public void setDB_CONTAINER_DID(String DB_CONTAINER_DID) {
        this.DB_CONTAINER_DID = DB_CONTAINER_DID;
    }

    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
    }

    public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
        this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
    }

    public void setDB_APPOINT_DOC(String DB_APPOINT_DOC) {
        this.DB_APPOINT_DOC = DB_APPOINT_DOC;
    }

    public void setDB_CHECK_CCS_STATUS(String DB_CHECK_CCS_STATUS) {
        this.DB_CHECK_CCS_STATUS = DB_CHECK_CCS_STATUS;
    }

    /**
     * Stores the caller's Date reference rather than a copy, so later changes to that object show
     * through getDB_CHECK_CCS_DATE. The other Date setters behave the same way.
     */
    public void setDB_CHECK_CCS_DATE(Date DB_CHECK_CCS_DATE) {
        this.DB_CHECK_CCS_DATE = DB_CHECK_CCS_DATE;
    }

    public void setDB_CHECK_CCS_USER(String DB_CHECK_CCS_USER) {
        this.DB_CHECK_CCS_USER = DB_CHECK_CCS_USER;
    }

    public void setDB_INS_CCS_STATUS(String DB_INS_CCS_STATUS) {
        this.DB_INS_CCS_STATUS = DB_INS_CCS_STATUS;
    }

    public void setDB_INS_CCS_DATE(Date DB_INS_CCS_DATE) {
        this.DB_INS_CCS_DATE = DB_INS_CCS_DATE;
    }

    public void setDB_INS_CCS_USER(String DB_INS_CCS_USER) {
        this.DB_INS_CCS_USER = DB_INS_CCS_USER;
    }

    public void setDB_POINT_CCS_STATUS(String DB_POINT_CCS_STATUS) {
        this.DB_POINT_CCS_STATUS = DB_POINT_CCS_STATUS;
    }

    public void setDB_POINT_CCS_DATE(Date DB_POINT_CCS_DATE) {
        this.DB_POINT_CCS_DATE = DB_POINT_CCS_DATE;
    }

    public void setDB_POINT_CCS_USER(String DB_POINT_CCS_USER) {
        this.DB_POINT_CCS_USER = DB_POINT_CCS_USER;
    }

    public void setDB_OVERDUE_CCS_STATUS(String DB_OVERDUE_CCS_STATUS) {
        this.DB_OVERDUE_CCS_STATUS = DB_OVERDUE_CCS_STATUS;
    }

    public void setDB_OVERDUE_CCS_DATE(Date DB_OVERDUE_CCS_DATE) {
        this.DB_OVERDUE_CCS_DATE = DB_OVERDUE_CCS_DATE;
    }

    public void setDB_OVERDUE_CCS_USER(String DB_OVERDUE_CCS_USER) {
        this.DB_OVERDUE_CCS_USER = DB_OVERDUE_CCS_USER;
    }

    public void setDB_CCS_STATUS(String DB_CCS_STATUS) {
        this.DB_CCS_STATUS = DB_CCS_STATUS;
    }

    public void setDB_CCS_DESC(String DB_CCS_DESC) {
        this.DB_CCS_DESC = DB_CCS_DESC;
    }

    public void setDB_STATUS(String DB_STATUS) {
        this.DB_STATUS = DB_STATUS;
    }

    /**
     * Passing null replaces the zero default, after which any arithmetic on getDB_QTY() throws
     * NullPointerException.
     */
    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
        this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
    }

    /**
     * Sum setters replace the value outright rather than adding to it. To accumulate, a caller
     * reads the value, adds to it and sets the result back.
     */
    public void setREF_QTY_SUM(BigDecimal REF_QTY_SUM) {
        this.REF_QTY_SUM = REF_QTY_SUM;
    }

    public void setREF_ABLE_QTY_SUM(BigDecimal REF_ABLE_QTY_SUM) {
        this.REF_ABLE_QTY_SUM = REF_ABLE_QTY_SUM;
    }

    public void setREF_OCCUPY_QTY_SUM(BigDecimal REF_OCCUPY_QTY_SUM) {
        this.REF_OCCUPY_QTY_SUM = REF_OCCUPY_QTY_SUM;
    }

    public void setREF_DISABLE_QTY_SUM(BigDecimal REF_DISABLE_QTY_SUM) {
        this.REF_DISABLE_QTY_SUM = REF_DISABLE_QTY_SUM;
    }

    public void setREF_STATUS_DESC(String REF_STATUS_DESC) {
        this.REF_STATUS_DESC = REF_STATUS_DESC;
    }

    public void setREF_CCS_STATUS_DESC(String REF_CCS_STATUS_DESC) {
        this.REF_CCS_STATUS_DESC = REF_CCS_STATUS_DESC;
    }

    public void setREF_PACKAGE_QTY(BigDecimal REF_PACKAGE_QTY) {
        this.REF_PACKAGE_QTY = REF_PACKAGE_QTY;
    }

    public void setREF_PACKAGE_TYPE(String REF_PACKAGE_TYPE) {
        this.REF_PACKAGE_TYPE = REF_PACKAGE_TYPE;
    }

    public void setREF_DATECODE(Date REF_DATECODE) {
        this.REF_DATECODE = REF_DATECODE;
    }

    /**
     * Takes a String, so any text is accepted, and the value is never checked against
     * REF_DATECODE.
     */
    public void setREF_EXPIRATION_DATE(String REF_EXPIRATION_DATE) {
        this.REF_EXPIRATION_DATE = REF_EXPIRATION_DATE;
    }

    public void setREF_SHELF_LIFE(BigDecimal REF_SHELF_LIFE) {
        this.REF_SHELF_LIFE = REF_SHELF_LIFE;
    }

    public void setREF_STORAGE_DURATION(BigDecimal REF_STORAGE_DURATION) {
        this.REF_STORAGE_DURATION = REF_STORAGE_DURATION;
    }

    public void setREF_ADJOURN_CYCLE(BigDecimal REF_ADJOURN_CYCLE) {
        this.REF_ADJOURN_CYCLE = REF_ADJOURN_CYCLE;
    }

    public void setREF_RECHECK_DATE(String REF_RECHECK_DATE) {
        this.REF_RECHECK_DATE = REF_RECHECK_DATE;
    }

    public void setREF_PITCH(BigDecimal REF_PITCH) {
        this.REF_PITCH = REF_PITCH;
    }

    public void setREF_TRAY_COLUMNS(BigDecimal REF_TRAY_COLUMNS) {
        this.REF_TRAY_COLUMNS = REF_TRAY_COLUMNS;
    }

    public void setREF_TRAY_ROWS(BigDecimal REF_TRAY_ROWS) {
        this.REF_TRAY_ROWS = REF_TRAY_ROWS;
    }

    public void setREF_UNIT(String REF_UNIT) {
        this.REF_UNIT = REF_UNIT;
    }

    public void setREF_UNIT_NAME(String REF_UNIT_NAME) {
        this.REF_UNIT_NAME = REF_UNIT_NAME;
    }

    public void setREF_ITEM_NAME(String REF_ITEM_NAME) {
        this.REF_ITEM_NAME = REF_ITEM_NAME;
    }

    public void setREF_WAREHOUSE_NAME(String REF_WAREHOUSE_NAME) {
        this.REF_WAREHOUSE_NAME = REF_WAREHOUSE_NAME;
    }

    public void setREF_ALLOW_BAKE_TIME(BigDecimal REF_ALLOW_BAKE_TIME) {
        this.REF_ALLOW_BAKE_TIME = REF_ALLOW_BAKE_TIME;
    }

    public void setREF_AREA_NAME(String REF_AREA_NAME) {
        this.REF_AREA_NAME = REF_AREA_NAME;
    }

    public void setREF_LOCATION_NAME(String REF_LOCATION_NAME) {
        this.REF_LOCATION_NAME = REF_LOCATION_NAME;
    }

    public void setREF_RACK_NAME(String REF_RACK_NAME) {
        this.REF_RACK_NAME = REF_RACK_NAME;
    }

    public void setREF_ORGAN_NAME(String REF_ORGAN_NAME) {
        this.REF_ORGAN_NAME = REF_ORGAN_NAME;
    }

    public void setREF_OWNER_NAME(String REF_OWNER_NAME) {
        this.REF_OWNER_NAME = REF_OWNER_NAME;
    }

    public void setREF_ITEM_SPEC(String REF_ITEM_SPEC) {
        this.REF_ITEM_SPEC = REF_ITEM_SPEC;
    }

    public void setREF_PIPE_QTY(BigDecimal REF_PIPE_QTY) {
        this.REF_PIPE_QTY = REF_PIPE_QTY;
    }

    public void setREF_PACKAGE_TYPE_DESC(String REF_PACKAGE_TYPE_DESC) {
        this.REF_PACKAGE_TYPE_DESC = REF_PACKAGE_TYPE_DESC;
    }

    public void setUDF_PACK_QTY(BigDecimal UDF_PACK_QTY) {
        this.UDF_PACK_QTY = UDF_PACK_QTY;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public void setQRY_LOCATION_CODE(String QRY_LOCATION_CODE) {
        this.QRY_LOCATION_CODE = QRY_LOCATION_CODE;
    }

    public void setREF_ERP_WAREHOUSE_CODE(String REF_ERP_WAREHOUSE_CODE) {
        this.REF_ERP_WAREHOUSE_CODE = REF_ERP_WAREHOUSE_CODE;
    }

    public void setREF_BARCODE_TYPE(String REF_BARCODE_TYPE) {
        this.REF_BARCODE_TYPE = REF_BARCODE_TYPE;
    }

    public void setREF_BARCODE_TYPE_NAME(String REF_BARCODE_TYPE_NAME) {
        this.REF_BARCODE_TYPE_NAME = REF_BARCODE_TYPE_NAME;
    }

    public void setUDF_PRINT_SN(String UDF_PRINT_SN) {
        this.UDF_PRINT_SN = UDF_PRINT_SN;
    }

    public void setUDF_PRINT_TEMPLATE(String UDF_PRINT_TEMPLATE) {
        this.UDF_PRINT_TEMPLATE = UDF_PRINT_TEMPLATE;
    }

    public void setUDF_OVER_OPERATE_QTY(BigDecimal UDF_OVER_OPERATE_QTY) {
        this.UDF_OVER_OPERATE_QTY = UDF_OVER_OPERATE_QTY;
    }

    public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY) {
        this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
    }

    public void setREF_OPERATE_QTY(BigDecimal REF_OPERATE_QTY) {
        this.REF_OPERATE_QTY = REF_OPERATE_QTY;
    }

    /**
     * Like the other setters, this leaves REF_STORAGE_DURATION untouched, so the count and the
     * duration can drift apart unless the caller sets both.
     */
    public void setREF_STORAGE_DURATION_COUNT(BigDecimal REF_STORAGE_DURATION_COUNT) {
        this.REF_STORAGE_DURATION_COUNT = REF_STORAGE_DURATION_COUNT;
    }

    public void setREF_ADJOURN_CYCLE_COUNT(BigDecimal REF_ADJOURN_CYCLE_COUNT) {
        this.REF_ADJOURN_CYCLE_COUNT = REF_ADJOURN_CYCLE_COUNT;
    }
}
