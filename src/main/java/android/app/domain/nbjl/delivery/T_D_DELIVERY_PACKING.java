/*
 * Holds text fields for documents, items, work bins and serial numbers plus three BigDecimal
 * counts, each behind a plain getter and setter. The same kind of value often appears in several
 * independent fields, such as QRY_, DB_ and UDF_ forms of WO_DOC and DB_ and QRY_ forms of
 * ACHIEVEMENT_DID, ITEM_CODE and DOC. No code copies or derives one from another, so each must be
 * set on its own. The constructor registers statement names and a rule ID that are not built from
 * this class's own name.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_D_DELIVERY_PACKING extends AuditEntity {
    private String QRY_ACHIEVEMENT_DID;
    private String DB_ACHIEVEMENT_DID;
    private String DB_DOC;
    private String DB_WO_DOC;
    private String DB_ITEM_CODE;
    private String QRY_WORK_BIN;
    /**
     * The three counts start at zero and are not linked: setting UDF_PICKED_NUM to 3 leaves
     * UDF_UNPICKED_NUM and DB_PICKED_NUM unchanged.
     */
    private BigDecimal DB_PICKED_NUM=new BigDecimal(0);
    private String UDF_WO_DOC;
    private String UDF_ITEM_NAME;
    private BigDecimal UDF_UNPICKED_NUM=new BigDecimal(0);
    private BigDecimal UDF_PICKED_NUM=new BigDecimal(0);
    /**
     * Kept as text and not derived from the picked counts, so a nonzero UDF_PICKED_NUM does not
     * change it.
     */
    private String UDF_PICKED_FLAG;
    private String UDF_DELIVERY_DOC;
    private String QRY_UDF_SN;
    /**
     * A field of its own: setting QRY_WORK_BIN or QRY_UDF_SN leaves it unchanged, and it changes
     * only through its setter.
     */
    private String WORK_BIN_OR_UDF_SN;
    private String QRY_PORT_TYPE;
    private String QRY_DOC;
    private String QRY_MATERIAL_CAR_CODE;
    private String QRY_WO_DOC;
    private String QRY_ITEM_CODE;

    /**
     * Registers the T_D_DELIVERY_SPLIT statement names and rule ID through setters inherited from
     * AuditEntity, unlike the other classes here, whose names follow their own class name;
     * renaming this class leaves these literals untouched.
     */
    public T_D_DELIVERY_PACKING(){
        this.setSelectStatement("SelectT_D_DELIVERY_SPLIT");
        this.setUpdateStatement("UpdateT_D_DELIVERY_SPLIT");
        this.setDeleteStatement("DeleteT_D_DELIVERY_SPLIT");
        this.setInsertStatement("InsertT_D_DELIVERY_SPLIT");
        this.setRuleID("IT_D_DELIVERY_SPLITRule");
    }

    public String getDB_ACHIEVEMENT_DID() {
        return DB_ACHIEVEMENT_DID;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public BigDecimal getDB_PICKED_NUM() {
        return DB_PICKED_NUM;
    }

    public String getDB_WO_DOC() {
        return DB_WO_DOC;
    }

    public String getQRY_ACHIEVEMENT_DID() {
        return QRY_ACHIEVEMENT_DID;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public String getQRY_MATERIAL_CAR_CODE() {
        return QRY_MATERIAL_CAR_CODE;
    }

    public String getQRY_PORT_TYPE() {
        return QRY_PORT_TYPE;
    }

    public String getQRY_UDF_SN() {
        return QRY_UDF_SN;
    }

    public String getQRY_WORK_BIN() {
        return QRY_WORK_BIN;
    }

    public String getQRY_WO_DOC() {
        return QRY_WO_DOC;
    }

    public String getUDF_DELIVERY_DOC() {
        return UDF_DELIVERY_DOC;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public String getUDF_PICKED_FLAG() {
        return UDF_PICKED_FLAG;
    }

    public BigDecimal getUDF_PICKED_NUM() {
        return UDF_PICKED_NUM;
    }

    public BigDecimal getUDF_UNPICKED_NUM() {
        return UDF_UNPICKED_NUM;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }

    public String getWORK_BIN_OR_UDF_SN() {
        return WORK_BIN_OR_UDF_SN;
    }

    public void setDB_ACHIEVEMENT_DID(String DB_ACHIEVEMENT_DID) {
        this.DB_ACHIEVEMENT_DID = DB_ACHIEVEMENT_DID;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_PICKED_NUM(BigDecimal DB_PICKED_NUM) {
        this.DB_PICKED_NUM = DB_PICKED_NUM;
    }

    public void setDB_WO_DOC(String DB_WO_DOC) {
        this.DB_WO_DOC = DB_WO_DOC;
    }

    public void setQRY_ACHIEVEMENT_DID(String QRY_ACHIEVEMENT_DID) {
        this.QRY_ACHIEVEMENT_DID = QRY_ACHIEVEMENT_DID;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public void setQRY_MATERIAL_CAR_CODE(String QRY_MATERIAL_CAR_CODE) {
        this.QRY_MATERIAL_CAR_CODE = QRY_MATERIAL_CAR_CODE;
    }

    public void setQRY_PORT_TYPE(String QRY_PORT_TYPE) {
        this.QRY_PORT_TYPE = QRY_PORT_TYPE;
    }

    public void setQRY_UDF_SN(String QRY_UDF_SN) {
        this.QRY_UDF_SN = QRY_UDF_SN;
    }

    public void setQRY_WORK_BIN(String QRY_WORK_BIN) {
        this.QRY_WORK_BIN = QRY_WORK_BIN;
    }

    public void setQRY_WO_DOC(String QRY_WO_DOC) {
        this.QRY_WO_DOC = QRY_WO_DOC;
    }

    public void setUDF_DELIVERY_DOC(String UDF_DELIVERY_DOC) {
        this.UDF_DELIVERY_DOC = UDF_DELIVERY_DOC;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    public void setUDF_PICKED_FLAG(String UDF_PICKED_FLAG) {
        this.UDF_PICKED_FLAG = UDF_PICKED_FLAG;
    }

    /**
     * Setters store the argument exactly as given, with no null check or validation; a null count
     * replaces the zero default.
     */
    public void setUDF_PICKED_NUM(BigDecimal UDF_PICKED_NUM) {
        this.UDF_PICKED_NUM = UDF_PICKED_NUM;
    }

    public void setUDF_UNPICKED_NUM(BigDecimal UDF_UNPICKED_NUM) {
        this.UDF_UNPICKED_NUM = UDF_UNPICKED_NUM;
    }

    public void setUDF_WO_DOC(String UDF_WO_DOC) {
        this.UDF_WO_DOC = UDF_WO_DOC;
    }

    public void setWORK_BIN_OR_UDF_SN(String WORK_BIN_OR_UDF_SN) {
        this.WORK_BIN_OR_UDF_SN = WORK_BIN_OR_UDF_SN;
    }
}
