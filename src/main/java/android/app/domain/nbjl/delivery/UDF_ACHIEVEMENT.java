/*
 * Carries a set of string values and three Date values as a bean, each behind a plain getter and
 * setter. The constructor passes only a select statement name and a rule ID to setters inherited
 * from AuditEntity. No update, delete or insert statement name is set in this class.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class UDF_ACHIEVEMENT extends AuditEntity {
    private String BOTH_TSAR_WO;
    private String QRY_KITTING_STATE;
    private String QRY_TSAR_LINE;
    private String QRY_TSAR_SHOP;
    private String REL_KITTING_STATE;
    private String REL_WO_NO;
    /**
     * Date is mutable, and the setter and getter pass the same reference through. Changing a Date
     * after setting it, or one obtained from the getter, changes what this object holds.
     */
    private Date TSAR_DATE;
    /**
     * TSAR_DATE_Begin and TSAR_DATE_End are independent fields, and each stays null until set.
     * Nothing in this class checks their order or requires both to be present.
     */
    private Date TSAR_DATE_Begin;
    private Date TSAR_DATE_End;
    private String TSAR_LINE;
    private String TSAR_SHOP;
    private String TSAR_WO;
    private String TSAR_WO_LINENO;

    public UDF_ACHIEVEMENT() {
        setSelectStatement("SelectUDF_ACHIEVEMENT");
        setRuleID("IUDF_ACHIEVEMENTRule");
    }

    public String getBOTH_TSAR_WO() {
        return BOTH_TSAR_WO;
    }

    public String getQRY_KITTING_STATE() {
        return QRY_KITTING_STATE;
    }

    public String getQRY_TSAR_LINE() {
        return QRY_TSAR_LINE;
    }

    public String getQRY_TSAR_SHOP() {
        return QRY_TSAR_SHOP;
    }

    public String getREL_KITTING_STATE() {
        return REL_KITTING_STATE;
    }

    public String getREL_WO_NO() {
        return REL_WO_NO;
    }

    public Date getTSAR_DATE() {
        return TSAR_DATE;
    }

    public Date getTSAR_DATE_Begin() {
        return TSAR_DATE_Begin;
    }

    public Date getTSAR_DATE_End() {
        return TSAR_DATE_End;
    }

    public String getTSAR_LINE() {
        return TSAR_LINE;
    }

    public String getTSAR_SHOP() {
        return TSAR_SHOP;
    }

    public String getTSAR_WO() {
        return TSAR_WO;
    }

    public String getTSAR_WO_LINENO() {
        return TSAR_WO_LINENO;
    }

    public void setBOTH_TSAR_WO(String bOTH_TSAR_WO) {
        BOTH_TSAR_WO = bOTH_TSAR_WO;
    }

    public void setQRY_KITTING_STATE(String qRY_KITTING_STATE) {
        QRY_KITTING_STATE = qRY_KITTING_STATE;
    }

    public void setQRY_TSAR_LINE(String qRY_TSAR_LINE) {
        QRY_TSAR_LINE = qRY_TSAR_LINE;
    }

    public void setQRY_TSAR_SHOP(String qRY_TSAR_SHOP) {
        QRY_TSAR_SHOP = qRY_TSAR_SHOP;
    }

    public void setREL_KITTING_STATE(String rEL_KITTING_STATE) {
        REL_KITTING_STATE = rEL_KITTING_STATE;
    }

    public void setREL_WO_NO(String rEL_WO_NO) {
        REL_WO_NO = rEL_WO_NO;
    }

    public void setTSAR_DATE(Date tSAR_DATE) {
        TSAR_DATE = tSAR_DATE;
    }

    public void setTSAR_DATE_Begin(Date tSAR_DATE_Begin) {
        TSAR_DATE_Begin = tSAR_DATE_Begin;
    }

    public void setTSAR_DATE_End(Date tSAR_DATE_End) {
        TSAR_DATE_End = tSAR_DATE_End;
    }

    public void setTSAR_LINE(String tSAR_LINE) {
        TSAR_LINE = tSAR_LINE;
    }

    public void setTSAR_SHOP(String tSAR_SHOP) {
        TSAR_SHOP = tSAR_SHOP;
    }

    public void setTSAR_WO(String tSAR_WO) {
        TSAR_WO = tSAR_WO;
    }

    public void setTSAR_WO_LINENO(String tSAR_WO_LINENO) {
        TSAR_WO_LINENO = tSAR_WO_LINENO;
    }

}
