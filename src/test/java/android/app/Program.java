package android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.domain.sys.SYS_FUNCTION;
import android.app.ui.label.SharedData;
import android.app.ui.sys.Login_Activity;
import android.app.ui.sys.Menu_Activity;
import android.content.Context;
import android.framework.activity.BaseActivity;
import android.framework.tasks.Task;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.printer.PrinterSocketShadow;

import standin.WarehouseServer;
import t6wms_nbjl_hy.android.app.hand.R;

/**
 * Runs the program as its user does, for screen tests (JUnit 4, {@code @RunWith(AppTestRunner.class)}):
 * the stand-in server (stubs/server, started once), the address it answers on, saved as the app saves it, the launcher, the
 * update check, the login screen, the menu and the screens it opens. Commands run on background threads;
 * every wait here runs the main looper until its condition holds (10 s at most, then the test fails).
 * <pre>
 *   Menu_Activity menu = Program.login();                     // as admin/admin (data/users.tsv)
 *   T_B_OWNERSelect s = Program.open("base.T_B_OWNERSelect"); // the tile with that FOID (data/functions.tsv)
 *   Program.waitFor(() -&gt; ..., "rows listed");                // until the screen shows what the reply computed
 *   s.findViewById(R.id.qdBtn).performClick();
 *   Activity child = Program.next(s);                         // the screen s started (e.g. a picker)
 *   Program.returnResult(child);                              // hand what child finished with back to s
 *   String shown = Program.dialogText();                      // the texts of the dialog on top (message, error)
 *   Program.clickRow(Program.find(s, ListView.class), 0);     // tap a row of the screen's grid
 * </pre>
 */
public final class Program {

    private static final Map<Activity, Object[]> OPENERS = new HashMap<>();

    private Program() {
    }

    /** Starts the stand-in, saves its address as the address screen does, and goes from the launcher to the login screen. */
    public static Login_Activity start() throws Exception {
        String url = WarehouseServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("serverurldata", Context.MODE_PRIVATE)
                .edit().putString("serverUrl", url).commit();
        Activity launcher = Robolectric.buildActivity(AddurlActivity.class).setup().get();
        return next(next(next(launcher)));
    }

    /** {@link #start()}, then logs in as admin/admin and returns the menu. */
    public static Menu_Activity login() throws Exception {
        return login("admin", "admin");
    }

    public static Menu_Activity login(String user, String password) throws Exception {
        Login_Activity login = start();
        ((EditText) login.findViewById(R.id.boxUserName)).setText(user);
        ((EditText) login.findViewById(R.id.boxPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login);
    }

    /** Logs in and clicks the menu tile whose function code (FOID) is given; returns the screen it opened. */
    public static <T extends Activity> T open(String foid) throws Exception {
        Menu_Activity menu = login();
        RadioGroup tabs = menu.findViewById(R.id.radioGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            idle();
            for (View v : views(menu.findViewById(R.id.pager))) {
                if (v instanceof GridView) {
                    GridView grid = (GridView) v;
                    for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                        if (foid.equals(((SYS_FUNCTION) grid.getAdapter().getItem(p)).getFOID())) {
                            grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
                            return next(menu);
                        }
                    }
                }
            }
        }
        fail("no menu tile " + foid);
        return null;
    }

    /** Waits until {@code from} starts a screen, then creates and shows that screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null,
                from.getClass().getSimpleName() + " opens a screen");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        T screen = (T) Robolectric.buildActivity(type, started[0]).setup().get();
        OPENERS.put(screen, new Object[] {from, started[0]});
        idle();
        return screen;
    }

    /** Hands the result {@code screen} finished with to the screen that opened it (its onActivityResult). */
    public static void returnResult(Activity screen) {
        Object[] opener = OPENERS.get(screen);
        assertNotNull("opened through Program.next", opener);
        shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** Runs the main looper until the condition holds; fails the test after 10 s. */
    public static void waitFor(BooleanSupplier condition, String what) {
        for (int i = 0; i < 1000; i++) { // the clock here is Robolectric's: count the sleeps
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("timed out waiting: " + what);
    }

    /** Waits for a dialog to show and returns its texts, joined by newlines. */
    public static String dialogText() {
        String[] text = new String[1];
        waitFor(() -> (text[0] = shownDialogText()) != null, "a dialog");
        return text[0];
    }

    private static String shownDialogText() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
                StringBuilder sb = new StringBuilder();
                for (View v : views(dialogs.get(i).getWindow().getDecorView())) {
                    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                        sb.append(sb.length() > 0 ? "\n" : "").append(((TextView) v).getText());
                    }
                }
                if (sb.length() > 0) {
                    return sb.toString();
                }
            }
        }
        return null;
    }

    /** Taps row {@code position} of a list (a DataGrid's ListView), laying it out first so that the row exists. */
    public static void clickRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** The first view of that type in the screen. */
    public static <V extends View> V find(Activity screen, Class<V> type) {
        for (View v : views(screen.getWindow().getDecorView())) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        fail("no " + type.getSimpleName() + " in " + screen.getClass().getSimpleName());
        return null;
    }

    /** The task the screen holds: after a reply, the one the stand-in echoed, i.e. what the screen sent. */
    public static Task task(Activity screen) throws Exception {
        Field task = BaseActivity.class.getDeclaredField("EntityTask");
        task.setAccessible(true);
        return (Task) task.get(screen);
    }

    /** The entity of {@link #task}: what the stand-in received with the screen's last command. */
    @SuppressWarnings("unchecked")
    public static <T> T sent(Activity screen) throws Exception {
        return (T) task(screen).getEntity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types {@code text} into the box and presses Enter, as the scanner does. */
    public static void scan(Activity screen, int box, String text) {
        EditText e = screen.findViewById(box);
        e.setText(text);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Waits until the screen's grid lists {@code count} rows, and returns it. */
    public static ListView rows(Activity screen, int count) {
        ListView list = find(screen, ListView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, count + " rows");
        return list;
    }

    /** The text a view shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pairs the label printer (the stand-in at the other end of Bluetooth) and picks it from the screen's device list (btnBT), as the user does. */
    public static void connectPrinter(Activity screen) throws Exception {
        PrinterSocketShadow.pair("00:11:22:33:44:55");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH);
        PrinterSocketShadow.take(); // only what is printed from now on is read
        screen.findViewById(R.id.btnBT).performClick();
        Activity devices = next(screen);
        clickRow(find(devices, ListView.class), 0);
        returnResult(devices);
        waitFor(() -> text(screen, R.id.tv_connState).equals(screen.getString(R.string.conned)), "the printer connected");
    }

    /** Waits for labels to reach the printer and returns them; then lets the printer go. */
    public static List<String> printed() {
        List<String> labels = new java.util.ArrayList<>();
        waitFor(() -> labels.addAll(PrinterSocketShadow.take()) || !labels.isEmpty(), "a label printed");
        SharedData.getListener().disconnect();
        SharedData.setListener(null);
        return labels;
    }

    /** The view and all its descendants. */
    public static List<View> views(View root) {
        List<View> all = new java.util.ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }
}
