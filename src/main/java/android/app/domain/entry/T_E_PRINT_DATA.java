/*
 * Holds one field of print data, tying a field title, name and value to a source type, three
 * grouping GUIDs, a print code and a sort number. The constructor registers the statement names
 * and rule ID for T_E_PRINT_DATA through inherited AuditEntity setters, and the getters and
 * setters pass values through unchanged.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_E_PRINT_DATA extends AuditEntity {

    /**
     * Title, value and name are all kept as strings, so a number or date shown in print is stored
     * in whatever text form the caller gives it.
     */
    private String DB_FIELD_TITLE;
    private String DB_FIELD_VALUE;
    private String DB_FIELD_NAME;
    private String DB_SRC_TYPE;
    /**
     * The three GUID fields are independent strings; nothing here checks that a row's group values
     * agree with one another.
     */
    private String DB_ROW_GROUP_GUID;
    private String DB_DATA_GROUP_GUID;
    private String DB_PRINT_GROUP_GUID;
    private String DB_PRINT_CODE;
    /**
     * Starts at zero, so rows whose sort number is never set all share 0; as a BigDecimal it
     * should be ordered with compareTo, since equals also compares scale and treats 0 and 0.0 as
     * different.
     */
    private BigDecimal DB_SORT_NO = new BigDecimal(0);

    public T_E_PRINT_DATA() {
        // Follows the operation-word-plus-class-name pattern, e.g. SelectT_E_PRINT_DATA, with rule
        // ID IT_E_PRINT_DATARule.
        this.setSelectStatement("SelectT_E_PRINT_DATA");
        this.setUpdateStatement("UpdateT_E_PRINT_DATA");
        this.setDeleteStatement("DeleteT_E_PRINT_DATA");
        this.setInsertStatement("InsertT_E_PRINT_DATA");
        this.setRuleID("IT_E_PRINT_DATARule");
    }

    public String getDB_FIELD_TITLE() {
        return DB_FIELD_TITLE;
    }

    public String getDB_FIELD_VALUE() {
        return DB_FIELD_VALUE;
    }

    public String getDB_FIELD_NAME() {
        return DB_FIELD_NAME;
    }

    public String getDB_SRC_TYPE() {
        return DB_SRC_TYPE;
    }

    public String getDB_ROW_GROUP_GUID() {
        return DB_ROW_GROUP_GUID;
    }

    public String getDB_DATA_GROUP_GUID() {
        return DB_DATA_GROUP_GUID;
    }

    public String getDB_PRINT_GROUP_GUID() {
        return DB_PRINT_GROUP_GUID;
    }

    public String getDB_PRINT_CODE() {
        return DB_PRINT_CODE;
    }

    public BigDecimal getDB_SORT_NO() {
        return DB_SORT_NO;
    }


    public void setDB_FIELD_TITLE(String DB_FIELD_TITLE) {
        this.DB_FIELD_TITLE = DB_FIELD_TITLE;
    }

    public void setDB_FIELD_VALUE(String DB_FIELD_VALUE) {
        this.DB_FIELD_VALUE = DB_FIELD_VALUE;
    }

    public void setDB_FIELD_NAME(String DB_FIELD_NAME) {
        this.DB_FIELD_NAME = DB_FIELD_NAME;
    }

    public void setDB_SRC_TYPE(String DB_SRC_TYPE) {
        this.DB_SRC_TYPE = DB_SRC_TYPE;
    }

    public void setDB_ROW_GROUP_GUID(String DB_ROW_GROUP_GUID) {
        this.DB_ROW_GROUP_GUID = DB_ROW_GROUP_GUID;
    }

    public void setDB_DATA_GROUP_GUID(String DB_DATA_GROUP_GUID) {
        this.DB_DATA_GROUP_GUID = DB_DATA_GROUP_GUID;
    }

    public void setDB_PRINT_GROUP_GUID(String DB_PRINT_GROUP_GUID) {
        this.DB_PRINT_GROUP_GUID = DB_PRINT_GROUP_GUID;
    }

    public void setDB_PRINT_CODE(String DB_PRINT_CODE) {
        this.DB_PRINT_CODE = DB_PRINT_CODE;
    }

    public void setDB_SORT_NO(BigDecimal DB_SORT_NO) {
        this.DB_SORT_NO = DB_SORT_NO;
    }


}
