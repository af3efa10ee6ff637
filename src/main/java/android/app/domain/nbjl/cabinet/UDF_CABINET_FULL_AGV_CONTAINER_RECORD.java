/*
 * Holds container type and code, start and end point, UDF_FOCUS, area DID and area code, plus a
 * single delivery document string, a Vector of delivery document strings and a Vector of UdfTip.
 * All fields have pass-through getters and setters. The empty constructor leaves every field null
 * and passes no statement names or rule ID to AuditEntity. Beyond the fields of the call and back
 * records, only the two delivery document fields are added.
 */
package android.app.domain.nbjl.cabinet;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CABINET_FULL_AGV_CONTAINER_RECORD extends AuditEntity {
    private String UDF_CONTAINER_TYPE;

    private String UDF_CONTAINER_CODE;

    private String UDF_START_POINT;

    private String UDF_END_POINT;

    private String UDF_FOCUS;

    private String UDF_AREA_DID;

    private String UDF_AREA_CODE;

    /**
     * Independent of UDF_DELIVERY_DOC_LIST; nothing in this class keeps the single value and the
     * list in step.
     */
    private String UDF_DELIVERY_DOC;

    /**
     * Null until set. The getter returns this same Vector, so callers adding documents change this
     * object directly.
     */
    private Vector<String> UDF_DELIVERY_DOC_LIST;

    private Vector<UdfTip> UDF_TIP_LIST;

    public UDF_CABINET_FULL_AGV_CONTAINER_RECORD() {

    }

    public String getUDF_CONTAINER_TYPE() {
        return UDF_CONTAINER_TYPE;
    }

    public void setUDF_CONTAINER_TYPE(String UDF_CONTAINER_TYPE) {
        this.UDF_CONTAINER_TYPE = UDF_CONTAINER_TYPE;
    }

    public String getUDF_CONTAINER_CODE() {
        return UDF_CONTAINER_CODE;
    }

    public void setUDF_CONTAINER_CODE(String UDF_CONTAINER_CODE) {
        this.UDF_CONTAINER_CODE = UDF_CONTAINER_CODE;
    }

    public String getUDF_START_POINT() {
        return UDF_START_POINT;
    }

    public void setUDF_START_POINT(String UDF_START_POINT) {
        this.UDF_START_POINT = UDF_START_POINT;
    }

    public String getUDF_END_POINT() {
        return UDF_END_POINT;
    }

    public void setUDF_END_POINT(String UDF_END_POINT) {
        this.UDF_END_POINT = UDF_END_POINT;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public String getUDF_AREA_DID() {
        return UDF_AREA_DID;
    }

    public void setUDF_AREA_DID(String UDF_AREA_DID) {
        this.UDF_AREA_DID = UDF_AREA_DID;
    }

    public String getUDF_AREA_CODE() {
        return UDF_AREA_CODE;
    }

    public void setUDF_AREA_CODE(String UDF_AREA_CODE) {
        this.UDF_AREA_CODE = UDF_AREA_CODE;
    }

    public String getUDF_DELIVERY_DOC() {
        return UDF_DELIVERY_DOC;
    }

    public void setUDF_DELIVERY_DOC(String UDF_DELIVERY_DOC) {
        this.UDF_DELIVERY_DOC = UDF_DELIVERY_DOC;
    }

    public Vector<String> getUDF_DELIVERY_DOC_LIST() {
        return UDF_DELIVERY_DOC_LIST;
    }

    public void setUDF_DELIVERY_DOC_LIST(Vector<String> UDF_DELIVERY_DOC_LIST) {
        this.UDF_DELIVERY_DOC_LIST = UDF_DELIVERY_DOC_LIST;
    }

    /**
     * Null until setUDF_TIP_LIST runs. The returned Vector is the stored instance, shared with
     * whoever set it.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
