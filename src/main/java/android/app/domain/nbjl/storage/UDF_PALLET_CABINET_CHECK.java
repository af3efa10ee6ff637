/*
 * Looks up the check state of a pallet cabinet: QRY_ fields carry the filter values in, and UDF_
 * fields hold what comes back. Input and output are kept in separate fields, so a returned pallet
 * code or cabinet position never overwrites the filter that produced it. Only a select statement
 * and a rule ID are registered, which makes this a query-only entity.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_PALLET_CABINET_CHECK extends AuditEntity  {
    //输入参数--单号
    private  String QRY_DOC;
    //输入参数--柜位
    private  String QRY_CABINET_PALLET_POST;
    //输入参数--托盘编码
    private  String QRY_TOP_CONTAINER;
    //输入参数--单据类型
    private  String QRY_GUIDE_TYPE;
    //单据
    private  String UDF_DOC;
    //【输出】盘点状态0未盘点1盘点中2已盘点
    private  String UDF_CHECK_STATUS;
    //【输出】区域代码
    private  String UDF_STAGE_CODE;
    //【输出】终端代码
    private  String UDF_PORT_CODE;
    //【输出】托盘编码
    private  String UDF_TOP_CONTAINER;
    //【输出】柜位位置
    private  String UDF_CABINET_PALLET_POST;

    /**
     * No update, delete or insert statement names are set here, unlike the sibling entities that
     * also write data.
     */
    public UDF_PALLET_CABINET_CHECK() {
        setSelectStatement("SelectUDF_PALLET_CABINET_CHECK");
        setRuleID("IUDF_PALLET_CABINET_CHECKRule");
    }


    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    public String getQRY_CABINET_PALLET_POST() {
        return QRY_CABINET_PALLET_POST;
    }

    public void setQRY_CABINET_PALLET_POST(String QRY_CABINET_PALLET_POST) {
        this.QRY_CABINET_PALLET_POST = QRY_CABINET_PALLET_POST;
    }

    public String getQRY_TOP_CONTAINER() {
        return QRY_TOP_CONTAINER;
    }

    public void setQRY_TOP_CONTAINER(String QRY_TOP_CONTAINER) {
        this.QRY_TOP_CONTAINER = QRY_TOP_CONTAINER;
    }

    public String getQRY_GUIDE_TYPE() {
        return QRY_GUIDE_TYPE;
    }

    public void setQRY_GUIDE_TYPE(String QRY_GUIDE_TYPE) {
        this.QRY_GUIDE_TYPE = QRY_GUIDE_TYPE;
    }

    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    /**
     * The status is text, so compare with "0", "1" or "2" as strings; it is null until set, and
     * nothing here restricts it to those three codes.
     */
    public String getUDF_CHECK_STATUS() {
        return UDF_CHECK_STATUS;
    }

    public void setUDF_CHECK_STATUS(String UDF_CHECK_STATUS) {
        this.UDF_CHECK_STATUS = UDF_CHECK_STATUS;
    }

    public String getUDF_STAGE_CODE() {
        return UDF_STAGE_CODE;
    }

    public void setUDF_STAGE_CODE(String UDF_STAGE_CODE) {
        this.UDF_STAGE_CODE = UDF_STAGE_CODE;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }

    public String getUDF_TOP_CONTAINER() {
        return UDF_TOP_CONTAINER;
    }

    public void setUDF_TOP_CONTAINER(String UDF_TOP_CONTAINER) {
        this.UDF_TOP_CONTAINER = UDF_TOP_CONTAINER;
    }

    /**
     * Output counterpart of QRY_CABINET_PALLET_POST; read this one for the position returned, not
     * the query field.
     */
    public String getUDF_CABINET_PALLET_POST() {
        return UDF_CABINET_PALLET_POST;
    }

    public void setUDF_CABINET_PALLET_POST(String UDF_CABINET_PALLET_POST) {
        this.UDF_CABINET_PALLET_POST = UDF_CABINET_PALLET_POST;
    }
}
