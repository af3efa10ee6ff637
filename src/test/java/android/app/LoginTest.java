/*
 * Drives the logged-in part of the app under Robolectric. Most tests reach a screen through
 * Program's helpers, act on its views, then assert on what the screen shows, which dialog opens or
 * which screen is started next. Server replies arrive on background threads, so every check made
 * after a click either goes through a Program wait or runs the main looper first.
 */
package android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.sys.Login_Activity;
import android.app.ui.sys.Menu_Activity;
import android.app.domain.sys.SYS_FUNCTION;
import android.framework.datetime.DateTimePickerFragment;
import android.framework.task.AsyncCallbackTask;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import t6wms_nbjl_hy.android.app.hand.R;

/** Log in and choose a function: the login screen, the stand-in's answer, the menu. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void logsInAndShowsTheMenuOfTheUser() throws Exception {
        Menu_Activity menu = Program.login();
        // The menu's idBox echoes the user name typed at login.
        assertEquals("admin", ((TextView) menu.findViewById(R.id.idBox)).getText().toString());
        RadioGroup tabs = menu.findViewById(R.id.radioGroup);
        assertTrue(tabs.getChildCount() > 0);
        // The first tab is tagged "base", the same prefix as the function code of the tile opened
        // in the tile test below.
        assertEquals("base", tabs.getChildAt(0).getTag());

        // the back key asks before logging out
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the main-looper work the key handler queued, so that its dialog exists before it is
        // looked up.
        Program.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog with qdbtn is the confirmation, and the menu is still open, so the back key
        // alone has not logged out.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qdbtn));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() throws Exception {
        Login_Activity login = Program.start();
        ((EditText) login.findViewById(R.id.boxUserName)).setText("admin");
        ((EditText) login.findViewById(R.id.boxPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // dialogText waits for the reply's dialog. The server's own message must appear among its
        // texts.
        assertTrue(Program.dialogText().contains("密码错误"));
        // No screen was started, so the login screen is still the current one.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theMenuShowsItsTilesAndADrawnTileOpensItsScreen() throws Exception {
        Menu_Activity menu = Program.login();
        View window = menu.getWindow().getDecorView();
        // The decor view is measured and laid out as a 720×1280 screen. Without this, nothing has
        // a size, getGlobalVisibleRect finds no grid, and the height and tile checks below fail.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        GridView grid = null;
        // The pager can hold more than one grid. The loop keeps the last one that has a visible
        // rectangle, which is the page on screen.
        for (View v : Program.views(menu.findViewById(R.id.pager))) {
            if (v instanceof GridView && v.getGlobalVisibleRect(new Rect())) {
                grid = (GridView) v;
            }
        }
        assertNotNull(grid);
        // More than 600 of the 1280 pixels shows the grid fills most of the screen rather than
        // collapsing to one row.
        assertTrue(grid.getHeight() > 600);
        View tile = grid.getChildAt(0);
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        assertEquals("base.T_B_OWNERSelect", ((SYS_FUNCTION) grid.getAdapter().getItem(0)).getFOID());
        // The click goes through the grid's item listener with id 0, the same path a tap takes.
        // Program.next then waits for the screen that listener starts.
        grid.performItemClick(tile, 0, 0);
        assertEquals("android.app.ui.base.T_B_OWNERSelect", Program.next(menu).getClass().getName());
    }

    @Test
    public void anAddressAddedInTheSettingsIsTheOneSaved() throws Exception {
        Login_Activity login = Program.start();
        String url = login.getSharedPreferences("serverurldata", 0).getString("serverUrl", "");
        login.findViewById(R.id.settingbtn).performClick();
        SettingAddurlActivity settings = Program.next(login);
        EditText input = settings.findViewById(R.id.dzBox);
        input.setText("127.0.0.1:9");
        settings.findViewById(R.id.zjbtn).performClick();
        input.setText(url.substring("http://".length(), url.length() - "/DataTransfers".length()));
        settings.findViewById(R.id.zjbtn).performClick();
        settings.findViewById(R.id.bcBtn).performClick();
        // The saved value equals the full address. The screen adds the scheme and path back, and
        // the second address added is the one saved.
        assertEquals(url, settings.getSharedPreferences("serverurldata", 0).getString("serverUrl", ""));
    }

    @Test
    public void englishChosenInTheSettingsGivesTheLoginScreenEnglishWords() throws Exception {
        Login_Activity login = Program.start();
        // Before any change the button shows the default-language label.
        assertEquals("登录", Program.text(login, R.id.btnLogin));
        login.findViewById(R.id.settingbtn).performClick();
        SettingAddurlActivity settings = Program.next(login);
        ((Spinner) settings.findViewById(R.id.languagespinner)).setSelection(1);
        Program.idle();
        assertTrue(Program.dialogText().contains("切换语言需要重启应用"));
        // Confirming with yesBtn starts the app over.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();

        // the app starts again from the launcher, past the saved address, to the login screen
        Login_Activity english = Program.next(Program.next(Program.next(Program.next(settings))));
        // The new login screen reads English resources for the button, the settings link and the
        // hint.
        assertEquals("Log in", Program.text(english, R.id.btnLogin));
        assertEquals("Settings", Program.text(english, R.id.settingbtn));
        assertEquals("User name", ((EditText) english.findViewById(R.id.boxUserName)).getHint().toString());
    }

    @Test
    public void aTaskCancelledWhileRunningEndsOnce() throws Exception {
        // as the heartbeat the menu starts is stopped on logout: cancel(true) while it runs
        int[] ends = {0};
        // The latch lets the test cancel only after doInBackground has begun. That way
        // cancel(true) interrupts a running task rather than one still queued.
        CountDownLatch running = new CountDownLatch(1);
        AsyncCallbackTask<Object, Object, Object> task = new AsyncCallbackTask<Object, Object, Object>() {
            @Override
            public void onTaskEnd() {
                ends[0]++;
            }

            @Override
            protected Object doInBackground(Object... params) {
                running.countDown();
                try {
                    // The long sleep can end early only through the interrupt from cancel(true).
                    // The interrupt is swallowed and the method still returns.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                return "";
            }
        };
        // The thread-pool executor runs the task on a real thread, so the interrupt actually
        // reaches the sleep.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        running.await();
        task.cancel(true);
        Program.waitFor(() -> ends[0] > 0, "the task ended");
        // Running the looper once more lets a second onTaskEnd run if one was posted. Exactly one
        // end is then asserted.
        Program.idle();
        assertEquals(1, ends[0]);
    }

    @Test
    public void aDatePickerOpenWhenTheScreenIsRecreatedDoesNotCrashIt() throws Exception {
        Login_Activity login = Program.start();
        // A second login screen is built from the same intent under a controller, so that it can
        // be recreated below.
        ActivityController<Login_Activity> screen = Robolectric.buildActivity(Login_Activity.class, login.getIntent()).setup();
        TextView dateBox = new TextView(screen.get());
        dateBox.setTag("$DATE#yyyy-MM-dd"); // a date box, as BaseActivity opens the picker for it
        DateTimePickerFragment.show(screen.get(), dateBox);
        Program.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.recreate(); // the device is turned
        Program.idle();
        // The recreated screen has its layout back, so the open picker did not stop it from being
        // rebuilt.
        assertNotNull(screen.get().findViewById(R.id.boxUserName));
        assertTrue(screen.get().getFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof DateTimePickerFragment)); // the picker closed
    }
}
