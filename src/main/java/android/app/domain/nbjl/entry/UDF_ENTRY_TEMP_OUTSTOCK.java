/*
 * Groups a document value and a port code with a Vector of detail line entities, as a header that
 * carries its lines. No constructor is declared, so all three fields start null.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_ENTRY_TEMP_OUTSTOCK extends AuditEntity {
    private String UDF_DOC;
    private Vector<UDF_ENTRY_TEMP_OUTSTOCK_DET> UDF_ENTRY_TEMP_OUTSTOCK_DET_LIST;
    private String UDF_PORT_CODE;

    public String getUDF_DOC() {
        return this.UDF_DOC;
    }

    /**
     * Returns the stored Vector itself, not a copy, so callers that add or remove lines change
     * this entity's list; it is null until the setter is called.
     */
    public Vector<UDF_ENTRY_TEMP_OUTSTOCK_DET> getUDF_ENTRY_TEMP_OUTSTOCK_DET_LIST() {
        return this.UDF_ENTRY_TEMP_OUTSTOCK_DET_LIST;
    }

    public String getUDF_PORT_CODE() {
        return this.UDF_PORT_CODE;
    }

    public void setUDF_DOC(String UDF_DOC) {
        this.UDF_DOC = UDF_DOC;
    }

    public void setUDF_ENTRY_TEMP_OUTSTOCK_DET_LIST(Vector<UDF_ENTRY_TEMP_OUTSTOCK_DET> UDF_ENTRY_TEMP_OUTSTOCK_DET_LIST) {
        this.UDF_ENTRY_TEMP_OUTSTOCK_DET_LIST = UDF_ENTRY_TEMP_OUTSTOCK_DET_LIST;
    }

    public void setUDF_PORT_CODE(String UDF_PORT_CODE) {
        this.UDF_PORT_CODE = UDF_PORT_CODE;
    }
}
