/*
 * Carries one serial checked during a temporary check: the serial and its container, query and
 * check documents, item codes and name, and four quantities. The constructor registers the bean's
 * statement names and rule id through AuditEntity setters, and the accessors only store and return
 * values. Two container serial fields and two item code fields sit side by side: QRY_CONTAINER_SN
 * and BOTH_ITEM_CODE next to UDF_CONTAINER_SN and UDF_ITEM_CODE. Each field in a pair is set
 * separately.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_ENTRY_TEMP_CHECK_SN   extends AuditEntity{
    private String UDF_SN;

    private String BOTH_QUERY_DOC;

    private String BOTH_ITEM_CODE;

    /**
     * UDF_QTY, UDF_NG_QTY, UDF_OK_QTY and UDF_CHECK_QTY all start at zero. No sum is enforced, so
     * for example UDF_QTY 10 with UDF_OK_QTY 8 and UDF_NG_QTY 3 is accepted and stored as given.
     */
    private BigDecimal UDF_QTY= new BigDecimal(0);

    private BigDecimal UDF_NG_QTY= new BigDecimal(0);

    private String UDF_ITEM_CODE;

    private String UDF_ITEM_NAME;

    private BigDecimal UDF_OK_QTY= new BigDecimal(0);

    /**
     * Set independently of UDF_CONTAINER_SN; writing one never changes the other.
     */
    private String QRY_CONTAINER_SN;

    private BigDecimal UDF_CHECK_QTY= new BigDecimal(0);

    private String UDF_DOC;

    private String UDF_CONTAINER_SN;


    public UDF_ENTRY_TEMP_CHECK_SN() {
        setSelectStatement("SelectUDF_ENTRY_TEMP_CHECK_SN");
        setUpdateStatement("UpdateUDF_ENTRY_TEMP_CHECK_SN");
        setDeleteStatement("DeleteUDF_ENTRY_TEMP_CHECK_SN");
        setInsertStatement("InsertUDF_ENTRY_TEMP_CHECK_SN");
        setRuleID("IUDF_ENTRY_TEMP_CHECK_SNRule");

    }


    public String getUDF_SN() {
        return  UDF_SN;
    }

    public String getBOTH_QUERY_DOC() {
        return  BOTH_QUERY_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return  BOTH_ITEM_CODE;
    }

    public BigDecimal getUDF_QTY() {
        return  UDF_QTY;
    }

    public BigDecimal getUDF_NG_QTY() {
        return  UDF_NG_QTY;
    }

    public String getUDF_ITEM_CODE() {
        return  UDF_ITEM_CODE;
    }

    public String getUDF_ITEM_NAME() {
        return  UDF_ITEM_NAME;
    }

    public BigDecimal getUDF_OK_QTY() {
        return  UDF_OK_QTY;
    }

    public String getQRY_CONTAINER_SN() {
        return  QRY_CONTAINER_SN;
    }

    public BigDecimal getUDF_CHECK_QTY() {
        return  UDF_CHECK_QTY;
    }

    public String getUDF_DOC() {
        return  UDF_DOC;
    }

    public String getUDF_CONTAINER_SN() {
        return  UDF_CONTAINER_SN;
    }

    public void setUDF_SN(String value) {
         UDF_SN=value;
    }

    public void setBOTH_QUERY_DOC(String value) {
         BOTH_QUERY_DOC=value;
    }

    public void setBOTH_ITEM_CODE(String value) {
         BOTH_ITEM_CODE=value;
    }

    public void setUDF_QTY(BigDecimal value) {
         UDF_QTY=value;
    }

    public void setUDF_NG_QTY(BigDecimal value) {
         UDF_NG_QTY=value;
    }

    public void setUDF_ITEM_CODE(String value) {
         UDF_ITEM_CODE=value;
    }

    public void setUDF_ITEM_NAME(String value) {
         UDF_ITEM_NAME=value;
    }

    public void setUDF_OK_QTY(BigDecimal value) {
         UDF_OK_QTY=value;
    }

    public void setQRY_CONTAINER_SN(String value) {
         QRY_CONTAINER_SN=value;
    }

    public void setUDF_CHECK_QTY(BigDecimal value) {
         UDF_CHECK_QTY=value;
    }

    public void setUDF_DOC(String value) {
         UDF_DOC=value;
    }

    public void setUDF_CONTAINER_SN(String value) {
         UDF_CONTAINER_SN=value;
    }


}
