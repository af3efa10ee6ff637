/*
 * Holds one serial number prepared for printing, along with its original serial, source document
 * and type, item, quantity, barcode type and a selection value. The constructor registers the
 * statement names and rule ID for T_E_PRINT_SN through inherited AuditEntity setters, and each
 * getter returns what its setter stored.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_E_PRINT_SN extends AuditEntity {

    private String DB_SN;
    private String DB_ORIGINAL_SN;
    private String DB_SRC_TYPE;
    private String DB_SRC_DOC;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    /**
     * Named DB_SN_QTY here rather than DB_QTY as in the entry entities; it starts at zero, so an
     * unset quantity reads as 0 rather than null.
     */
    private BigDecimal DB_SN_QTY = new BigDecimal(0);
    private String DB_BARCODE_TYPE;
    /**
     * A plain string, not a boolean; the class stores and returns its text without interpreting
     * it.
     */
    private String UDF_SELECT;

    public T_E_PRINT_SN() {
        // Statement names follow the operation word plus class name, e.g. DeleteT_E_PRINT_SN, and
        // the rule ID is IT_E_PRINT_SNRule.
        this.setSelectStatement("SelectT_E_PRINT_SN");
        this.setUpdateStatement("UpdateT_E_PRINT_SN");
        this.setDeleteStatement("DeleteT_E_PRINT_SN");
        this.setInsertStatement("InsertT_E_PRINT_SN");
        this.setRuleID("IT_E_PRINT_SNRule");
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public String getDB_ORIGINAL_SN() {
        return DB_ORIGINAL_SN;
    }

    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }

    public String getDB_SRC_DOC() {
        return DB_SRC_DOC;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public BigDecimal getDB_SN_QTY() {
        return DB_SN_QTY;
    }

    public String getDB_BARCODE_TYPE() {
        return DB_BARCODE_TYPE;
    }

    public String getUDF_SELECT() {
        return UDF_SELECT;
    }


    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
        this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
    }

    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

    public void setDB_SRC_DOC(String DB_SRC_DOC) {
        this.DB_SRC_DOC = DB_SRC_DOC;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;
    }

    public void setDB_SN_QTY(BigDecimal DB_SN_QTY) {
        this.DB_SN_QTY = DB_SN_QTY;
    }

    public void setDB_BARCODE_TYPE(String DB_BARCODE_TYPE) {
        this.DB_BARCODE_TYPE = DB_BARCODE_TYPE;
    }

    public void setUDF_SELECT(String UDF_SELECT) {
        this.UDF_SELECT = UDF_SELECT;
    }


}
