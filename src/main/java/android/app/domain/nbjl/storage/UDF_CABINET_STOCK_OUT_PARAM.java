/*
 * Carries the input of a cabinet stock-out: one cabinet position code and the stock records taken
 * from it. There is no constructor, so both fields are null until set and no statement names are
 * registered on the base entity.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.app.domain.storage.T_S_STOCK;
import android.support.annotation.Keep;

import java.util.List;

//柜位出库，输入参数
@Keep
public class UDF_CABINET_STOCK_OUT_PARAM extends AuditEntity {
    //柜位代码
    private String UDF_POSITION;
    //库存列表
    private List<T_S_STOCK> UDF_STOCK_LIST;

    public String getUDF_POSITION() {
        return UDF_POSITION;
    }

    public void setUDF_POSITION(String UDF_POSITION) {
        this.UDF_POSITION = UDF_POSITION;
    }

    public List<T_S_STOCK> getUDF_STOCK_LIST() {
        return UDF_STOCK_LIST;
    }

    public void setUDF_STOCK_LIST(List<T_S_STOCK> UDF_STOCK_LIST) {
        this.UDF_STOCK_LIST = UDF_STOCK_LIST;
    }
}
