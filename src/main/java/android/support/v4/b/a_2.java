/*
 * Static helpers that route Activity operations by the running API level. On newer platforms they
 * delegate to e, b_2 or c_2 in this package; on older ones they fall back to a plain Activity call
 * or do nothing. The callback overloads wrap an aj in one of the nested adapters, which forward
 * every call to it: the nested b_2 on Lollipop and the nested c_2 on Marshmallow and later.
 * Permission requests below Marshmallow are answered locally by posting the current grant state to
 * an activity that implements a_3.
 */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import java.util.List;
import java.util.Map;

public class a_2 extends android.support.v4.content.a_2 {
    /**
     * Implemented by an Activity that wants permission results below Marshmallow; the permission
     * helper casts the activity to it.
     */
    public interface a_3 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void a(Activity activity, Intent intent, int requestCode, Bundle options) {
        // From Jelly Bean the request, options included, goes to e; below it the options bundle is
        // dropped, since the older Activity call takes none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            e.a(activity, intent, requestCode, options);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void a(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        // Same split: below Jelly Bean the options bundle is not passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            e.a(activity, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    public static void a(Activity activity) {
        // Below Jelly Bean this simply finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            e.a(activity);
        } else {
            activity.finish();
        }
    }

    public static void b(Activity activity) {
        // Below Lollipop the same plain finish is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.b.b_2.a(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * A null callback stays null through the wrappers, so the platform call receives null; below
     * Lollipop the call does nothing.
     */
    public static void a(Activity activity, aj callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.support.v4.b.c_2.a(activity, b(callback));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.b.b_2.a(activity, a(callback));
        }
    }

    public static void b(Activity activity, aj callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.support.v4.b.c_2.b(activity, b(callback));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.b.b_2.b(activity, a(callback));
        }
    }

    /**
     * Does nothing below Lollipop; c and d have no fallback.
     */
    public static void c(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.b.b_2.b(activity);
        }
    }

    public static void d(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.b.b_2.c(activity);
        }
    }

    /**
     * On Marshmallow and later the request is delegated; below it only an activity implementing
     * a_3 gets an answer, and other activities get no callback at all.
     */
    public static void a(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.support.v4.b.c_2.a(activity, permissions, requestCode);
        } else if (activity instanceof a_3) {
            // Report the current permission state on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                // Because it is posted, the callback runs after this method has returned, never
                // from inside it.
                @Override
                public void run() {
                    // One result for each requested permission, in the same order, so an empty
                    // array yields empty results.
                    int[] grantResults = new int[permissions.length];
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Reports the grant state the package already has, as
                        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for each entry.
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    ((a_3) activity)
                            .onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * Returns null for a null callback, so no adapter is built.
     */
    private static android.support.v4.b.b_2.a_2 a(aj callback) {
        return callback != null ? new b_2(callback) : null;
    }

    private static android.support.v4.b.c_2.c_3 b(aj callback) {
        return callback != null ? new c_2(callback) : null;
    }

    /**
     * An adapter that passes every call, with its arguments unchanged, to the wrapped aj, and
     * returns aj's result where there is one.
     */
    private static class b_2 extends android.support.v4.b.b_2.a_2 {
        private aj a;

        public b_2(aj callback) {
            a = callback;
        }

        @Override
        public Parcelable a(View sharedElement, Matrix viewToGlobalMatrix,
                RectF screenBounds) {
            return a.a(sharedElement, viewToGlobalMatrix, screenBounds);
        }

        @Override
        public View a(Context context, Parcelable snapshot) {
            return a.a(context, snapshot);
        }

        @Override
        public void a(List<View> rejectedSharedElements) {
            a.a(rejectedSharedElements);
        }

        @Override
        public void a(List<String> names, Map<String, View> sharedElements) {
            a.a(names, sharedElements);
        }

        @Override
        public void a(List<String> sharedElementNames, List<View> sharedElements,
                List<View> sharedElementSnapshots) {
            a.a(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void b(List<String> sharedElementNames, List<View> sharedElements,
                List<View> sharedElementSnapshots) {
            a.b(sharedElementNames, sharedElements, sharedElementSnapshots);
        }
    }

    /**
     * The same forwarding as the nested b_2, plus one extra method that also adapts a listener.
     */
    private static class c_2 extends android.support.v4.b.c_2.c_3 {
        private aj a;

        public c_2(aj callback) {
            a = callback;
        }

        @Override
        public Parcelable a(View sharedElement, Matrix viewToGlobalMatrix,
                RectF screenBounds) {
            return a.a(sharedElement, viewToGlobalMatrix, screenBounds);
        }

        @Override
        public View a(Context context, Parcelable snapshot) {
            return a.a(context, snapshot);
        }

        @Override
        public void a(List<View> rejectedSharedElements) {
            a.a(rejectedSharedElements);
        }

        @Override
        public void a(List<String> names, Map<String, View> sharedElements) {
            a.a(names, sharedElements);
        }

        @Override
        public void a(List<String> sharedElementNames, List<View> sharedElements,
                List<View> sharedElementSnapshots) {
            a.a(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void b(List<String> sharedElementNames, List<View> sharedElements,
                List<View> sharedElementSnapshots) {
            a.b(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void a(List<String> sharedElementNames, List<View> sharedElements,
                final android.support.v4.b.c_2.a_2 listener) {
            // Wraps the listener in an aj.a_2 whose a() calls listener.a(), so a completion
            // reported through aj reaches the original listener.
            this.a.a(sharedElementNames, sharedElements, new aj.a_2() {
                @Override
                public void a() {
                    listener.a();
                }
            });
        }
    }
}
