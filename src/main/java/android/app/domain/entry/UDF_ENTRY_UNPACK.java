/*
 * Holds the values of one unpack step as a plain bean on top of AuditEntity. The constructor gives
 * the base class the select, update, delete and insert statement names and the rule ID. After
 * that, each field is read and written only through its own getter and setter, with no checks and
 * no derived values. The boolean starts false and every other field starts null.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 入庫單拆包
 */
@Keep
public class UDF_ENTRY_UNPACK extends AuditEntity {

    //region 字段
    private boolean UDF_IS_SCANCONTAINER;
    private String UDF_SRC_DOC;
    private String UDF_SRC_TYPE;
    private String UDF_TIP;
    private String UDF_UNPACK_CONTAINER;
    private String UDF_UNPACK_SN;
    /**
     * Holds a UDF_RET_SN_ANALYSIS object that stays null until setUDF_UNPACK_SN_ANALYSIS is
     * called; the setter stores the reference it is given as is.
     */
    private UDF_RET_SN_ANALYSIS UDF_UNPACK_SN_ANALYSIS;
    //endregion

    public UDF_ENTRY_UNPACK() {
        // The statement and rule names are fixed literals that repeat the class name, so renaming
        // the class leaves them unchanged.
        setSelectStatement("SelectUDF_ENTRY_UNPACK");
        setUpdateStatement("UpdateUDF_ENTRY_UNPACK");
        setDeleteStatement("DeleteUDF_ENTRY_UNPACK");
        setInsertStatement("InsertUDF_ENTRY_UNPACK");
        setRuleID("IUDF_ENTRY_UNPACKRule");
    }


    //region 屬性方法
    public boolean getUDF_IS_SCANCONTAINER() {
        return UDF_IS_SCANCONTAINER;
    }

    public String getUDF_SRC_DOC() {
        return UDF_SRC_DOC;
    }

    public String getUDF_SRC_TYPE() {
        return UDF_SRC_TYPE;
    }

    public String getUDF_TIP() {
        return UDF_TIP;
    }

    public String getUDF_UNPACK_CONTAINER() {
        return UDF_UNPACK_CONTAINER;
    }

    public String getUDF_UNPACK_SN() {
        return UDF_UNPACK_SN;
    }

    public UDF_RET_SN_ANALYSIS getUDF_UNPACK_SN_ANALYSIS() {
        return UDF_UNPACK_SN_ANALYSIS;
    }

    public void setUDF_IS_SCANCONTAINER(boolean value) {
        UDF_IS_SCANCONTAINER = value;
    }

    public void setUDF_SRC_DOC(String value) {
        UDF_SRC_DOC = value;
    }

    public void setUDF_SRC_TYPE(String value) {
        UDF_SRC_TYPE = value;
    }

    public void setUDF_TIP(String value) {
        UDF_TIP = value;
    }

    public void setUDF_UNPACK_CONTAINER(String value) {
        UDF_UNPACK_CONTAINER = value;
    }

    public void setUDF_UNPACK_SN(String value) {
        UDF_UNPACK_SN = value;
    }

    public void setUDF_UNPACK_SN_ANALYSIS(UDF_RET_SN_ANALYSIS value) {
        UDF_UNPACK_SN_ANALYSIS = value;
    }
    //endregion
}
