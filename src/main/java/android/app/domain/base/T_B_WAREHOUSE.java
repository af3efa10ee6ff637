/*
 * Stores one warehouse location record: code and name in BOTH_ and DB_ fields, a guide rule and an
 * unshelve order each with a description, an unshelve print template and print time, and a
 * location type with its description and QRY_ filter. The constructor registers the statement
 * names and rule ID on AuditEntity, and every other method is a plain store or return of a string.
 * Flags and their _Desc fields are independent, and no value is parsed, so the print time and
 * unshelve order stay strings here.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
@SuppressWarnings("all")
public class T_B_WAREHOUSE extends AuditEntity {


    /**
     * 仓位编码
     */
    private String BOTH_WAREHOUSE_CODE;

    /**
     * 仓位名称
     */
    private String BOTH_WAREHOUSE_NAME;

    /**
     * 指引原则 db过滤项
     */
    private String DB_GUIDE_TYPE;

    /**
     * 指引原则
     */
    private String DB_GUIDE_TYPE_Desc;

    /**
     * 下架排序 db过滤项
     */
    private String DB_UNSHELVE_INDEX;

    /**
     * 下架排序
     */
    private String DB_UNSHELVE_INDEX_Desc;

    /**
     * 下架打印模板
     */
    private String DB_UNSHELVE_PRINT_TEMPLATE;

    /**
     * 下架打印时间
     */
    private String DB_UNSHELVE_PRINT_TIME;

    /**
     * 仓位编码
     */
    private String DB_WAREHOUSE_CODE;

    /**
     * 仓位名称
     */
    private String DB_WAREHOUSE_NAME;

    /**
     * 仓位类型
     */
    private String DB_WAVEHOUSE_TYPE;

    /**
     * 仓位类型
     */
    private String DB_WAVEHOUSE_TYPE_Desc;

    /**
     * 仓位类型 查询过滤项
     */
    private String QRY_WAVEHOUSE_TYPE;

    /**
     * Registers the statement names and rule ID built from T_B_WAREHOUSE on each new instance,
     * before any field is set.
     */
    public T_B_WAREHOUSE() {
        this.setSelectStatement("SelectT_B_WAREHOUSE");
        this.setUpdateStatement("UpdateT_B_WAREHOUSE");
        this.setDeleteStatement("DeleteT_B_WAREHOUSE");
        this.setInsertStatement("InsertT_B_WAREHOUSE");
        this.setRuleID("IT_B_WAREHOUSERule");
    }


    /**
     * 获取 仓位编码
     */
    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    /**
     * 获取 仓位名称
     */
    public String getBOTH_WAREHOUSE_NAME() {
        return BOTH_WAREHOUSE_NAME;
    }

    /**
     * 获取 指引原则
     */
    public String getDB_GUIDE_TYPE() {
        return DB_GUIDE_TYPE;
    }

    /**
     * 获取 指引原则
     */
    public String getDB_GUIDE_TYPE_Desc() {
        return DB_GUIDE_TYPE_Desc;
    }

    /**
     * 获取 下架排序
     */
    public String getDB_UNSHELVE_INDEX() {
        // DB_UNSHELVE_INDEX is a String, so if values are compared as String, "10" sorts before
        // "9".
        return DB_UNSHELVE_INDEX;
    }

    /**
     * 获取 下架排序
     */
    public String getDB_UNSHELVE_INDEX_Desc() {
        return DB_UNSHELVE_INDEX_Desc;
    }

    /**
     * 获取 下架打印模板
     */
    public String getDB_UNSHELVE_PRINT_TEMPLATE() {
        return DB_UNSHELVE_PRINT_TEMPLATE;
    }

    /**
     * 获取 下架打印时间
     */
    public String getDB_UNSHELVE_PRINT_TIME() {
        // The print time is kept as free text with no parsing or format check, so a value in any
        // form is stored and returned unchanged.
        return DB_UNSHELVE_PRINT_TIME;
    }

    /**
     * 获取 仓位编码
     */
    public String getDB_WAREHOUSE_CODE() {
        return DB_WAREHOUSE_CODE;
    }

    /**
     * 获取 仓位名称
     */
    public String getDB_WAREHOUSE_NAME() {
        return DB_WAREHOUSE_NAME;
    }

    /**
     * 获取 仓位类型
     */
    public String getDB_WAVEHOUSE_TYPE() {
        // DB_WAVEHOUSE_TYPE, its _Desc and QRY_WAVEHOUSE_TYPE are three separate fields, and
        // reading or writing one never touches the others.
        return DB_WAVEHOUSE_TYPE;
    }

    /**
     * 获取 仓位类型
     */
    public String getDB_WAVEHOUSE_TYPE_Desc() {
        return DB_WAVEHOUSE_TYPE_Desc;
    }

    /**
     * 获取 仓位类型
     */
    public String getQRY_WAVEHOUSE_TYPE() {
        return QRY_WAVEHOUSE_TYPE;
    }


    /**
     * 设置 仓位编码
     */
    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    /**
     * 设置 仓位名称
     */
    public void setBOTH_WAREHOUSE_NAME(String BOTH_WAREHOUSE_NAME) {
        this.BOTH_WAREHOUSE_NAME = BOTH_WAREHOUSE_NAME;
    }

    /**
     * 设置 指引原则 db过滤项
     */
    public void setDB_GUIDE_TYPE(String DB_GUIDE_TYPE) {
        // Stores the guide rule as given, and DB_GUIDE_TYPE_Desc is not updated to match.
        this.DB_GUIDE_TYPE = DB_GUIDE_TYPE;
    }

    /**
     * 设置 指引原则
     */
    public void setDB_GUIDE_TYPE_Desc(String DB_GUIDE_TYPE_Desc) {
        this.DB_GUIDE_TYPE_Desc = DB_GUIDE_TYPE_Desc;
    }

    /**
     * 设置 下架排序 db过滤项
     */
    public void setDB_UNSHELVE_INDEX(String DB_UNSHELVE_INDEX) {
        // Stores the order flag as given, null included, while DB_UNSHELVE_INDEX_Desc keeps its
        // old value.
        this.DB_UNSHELVE_INDEX = DB_UNSHELVE_INDEX;
    }

    /**
     * 设置 下架排序
     */
    public void setDB_UNSHELVE_INDEX_Desc(String DB_UNSHELVE_INDEX_Desc) {
        this.DB_UNSHELVE_INDEX_Desc = DB_UNSHELVE_INDEX_Desc;
    }

    /**
     * 设置 下架打印模板
     */
    public void setDB_UNSHELVE_PRINT_TEMPLATE(String DB_UNSHELVE_PRINT_TEMPLATE) {
        // The template is stored as an opaque string, and this class does not check that it names
        // an existing template.
        this.DB_UNSHELVE_PRINT_TEMPLATE = DB_UNSHELVE_PRINT_TEMPLATE;
    }

    /**
     * 设置 下架打印时间
     */
    public void setDB_UNSHELVE_PRINT_TIME(String DB_UNSHELVE_PRINT_TIME) {
        this.DB_UNSHELVE_PRINT_TIME = DB_UNSHELVE_PRINT_TIME;
    }

    /**
     * 设置 仓位编码
     */
    public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE) {
        this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
    }

    /**
     * 设置 仓位名称
     */
    public void setDB_WAREHOUSE_NAME(String DB_WAREHOUSE_NAME) {
        this.DB_WAREHOUSE_NAME = DB_WAREHOUSE_NAME;
    }

    /**
     * 设置 仓位类型
     */
    public void setDB_WAVEHOUSE_TYPE(String DB_WAVEHOUSE_TYPE) {
        this.DB_WAVEHOUSE_TYPE = DB_WAVEHOUSE_TYPE;
    }

    /**
     * 设置 仓位类型
     */
    public void setDB_WAVEHOUSE_TYPE_Desc(String DB_WAVEHOUSE_TYPE_Desc) {
        this.DB_WAVEHOUSE_TYPE_Desc = DB_WAVEHOUSE_TYPE_Desc;
    }

    /**
     * 设置 仓位类型
     */
    public void setQRY_WAVEHOUSE_TYPE(String QRY_WAVEHOUSE_TYPE) {
        this.QRY_WAVEHOUSE_TYPE = QRY_WAVEHOUSE_TYPE;
    }

}
