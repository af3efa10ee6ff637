/*
 * Holds one cabinet or container put-away request and its reply as a plain bean with no logic of
 * its own. The caller sets the container code and focus, then reads back the low-value cabinet
 * status, the pallet fullness flag and the tip list. There is no constructor, so unlike the
 * sibling entities it registers no statement names or rule ID on the base entity.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

//柜位/容器上架实体
@Keep
public class UDF_CABINET_CONTAINER_INSTOCK_ENTITY extends AuditEntity {
    //单号（容器编码）
    private  String UDF_CONTAINER_SN;
    //焦点
    private  String UDF_FOCUS;
    //【输出】低值品柜位状态
    private  String UDF_LOW_LOCATION_STATUS;
    //【输出】托盘内部状态（1未满0满）
    private  String UDF_PALLET_IS_NOTFULL;
    //TIP列表
    private  Vector<UdfTip> UDF_TIP_LIST;

    public String getUDF_CONTAINER_SN() {
        return UDF_CONTAINER_SN;
    }

    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN) {
        this.UDF_CONTAINER_SN = UDF_CONTAINER_SN;
    }

    public String getUDF_FOCUS() {
        return UDF_FOCUS;
    }

    public void setUDF_FOCUS(String UDF_FOCUS) {
        this.UDF_FOCUS = UDF_FOCUS;
    }

    public String getUDF_LOW_LOCATION_STATUS() {
        return UDF_LOW_LOCATION_STATUS;
    }

    public void setUDF_LOW_LOCATION_STATUS(String UDF_LOW_LOCATION_STATUS) {
        this.UDF_LOW_LOCATION_STATUS = UDF_LOW_LOCATION_STATUS;
    }

    public String getUDF_PALLET_IS_NOTFULL() {
        return UDF_PALLET_IS_NOTFULL;
    }

    public void setUDF_PALLET_IS_NOTFULL(String UDF_PALLET_IS_NOTFULL) {
        this.UDF_PALLET_IS_NOTFULL = UDF_PALLET_IS_NOTFULL;
    }

    /**
     * Returns the stored Vector itself, not a copy, and it is null until set, so a caller's edits
     * change this entity's list.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return UDF_TIP_LIST;
    }

    public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
        this.UDF_TIP_LIST = UDF_TIP_LIST;
    }
}
