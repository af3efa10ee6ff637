/*
 * Carries a flat set of string values through getters and setters, with no checks or derived
 * values, and every field starts null. The constructor gives the base AuditEntity literal select,
 * update, delete and insert statement names and a rule ID, each spelled from the class name.
 * Several subjects appear twice, once with a UDF_ prefix and once with BOTH_: UDF_INSPECT_DOC and
 * BOTH_INSPECT_DOC, UDF_ITEM_CODE and BOTH_ITEM_CODE, UDF_DOC and BOTH_DOC. Each is a separate
 * field, so setting one never changes its partner.
 */
package android.app.domain.inspection;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_INSPECT_SELECT_DOC_PARAM  extends AuditEntity{

    /**
     * Kept as a String rather than a boolean, so how yes and no are written is up to whoever sets
     * it; UDF_FINISH below works the same way.
     */
    private String QRY_EXISTES_D; // 是否存在明细
    private String QRY_SRC_TYPE; //类型

    private String UDF_INSPECT_DOC; //检验单号
    private String BOTH_INSPECT_DOC; //检验单号

    private String UDF_DOC;

    private String UDF_STATUS_DESC;


    /**
     * Stored apart from UDF_STATUS_DESC above; setting the status does not refresh the
     * description, so the two agree only if both are set.
     */
    private String UDF_STATUS;
    private String UDF_FINISH; // 是否完成
    private String UDF_ITEM_CODE;
    private String BOTH_ITEM_CODE;


    private String BOTH_DOC;


    private String UDF_OWNER_CODE; // 所有者编码
    private String UDF_OWNER_NAME; // 所有者名称
    /**
     * The owner code, owner name and UDF_OWNER_DID are independent strings, and nothing here fills
     * one in from another.
     */
    private String UDF_OWNER_DID;


    public UDF_INSPECT_SELECT_DOC_PARAM(){
        setSelectStatement("SelectUDF_INSPECT_SELECT_DOC_PARAM");
        setUpdateStatement("UpdateUDF_INSPECT_SELECT_DOC_PARAM");
        setDeleteStatement("DeleteUDF_INSPECT_SELECT_DOC_PARAM");
        setInsertStatement("InsertUDF_INSPECT_SELECT_DOC_PARAM");
        setRuleID("IUDF_INSPECT_SELECT_DOC_PARAMRule");

    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public String getBOTH_INSPECT_DOC() {
        return BOTH_INSPECT_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public String getQRY_EXISTES_D() {
        return QRY_EXISTES_D;
    }

    public String getQRY_SRC_TYPE() {
        return QRY_SRC_TYPE;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public String getUDF_FINISH() {
        return UDF_FINISH;
    }

    public String getUDF_INSPECT_DOC() {
        return UDF_INSPECT_DOC;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public String getUDF_OWNER_CODE() {
        return UDF_OWNER_CODE;
    }

    public String getUDF_OWNER_DID() {
        return UDF_OWNER_DID;
    }

    public String getUDF_OWNER_NAME() {
        return UDF_OWNER_NAME;
    }

    public String getUDF_STATUS() {
        return UDF_STATUS;
    }

    public String getUDF_STATUS_DESC() {
        return UDF_STATUS_DESC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public void setBOTH_INSPECT_DOC(String BOTH_INSPECT_DOC) {
        this.BOTH_INSPECT_DOC = BOTH_INSPECT_DOC;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public void setQRY_EXISTES_D(String QRY_EXISTES_D) {
        this.QRY_EXISTES_D = QRY_EXISTES_D;
    }

    public void setQRY_SRC_TYPE(String QRY_SRC_TYPE) {
        this.QRY_SRC_TYPE = QRY_SRC_TYPE;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_FINISH(String UDF_FINISH) {
        this.UDF_FINISH = UDF_FINISH;
    }

    public void setUDF_INSPECT_DOC(String UDF_INSPECT_DOC) {
        this.UDF_INSPECT_DOC = UDF_INSPECT_DOC;
    }

    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
        this.UDF_ITEM_CODE = UDF_ITEM_CODE;
    }

    public void setUDF_OWNER_CODE(String UDF_OWNER_CODE) {
        this.UDF_OWNER_CODE = UDF_OWNER_CODE;
    }

    public void setUDF_OWNER_DID(String UDF_OWNER_DID) {
        this.UDF_OWNER_DID = UDF_OWNER_DID;
    }

    public void setUDF_OWNER_NAME(String UDF_OWNER_NAME) {
        this.UDF_OWNER_NAME = UDF_OWNER_NAME;
    }

    public void setUDF_STATUS(String UDF_STATUS) {
        this.UDF_STATUS = UDF_STATUS;
    }

    public void setUDF_STATUS_DESC(String UDF_STATUS_DESC) {
        this.UDF_STATUS_DESC = UDF_STATUS_DESC;
    }
}
