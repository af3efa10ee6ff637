/*
 * Queries stock held on pallet cabinets. The QRY_ fields take an item code, a pallet code and a
 * low-value status as filters, and the UDF_ fields carry each result row's item, quantity,
 * terminal, batch, pallet and low-value status with its description. Only a select statement and a
 * rule ID are registered, so it serves lookups alone. Apart from the quantity, every field is a
 * String that starts null.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_PALLET_CABINET_STOCK  extends AuditEntity {
    //输入参数--料品代码
    private  String QRY_ITEM_CODE;
    //输入参数--托盘编码
    private  String QRY_TOP_CONTAINER;
    //输入参数--低值状态
    private  String QRY_LOW_STATUS;
    //【输出】料品代码
    private  String UDF_ITEM_CODE;
    //【输出】物料名称
    private  String UDF_ITEM_NAME;
    //【输出】数量
    private BigDecimal UDF_QTY = new BigDecimal(0);
    //【输出】终端代码
    private  String UDF_PORT_CODE;
    //【输出】批号
    private  String UDF_BATCH_VALUE;
    //【输出】托盘编码
    private  String UDF_TOP_CONTAINER;
    //【输出】低值状态
    private  String UDF_LOW_STATUS;
    //【输出】低值状态描述
    private  String UDF_LOW_STATUS_DESC;



    /**
     * Sets no update, delete or insert names, so the select statement is the only one this bean
     * registers on the base entity.
     */
    public UDF_PALLET_CABINET_STOCK() {
        setSelectStatement("SelectUDF_PALLET_CABINET_STOCK");
        setRuleID("IUDF_PALLET_CABINET_STOCKRule");
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public String getQRY_TOP_CONTAINER() {
        return QRY_TOP_CONTAINER;
    }

    public void setQRY_TOP_CONTAINER(String QRY_TOP_CONTAINER) {
        this.QRY_TOP_CONTAINER = QRY_TOP_CONTAINER;
    }

    public String getQRY_LOW_STATUS() {
        return QRY_LOW_STATUS;
    }

    public void setQRY_LOW_STATUS(String QRY_LOW_STATUS) {
        this.QRY_LOW_STATUS = QRY_LOW_STATUS;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
        this.UDF_ITEM_NAME = UDF_ITEM_NAME;
    }

    /**
     * Starts at zero rather than null, so callers can add to it directly. But new BigDecimal(0)
     * has scale 0, so equals against 0.00 is false while compareTo returns 0; compareTo is the
     * test that ignores scale.
     */
    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    /**
     * Accepts null and replaces the zero default, after which the getter returns null.
     */
    public void setUDF_QTY(BigDecimal UDF_QTY) {
        this.UDF_QTY = UDF_QTY;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }

    public String getUDF_BATCH_VALUE() {
        return UDF_BATCH_VALUE;
    }

    public void setUDF_BATCH_VALUE(String UDF_BATCH_VALUE) {
        this.UDF_BATCH_VALUE = UDF_BATCH_VALUE;
    }

    public String getUDF_TOP_CONTAINER() {
        return UDF_TOP_CONTAINER;
    }

    public void setUDF_TOP_CONTAINER(String UDF_TOP_CONTAINER) {
        this.UDF_TOP_CONTAINER = UDF_TOP_CONTAINER;
    }

    public String getUDF_LOW_STATUS() {
        return UDF_LOW_STATUS;
    }

    public void setUDF_LOW_STATUS(String UDF_LOW_STATUS) {
        this.UDF_LOW_STATUS = UDF_LOW_STATUS;
    }

    /**
     * Description text paired with UDF_LOW_STATUS; the two are set independently, so nothing here
     * keeps them in step.
     */
    public String getUDF_LOW_STATUS_DESC() {
        return UDF_LOW_STATUS_DESC;
    }

    public void setUDF_LOW_STATUS_DESC(String UDF_LOW_STATUS_DESC) {
        this.UDF_LOW_STATUS_DESC = UDF_LOW_STATUS_DESC;
    }
}
