/*
 * Holds one record as private fields behind plain getters and setters, with no checks or derived
 * values between them. The constructor gives the base AuditEntity a select, update, delete and
 * insert statement name and a rule ID, each a literal spelled from the class name. Fields fall
 * into prefix groups: QRY_, DB_, BOTH_, UDF_, REL_ and one REF_. Each field is stored on its own,
 * so setting QRY_SN leaves DB_SN and BOTH_SN unchanged. Every field starts null except DB_QTY.
 */
package android.app.domain.inspection;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_I_INSPECTION_CHECK_SN extends AuditEntity {

    private String QRY_SN;
    private String QRY_STATUS_RF;
    private String QRY_DOC;
    private String QRY_INSP_DOC;

    private String DB_SN;
    /**
     * Starts as BigDecimal zero, so getDB_QTY on a fresh object returns 0 rather than null.
     * setDB_QTY stores whatever it is given, so after setDB_QTY(null) the getter returns null.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    private String DB_ITEM_CODE;
    private String DB_DOC;
    private String DB_CONTAINER_CHAIN;

    private String BOTH_SN;

    private String UDF_POSITION;

    private String REL_AREA_CODE;
    private String REL_WAREHOUSE_CODE;
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private String REL_LOCATION_CODE;
    /**
     * Uses the REF_ prefix where the fields above it use REL_, and its getter and setter carry the
     * same REF_ spelling.
     */
    private String REF_STATUS_DESC;


    public T_I_INSPECTION_CHECK_SN(){
        setSelectStatement("SelectT_I_INSPECTION_CHECK_SN");
        setUpdateStatement("UpdateT_I_INSPECTION_CHECK_SN");
        setDeleteStatement("DeleteT_I_INSPECTION_CHECK_SN");
        setInsertStatement("InsertT_I_INSPECTION_CHECK_SN");
        setRuleID("IT_I_INSPECTION_CHECK_SNRule");

    }

    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public String getDB_CONTAINER_CHAIN() {
        return DB_CONTAINER_CHAIN;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    /**
     * Returns the stored reference itself; BigDecimal is immutable, so a caller cannot change this
     * record's quantity through it.
     */
    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getQRY_INSP_DOC() {
        return QRY_INSP_DOC;
    }

    public String getQRY_SN() {
        return QRY_SN;
    }

    public String getQRY_STATUS_RF() {
        return QRY_STATUS_RF;
    }

    public String getREF_STATUS_DESC() {
        return REF_STATUS_DESC;
    }

    public String getREL_AREA_CODE() {
        return REL_AREA_CODE;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public String getREL_LOCATION_CODE() {
        return REL_LOCATION_CODE;
    }

    public String getREL_WAREHOUSE_CODE() {
        return REL_WAREHOUSE_CODE;
    }

    public String getUDF_POSITION() {
        return UDF_POSITION;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
        this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public void setQRY_INSP_DOC(String QRY_INSP_DOC) {
        this.QRY_INSP_DOC = QRY_INSP_DOC;
    }

    public void setQRY_SN(String QRY_SN) {
        this.QRY_SN = QRY_SN;
    }

    public void setQRY_STATUS_RF(String QRY_STATUS_RF) {
        this.QRY_STATUS_RF = QRY_STATUS_RF;
    }

    public void setREF_STATUS_DESC(String REF_STATUS_DESC) {
        this.REF_STATUS_DESC = REF_STATUS_DESC;
    }

    public void setREL_AREA_CODE(String REL_AREA_CODE) {
        this.REL_AREA_CODE = REL_AREA_CODE;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public void setREL_LOCATION_CODE(String REL_LOCATION_CODE) {
        this.REL_LOCATION_CODE = REL_LOCATION_CODE;
    }

    public void setREL_WAREHOUSE_CODE(String REL_WAREHOUSE_CODE) {
        this.REL_WAREHOUSE_CODE = REL_WAREHOUSE_CODE;
    }

    public void setUDF_POSITION(String UDF_POSITION) {
        this.UDF_POSITION = UDF_POSITION;
    }
}
