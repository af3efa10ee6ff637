/*
 * Carries a split of a container serial during a temporary check: the source serial, focus value,
 * split quantity, new serial, document, container serial and a list of print data. The constructor
 * is empty, so no statement names or rule id are set on AuditEntity.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER   extends AuditEntity{
    private String UDF_SN;

    private String UDF_FOCUS;

    /**
     * Starts at zero. No bound against any stock quantity is checked here.
     */
    private BigDecimal UDF_SPLIT_QTY= new BigDecimal(0);

    private String UDF_NEW_SN;

    private String UDF_DOC;

    private String UDF_CONTAINER_SN;


    /**
     * Null until setUDF_DATA_PRINT_LIST is called. The setter keeps, and the getter returns, the
     * caller's Vector rather than a copy.
     */
    private Vector<T_E_PRINT_DATA> UDF_DATA_PRINT_LIST;


    public UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER() {
    }


    public String getUDF_SN() {
        return  UDF_SN;
    }

    public String getUDF_FOCUS() {
        return  UDF_FOCUS;
    }

    public BigDecimal getUDF_SPLIT_QTY() {
        return  UDF_SPLIT_QTY;
    }

    public String getUDF_NEW_SN() {
        return  UDF_NEW_SN;
    }

    public String getUDF_DOC() {
        return  UDF_DOC;
    }

    public String getUDF_CONTAINER_SN() {
        return  UDF_CONTAINER_SN;
    }

    public Vector<T_E_PRINT_DATA> getUDF_DATA_PRINT_LIST() { return  UDF_DATA_PRINT_LIST; }

    public void setUDF_SN(String value) {
         UDF_SN=value;
    }

    public void setUDF_FOCUS(String value) {
         UDF_FOCUS=value;
    }

    public void setUDF_SPLIT_QTY(BigDecimal value) {
         UDF_SPLIT_QTY=value;
    }

    public void setUDF_NEW_SN(String value) {
         UDF_NEW_SN=value;
    }

    public void setUDF_DOC(String value) {
         UDF_DOC=value;
    }

    public void setUDF_CONTAINER_SN(String value) {
         UDF_CONTAINER_SN=value;
    }

    public void setUDF_DATA_PRINT_LIST(Vector<T_E_PRINT_DATA> value) {
        UDF_DATA_PRINT_LIST = value;
    }

}
