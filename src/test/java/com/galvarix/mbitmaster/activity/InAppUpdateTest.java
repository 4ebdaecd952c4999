/*
 * Starts MainActivity against an update component that each test installs in
 * Utils.appUpdateComponent, and checks the update prompt the user sees. The store object comes
 * from that component. Tests queue store state with offerUpdate and reportDownloaded, then read
 * installStatus to see whether the activity started or completed the flow. The "update" entry in
 * the "StoreData" preferences holds the day of the last check in MM/dd/yyyy form, and MainActivity
 * compares it with today.
 */
package com.galvarix.mbitmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.galvarix.mbitmaster.myutility.Utils;
import d.h.b.e.a.a.b;
import d.h.b.e.a.a.h_2;
import d.h.b.e.a.a.w;

/** The in-app update as the user meets it when MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    private b store;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // A new component for every test, so store state does not carry over between tests.
        Utils.appUpdateComponent = new w(new h_2(RuntimeEnvironment.getApplication()));
        store = Utils.appUpdateComponent.f.a();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("StoreData", 0);
    }

    @After
    public void tearDown() {
        // Cleared so that other test classes do not see this test's component.
        Utils.appUpdateComponent = null;
    }

    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work that start-up posted to the main looper before any assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static TextView snackbarView(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void downloadedUpdateShowsRestartThatCompletesIt() {
        store.offerUpdate();
        MainActivity activity = launch().get();
        assertEquals("the update flow started", 1, store.installStatus());
        // Only an update that has finished downloading shows a snackbar; a flow that has merely
        // started shows none.
        assertNull(snackbarView(activity, com.google.android.material.R.id.snackbar_text));

        store.reportDownloaded();
        // The download report reaches the activity through a posted callback, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("An update has just been downloaded.",
                snackbarView(activity, com.google.android.material.R.id.snackbar_text).getText().toString());
        TextView restart = snackbarView(activity, com.google.android.material.R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());

        restart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("update installed", 4, store.installStatus());
    }

    @Test
    public void storeIsAskedOnceADay() {
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        // commit() writes synchronously, so MainActivity reads the date on launch.
        prefs.edit().putString("update", today).commit();
        store.offerUpdate();
        launch();
        assertEquals("already asked today: no flow", 0, store.installStatus());

        // Any day other than today sends the activity to the store again, and the entry is then
        // rewritten with today.
        prefs.edit().putString("update", "01/01/2000").commit();
        launch();
        assertEquals(1, store.installStatus());
        assertEquals(today, prefs.getString("update", ""));
    }

    @Test
    public void noUpdateShowsNothingAndDestroyUnregisters() {
        ActivityController<MainActivity> controller = launch();
        assertEquals(0, store.installStatus());
        assertNull(snackbarView(controller.get(), com.google.android.material.R.id.snackbar_text));

        controller.pause().stop().destroy();
        // After destroy, a download report must not bring up a snackbar, which shows the listener
        // has been dropped.
        store.reportDownloaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(snackbarView(controller.get(), com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void downloadedUpdateFoundOnResume() {
        // An old date forces a check, and the update is already downloaded before launch.
        prefs.edit().putString("update", "01/01/2000").commit();
        store.offerUpdate();
        store.reportDownloaded();
        MainActivity activity = launch().get();
        assertEquals("An update has just been downloaded.",
                snackbarView(activity, com.google.android.material.R.id.snackbar_text).getText().toString());
    }
}
