/*
 * Carries the fields of a putaway step: the scanned container and product barcodes, the target
 * location, owner and warehouse keys, the putaway type and position, and a list of tips. The
 * constructor hands the AuditEntity base the statement IDs and rule ID, which follow the same
 * naming pattern as the other parameter classes in this package; the rest are getter and setter
 * pairs. No field is initialised, so every value, the tip list included, is null until a setter
 * fills it.
 */
package android.app.domain.config.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * Keep stops the code shrinker from dropping or renaming the class, so its accessor names stay as
 * written.
 */
@Keep
public class UDF_PUTAWAY_PARAM extends AuditEntity //上架参数
{
    //提示语类
    private Vector<UdfTip> UDF_TIP_LIST;
    private String UDF_CONTAINER_DID; //容器ID
    private String UDF_CONTAINER_SN; //容器号
    private String UDF_EXCHANGE_SN; //兑换码
    private String UDF_FOCUS; //当前焦点
    /**
     * Location, owner and warehouse each come as an ID plus a code or name. The setters do not
     * keep them in step, so changing one leaves the other as it was.
     */
    private String UDF_LOCATION_DID; //库位ID
    private String UDF_LOCATION_SN; //库位号
    private String UDF_OWNER_CODE; //货主编码
    private String UDF_OWNER_DID; //货主ID
    private String UDF_OWNER_NAME; //货主名称
    private String UDF_PUTAWAY_POSITION; //上架地点
    /**
     * Free text with no allowed set enforced here; any string, empty or null, is stored.
     */
    private String UDF_PUTAWAY_TYPE; //上架类型
    private String UDF_SN; //产品号
    private String UDF_SN_TYPE; //产品标签类型
    private String UDF_STOCK_DID; //库存ID
    private String UDF_WAREHOUSE_CODE; //库房编码
    private String UDF_WAREHOUSE_DID; //库房ID
    private String UDF_WAREHOUSE_NAME; //库房名称

    public UDF_PUTAWAY_PARAM() {
        // These four statement IDs and the rule ID are set on every construction, so code that
        // builds the object with new never sets them itself.
        setSelectStatement("SelectUDF_PUTAWAY_PARAM"); //配置SQL语句ID
        setUpdateStatement("UpdateUDF_PUTAWAY_PARAM"); //配置SQL语句ID
        setDeleteStatement("DeleteUDF_PUTAWAY_PARAM"); //配置SQL语句ID
        setInsertStatement("InsertUDF_PUTAWAY_PARAM"); //配置SQL语句ID
        setRuleID("IUDF_PUTAWAY_PARAMRule"); //配置数据校验ID
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST1) {
        this.UDF_TIP_LIST = UDF_TIP_LIST1;
    }

    public String getUDF_CONTAINER_DID() {
        return UDF_CONTAINER_DID;
    }

    public void setUDF_CONTAINER_DID(String UDF_CONTAINER_DID1) {
        this.UDF_CONTAINER_DID = UDF_CONTAINER_DID1;
    }

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN1) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN1;
    }

    public String getUDF_EXCHANGE_SN() {
        return UDF_EXCHANGE_SN;
    }

    public void setUDF_EXCHANGE_SN(String UDF_EXCHANGE_SN1) {
        this.UDF_EXCHANGE_SN = UDF_EXCHANGE_SN1;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    /**
     * Stored as given; no check ties it to any of the field names beside it.
     */
    public void setUDF_FOCUS(String UDF_FOCUS1) {
        this.UDF_FOCUS = UDF_FOCUS1;
    }

    public String getUDF_LOCATION_DID() {
        return UDF_LOCATION_DID;
    }

    public void setUDF_LOCATION_DID(String UDF_LOCATION_DID1) {
        this.UDF_LOCATION_DID = UDF_LOCATION_DID1;
    }

    public String getUDF_LOCATION_SN() {
        return UDF_LOCATION_SN;
    }

    public void setUDF_LOCATION_SN(String UDF_LOCATION_SN1) {
        this.UDF_LOCATION_SN = UDF_LOCATION_SN1;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public void setUDF_OWNER_CODE(String UDF_OWNER_CODE1) {
        this.UDF_OWNER_CODE = UDF_OWNER_CODE1;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public void setUDF_OWNER_DID(String UDF_OWNER_DID1) {
        this.UDF_OWNER_DID = UDF_OWNER_DID1;
    }

    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    public void setUDF_OWNER_NAME(String UDF_OWNER_NAME1) {
        this.UDF_OWNER_NAME = UDF_OWNER_NAME1;
    }

    public String getUDF_PUTAWAY_POSITION() {
        return UDF_PUTAWAY_POSITION;
    }

    public void setUDF_PUTAWAY_POSITION(String UDF_PUTAWAY_POSITION1) {
        this.UDF_PUTAWAY_POSITION = UDF_PUTAWAY_POSITION1;
    }

    public String getUDF_PUTAWAY_TYPE() {
        return UDF_PUTAWAY_TYPE;
    }

    public void setUDF_PUTAWAY_TYPE(String UDF_PUTAWAY_TYPE1) {
        this.UDF_PUTAWAY_TYPE = UDF_PUTAWAY_TYPE1;
    }

    /**
     * Returns null on a fresh instance until a barcode has been set.
     */
    public String getUDF_SN() {
        return UDF_SN;
    }

    public void setUDF_SN(String UDF_SN1) {
        this.UDF_SN = UDF_SN1;
    }

    public String getUDF_SN_TYPE() {
        return UDF_SN_TYPE;
    }

    public void setUDF_SN_TYPE(String UDF_SN_TYPE1) {
        this.UDF_SN_TYPE = UDF_SN_TYPE1;
    }

    public String getUDF_STOCK_DID() {
        return UDF_STOCK_DID;
    }

    public void setUDF_STOCK_DID(String UDF_STOCK_DID1) {
        this.UDF_STOCK_DID = UDF_STOCK_DID1;
    }

    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    public void setUDF_WAREHOUSE_CODE(String UDF_WAREHOUSE_CODE1) {
        this.UDF_WAREHOUSE_CODE = UDF_WAREHOUSE_CODE1;
    }

    public String getUDF_WAREHOUSE_DID() {
        return UDF_WAREHOUSE_DID;
    }

    public void setUDF_WAREHOUSE_DID(String UDF_WAREHOUSE_DID1) {
        this.UDF_WAREHOUSE_DID = UDF_WAREHOUSE_DID1;
    }

    public String getUDF_WAREHOUSE_NAME() {
        return UDF_WAREHOUSE_NAME;
    }

    public void setUDF_WAREHOUSE_NAME(String UDF_WAREHOUSE_NAME1) {
        this.UDF_WAREHOUSE_NAME = UDF_WAREHOUSE_NAME1;
    }
}
