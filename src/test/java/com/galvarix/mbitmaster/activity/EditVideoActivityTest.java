/*
 * Drives EditVideoActivity end to end under Robolectric, running a real ffmpeg binary on a
 * two-picture template that open() prepares on disk and in Realm before building the activity.
 * Each test gets its activity from open(codec), which also stores the ActivityController in the
 * controller field so the test can step the lifecycle. Because ffmpeg runs off the main thread,
 * the tests poll with waitFor, which idles the main looper and sleeps in turns. The crop test also
 * registers MediaProvider as the "media" authority so a picked gallery URI resolves to a file on
 * disk.
 */
package com.galvarix.mbitmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.video.maker.ffmpeg.FFmpeg;
import app.view.ids.model.entity.VideoItem;
import com.galvarix.mbitmaster.R;
import com.galvarix.mbitmaster.cropper.CropImageActivity;
import com.galvarix.mbitmaster.myutility.CircleProgressBar;
import com.galvarix.mbitmaster.myutility.Utils;
import io.realm.Realm;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditVideoActivityTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * Assigned by open(); tests use it to pause, resume or destroy the activity that open()
     * returned.
     */
    private ActivityController<EditVideoActivity> controller;

    @Test
    public void exportWritesTheVideoAndOpensIt() throws Exception {
        // "mpeg4" goes into the template's -c:v option, so the export command is one ffmpeg
        // accepts.
        EditVideoActivity activity = open("mpeg4");
        View video = activity.findViewById(R.id.layout_inflate);
        // The first click on the video area pauses playback and shows the play icon; the second
        // click resumes it.
        video.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_icon).getVisibility());
        assertTrue(!activity.player.getPlayWhenReady());
        video.performClick();
        assertTrue(activity.player.getPlayWhenReady());

        activity.findViewById(R.id.btn_export).performClick();
        // Export runs in the background, so the test polls until VideoPlayActivity has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File mp4 = new File(play.getStringExtra("image_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)),
                mp4.getParentFile());
        // ffprobe is found on the host PATH. It prints only the container duration, e.g.
        // "2.000000".
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", mp4.getPath()).start();
        // Each picture is looped for one second ("-loop 1 -t 1") and the two are concatenated,
        // with "-t 2" capping the output, so about 2 seconds is expected; 0.2 allows for encoder
        // rounding.
        assertEquals(2.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()), 0.2);
        CircleProgressBar progress = activity.dialog.findViewById(R.id.circle_progressbar);
        assertTrue(progress.getProgress() > 0);
        assertEquals("Save Successfully!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertTrue(activity.realm.isClosed());
    }

    @Test
    public void aRejectedCommandSaysItDoesNotWork() throws Exception {
        // An unknown codec name makes ffmpeg refuse the command, which takes the activity's
        // failure path.
        EditVideoActivity activity = open("no_such_codec");
        activity.findViewById(R.id.btn_export).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Not working in this device!", ShadowToast.getTextOfLatestToast());
        // On failure the progress dialog must be hidden and no player may open.
        assertFalse(activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPickedPictureIsCroppedToTheVideoSizeReplacesThePictureAndExports() throws Exception {
        // the gallery's picture: 400x100, blue in its centre 4:3 part, red at the sides
        Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // The blue band covers x 120 to 279. A centred 4:3 window over a height of 100 is about
        // 133 wide (x 133 to 267), which lies inside the band, so its corners come out blue while
        // any crop reaching the red sides would not.
        for (int x = 120; x < 280; x++) for (int y = 0; y < 100; y++) wide.setPixel(x, y, Color.BLUE);
        File photo = save(wide, new File(context.getCacheDir(), "photo.png"));
        // Must be set before the provider is registered, because query() returns this static path
        // for every row.
        MediaProvider.path = photo.getPath();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        EditVideoActivity activity = open("mpeg4");
        // The second picture's path is kept so the test can show that only the first picture is
        // replaced.
        String second = activity.getImageList().get(1).path;

        RecyclerView list = activity.findViewById(R.id.rv_images);
        list.getChildAt(0).findViewById(R.id.iv_gallery).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        controller.pause(); // the gallery covers the editor
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        controller.resume();

        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        controller.pause(); // and then the cropper
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.iv_done_crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        controller.resume();

        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(activity.getImageList().get(0).path));
        // The crop is scaled to the 320x240 size that open() gives the VideoItem.
        assertEquals(320, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
        // (2,2) and (317,237) sit near opposite corners, so red at either side of the crop fails
        // the check.
        for (int[] p : new int[][] {{2, 2}, {317, 237}}) {
            int color = cropped.getPixel(p[0], p[1]);
            assertTrue(Color.blue(color) > 200 && Color.red(color) < 60);
        }
        assertEquals(second, activity.getImageList().get(1).path);

        // Drains the started-activity queue, which still holds the cropper's start; otherwise the
        // waitFor below would succeed at once on that stale intent.
        while (shadowOf(activity).getNextStartedActivity() != null) { } // the cropper's start
        activity.findViewById(R.id.btn_export).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("image_path")).length() > 0);
    }

    @Test
    public void progressIsTheShareOfTheVideoThatTheLineShowsDone() {
        // 15 s of a 30 s video is 50%. On the next line, 1:30.50 is 90.5 s of 120 s, which is
        // 75.4% and truncates to 75.
        assertEquals(50, (int) Utils.progressPercent("frame=  375 fps=25 q=2.0 size=  1kB time=00:00:15.00 bitrate=5.1kbits/s", 30));
        assertEquals(75, (int) Utils.progressPercent("size=  1kB time=00:01:30.50 bitrate=5.1kbits/s", 120));
        // Lines without a time, or with time=N/A, count as 0%.
        assertEquals(0, (int) Utils.progressPercent("Input #0, png_pipe, from 'a.png':", 30));
        assertEquals(0, (int) Utils.progressPercent("frame=    0 size=N/A time=N/A bitrate=N/A", 30));
    }

    // What the app has done before the user edits: ffmpeg installed (MainActivity), the output folder made, the
    // catalog item in the database, the template unzipped beside its encrypted copy (PreviewActivity).
    private EditVideoActivity open(String codec) throws Exception {
        // Clears the static instance so that this activity does not reuse a value left by an
        // earlier test.
        FFmpeg.instance = null;
        File ffmpeg = new File(context.getFilesDir(), "ffmpeg");
        // The binary is chosen by the runtime's CPU ABI: the x86 build for x86 hosts, the arm
        // build otherwise.
        try (InputStream in = context.getAssets().open((Build.CPU_ABI.startsWith("x86") ? "x86" : "arm") + "/ffmpeg")) {
            Files.copy(in, ffmpeg.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Fails at once if the copied binary cannot be made executable, rather than later during
        // export.
        assertTrue(ffmpeg.setExecutable(true));
        new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).mkdirs();
        VideoItem item = new VideoItem();
        // The VideoItem fields are set through reflection. ID 1 ties the item to the "video_id"
        // extra and to the 1/template folder.
        for (String[] f : new String[][] {{"ID", "1"}, {"WIDTH", "320"}, {"HEIGHT", "240"}}) {
            Field field = VideoItem.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.setInt(item, Integer.parseInt(f[1]));
        }
        // copyToRealmOrUpdate lets a later test re-store ID 1 without a primary-key clash.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(item));

        File temp = new File(context.getExternalFilesDir(null), "MBit Master/.Temp_Video");
        File template = new File(temp, "1/template");
        template.mkdirs();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        save(picture, new File(template, "1.png"));
        picture.eraseColor(Color.YELLOW);
        save(picture, new File(template, "2.png"));
        String image = "{'name': '%s', 'w': 320, 'h': 240, 'prefix': ['-loop', '1', '-t', '1', '-i'], 'postfix': []}";
        // The JSON is written with single quotes and turned into double quotes at the end. Only
        // the "n" entry varies between tests, through the codec argument.
        Files.writeString(new File(template, "python.json").toPath(), ("{'images': [" + String.format(image, "1.png")
                + ", " + String.format(image, "2.png") + "], 'static_inputs': [], 'video': {'duration': '2'},"
                + " 'e': ['-y'], 'm': ['-{pythoncomplex}', '[0:v]scale=320:240,setsar=1[a];[1:v]scale=320:240,"
                + "setsar=1[b];[a][b]concat=n=2:v=1:a=0[v];[v][2:v]{pythono}=10:10[out]'], 'r': ['-map', '[out]'],"
                + " 'n': ['-c:v', '" + codec + "'], 'g': ['-pix_fmt', 'yuv420p'], 'c': ['-r', '25'],"
                + " 'd': ['-t', '2'], 's': []}").replace('\'', '"'));
        File zip = new File(temp, "1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each file is stored under "template/" inside the zip, so the archive holds the
            // folder it was built from.
            for (File file : template.listFiles()) {
                out.putNextEntry(new ZipEntry("template/" + file.getName()));
                Files.copy(file.toPath(), out);
            }
        }
        Utils.encryptTemplate(zip.getPath());

        Intent intent = new Intent(context, EditVideoActivity.class)
                .putExtra("video_id", 1)
                .putExtra("previewvideopath", new File(template, "preview.mp4").getPath())
                .putExtra("createvideopath", template.getPath())
                .putExtra("craftvideopath", zip.getPath());
        // setup() takes the activity through create, start and resume before the test proceeds.
        controller = Robolectric.buildActivity(EditVideoActivity.class, intent).setup();
        EditVideoActivity activity = controller.get();
        // Waits until both the image list and the RecyclerView have their two rows; the crop test
        // clicks child 0 directly.
        waitFor(() -> activity.getImageList().size() == 2
                && ((RecyclerView) activity.findViewById(R.id.rv_images)).getChildCount() == 2);
        return activity;
    }

    private static File save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds. Each round advances the main looper by 50 ms for posted work and
        // sleeps 50 ms of real time for background threads, so the wait is bounded at about 30 s.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The device's media store: every picture row's DATA column is the picked file. */
    public static class MediaProvider extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its URI or projection, returns one row holding only the DATA
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        /**
         * Writes and type lookups are not supported: they return null or 0 and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
