/*
 * Three constants classifying a position, with UNKNOWN at ordinal 0 and then LOCATION and
 * CONTAINER; @Keep stops code shrinking from removing them.
 */
package android.app.domain.enumdefine;

import android.support.annotation.Keep;

@Keep
public enum ENUM_POSITION_TYPE {
    UNKNOWN,
    LOCATION,
    CONTAINER;

}
