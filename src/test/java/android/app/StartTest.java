/*
 * Exercises the startup path by building each activity by hand and reading the Intent it starts.
 * Whether the address screen waits for input or moves straight on depends on the serverUrl value
 * in the serverurldata preferences. The first test walks the whole chain to login. The others
 * check which address is saved and the skip when one is already saved.
 */
package android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.sys.Login_Activity;
import android.app.ui.sys.Update_Activity;
import android.content.Context;
import android.content.Intent;
import android.framework.network.DataTransferClient;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.WarehouseServer;

import t6wms_nbjl_hy.android.app.hand.R;

/** The program's start: the address screen, MainActivity, the update check, the login screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForTheAddressAndGoesOnToLogin() throws Exception {
        String url = WarehouseServer.start();
        String address = url.substring("http://".length(), url.length() - "/DataTransfers".length());
        AddurlActivity addurl = Robolectric.buildActivity(AddurlActivity.class).setup().get();
        assertFalse(addurl.isFinishing());
        EditText input = addurl.findViewById(R.id.dzBox);
        ListView list = addurl.findViewById(R.id.dzlistview);

        // Input that is only spaces adds nothing to the list.
        input.setText("   ");
        addurl.findViewById(R.id.zjbtn).performClick();
        assertEquals(0, list.getAdapter().getCount());

        input.setText(address);
        addurl.findViewById(R.id.zjbtn).performClick();
        // The list holds the completed address, with scheme and path added, not the text that was
        // typed.
        assertEquals(url, list.getAdapter().getItem(0));
        addurl.findViewById(R.id.bcBtn).performClick();
        assertEquals(url, RuntimeEnvironment.getApplication()
                .getSharedPreferences("serverurldata", Context.MODE_PRIVATE).getString("serverUrl", ""));

        // Saving starts MainActivity. That activity is built from the very Intent it was started
        // with.
        Intent main = shadowOf(addurl).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity hands the saved address to DataTransferClient.
        assertEquals(url, DataTransferClient.getServiceUrl());

        Intent update = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(Update_Activity.class.getName(), update.getComponent().getClassName());
        Update_Activity updateActivity = Robolectric.buildActivity(Update_Activity.class, update).setup().get();
        // The update check contacts the server off the main thread, so Program.next waits for it
        // to start the login screen.
        Login_Activity loginActivity = Program.next(updateActivity);
        assertNotNull(loginActivity.findViewById(R.id.boxUserName));
        assertNotNull(loginActivity.findViewById(R.id.boxPassword));
    }

    @Test
    public void theAddressAddedLastIsTheOneSaved() throws Exception {
        String url = WarehouseServer.start();
        AddurlActivity addurl = Robolectric.buildActivity(AddurlActivity.class).setup().get();
        EditText input = addurl.findViewById(R.id.dzBox);
        // A first address is added before the real one. The save below must keep the later one.
        input.setText("127.0.0.1:9");
        addurl.findViewById(R.id.zjbtn).performClick();
        input.setText(url.substring("http://".length(), url.length() - "/DataTransfers".length()));
        addurl.findViewById(R.id.zjbtn).performClick();
        addurl.findViewById(R.id.bcBtn).performClick();
        assertEquals(url, RuntimeEnvironment.getApplication()
                .getSharedPreferences("serverurldata", Context.MODE_PRIVATE).getString("serverUrl", ""));
    }

    @Test
    public void aSavedAddressSkipsTheAddressScreen() {
        // No server is started here, because only the presence of a saved address is tested.
        RuntimeEnvironment.getApplication().getSharedPreferences("serverurldata", Context.MODE_PRIVATE)
                .edit().putString("serverUrl", "http://127.0.0.1:6230/DataTransfers").commit();
        AddurlActivity addurl = Robolectric.buildActivity(AddurlActivity.class).setup().get();
        // With an address already saved, MainActivity is started during setup, without any click.
        Intent main = shadowOf(addurl).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
