/*
 * Holds one serial-number row as plain string and decimal properties, and turns its numeric status
 * code into a Chinese label for display. The constructor registers Select, Update, Delete and
 * Insert statement names and a rule ID through setters inherited from AuditEntity, so every new
 * instance carries them before any property is filled. Apart from getDB_STAUES_Desc, each getter
 * returns exactly what its setter stored, with no checks or conversion.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_E_ENTRY_SN extends AuditEntity {

    private String BOTH_DOC;
    private String DB_DOC;
    private String DB_ITEM_CODE;
    private String REL_ITEM_CODE;
    private String DB_ITEM_NAME;
    private String REL_ITEM_NAME;
    private String DB_ITEM_SPEC;
    private String REL_ITEM_SPEC;
    /**
     * Starts at zero rather than null, so a fresh instance reports a quantity of 0 until setDB_QTY
     * replaces it; passing null to that setter removes the default.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    private String DB_SN;
    private String DB_STAUES;
    private String DB_STAUES_Desc; //状态说明
    private String DB_ORIGINAL_SN;
    private String DB_CONTAINER_SN;
    private String BOTH_CONTAINER_CHAIN;
    private String DB_CONTAINER_CHAIN;
    private String BOTH_ITEM_CODE;
    private String QRY_IN_DOC;
    private String QRY_STAUES;

    public T_E_ENTRY_SN() {
        this.setSelectStatement("SelectT_E_ENTRY_SN");
        this.setUpdateStatement("UpdateT_E_ENTRY_SN");
        this.setDeleteStatement("DeleteT_E_ENTRY_SN");
        this.setInsertStatement("InsertT_E_ENTRY_SN");
        this.setRuleID("IT_E_ENTRY_SNRule");
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getREL_ITEM_CODE() {
        return REL_ITEM_CODE;
    }

    public String getDB_ITEM_NAME() {
        return DB_ITEM_NAME;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public String getDB_ITEM_SPEC() {
        return DB_ITEM_SPEC;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getDB_STAUES() {
        return DB_STAUES;
    }

    /**
     * Builds the label from DB_STAUES by exact string match: "1" gives 待上架 (awaiting shelving),
     * "5" gives 上架 (shelved), "10" gives 过账 (posted) and "15" gives 退货 (returned). Any other
     * value, such as "05", " 5" or null, gives the empty string, and because the constant is on
     * the left of each equals call a null status throws nothing.
     */
    public String getDB_STAUES_Desc() {
        return "1".equals(DB_STAUES) ? "待上架" : "5".equals(DB_STAUES) ? "上架" : "10".equals(DB_STAUES) ? "过账" : "15".equals(DB_STAUES) ? "退货" : "";
    }

    public String getDB_ORIGINAL_SN() {
        return DB_ORIGINAL_SN;
    }

    public String getDB_CONTAINER_SN() {
        return DB_CONTAINER_SN;
    }

    public String getBOTH_CONTAINER_CHAIN() {
        return BOTH_CONTAINER_CHAIN;
    }

    public String getDB_CONTAINER_CHAIN() {
        return DB_CONTAINER_CHAIN;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getQRY_IN_DOC() {
        return QRY_IN_DOC;
    }

    public String getQRY_STAUES() {
        return QRY_STAUES;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setREL_ITEM_CODE(String REL_ITEM_CODE) {
        this.REL_ITEM_CODE = REL_ITEM_CODE;
    }

    public void setDB_ITEM_NAME(String DB_ITEM_NAME) {
        this.DB_ITEM_NAME = DB_ITEM_NAME;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public void setDB_ITEM_SPEC(String DB_ITEM_SPEC) {
        this.DB_ITEM_SPEC = DB_ITEM_SPEC;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setDB_STAUES(String DB_STAUES) {
        this.DB_STAUES = DB_STAUES;
    }

    /**
     * getDB_STAUES_Desc builds its text from DB_STAUES alone, so the value stored here is not what
     * that getter returns; to change the label, set DB_STAUES.
     */
    public void setDB_STAUES_Desc(String DB_STAUES_Desc) {
        this.DB_STAUES_Desc = DB_STAUES_Desc;
    }

    public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
        this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
    }

    public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
        this.DB_CONTAINER_SN = DB_CONTAINER_SN;
    }

    public void setBOTH_CONTAINER_CHAIN(String BOTH_CONTAINER_CHAIN) {
        this.BOTH_CONTAINER_CHAIN = BOTH_CONTAINER_CHAIN;
    }

    public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
        this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public void setQRY_IN_DOC(String QRY_IN_DOC) {
        this.QRY_IN_DOC = QRY_IN_DOC;
    }

    public void setQRY_STAUES(String QRY_STAUES) {
        this.QRY_STAUES = QRY_STAUES;
    }


}
