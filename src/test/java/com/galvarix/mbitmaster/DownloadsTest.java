/*
 * Tests the two download paths against the stubs/catalog folder, served as it is on disk. A
 * template cell's button downloads preview/1.mp4 into external storage and starts PreviewActivity.
 * PreviewActivity's use-video button downloads zip/1.zip, unzips it, keeps an encrypted 1.des
 * copy, deletes the zip and starts EditVideoActivity. Results arrive asynchronously, so tests wait
 * for a started intent with waitFor. The use-video tests call CatalogLoader.load before opening
 * the preview.
 */
package com.galvarix.mbitmaster;

import static com.galvarix.mbitmaster.AppStartTest.rows;
import static com.galvarix.mbitmaster.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.mbitmaster.activity.EditVideoActivity;
import com.galvarix.mbitmaster.activity.MainActivity;
import com.galvarix.mbitmaster.activity.PreviewActivity;
import com.galvarix.mbitmaster.myutility.CircleProgressBar;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.config.AdManager;
import app.main.ui.events.CatalogLoader;
import server.TemplateServer;

/** The preview download from a template cell, and "use video" with its encrypted template cache. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Resolved against the working directory when the class loads, so tests must run from the
     * folder that contains stubs.
     */
    private static final File CATALOG = new File("stubs/catalog").getAbsoluteFile();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TemplateServer server;

    @Before
    public void serveSampleCatalog() throws Exception {
        server = TemplateServer.start(CATALOG, 0);
        AdManager.baseUrl = server.getBaseUrl();
        AppStartTest.forgetFileProviderRoots();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void templateButtonDownloadsThePreviewThenOpensIt() throws Exception {
        MainActivity main = AppStartTest.start();
        // The sample catalog lists three templates in the first category.
        waitFor(() -> rows(main, R.id.rv_video).size() == 3);
        View cell = ((RecyclerView) main.findViewById(R.id.rv_video)).getChildAt(0);
        CircleProgressBar progress = cell.findViewById(R.id.circle_progressbar);
        // getNextStartedActivity removes each intent it returns, so the empty loop drains intents
        // from startup and the next one checked is the preview.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own intents (the permission request)
        }
        cell.findViewById(R.id.btn_video).performClick();
        // The progress bar shows as soon as the button is tapped, before the download finishes.
        assertEquals(View.VISIBLE, progress.getVisibility());

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The preview is saved under MBit Master/.Temp_Previewvideo in external storage, named by
        // video id (1.mp4).
        File saved = new File(Environment.getExternalStorageDirectory(), "MBit Master/.Temp_Previewvideo/1.mp4");
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("video_id", 0));
        assertEquals(saved.getPath(), next.getStringExtra("save_path"));
        // Byte-for-byte equality shows the saved file is exactly what the server sent.
        assertArrayEquals(Files.readAllBytes(new File(CATALOG, "preview/1.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.txt_use).getVisibility());

        // With the server stopped, a second tap still opens the preview at once with the same
        // path, so an existing saved file is used without downloading again.
        server.stop();
        cell.findViewById(R.id.btn_video).performClick();
        assertEquals(saved.getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("save_path"));
    }

    @Test
    public void aFailedPreviewDownloadGivesTheButtonBack() throws Exception {
        MainActivity main = AppStartTest.start();
        waitFor(() -> rows(main, R.id.rv_video).size() == 3);
        View cell = ((RecyclerView) main.findViewById(R.id.rv_video)).getChildAt(0);
        // Stopped before the tap so the download fails.
        server.stop();
        cell.findViewById(R.id.btn_video).performClick();
        assertEquals(View.VISIBLE, cell.findViewById(R.id.circle_progressbar).getVisibility());

        // After the failure the cell is back to its idle state: progress hidden, play button and
        // thumbnail shown, and the use label still hidden.
        waitFor(() -> cell.findViewById(R.id.circle_progressbar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.btn_video).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.txt_use).getVisibility());
    }

    @Test
    public void previewPlaysTheFileTapPausesAndSharesGoThroughTheFileProvider() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "MBit Master/.Temp_Previewvideo/1.mp4");
        // assertTrue means mkdirs must actually create the folder, so it must not exist when the
        // test starts.
        assertTrue(saved.getParentFile().mkdirs());
        Files.copy(new File(CATALOG, "preview/1.mp4").toPath(), saved.toPath());
        PreviewActivity preview = openPreview(saved);
        Player player = ((PlayerView) preview.findViewById(R.id.playerView)).getPlayer();
        // The player plays a file URI of the saved path, loops it and starts playing without a
        // tap.
        assertEquals(Uri.fromFile(saved), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        // Each tap on the preview toggles playWhenReady; pausing also shows the play icon.
        preview.findViewById(R.id.layout_preview).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.play_icon).getVisibility());
        preview.findViewById(R.id.layout_preview).performClick();
        assertTrue(player.getPlayWhenReady());

        preview.findViewById(R.id.btn_whatsapp).performClick();
        // The share goes through a chooser, and the real share intent is inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvarix.mbitmaster.my.package.name.provider", uri.getAuthority());
        // The shared URI goes through the app's FileProvider: the file's place in external storage
        // appears under the external_files path.
        assertEquals("/external_files/MBit Master/.Temp_Previewvideo/1.mp4", uri.getPath());
    }

    @Test
    public void useVideoDownloadsUnzipsKeepsAnEncryptedCopyAndOpensTheEditor() throws Exception {
        new CatalogLoader().load();
        PreviewActivity preview = openPreview();
        preview.findViewById(R.id.btn_use_video).performClick();
        // The progress dialog is up while the template downloads.
        assertTrue(preview.dialog.isShowing());
        Intent edit = awaitEditor(preview);

        File temp = new File(preview.getExternalFilesDir(null), "MBit Master/.Temp_Video");
        // craftvideopath names the zip even though the zip is already deleted when the editor
        // starts (asserted below).
        assertEquals(new File(temp, "1.zip").getPath(), edit.getStringExtra("craftvideopath"));
        assertEquals(new File(temp, "1/heart_beat").getPath(), edit.getStringExtra("createvideopath"));
        // previewvideopath carries the save_path that openPreview passed in.
        assertEquals(new File(CATALOG, "preview/1.mp4").getPath(), edit.getStringExtra("previewvideopath"));
        assertEquals(1, edit.getIntExtra("video_id", 0));
        // The unzipped python.json must match the entry in the served zip byte for byte.
        assertArrayEquals(templateJson(), Files.readAllBytes(new File(temp, "1/heart_beat/python.json").toPath()));
        assertTrue(new File(temp, "1.des").isFile());
        // Only the encrypted .des copy stays; the downloaded zip is removed.
        assertFalse(new File(temp, "1.zip").exists());
        assertFalse(preview.dialog.isShowing());
        // The progress bar in the dismissed dialog was left at 100.
        assertEquals(100, ((CircleProgressBar) preview.dialog.findViewById(R.id.circle_progressbar)).getProgress());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theNextTimeTheEncryptedCopyIsUsedWithoutTheServer() throws Exception {
        new CatalogLoader().load();
        PreviewActivity first = openPreview();
        first.findViewById(R.id.btn_use_video).performClick();
        awaitEditor(first);
        File temp = new File(first.getExternalFilesDir(null), "MBit Master/.Temp_Video");
        byte[] des = Files.readAllBytes(new File(temp, "1.des").toPath());
        // ISO-8859-1 turns each byte into one character, so a plain zip's entry name would show up
        // in this string; its absence shows the copy is not stored as a plain zip.
        assertFalse(new String(des, "ISO-8859-1").contains("python.json"));
        // Empties the unzipped folder so the second use has to rebuild it from 1.des.
        for (File file : new File(temp, "1/heart_beat").listFiles()) {
            assertTrue(file.delete());
        }

        server.stop();
        PreviewActivity second = openPreview();
        second.findViewById(R.id.btn_use_video).performClick();
        // With the server down the editor is started at once, with no waitFor and no progress
        // dialog, and python.json is restored from the .des copy.
        Intent edit = shadowOf(second).getNextStartedActivity();
        assertEquals(new File(temp, "1/heart_beat").getPath(), edit.getStringExtra("createvideopath"));
        assertFalse(second.dialog.isShowing());
        assertArrayEquals(templateJson(), Files.readAllBytes(new File(temp, "1/heart_beat/python.json").toPath()));
        assertTrue(new File(temp, "1.des").isFile());
        assertFalse(new File(temp, "1.zip").exists());
    }

    @Test
    public void aServerErrorIsLoggedAndClosesTheProgressDialog() throws Exception {
        new CatalogLoader().load();
        server.stop();
        // A second server on the empty temporary folder, so requests for the template's files fail
        // with 404.
        server = TemplateServer.start(folder.getRoot(), 0);
        AdManager.baseUrl = server.getBaseUrl();
        PreviewActivity preview = openPreview();
        preview.findViewById(R.id.btn_use_video).performClick();

        // Waits until PreviewActivity has logged a message that contains 404; the exact error line
        // is then expected among its logs.
        waitFor(() -> ShadowLog.getLogsForTag("PreviewActivity").stream().anyMatch(l -> l.msg.contains("404")));
        assertTrue(ShadowLog.getLogsForTag("PreviewActivity").stream()
                .anyMatch(l -> l.msg.equals("--------error-------true")));
        assertFalse(preview.dialog.isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());
        // A failed download leaves no encrypted copy behind.
        assertFalse(new File(preview.getExternalFilesDir(null), "MBit Master/.Temp_Video/1.des").exists());
    }

    private static PreviewActivity openPreview() {
        // Uses the catalog's preview file itself as save_path, so no preview download is needed.
        return openPreview(new File(CATALOG, "preview/1.mp4"));
    }

    private static PreviewActivity openPreview(File savedPreview) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("video_id", 1).putExtra("save_path", savedPreview.getPath());
        // setup runs the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static Intent awaitEditor(PreviewActivity preview) {
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity returns the same one.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    private static byte[] templateJson() throws Exception {
        // The expected python.json is read straight from the served zip so it can be compared with
        // what the app unzipped or decrypted.
        try (ZipFile zip = new ZipFile(new File(CATALOG, "zip/1.zip"))) {
            return zip.getInputStream(zip.getEntry("heart_beat/python.json")).readAllBytes();
        }
    }
}
