/*
 * Bundles an SN with an oven station, oven position, two bake-step fields, a PCS count and a list
 * of UdfTip entries, and names its data statements and rule ID on the AuditEntity base when it is
 * constructed.
 */
package android.app.domain.quality;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 描述：烘烤页面SN入炉参数<br>
 */
@Keep
public class UDF_SN_IN_OVEN_PARAM extends AuditEntity {
    //SN单号
    private String UDF_SN;
    //烘烤炉工站DiD
    private String UDF_OVEN_DID;
    //烘烤炉名称
    private String UDF_OVEN_NAME;
    //烘烤炉点位DiD
    private String UDF_OVEN_POSITION;
    //前道烘烤工序类型
    private String UDF_BAKE_SOURCE_TYPE;
    //当前烘烤工序
    private String UDF_BAKE_TYPE_DID;
    //烘烤炉当前装载PCS
    private BigDecimal UDF_OVEN_PCS = new BigDecimal(0);
    /**
     * Unlike UDF_OVEN_PCS, which starts at zero, this list stays null until setUDF_TIP_LIST is
     * called; the getter returns the same Vector object, so changes a caller makes to it show up
     * here.
     */
    private Vector<UdfTip> UDF_TIP_LIST;

    //Gets and Sets
    public String getUDF_SN() {
        return UDF_SN;
    }

    public void setUDF_SN(String UDF_SN) {
        this.UDF_SN = UDF_SN;
    }

    public String getUDF_OVEN_DID() {
        return UDF_OVEN_DID;
    }

    public void setUDF_OVEN_DID(String UDF_OVEN_DID) {
        this.UDF_OVEN_DID = UDF_OVEN_DID;
    }

    public String getUDF_OVEN_NAME() {
        return UDF_OVEN_NAME;
    }

    public void setUDF_OVEN_NAME(String UDF_OVEN_NAME) {
        this.UDF_OVEN_NAME = UDF_OVEN_NAME;
    }

    public String getUDF_OVEN_POSITION() {
        return UDF_OVEN_POSITION;
    }

    public void setUDF_OVEN_POSITION(String UDF_OVEN_POSITION) {
        this.UDF_OVEN_POSITION = UDF_OVEN_POSITION;
    }

    public String getUDF_BAKE_SOURCE_TYPE() {
        return UDF_BAKE_SOURCE_TYPE;
    }

    public void setUDF_BAKE_SOURCE_TYPE(String UDF_BAKE_SOURCE_TYPE) {
        this.UDF_BAKE_SOURCE_TYPE = UDF_BAKE_SOURCE_TYPE;
    }

    public String getUDF_BAKE_TYPE_DID() {
        return UDF_BAKE_TYPE_DID;
    }

    public void setUDF_BAKE_TYPE_DID(String UDF_BAKE_TYPE_DID) {
        this.UDF_BAKE_TYPE_DID = UDF_BAKE_TYPE_DID;
    }

    /**
     * A new object returns zero (new BigDecimal(0), scale 0), but setUDF_OVEN_PCS accepts null, so
     * a null result is possible once the setter has been used.
     */
    public BigDecimal getUDF_OVEN_PCS() {
        return UDF_OVEN_PCS;
    }

    public void setUDF_OVEN_PCS(BigDecimal UDF_OVEN_PCS) {
        this.UDF_OVEN_PCS = UDF_OVEN_PCS;
    }

    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }

    /**
     * The statement names and rule ID follow the same literal pattern as the sibling parameter
     * classes, with this class's name written into each string.
     */
    public UDF_SN_IN_OVEN_PARAM() {
        this.setSelectStatement("SelectUDF_SN_IN_OVEN_PARAM");
        this.setUpdateStatement("UpdateUDF_SN_IN_OVEN_PARAM");
        this.setDeleteStatement("DeleteUDF_SN_IN_OVEN_PARAM");
        this.setInsertStatement("InsertUDF_SN_IN_OVEN_PARAM");
        this.setRuleID("IUDF_SN_IN_OVEN_PARAMRule");
    }
}
