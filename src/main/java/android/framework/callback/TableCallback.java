/*
 * Callback that receives a DataTable and may throw any checked exception.
 */
package android.framework.callback;

import android.framework.entity.DataTable;

public interface TableCallback {
    void accept(DataTable dataset) throws Exception;
}
