package android.app.ui.nbjl.entry;

import static android.app.Program.rows;
import static android.app.Program.scan;
import static android.app.Program.text;
import android.app.Activity;
import android.app.Program;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import t6wms_nbjl_hy.android.app.hand.R;

/** What the nbjl receiving tests do on a screen: scan (text, then Enter as the scanner sends it), click, wait for answers. */
final class Steps {

    private Steps() {
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Program.idle();
    }

    /** Waits until the message box shows the stand-in's answer to that command. */
    static void answered(Activity screen, String command) {
        Program.waitFor(() -> text(screen, R.id.msgBox).contains(command), command + " answered");
    }

    static void toasted(String text) {
        Program.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text), "toast " + text);
    }

    /** Answers yes on the yes/no question on top. */
    static void yes() {
        Program.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "a question");
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        Program.idle();
    }

    static void spinners(Activity screen, int... ids) {
        for (int id : ids) {
            Spinner s = screen.findViewById(id);
            Program.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 0, "spinner filled");
        }
    }
}
