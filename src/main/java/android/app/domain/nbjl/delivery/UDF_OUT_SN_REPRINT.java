/*
 * Holds strings, a quantity and a print-data list as a bean extending AuditEntity, reachable only
 * through getters and setters. Its constructor sets select, update, delete and insert statement
 * names and a rule ID on the inherited entity, each built from the class name.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OUT_SN_REPRINT extends AuditEntity {

    private String UDF_WO_DOC;
    private String UDF_SN;
    private String UDF_DOC;
    private String UDF_ITEM_CODE;
    /**
     * Starts at zero, so getUDF_QTY returns non-null unless setUDF_QTY is given null.
     */
    private BigDecimal UDF_QTY = new BigDecimal(0);
    /**
     * One declaration makes three separate String fields, all null until their setters are called.
     */
    private String QRY_DOC, BOTH_ITEM_CODE, UDF_SMALL_SN;

    /**
     * Not created here, so getUDF_PRINT_DATAList returns null until a Vector is set; the Vector
     * that is set is shared with the caller, not copied.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }


    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public String getUDF_SMALL_SN() {
        return UDF_SMALL_SN;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public String getUDF_WO_DOC() {
        return UDF_WO_DOC;
    }


    public void setBOTH_ITEM_CODE(String both_item_code) {
        this.BOTH_ITEM_CODE = both_item_code;
    }

    public void setQRY_DOC(String qry_doc) {
        this.QRY_DOC = qry_doc;
    }

    public void setUDF_DOC(String udf_doc) {
        this.UDF_DOC = udf_doc;
    }

    public void setUDF_ITEM_CODE(String udf_item_code) {
        this.UDF_ITEM_CODE = udf_item_code;
    }

    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> udf_print_dataList) {
        this.UDF_PRINT_DATAList = udf_print_dataList;
    }

    public void setUDF_QTY(BigDecimal udf_qty) {
        this.UDF_QTY = udf_qty;
    }

    public void setUDF_SMALL_SN(String udf_small_sn) {
        this.UDF_SMALL_SN = udf_small_sn;
    }

    public void setUDF_SN(String udf_sn) {
        this.UDF_SN = udf_sn;
    }

    public void setUDF_WO_DOC(String udf_wo_doc) {
        this.UDF_WO_DOC = udf_wo_doc;
    }

    /**
     * Each statement name is a verb plus the class name, such as "Select" + "UDF_OUT_SN_REPRINT".
     * The rule ID is "I" + class name + "Rule". These literals do not follow a rename of the class
     * and must be edited by hand.
     */
    public UDF_OUT_SN_REPRINT() {
        super();
        setSelectStatement("SelectUDF_OUT_SN_REPRINT");
        setUpdateStatement("UpdateUDF_OUT_SN_REPRINT");
        setDeleteStatement("DeleteUDF_OUT_SN_REPRINT");
        setInsertStatement("InsertUDF_OUT_SN_REPRINT");
        setRuleID("IUDF_OUT_SN_REPRINTRule");
    }

}
