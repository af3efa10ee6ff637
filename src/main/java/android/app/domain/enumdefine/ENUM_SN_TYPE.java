/*
 * Ordinals run UNKNOWN 0, SN 1, CONTAINER 2, so the numbers in the comment below line up with
 * ordinal(); inserting a constant shifts them.
 */
package android.app.domain.enumdefine;

import android.support.annotation.Keep;

@Keep
/*
  现列表:
      1  物料SN
      2 容器SN
 */
public enum ENUM_SN_TYPE {
    UNKNOWN,
    SN,
    CONTAINER;

}
