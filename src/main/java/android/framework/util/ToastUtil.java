/*
 * Shows a toast with the given text and duration through AppConfig.appContext, which must be set
 * before show is called.
 */
package android.framework.util;

import android.framework.config.AppConfig;
import android.widget.Toast;

/**
 * Toast显示类,注意此类依赖于appConfig
 *
 */
public class ToastUtil {
	/**
	 * 显示Toast提示
	 *
	 * @param toastText
	 *            提示文字
	 * @param duration
	 *            持续时间
	 */
	public static void show(String toastText, int duration) {
		Toast.makeText(AppConfig.appContext, toastText, duration)
				.show();
	}
}
