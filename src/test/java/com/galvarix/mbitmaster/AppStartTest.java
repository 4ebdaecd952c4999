/*
 * Robolectric tests of a cold start: SplashActivity runs, finishes and starts MainActivity, which
 * then shows the catalog served by a TemplateServer over stubs/catalog. Each test starts its own
 * server and points AdManager.baseUrl at it before the activities read it. The static helpers
 * start, waitFor and rows are shared with AdsTest. waitFor advances the main looper in steps while
 * background threads load the catalog and thumbnails.
 */
package com.galvarix.mbitmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.mbitmaster.activity.MainActivity;
import com.galvarix.mbitmaster.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.AdManager;
import server.TemplateServer;

/** The app started the way a user starts it, on the sample catalog of stubs/catalog (the README's start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private TemplateServer server;

    @Before
    public void serveSampleCatalog() throws Exception {
        // A fresh server for each test; its base URL replaces the static one, so catalog loads go
        // to it.
        server = TemplateServer.start(new File("stubs/catalog"), 0);
        AdManager.baseUrl = server.getBaseUrl();
        // FFmpeg.instance is static and would otherwise keep the FFmpegHost of a previous test's
        // application.
        app.video.maker.ffmpeg.FFmpeg.instance = null; // a static of an earlier test's application
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** FileProvider caches its roots statically, while each test has its own external storage folder. */
    static void forgetFileProviderRoots() throws Exception {
        // Clears FileProvider's static sCache map by reflection, so the next lookup builds its
        // roots again for this test's storage folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void startShowsTheCatalog() throws Exception {
        MainActivity main = start();
        // With fresh preferences the splash asks for a rating.
        assertTrue(SplashActivity.showRateUsDialog);
        // The ffmpeg binary must be installed and executable in the files folder by the time
        // MainActivity is up.
        assertTrue(new File(main.getFilesDir(), "ffmpeg").canExecute());
        assertTrue(new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)).isDirectory());
        // Waits for two categories and three video rows, then for two loaded thumbnails in each
        // list.
        waitFor(() -> rows(main, R.id.rv_catagory).size() == 2 && rows(main, R.id.rv_video).size() == 3);
        waitFor(() -> thumbnails(main, R.id.rv_catagory) == 2 && thumbnails(main, R.id.rv_video) == 2);

        View screen = main.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap and saves it as target/app-start.png; NATIVE
        // graphics mode makes the drawing produce real pixels.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + text(main, R.id.txt_title_ac) + "\nTabs: " + text(main, R.id.txt_mvideo)
                + " | " + text(main, R.id.txt_mywork) + "\nCategories: " + rows(main, R.id.rv_catagory)
                + "\nTemplates: " + rows(main, R.id.rv_video) + "\nScreen: target/app-start.png");
        assertEquals(List.of("Love", "Birthday"), rows(main, R.id.rv_catagory));
        assertEquals(List.of("Heart Beat", "Rose Day", "AdsView"), rows(main, R.id.rv_video));
    }

    @Test
    public void aRatedAppAsksNoMore() {
        // commit writes synchronously, so the splash reads is_rate as true from RATE_US.
        RuntimeEnvironment.getApplication().getSharedPreferences("RATE_US", 0).edit().putBoolean("is_rate", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(false, SplashActivity.showRateUsDialog);
    }

    /** Launches SplashActivity and follows it on to MainActivity (no ad fills, so it goes on after its wait). */
    static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No ad fills, so the splash finishes by itself after its wait.
        waitFor(splash::isFinishing);
        // MainActivity is built from the very intent the splash started, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 100 ms looper time and 20 ms real sleep, about 10 s of real
        // waiting, which lets other threads run between looper steps. The condition is checked
        // once more at the end, so a success in the last round still passes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }

    /** The visible texts of each row of a list, in order. */
    static List<String> rows(MainActivity main, int listId) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(listId);
        // Only children attached to the RecyclerView count, not the adapter's full item count. A
        // missing list gives an empty result, and each row's texts are joined with single spaces.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(String.join(" ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    private static List<String> texts(View view, List<String> texts) {
        // A view that is not VISIBLE drops its whole subtree, and empty TextViews are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** How many rows of a list show their thumbnail (the row's first picture, empty until loaded). */
    private static int thumbnails(MainActivity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = firstImage(list.getChildAt(i));
            count += thumbnail != null && thumbnail.getDrawable() != null ? 1 : 0;
        }
        return count;
    }

    private static ImageView firstImage(View view) {
        // The view itself if it is an ImageView, else the first one found depth-first among its
        // children.
        ImageView found = view instanceof ImageView ? (ImageView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = firstImage(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static String text(MainActivity main, int id) {
        View view = main.findViewById(id);
        // Returns "-" when the id is missing or is not a TextView, so the printout never fails.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "-";
    }
}
