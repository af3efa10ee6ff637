/*
 * Holds one split-delivery row as a plain mutable object: document and item identifiers, item name
 * and spec, three quantities, split and source serial numbers, print-flag fields, several BOTH_
 * and UDF_ strings, and an attached list of T_E_PRINT_DATA. The constructor passes a fixed set of
 * statement names and a rule ID to setters inherited from AuditEntity, so every instance carries
 * them before any field is filled. Callers fill fields through the setters and read them back
 * through the getters. No method checks or converts a value except getDB_IS_PRINT_Desc, which
 * builds its text from DB_IS_PRINT.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class T_D_DELIVERY_SPLIT extends AuditEntity {

    private String DB_ITEM_DID;

    private String DB_DOC;

    private String DB_ITEM_CODE;

    private String REF_ITEM_NAME;

    private String REF_ITEM_SPEC;

    /**
     * The three BigDecimal quantities start at zero rather than null, so a fresh instance returns
     * 0 from getDB_QTY, getDB_SPLIT_QTY and getDB_SOURCE_QTY. Their setters accept any value,
     * including null, which replaces that default.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);

    private String DB_SPLIT_SN;

    private BigDecimal DB_SPLIT_QTY = new BigDecimal(0);

    private String DB_SOURCE_SN;

    private BigDecimal DB_SOURCE_QTY = new BigDecimal(0);

    private String DB_WO_DOC;

    private String DB_IS_PRINT;

    private String DB_IS_PRINT_Desc;

    private String DB_BUSY_DOC;

    private String BOTH_SOURCE_SN;

    private String BOTH_IS_PRINT;

    private String UDF_FINISH;

    private String BOTH_WO_DOC;

    private String BOTH_SPLIT_SN;

    private String UDF_SMALL_SN;

    private String BOTH_BUSY_DOC;

    private String BOTH_DOC;

    /**
     * Starts null and nothing in this class creates it, so callers must check for null or call
     * setUDF_PRINT_DATAList first.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

    /**
     * Each call stores a fixed name through an inherited setter. The four statement names are the
     * verb followed by the class name, and the rule ID is "I" + class name + "Rule", so renaming
     * the class leaves these strings on the old name.
     */
    public T_D_DELIVERY_SPLIT() {
        setSelectStatement("SelectT_D_DELIVERY_SPLIT");
        setUpdateStatement("UpdateT_D_DELIVERY_SPLIT");
        setDeleteStatement("DeleteT_D_DELIVERY_SPLIT");
        setInsertStatement("InsertT_D_DELIVERY_SPLIT");
        setRuleID("IT_D_DELIVERY_SPLITRule");
    }

    public String getBOTH_BUSY_DOC() {
        return BOTH_BUSY_DOC;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_IS_PRINT() {
        return BOTH_IS_PRINT;
    }

    public String getBOTH_SOURCE_SN() {
        return BOTH_SOURCE_SN;
    }

    public String getBOTH_SPLIT_SN() {
        return BOTH_SPLIT_SN;
    }

    public String getBOTH_WO_DOC() {
        return BOTH_WO_DOC;
    }

    public String getDB_BUSY_DOC() {
        return DB_BUSY_DOC;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public String getDB_IS_PRINT() {
        return DB_IS_PRINT;
    }

    /**
     * Computed from DB_IS_PRINT on every call. Exactly "Y" gives "是", while null, "N", lowercase
     * "y" or anything else gives "否". Calling equals on the literal avoids a NullPointerException,
     * and the comparison is case-sensitive.
     */
    public String getDB_IS_PRINT_Desc() {
        return "Y".equals(DB_IS_PRINT) ? "是" : "否";
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public BigDecimal getDB_SOURCE_QTY() {
        return DB_SOURCE_QTY;
    }

    public String getDB_SOURCE_SN() {
        return DB_SOURCE_SN;
    }

    public BigDecimal getDB_SPLIT_QTY() {
        return DB_SPLIT_QTY;
    }

    public String getDB_SPLIT_SN() {
        return DB_SPLIT_SN;
    }

    public String getDB_WO_DOC() {
        return DB_WO_DOC;
    }

    public String getREF_ITEM_NAME() {
        return REF_ITEM_NAME;
    }

    public String getREF_ITEM_SPEC() {
        return REF_ITEM_SPEC;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public String getUDF_SMALL_SN() {
        return UDF_SMALL_SN;
    }

    public void setBOTH_BUSY_DOC(String value) {
        BOTH_BUSY_DOC = value;
    }

    public void setBOTH_DOC(String value) {
        BOTH_DOC = value;
    }

    public void setBOTH_IS_PRINT(String value) {
        BOTH_IS_PRINT = value;
    }

    public void setBOTH_SOURCE_SN(String value) {
        BOTH_SOURCE_SN = value;
    }

    public void setBOTH_SPLIT_SN(String value) {
        BOTH_SPLIT_SN = value;
    }

    public void setBOTH_WO_DOC(String value) {
        BOTH_WO_DOC = value;
    }

    public void setDB_BUSY_DOC(String value) {
        DB_BUSY_DOC = value;
    }

    public void setDB_DOC(String value) {
        DB_DOC = value;
    }

    public void setDB_IS_PRINT(String value) {
        DB_IS_PRINT = value;
    }

    public void setDB_IS_PRINT_Desc(String value) {
        DB_IS_PRINT_Desc = value;
    }

    public void setDB_ITEM_CODE(String value) {
        DB_ITEM_CODE = value;
    }

    public void setDB_ITEM_DID(String value) {
        DB_ITEM_DID = value;
    }

    public void setDB_QTY(BigDecimal value) {
        DB_QTY = value;
    }

    public void setDB_SOURCE_QTY(BigDecimal value) {
        DB_SOURCE_QTY = value;
    }

    public void setDB_SOURCE_SN(String value) {
        DB_SOURCE_SN = value;
    }

    public void setDB_SPLIT_QTY(BigDecimal value) {
        DB_SPLIT_QTY = value;
    }

    public void setDB_SPLIT_SN(String value) {
        DB_SPLIT_SN = value;
    }

    public void setDB_WO_DOC(String value) {
        DB_WO_DOC = value;
    }

    public void setREF_ITEM_NAME(String value) {
        REF_ITEM_NAME = value;
    }

    public void setREF_ITEM_SPEC(String value) {
        REF_ITEM_SPEC = value;
    }

    public void setUDF_FINISH(String value) {
        UDF_FINISH = value;
    }

    /**
     * Keeps the caller's Vector itself rather than a copy, so later changes the caller makes to
     * that Vector show through getUDF_PRINT_DATAList.
     */
    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> dataList) {
        UDF_PRINT_DATAList = dataList;
    }

    public void setUDF_SMALL_SN(String value) {
        UDF_SMALL_SN = value;
    }
}
