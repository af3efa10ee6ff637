/*
 * A LinearLayout that implements Checkable by forwarding every call to a CheckController, so the
 * check state and its visual effect live outside the view.
 */
package android.framework.adapter;

import android.content.Context;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLayout extends LinearLayout implements Checkable {
    CheckController controller;

    public CheckableLayout(Context context) {
        super(context);
    }

    public void setController(CheckController controller) {
        this.controller = controller;
    }

    /**
     * setController must be called first; without a controller these three calls throw
     * NullPointerException.
     */
    @Override public boolean isChecked() {
        return controller.isChecked();
    }

    @Override
    public void setChecked(final boolean b) {
        controller.setChecked(b);
    }

    @Override
    public void toggle() {
        controller.toggle();
    }
}
