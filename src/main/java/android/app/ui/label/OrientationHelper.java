/*
 * Locks an activity's orientation from an integer resource: 0 forces portrait, 1 forces sensor
 * landscape, and any other value leaves the current request unchanged.
 */
package android.app.ui.label;

import android.app.Activity;
import android.app.ui.AppResources;
import android.content.pm.ActivityInfo;

/**
 * 屏幕旋转工具类
 */
public class OrientationHelper {

	public static void applyOrientation(Activity activity) {
		final int configOrientation = activity.getResources().getInteger(
				AppResources.Ids.orientation);

		// 配置值 0 为竖屏，1 为横屏
		if (0 == configOrientation) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (1 == configOrientation) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}
}
