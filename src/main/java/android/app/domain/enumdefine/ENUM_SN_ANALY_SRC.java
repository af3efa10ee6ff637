/*
 * Seven constants, with UNKNOWN at ordinal 0 and six named cases after it; @Keep stops code
 * shrinking from removing them.
 */
package android.app.domain.enumdefine;

import android.support.annotation.Keep;

@Keep
public enum ENUM_SN_ANALY_SRC{
    UNKNOWN,
    ENTRY_SN,
    RECEIVE_SN,
    HISTORY_STOCK,
    ANALY,
    INITIAL,
    ENTRY_MATERIAL;

}
