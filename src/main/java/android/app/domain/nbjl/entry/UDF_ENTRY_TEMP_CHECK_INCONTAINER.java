/*
 * Holds the container serial, order type and low-location status for an in-container temporary
 * check as three plain string properties. Its constructor is empty, so unlike the sibling entry
 * beans it sets no statement names or rule id on AuditEntity.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_ENTRY_TEMP_CHECK_INCONTAINER   extends AuditEntity{
    private String UDF_CONTAINER_SN;

    private String UDF_ORDER_TYPE;

    private String UDF_LOW_LOCATION_STATUS;


    public UDF_ENTRY_TEMP_CHECK_INCONTAINER() {
    }


    public String getUDF_CONTAINER_SN() {
        return  UDF_CONTAINER_SN;
    }

    public String getUDF_ORDER_TYPE() {
        return  UDF_ORDER_TYPE;
    }

    public String getUDF_LOW_LOCATION_STATUS() {
        return  UDF_LOW_LOCATION_STATUS;
    }

    public void setUDF_CONTAINER_SN(String value) {
         UDF_CONTAINER_SN=value;
    }

    public void setUDF_ORDER_TYPE(String value) {
         UDF_ORDER_TYPE=value;
    }

    public void setUDF_LOW_LOCATION_STATUS(String value) {
         UDF_LOW_LOCATION_STATUS=value;
    }


}
