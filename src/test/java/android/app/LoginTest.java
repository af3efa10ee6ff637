package android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.sys.Login_Activity;
import android.app.ui.sys.Menu_Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import t6wms_nbjl_hy.android.app.hand.R;

/** Log in and choose a function: the login screen, the stand-in's answer, the menu. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void logsInAndShowsTheMenuOfTheUser() throws Exception {
        Menu_Activity menu = Program.login();
        assertEquals("admin", ((TextView) menu.findViewById(R.id.idBox)).getText().toString());
        RadioGroup tabs = menu.findViewById(R.id.radioGroup);
        assertTrue(tabs.getChildCount() > 0);
        assertEquals("base", tabs.getChildAt(0).getTag());

        // the back key asks before logging out
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Program.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qdbtn));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() throws Exception {
        Login_Activity login = Program.start();
        ((EditText) login.findViewById(R.id.boxUserName)).setText("admin");
        ((EditText) login.findViewById(R.id.boxPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Program.dialogText().contains("密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
