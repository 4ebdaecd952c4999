/*
 * Tests that pull-to-refresh reloads the catalog and that a failed load changes nothing, using
 * catalog.json in a temporary folder served by a TemplateServer. Each test rewrites that file
 * between loads, so one running server returns different catalogs over time. The first two tests
 * start MainActivity through AppStartTest and compare the titles listed in the template and
 * category lists. The third calls CatalogLoader.load directly and reads Realm to see what was
 * stored.
 */
package com.galvarix.mbitmaster;

import static com.galvarix.mbitmaster.AppStartTest.rows;
import static com.galvarix.mbitmaster.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvarix.mbitmaster.activity.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AdManager;
import app.main.ui.events.CatalogLoader;
import app.view.ids.model.entity.VideoItem;
import io.realm.Realm;
import server.TemplateServer;

/** Pull to refresh reloads the catalog from the template server; a failed load leaves the stored catalog as it was. */
@RunWith(RobolectricTestRunner.class)
public class CatalogRefreshTest {
    /**
     * A fresh folder for each test; it is the server's root, so the file serveCatalog writes is
     * what the server returns.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TemplateServer server;

    @Before
    public void serve() throws Exception {
        server = TemplateServer.start(folder.getRoot(), 0);
        // AdManager.baseUrl is static, so it would keep the previous test's address; it is reset
        // here to this test's server.
        AdManager.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        // The first test also stops the server partway through, so stop is called twice in that
        // test.
        server.stop();
    }

    @Test
    public void refreshShowsNewRowsAndKeepsThemWhileTheServerIsDown() throws Exception {
        // Category 10 (Travel) is first, and only its videos show at start, so the list is just
        // Beach.
        serveCatalog(video(10, 10, "Beach"));
        MainActivity main = AppStartTest.start();
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach")));

        // Reusing ID 10 with a new title checks that refresh replaces the stored row rather than
        // adding one; ID 11 adds a second row in the same category.
        serveCatalog(video(10, 10, "Beach Day") + "," + video(11, 10, "Sunset"));
        pullToRefresh(main);
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach Day", "Sunset")));

        server.stop();
        // The categories are captured before the failing refresh so the assertion below shows they
        // were not cleared.
        List<String> categories = rows(main, R.id.rv_catagory);
        pullToRefresh(main);
        // Nothing is expected to change, so there is no condition to wait for; the sleep gives the
        // load time to fail, and idle runs any work it posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Beach Day", "Sunset"), rows(main, R.id.rv_video));
        assertEquals(categories, rows(main, R.id.rv_catagory));
    }

    @Test
    public void templatesShowAgainAfterACategoryTapARefreshAndMyCreation() throws Exception {
        serveCatalog(video(10, 10, "Beach") + "," + video(20, 20, "Cake"));
        MainActivity main = AppStartTest.start();
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach")));
        // Position 1 is Party (ID 20), whose only video is Cake.
        tapCategory(main, 1);
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Cake")));
        tapCategory(main, 0);
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach")));

        serveCatalog(video(10, 10, "Beach Day") + "," + video(20, 20, "Cake"));
        pullToRefresh(main);
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach Day")));
        // Leaving for My Creation and coming back must rebuild the template list and both
        // categories from the refreshed data.
        main.findViewById(R.id.btn_mywork).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_mvideo).performClick();
        waitFor(() -> rows(main, R.id.rv_video).equals(List.of("Beach Day")));
        assertEquals(List.of("Travel", "Party"), rows(main, R.id.rv_catagory));
    }

    @Test
    public void aBrokenCatalogWritesNothing() throws Exception {
        serveCatalog(video(10, 10, "Beach"));
        // Stores Beach as ID 10, the state the three failing loads below must leave unchanged.
        new CatalogLoader().load();

        // the second row lacks its keys: the valid first row is not written either
        serveCatalog(video(10, 10, "Beach Day") + ",{\"ID\": 12, \"CATEGORY_ID\": 10}");
        new CatalogLoader().load();
        // Truncated JSON that cannot be parsed.
        Files.writeString(new File(folder.getRoot(), "catalog.json").toPath(), "{\"categories\": [");
        new CatalogLoader().load();
        // With no catalog.json the server has no catalog to return, so this load fails as well.
        Files.delete(new File(folder.getRoot(), "catalog.json").toPath());
        new CatalogLoader().load();

        Realm realm = Realm.getDefaultInstance();
        // Still "Beach" means no failing load overwrote ID 10; the null below shows the half-valid
        // catalog wrote neither of its rows.
        assertEquals("Beach", realm.where(VideoItem.class).equalTo("ID", 10).findFirst().getTitle());
        assertNull(realm.where(VideoItem.class).equalTo("ID", 12).findFirst());
        realm.close();
    }

    private void serveCatalog(String videos) throws Exception {
        // Two fixed categories, Travel (ID 10, position 0) and Party (ID 20, position 1); the
        // videos string is pasted raw into the array, so an empty string gives an empty list.
        Files.writeString(new File(folder.getRoot(), "catalog.json").toPath(), "{\"categories\": [{\"ID\": 10, "
                + "\"TITLE\": \"Travel\", \"THUMBNAIL\": \"t.jpg\", \"POSITION\": 0, \"ENABLE\": 1, \"IS_FREE\": 1, "
                + "\"CREATE_DATE\": \"\", \"UPDATE_DATE\": \"\"}, {\"ID\": 20, \"TITLE\": \"Party\", "
                + "\"THUMBNAIL\": \"p.jpg\", \"POSITION\": 1, \"ENABLE\": 1, \"IS_FREE\": 1, \"CREATE_DATE\": \"\", "
                + "\"UPDATE_DATE\": \"\"}], \"videos\": [" + videos + "]}");
    }

    private static String video(int id, int categoryId, String title) {
        // The title is concatenated without escaping, so titles passed here must not contain
        // quotes or backslashes.
        return "{\"ID\": " + id + ", \"CATEGORY_ID\": " + categoryId + ", \"TITLE\": \"" + title + "\", "
                + "\"VIDEO_URL\": \"v.mp4\", \"THUMBNAIL_PATH\": \"t.jpg\", \"ZIP_PATH\": \"z.zip\", \"WIDTH\": 180, "
                + "\"HEIGHT\": 320, \"DATE\": \"2024-02-01 10:00:00\"}";
    }

    private static void tapCategory(MainActivity main, int position) {
        RecyclerView categories = main.findViewById(R.id.rv_catagory);
        // getChildAt counts laid-out child views, not adapter positions, so the category must
        // already be on screen.
        categories.getChildAt(position).findViewById(R.id.card_home_catagory).performClick();
    }

    private static void pullToRefresh(MainActivity main) throws Exception {
        // Reads SwipeRefreshLayout's private listener field; if the library renames it,
        // getDeclaredField throws NoSuchFieldException. Calling onRefresh directly skips the drag
        // gesture and runs on the test thread.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }
}
