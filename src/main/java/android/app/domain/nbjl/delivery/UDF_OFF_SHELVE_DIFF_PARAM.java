/*
 * Holds values for one exchange as a bean extending AuditEntity, with plain getters and setters
 * and no logic between them. The quantities start at zero and the booleans at false. Every
 * reference field starts null until its setter is called, including the two Vectors and the nested
 * UDF_DELIVERY_DIFF_INFO_PARAM and UDF_STOCK_SPLIT_PARAM entities. The constructor only tags the
 * instance with a rule ID on the inherited entity.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_OFF_SHELVE_DIFF_PARAM extends AuditEntity {

    private String UDF_SN;
    private String UDF_DELIVERY_DOC;
    /**
     * Starts as a BigDecimal of zero with scale 0, so getUDF_SN_QTY returns non-null until the
     * setter is given null; UDF_OPERATE_QTY below works the same way.
     */
    private BigDecimal UDF_SN_QTY = new BigDecimal(0);
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
    /**
     * Nested entity held by reference; nothing here creates it, so getPICK_SECOND_ENTITY returns
     * null until setPICK_SECOND_ENTITY is called.
     */
    private UDF_DELIVERY_DIFF_INFO_PARAM PICK_SECOND_ENTITY;
    private String UDF_FOCUS;
    private String UDF_BIND_CAR_NO;
    /**
     * Neither this Vector nor UDF_TIP_LIST is created here, so their getters return null until a
     * list is set, and callers must check before iterating.
     */
    private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
    private boolean UDF_IS_CONTAINER;
    private String UDF_RECOMMAND_TARGET_CONTAINER_SN;
    // 物料条码拆分实体
    private UDF_STOCK_SPLIT_PARAM SPLIT_ENTITY;
    /**
     * Like UDF_IS_CONTAINER and UDF_IS_SINGLE, this primitive boolean starts false and can never
     * be null.
     */
    private boolean UDF_IS_SPLIT;
    /**
     * UDF_FINISH is a String, not a boolean. UDF_TIP and UDF_TIP_LIST are set separately and
     * nothing here keeps them in step.
     */
    private String UDF_FINISH;
    private String UDF_TIP;
    private Vector<UdfTip> UDF_TIP_LIST;

    private boolean UDF_IS_SINGLE; // 是否为单任务
    private String UDF_TARGET_CAR_NO;
    private String UDF_OLD_SN;
    private String UDF_GROUP_NUM;
    private String UDF_CHANGE_CAR_NO;

    public UDF_DELIVERY_DIFF_INFO_PARAM getPICK_SECOND_ENTITY() {
        return PICK_SECOND_ENTITY;
    }

    public UDF_STOCK_SPLIT_PARAM getSPLIT_ENTITY() {
        return SPLIT_ENTITY;
    }

    public String getUDF_BIND_CAR_NO() {
        return UDF_BIND_CAR_NO;
    }

    public String getUDF_CHANGE_CAR_NO() {
        return UDF_CHANGE_CAR_NO;
    }

    public void setUDF_CHANGE_CAR_NO(String udf_change_car_no) {
        this.UDF_CHANGE_CAR_NO = udf_change_car_no;
    }

    public String getUDF_DELIVERY_DOC() {
        return UDF_DELIVERY_DOC;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public String getUDF_GROUP_NUM() {
        return UDF_GROUP_NUM;
    }

    public String getUDF_OLD_SN() {
        return UDF_OLD_SN;
    }

    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }


    public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
        return UDF_PRINT_DATAList;
    }

    public String getUDF_RECOMMAND_TARGET_CONTAINER_SN() {
        return UDF_RECOMMAND_TARGET_CONTAINER_SN;
    }

    public String getUDF_SN() {
        return UDF_SN;
    }

    public BigDecimal getUDF_SN_QTY() {
        return UDF_SN_QTY;
    }

    public String getUDF_TARGET_CAR_NO() {
        return UDF_TARGET_CAR_NO;
    }

    /**
     * 提示信息
     */
    public String getUDF_TIP() {
        return UDF_TIP;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public boolean isUDF_IS_CONTAINER() {
        return UDF_IS_CONTAINER;
    }

    public boolean isUDF_IS_SINGLE() {
        return UDF_IS_SINGLE;
    }

    public boolean isUDF_IS_SPLIT() {
        return UDF_IS_SPLIT;
    }

    /**
     * Stores the caller's instance itself, so later changes the caller makes to it show through
     * getPICK_SECOND_ENTITY; setSPLIT_ENTITY behaves the same way.
     */
    public void setPICK_SECOND_ENTITY(UDF_DELIVERY_DIFF_INFO_PARAM entity) {
        this.PICK_SECOND_ENTITY = entity;
    }

    public void setSPLIT_ENTITY(UDF_STOCK_SPLIT_PARAM split_entity) {
        this.SPLIT_ENTITY = split_entity;
    }

    public void setUDF_BIND_CAR_NO(String udf_bind_car_no) {
        this.UDF_BIND_CAR_NO = udf_bind_car_no;
    }

    public void setUDF_DELIVERY_DOC(String udf_delivery_doc) {
        this.UDF_DELIVERY_DOC = udf_delivery_doc;
    }

    public void setUDF_FINISH(String udf_finish) {
        this.UDF_FINISH = udf_finish;
    }

    public void setUDF_FOCUS(String udf_focus) {
        this.UDF_FOCUS = udf_focus;
    }

    public void setUDF_GROUP_NUM(String udf_group_num) {
        this.UDF_GROUP_NUM = udf_group_num;
    }

    public void setUDF_IS_CONTAINER(boolean udf_is_container) {
        this.UDF_IS_CONTAINER = udf_is_container;
    }

    public void setUDF_IS_SINGLE(boolean udf_is_single) {
        this.UDF_IS_SINGLE = udf_is_single;
    }

    public void setUDF_IS_SPLIT(boolean udf_isSplit) {
        this.UDF_IS_SPLIT = udf_isSplit;
    }

    public void setUDF_OLD_SN(String udf_old_sn) {
        this.UDF_OLD_SN = udf_old_sn;
    }

    /**
     * There is no null check: passing null replaces the zero default, and getUDF_OPERATE_QTY then
     * returns null.
     */
    public void setUDF_OPERATE_QTY(BigDecimal udf_operate_qty) {
        this.UDF_OPERATE_QTY = udf_operate_qty;
    }

    /**
     * Keeps the caller's Vector by reference rather than copying it, so adding to or clearing that
     * Vector later changes what this entity returns.
     */
    public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> udf_print_dataList) {
        this.UDF_PRINT_DATAList = udf_print_dataList;
    }

    public void setUDF_RECOMMAND_TARGET_CONTAINER_SN(String udf_recomand_target_container_sn) {
        this.UDF_RECOMMAND_TARGET_CONTAINER_SN = udf_recomand_target_container_sn;
    }

    public void setUDF_SN(String udf_sn) {
        this.UDF_SN = udf_sn;
    }

    public void setUDF_SN_QTY(BigDecimal udf_sn_qty) {
        this.UDF_SN_QTY = udf_sn_qty;
    }

    public void setUDF_TARGET_CAR_NO(String udf_target_car_no) {
        this.UDF_TARGET_CAR_NO = udf_target_car_no;
    }

    public void setUDF_TIP(String udf_tip) {
        this.UDF_TIP = udf_tip;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> udf_tip_list) {
        this.UDF_TIP_LIST = udf_tip_list;
    }

    /**
     * Sets only a rule ID. Unlike UDF_OUT_SN_REPRINT, it sets no select, update, delete or insert
     * statement name.
     */
    public UDF_OFF_SHELVE_DIFF_PARAM() {
        super();
        // The rule ID follows the "I" + class name + "Rule" pattern, giving
        // "IUDF_OFF_SHELVE_DIFF_PARAMRule"; renaming the class does not change this string.
        setRuleID("IUDF_OFF_SHELVE_DIFF_PARAMRule");
    }

}
