/*
 * Carries a container code, a port code and a Vector of UdfTip through pass-through getters and
 * setters, the same fields as UDF_CABINET_AGV_BANGDING. The empty constructor leaves them null and
 * sets no statement names or rule ID.
 */
package android.app.domain.nbjl.cabinet;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CABINET_SRQ_SEND extends AuditEntity {
    private String UDF_CONTAINER_CODE;

    private String UDF_PORT_CODE;

    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_CABINET_SRQ_SEND() {

    }

    public String getUDF_CONTAINER_CODE() {
        return UDF_CONTAINER_CODE;
    }

    public void setUDF_CONTAINER_CODE(String UDF_CONTAINER_CODE) {
        this.UDF_CONTAINER_CODE = UDF_CONTAINER_CODE;
    }

    public String getUDF_PORT_CODE() {
        return UDF_PORT_CODE;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }

    /**
     * Returns the stored Vector, not a copy, and null if none was set.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
