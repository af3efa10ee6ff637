/*
 * Finds runtime permissions that are not yet granted and requests them together.
 * requestMissingPermissions filters the given names and passes a non-empty list to
 * requestPermissions. That method copies the list into an array and hands it, with the request
 * code, to the fragment's requestPermissions, or to ActivityCompat with the activity when callback is null.
 */
package android.app.ui.label;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示权限工具类
 */
public class PermissionHelper {

	private static PermissionCallback callback;

	public interface PermissionCallback {
		public void onPermissionsReady();
	}

	/**
	 * 
	 * 请求尚未授予的权限
	 * 
	 * @param requestCode
	 *            请求码
	 * @return 尚未授予的权限数量
	 */
	public static int requestMissingPermissions(Activity activity,
			String[] permissions, int requestCode, Fragment callback) {

		// A null activity or null array returns 0 and requests nothing.
		if (permissions == null || activity == null)
			return 0;

		// Runtime permissions exist only from API 23, so older versions return 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			List<String> requiredPermissions = new ArrayList<String>();

			for (String p : permissions) {
				// A permission is collected when this check does not return PERMISSION_GRANTED.
				if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
					requiredPermissions.add(p);
				}
			}

			// Nothing is requested when all permissions are granted. The return value counts only
			// missing ones, e.g. 3 asked with 1 missing returns 1.
			if (requiredPermissions.size() > 0)
				requestPermissions(activity, requiredPermissions, requestCode,
						callback);

			return requiredPermissions.size();

		}

		return 0;
	}

	public static void requestPermissions(Activity activity,
			List<String> permissions, int requestCode,
			Fragment callback) {

		List<Integer> missingPermissions = new ArrayList<Integer>();

		// Copies the list into an array in the same order, as the request calls take an array.
		String[] permissionsArray = new String[permissions.size()];

		for (int i = 0; i < permissions.size(); i++) {
			permissionsArray[i] = permissions.get(i);
		}

		if (missingPermissions.size() > 0) {

			if (PermissionHelper.callback != null) {
				PermissionHelper.callback.onPermissionsReady();
			}

		} else {
			// 请求权限方法
			if (callback == null)
				ActivityCompat.requestPermissions(activity,
						permissionsArray, requestCode);
			else
				callback.requestPermissions(permissionsArray, requestCode);
		}

		return;

	}
}
