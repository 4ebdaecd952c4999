/*
 * Tests the screens reached from MainActivity and VideoPlayActivity, building each activity with
 * Robolectric and driving it through clicks, key events and permission results. The click, back
 * and main helpers idle the main looper after each action, so posted work has run before the
 * asserts. The MBit Master folder in external storage is where My Creation finds videos and where
 * player copies a sample video to play. The delete test registers MediaStoreRows under the media
 * authority so it can see the media-store delete.
 */
package com.galvarix.mbitmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import app.ui.fragments.*;
import com.galvarix.mbitmaster.activity.*;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The main screen and its tabs, playing a creation, My Creation, settings, the rate-us dialog, and the storage
 * permission asked at start. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * dir is set in setUp; video is set only when player() runs.
     */
    private File dir, video;

    @Before
    public void setUp() throws Exception {
        AppStartTest.forgetFileProviderRoots();
        // A static flag that keeps its value between tests; it is cleared here so the rate dialog
        // appears only in the test that sets it.
        SplashActivity.showRateUsDialog = false;
        dir = new File(Environment.getExternalStorageDirectory(), "MBit Master");
    }

    @Test
    public void tabsSwitchFragmentTitleAndColoursAndBackReturnsToTemplates() {
        MainActivity a = main();
        // Templates tab: title "MBit Master", VideoFragment shown, bottom bar visible.
        assertScreen(a, "MBit Master", VideoFragment.class, View.VISIBLE);
        click(a.findViewById(R.id.btn_mywork));
        assertScreen(a, "My Creation", MyWorkFragment.class, View.VISIBLE);
        assertEquals(a.getColor(R.color.icon_active), text(a, R.id.txt_mywork).getCurrentTextColor());
        assertEquals(a.getColor(R.color.icon_de_active), text(a, R.id.txt_mvideo).getCurrentTextColor());
        // Back from My Creation goes to the templates tab instead of exiting.
        back(a);
        assertScreen(a, "MBit Master", VideoFragment.class, View.VISIBLE);
        click(a.actionBarView.findViewById(R.id.btn_settings));
        // Settings hides both the bottom bar and its own settings button.
        assertScreen(a, "Settings", SettingsFragment.class, View.GONE);
        assertEquals(View.GONE, a.actionBarView.findViewById(R.id.btn_settings).getVisibility());
        back(a);
        assertScreen(a, "MBit Master", VideoFragment.class, View.VISIBLE);
    }

    @Test
    public void backOnTemplatesExitsOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity a = main();
        // Trace: first press only warns; 2100 ms later the two-second window has closed, so the
        // next press only warns again; 1500 ms after that the third press falls inside the window
        // and finishes.
        back(a);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(a);
        assertFalse(a.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedStorageShowsDialogOkAsksAgainCancelCloses() {
        MainActivity a = main();
        // 118 is the request code the activity uses (checked below); 0 is PERMISSION_GRANTED, so
        // when both are granted no dialog appears.
        a.onRequestPermissionsResult(118, new String[2], new int[]{0, 0});
        assertNull(ShadowDialog.getLatestDialog());
        AlertDialog ask = denied(a);
        assertEquals("Allow permission to continue", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // OK asks for the permissions again with the same code 118 and keeps the activity open.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(118, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(a.isFinishing());
        // Cancel on a fresh denial dialog closes the activity.
        click(denied(a).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateUsDialogOpensStoreAndBothAnswersAreRemembered() {
        // Runs once for each answer; the preferences are cleared at the end of each loop so the
        // dialog shows again the next time.
        for (int answer : new int[]{R.id.action_rate_us, R.id.action_no}) {
            SplashActivity.showRateUsDialog = true;
            MainActivity a = main();
            // Idling one second lets the delayed rate dialog appear.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog rate = ShadowDialog.getLatestDialog();
            assertTrue(rate.isShowing());
            shadowOf(a).clearNextStartedActivities();
            click(rate.findViewById(answer));
            assertFalse(rate.isShowing());
            // Either answer stores is_rate in the RATE_US preferences, so the dialog is not
            // offered again.
            assertTrue(a.getSharedPreferences("RATE_US", 0).getBoolean("is_rate", false));
            Intent store = shadowOf(a).getNextStartedActivity();
            if (answer == R.id.action_rate_us) {
                // Rate us opens the store listing; No starts nothing.
                assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
            } else {
                assertNull(store);
            }
            a.getSharedPreferences("RATE_US", 0).edit().clear().commit();
        }
    }

    @Test
    public void myCreationShowsEmptyViewOrOnlyMp4sInTwoColumnsAndATapPlaysOne() throws Exception {
        MainActivity a = main();
        click(a.findViewById(R.id.btn_mywork));
        // With no folder yet, the grid is empty and the empty-state view shows.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_mywork)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_video).getVisibility());
        dir.mkdirs();
        // Two mp4s plus two other files; the count of 2 shows only .mp4 names are listed.
        for (String name : new String[]{"video_1.mp4", "video_2.mp4", "notes.txt", "cover.jpg"}) {
            new File(dir, name).createNewFile();
        }
        // Switching away and back makes the tab list the folder again.
        click(a.findViewById(R.id.btn_mvideo));
        click(a.findViewById(R.id.btn_mywork));
        RecyclerView grid = a.findViewById(R.id.rv_mywork);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_video).getVisibility());
        // Measuring and laying out the grid at 720×720 makes it create child views; without that
        // getChildAt(0) would return null.
        int size = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        grid.measure(size, size);
        grid.layout(0, 0, 720, 720);
        String name = ((TextView) grid.getChildAt(0).findViewById(R.id.txt_title)).getText().toString();
        shadowOf(a).clearNextStartedActivities();
        click(grid.getChildAt(0));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The order of the two files is not fixed, so either name is accepted; the extra must hold
        // that file's absolute path.
        assertTrue(name.matches("video_[12]\\.mp4"));
        assertEquals(new File(dir, name).getAbsolutePath(), play.getStringExtra("image_path"));
    }

    @Test
    public void playerPlaysTheFileAndSharesToWhatsappAnyAppInstagramFacebook() throws Exception {
        VideoPlayActivity v = player();
        assertEquals(Uri.fromFile(video), v.player.getCurrentMediaItem().localConfiguration.uri);
        Intent whatsapp = chosen(v, v.findViewById(R.id.btn_whatsapp));
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("com.galvarix.mbitmaster.my.package.name.provider", ((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        Dialog sheet = options(v);
        // The general share sets no package, so any app can take it; the other two set fixed
        // target packages.
        assertNull(chosen(v, sheet.findViewById(R.id.iv_share_video)).getPackage());
        assertEquals("com.instagram.android", chosen(v, sheet.findViewById(R.id.iv_instashare)).getPackage());
        assertEquals("com.facebook.katana", chosen(v, sheet.findViewById(R.id.iv_fbshare)).getPackage());
        click(sheet.findViewById(R.id.iv_cancel));
        click(v.findViewById(R.id.btn_back));
        // Cancel closes the sheet, and the back button finishes the player.
        assertTrue(!sheet.isShowing() && v.isFinishing());
    }

    @Test
    public void deleteAsksFirstNoKeepsTheFileYesDeletesFileAndMediaRow() throws Exception {
        // Registers MediaStoreRows under the media authority, so the media-store delete the
        // activity sends reaches it.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        VideoPlayActivity v = player();
        // Stored as the canonical path because delete removes only an exact string match of the
        // path the activity sends.
        MediaStoreRows.paths.add(video.getCanonicalPath());
        click(options(v).findViewById(R.id.iv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // No closes the dialog and keeps the file, its media row and the activity.
        assertTrue(!confirm.isShowing() && video.exists() && MediaStoreRows.paths.size() == 1 && !v.isFinishing());
        click(options(v).findViewById(R.id.iv_delete));
        // Yes deletes both the file and its row, shows "Deleted" and finishes the player.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!video.exists() && MediaStoreRows.paths.isEmpty());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
    }

    @Test
    public void settingsShowsVersionAndEachRowSendsItsIntent() {
        MainActivity a = main();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.mail";
        mail.activityInfo.name = "com.mail.Compose";
        // Makes a mailto SENDTO intent resolve to one mail activity for the feedback row.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        click(a.actionBarView.findViewById(R.id.btn_settings));
        assertEquals("Version: 7", text(a, R.id.txt_version).getText().toString());
        Intent feedback = chosen(a, a.findViewById(R.id.btn_feedback));
        assertEquals(a.getString(R.string.feedback_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mbitmaster", started(a, R.id.btn_rate_us).getDataString());
        assertTrue(started(a, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + a.getPackageName()));
        assertEquals("https://privacy-policy.example/home", started(a, R.id.btn_policy).getDataString());
        // Check for update opens the same store link as rate us.
        assertEquals(started(a, R.id.btn_rate_us).getDataString(), started(a, R.id.btn_check_update).getDataString());
        assertTrue(started(a, R.id.btn_install).getDataString().endsWith("statussaver"));
    }

    private MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during startup before any test action.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static void assertScreen(MainActivity a, String title, Class<? extends Fragment> shown, int tabs) {
        assertEquals(title, ((TextView) a.actionBarView.findViewById(R.id.txt_title_ac)).getText().toString());
        assertEquals(shown, a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(tabs, a.findViewById(R.id.bottom_view).getVisibility());
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void back(MainActivity a) {
        // Calls onKeyDown directly with a back key-down event rather than dispatching a key press.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog denied(MainActivity a) {
        // -1 is PERMISSION_DENIED for both entries; the permission names are left null.
        a.onRequestPermissionsResult(118, new String[2], new int[]{-1, -1});
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent started(Activity a, int row) {
        // Clears earlier intents so the one returned comes from this click.
        shadowOf(a).clearNextStartedActivities();
        click(a.findViewById(row));
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent chosen(Activity a, View button) {
        shadowOf(a).clearNextStartedActivities();
        click(button);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Fails unless the click started a chooser; returns the intent wrapped inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private VideoPlayActivity player() throws Exception {
        dir.mkdirs();
        // Files.copy throws if video_1.mp4 already exists, so this runs at most once per test.
        Files.copy(new File("stubs/catalog/preview/1.mp4").toPath(), (video = new File(dir, "video_1.mp4")).toPath());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("image_path", video.getAbsolutePath());
        return Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
    }

    /** The device's media store: one row (its _data path) per scanned file. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static and shared by every instance; the delete test puts in one path and expects delete
         * to take it out.
         */
        static final List<String> paths = new ArrayList<>();
        public boolean onCreate() { return true; }
        /**
         * Returns 1 only for the external files URI, the exact selection "_data=?", and a path
         * present in the list (which is then removed); anything else gives 0.
         */
        public int delete(Uri uri, String where, String[] args) {
            return uri.equals(MediaStore.Files.getContentUri("external")) && "_data=?".equals(where) && paths.remove(args[0]) ? 1 : 0;
        }
        /**
         * The other operations do nothing: query and insert return null and update returns 0.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Dialog options(VideoPlayActivity v) {
        // Opens the more-options sheet and returns it as the latest dialog.
        click(v.findViewById(R.id.btn_options_more));
        return ShadowDialog.getLatestDialog();
    }
}
