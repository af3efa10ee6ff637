/*
 * Stand-in for the camera scanner's camera manager (a device): there is no camera here, only the
 * scan frame the viewfinder draws, a centred square of 60% of the screen's shorter side.
 */
package com.alrefen.android.scanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class CameraManager {

    private final Context context;

    public CameraManager(Context context) {
        this.context = context;
    }

    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
