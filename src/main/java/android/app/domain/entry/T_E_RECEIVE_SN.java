/*
 * Holds one record as a plain bean on top of AuditEntity, shaped like the other entry beans:
 * string keys, two zero-defaulted BigDecimal quantities, and a getter and setter per field. The
 * constructor passes the inherited setters statement names and a rule ID built from the class
 * name. One getter has logic: getDB_STAUES_Desc turns the DB_STAUES code into a fixed label on
 * each call, so the label always follows the latest status code.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_E_RECEIVE_SN extends AuditEntity {
    private String BOTH_DOC;
    private String BOTH_ITEM_CODE;
    private String BOTH_SN;
    private String DB_CONTAINER_CHAIN;
    private String DB_CONTAINER_DID;
    private String DB_CONTAINER_SN;
    private String DB_DOC;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    private String DB_ORIGINAL_SN;
    /**
     * DB_QTY and UDF_POST_QTY start at zero, so their getters return null only if a setter has
     * stored null.
     */
    private BigDecimal DB_QTY = new BigDecimal(0);
    private String DB_SN;
    private String DB_SN_SRC;
    private String DB_STAUES;
    private String DB_STAUES_Desc;
    private String DB_WAREHOUSE_CODE;
    private String DB_WAREHOUSE_DID;
    private String REL_BARCODE_TYPE;
    private String REL_ITEMTYPE_CODE;
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private BigDecimal UDF_POST_QTY = new BigDecimal(0);
    private String UDF_SN_SRC_SHOW;
    private String UDF_STAUES_SHOW;

    /**
     * The statement names and rule ID follow the Select/Update/Delete/Insert plus class-name
     * pattern and are the same for every instance.
     */
    public T_E_RECEIVE_SN(){
        setSelectStatement("SelectT_E_RECEIVE_SN");
        setUpdateStatement("UpdateT_E_RECEIVE_SN");
        setDeleteStatement("DeleteT_E_RECEIVE_SN");
        setInsertStatement("InsertT_E_RECEIVE_SN");

        setRuleID("IT_E_RECEIVE_SNRule");
    }

    public String getBOTH_DOC () {
        return BOTH_DOC;
    }

    public String getBOTH_ITEM_CODE () {
        return BOTH_ITEM_CODE;
    }

    public String getBOTH_SN () {
        return BOTH_SN;
    }

    public String getDB_CONTAINER_CHAIN () {
        return DB_CONTAINER_CHAIN;
    }

    public String getDB_CONTAINER_DID () {
        return DB_CONTAINER_DID;
    }

    public String getDB_CONTAINER_SN () {
        return DB_CONTAINER_SN;
    }

    public String getDB_DOC () {
        return DB_DOC;
    }

    public String getDB_ITEM_CODE () {
        return DB_ITEM_CODE;
    }

    public String getDB_ITEM_DID () {
        return DB_ITEM_DID;
    }

    public String getDB_ORIGINAL_SN () {
        return DB_ORIGINAL_SN;
    }

    public BigDecimal getDB_QTY () {
        return DB_QTY;
    }

    public String getDB_SN () {
        return DB_SN;
    }

    public String getDB_SN_SRC () {
        return DB_SN_SRC;
    }

    public String getDB_STAUES () {
        return DB_STAUES;
    }

    /**
     * Computes the label from DB_STAUES each time it is called, instead of returning a stored
     * value.
     */
    public String getDB_STAUES_Desc () {
        // A switch on a null String throws NullPointerException, so a missing status code is
        // caught here first and mapped to an empty label.
        if (DB_STAUES == null) {
            return "";
        }
        // Matching uses String.equals, so the code must match exactly. "10" gives "收货", while "
        // 10", "010" or an unlisted code such as "7" matches no case.
        switch(DB_STAUES){
            // The codes are 1, 5, 10, 15 and 20, each mapped to its own Chinese label; a new
            // status needs a new case here.
            case "1":
                return "未作业";
            case "5":
                return "清点";
            case "10":
                return "收货";
            case "15":
                return "过账";
            case "20":
                return "退货";
        }

        // Any code not listed above ends here with an empty label, the same result as a null code,
        // so callers cannot tell the two apart.
        return "";
    }

    public String getDB_WAREHOUSE_CODE () {
        return DB_WAREHOUSE_CODE;
    }

    public String getDB_WAREHOUSE_DID () {
        return DB_WAREHOUSE_DID;
    }

    public String getREL_BARCODE_TYPE () {
        return REL_BARCODE_TYPE;
    }

    public String getREL_ITEMTYPE_CODE () {
        return REL_ITEMTYPE_CODE;
    }

    public String getREL_ITEM_NAME () {
        return REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC () {
        return REL_ITEM_SPEC;
    }

    public BigDecimal getUDF_POST_QTY () {
        return UDF_POST_QTY;
    }

    public String getUDF_SN_SRC_SHOW () {
        return UDF_SN_SRC_SHOW;
    }

    /**
     * UDF_STAUES_SHOW is a separate stored string; this class never derives it from DB_STAUES.
     */
    public String getUDF_STAUES_SHOW () {
        return UDF_STAUES_SHOW;
    }

    public void setBOTH_DOC (String value) {
        this.BOTH_DOC = value;
    }

    public void setBOTH_ITEM_CODE (String value) {
        this.BOTH_ITEM_CODE = value;
    }

    public void setBOTH_SN (String value) {
        this.BOTH_SN = value;
    }

    public void setDB_CONTAINER_CHAIN (String value) {
        this.DB_CONTAINER_CHAIN = value;
    }

    public void setDB_CONTAINER_DID (String value) {
        this.DB_CONTAINER_DID = value;
    }

    public void setDB_CONTAINER_SN (String value) {
        this.DB_CONTAINER_SN = value;
    }

    public void setDB_DOC (String value) {
        this.DB_DOC = value;
    }

    public void setDB_ITEM_CODE (String value) {
        this.DB_ITEM_CODE = value;
    }

    public void setDB_ITEM_DID (String value) {
        this.DB_ITEM_DID = value;
    }

    public void setDB_ORIGINAL_SN (String value) {
        this.DB_ORIGINAL_SN = value;
    }

    public void setDB_QTY (BigDecimal value) {
        this.DB_QTY = value;
    }

    public void setDB_SN (String value) {
        this.DB_SN = value;
    }

    public void setDB_SN_SRC (String value) {
        this.DB_SN_SRC = value;
    }

    /**
     * A new DB_STAUES value changes what getDB_STAUES_Desc returns on its next call; no other
     * field is updated.
     */
    public void setDB_STAUES (String value) {
        this.DB_STAUES = value;
    }

    public void setDB_STAUES_Desc (String value) {
        this.DB_STAUES_Desc = value;
    }

    public void setDB_WAREHOUSE_CODE (String value) {
        this.DB_WAREHOUSE_CODE = value;
    }

    public void setDB_WAREHOUSE_DID (String value) {
        this.DB_WAREHOUSE_DID = value;
    }

    public void setREL_BARCODE_TYPE (String value) {
        this.REL_BARCODE_TYPE = value;
    }

    public void setREL_ITEMTYPE_CODE (String value) {
        this.REL_ITEMTYPE_CODE = value;
    }

    public void setREL_ITEM_NAME (String value) {
        this.REL_ITEM_NAME = value;
    }

    public void setREL_ITEM_SPEC (String value) {
        this.REL_ITEM_SPEC = value;
    }

    public void setUDF_POST_QTY (BigDecimal value) {
        this.UDF_POST_QTY = value;
    }

    public void setUDF_SN_SRC_SHOW (String value) {
        this.UDF_SN_SRC_SHOW = value;
    }

    public void setUDF_STAUES_SHOW (String value) {
        this.UDF_STAUES_SHOW = value;
    }

}
