/*
 * Converts between dp and px using one cached display density and applies the converted sizes to
 * padding and margins. initDensity must run first; until then density is 1, so conversions return
 * non-negative inputs unchanged. Screen width is read from the activity's default display in px
 * and can also be converted to dp.
 */
package android.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸处理类
 *
 */
public class DensityUtil
{
    /// <summary>
    /// 分辨率密度
    /// </summary>
    public static float density = 1;

    /**
     * 分辨率密度初始化，如果不初始化也可能导致后面的操作无效
     *
     * @param activity
     */
    public static void initDensity(Activity activity) throws Exception
    {
        density = getDensity(activity);
        if (density <= 0)
        {
            throw new Exception("获取Density失败");
        }
    }

    /**
     * Dp转换Px
     *
     * @param dp
     * @return
     */
    public static int dpToPx(int dp)
    {
        // Adding 0.5 before truncating rounds the result: at density 1.5, 3dp gives 4.5 + 0.5 =
        // 5px and 5dp gives 7.5 + 0.5 = 8px.
        return (int) (dp * density + 0.5);
    }

    /**
     * 窗口宽度(考虑分辨率)
     *
     * @param activity
     */
    public static int getScreenWidth(Activity activity)
    {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Px转换Dp
     *
     * @param px
     * @return
     */
    public static int pxToDp(int px)
    {
        // Rounds the same way: 100px at density 3 gives 33.33 + 0.5, which truncates to 33dp.
        return (int) (px / density + 0.5);
    }

    /**
     * 窗口宽度(考虑分辨率, 并转为DP单位)
     *
     * @param activity
     */
    public static int getScreenWidthDp(Activity activity)
    {
        return pxToDp(getScreenWidth(activity));
    }

    /**
     * 统一设置Padding，各个方向设置一致
     *
     * @param v
     * @param sizeDp
     */
    public static void setPaddingAll(View v, int sizeDp)
    {
        setPadding(v, sizeDp, sizeDp, sizeDp, sizeDp);
    }

    /**
     * 统一设置Padding，各个方向独立设置，单位DP
     *
     * @param v
     * @param leftDp
     * @param topDp
     * @param rightDp
     * @param bottomDp
     */
    public static void setPadding(View v, final int leftDp, final int topDp, final int rightDp, final int bottomDp)
    {
        v.setPadding(dpToPx(leftDp), dpToPx(topDp), dpToPx(rightDp), dpToPx(bottomDp));
    }

    /**
     * 统一设置视图的Margin,各个方向独立设置，单位DP
     *
     * @param marginLayoutParams
     *            直接创建一个MarginLayoutParams即可
     * @param leftDp
     * @param topDp
     * @param rightDp
     * @param bottomDp
     */
    public static void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, final int leftDp, final int topDp, final int rightDp, final int bottomDp)
    {
        // This only changes the params object; the margins reach a view once these params are set
        // as its layout params.
        marginLayoutParams.setMargins(dpToPx(leftDp), dpToPx(topDp), dpToPx(rightDp), dpToPx(bottomDp));
    }

    /**
     * 获取分辨率密度
     *
     * @param activity
     */
    public static float getDensity(Activity activity)
    {
        // Reads density through the application context's resources rather than through the
        // activity's own resources.
        Context context = activity.getApplicationContext();
        return context.getResources().getDisplayMetrics().density;
    }
}
