/*
 * Robolectric tests of VideoFragment against the default Realm. Each test writes VideoCategory and
 * VideoItem rows, adds the fragment to a bare FragmentActivity, and reads its two RecyclerViews
 * back cell by cell. Rows are built by reflection on their private fields, so a test sets only the
 * columns it needs. The helpers lay a list out at a fixed size before each read, so every adapter
 * position has a view holder. They also drain the main looper after any click or write, so posted
 * work and Realm notifications have run.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvarix.mbitmaster.R;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.view.ids.data.model.VideoCategory;
import app.view.ids.model.entity.VideoItem;
import io.realm.Realm;
import io.realm.RealmModel;

/** Browsing templates: enabled categories by POSITION, their videos, NEW badge, downloaded tick, live updates. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * One day in milliseconds, used for the ages of the DATE column.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private FragmentActivity activity;
    private VideoFragment fragment;

    /**
     * Categories are (id, POSITION, ENABLE): 2 sorts before 1 because POSITION 1 beats 2, and 3 is
     * left out as disabled. The first shown category, 2, lists videos 10 and 11 and carries the
     * selected marker.
     */
    @Test
    public void showsEnabledCategoriesByPositionAndTheVideosOfTheClickedOne() {
        write(category(1, 2, 1), category(2, 1, 1), category(3, 0, 0),
                video(10, 2, DAY * 5), video(11, 2, DAY * 5), video(20, 1, DAY * 5));
        start();
        assertEquals(List.of("Cat2", "Cat1"), texts(R.id.rv_catagory, R.id.txt_catagory));
        assertEquals(List.of("Video10", "Video11"), texts(R.id.rv_video, R.id.txt_title));
        assertEquals(List.of(View.VISIBLE, View.GONE), visibility(R.id.rv_catagory, R.id.view_selected_cat));

        // Clicking the second cell, Cat1, swaps the video list to its only video and moves the
        // marker there.
        cell(R.id.rv_catagory, 1).findViewById(R.id.card_home_catagory).performClick();
        idle();
        assertEquals(List.of("Video20"), texts(R.id.rv_video, R.id.txt_title));
        assertEquals(List.of(View.GONE, View.VISIBLE), visibility(R.id.rv_catagory, R.id.view_selected_cat));

        // Removing the fragment must close the Realm instance it opened.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(fragment.realm.isClosed());
    }

    @Test
    public void newBadgeUnderTwoDaysAndTickOnDownloadedPreviews() throws Exception {
        // Video 10 is a minute younger than two days and video 11 a second older, so the NEW badge
        // shows only on the first.
        write(category(1, 0, 1), video(10, 1, 2 * DAY - 60_000), video(11, 1, 2 * DAY + 1000));
        File previews = new File(Environment.getExternalStorageDirectory(), "MBit Master/.Temp_Previewvideo");
        // Passes whether the folder is created now or was left by an earlier test.
        assertTrue(previews.mkdirs() || previews.isDirectory());
        // The name is the last part of video 11's VIDEO_URL, preview/v11.mp4, so that video counts
        // as downloaded: its use label shows and its download icon hides.
        assertTrue(new File(previews, "v11.mp4").createNewFile());
        start();
        assertEquals(List.of(View.VISIBLE, View.GONE), visibility(R.id.rv_video, R.id.tagNew));
        assertEquals(List.of(View.GONE, View.VISIBLE), visibility(R.id.rv_video, R.id.txt_use));
        assertEquals(List.of(View.VISIBLE, View.GONE), visibility(R.id.rv_video, R.id.iv_download));
    }

    @Test
    public void rowsWrittenOnAnotherThreadShowUpInBothLists() throws Exception {
        // Category 1 has no videos, so the pull-to-refresh spinner is still on after start.
        write(category(1, 1, 1));
        start();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        assertTrue(refresh.isRefreshing()); // the first category has no videos yet
        // Written from a second thread, so the fragment learns of the rows only through Realm
        // change notifications, which idle() delivers. Cat5 at POSITION 0 sorts ahead of Cat1 and
        // disabled Cat6 is skipped. The video list stays on category 1 all the same.
        Thread writer = new Thread(() -> write(category(5, 0, 1), category(6, 2, 0), video(11, 1, DAY * 5)));
        writer.start();
        writer.join();
        idle();
        assertFalse(refresh.isRefreshing()); // told by the videos' change listener
        assertEquals(List.of("Cat5", "Cat1"), texts(R.id.rv_catagory, R.id.txt_catagory));
        assertEquals(List.of("Video11"), texts(R.id.rv_video, R.id.txt_title));
    }

    private void start() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new VideoFragment();
        // commitNow attaches the fragment synchronously; idle then runs whatever its views posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 1080 by 5000 pixel layout gives every row of these short lists a view holder. A position
     * outside it would make findViewHolderForAdapterPosition return null.
     */
    private View cell(int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 5000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> texts(int list, int view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount(); i++) {
            texts.add(((TextView) cell(list, i).findViewById(view)).getText().toString());
        }
        return texts;
    }

    private List<Integer> visibility(int list, int view) {
        List<Integer> visibility = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount(); i++) {
            visibility.add(cell(list, i).findViewById(view).getVisibility());
        }
        return visibility;
    }

    /**
     * Opens and closes its own Realm instance, so it works on the writer thread too.
     */
    private static void write(RealmModel... rows) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (RealmModel row : rows) {
                r.copyToRealmOrUpdate(row);
            }
        });
        realm.close();
    }

    private static VideoCategory category(int id, int position, int enable) {
        return row(new VideoCategory(), "ID", id, "TITLE", "Cat" + id, "THUMBNAIL", "category/c.png",
                "POSITION", position, "ENABLE", enable);
    }

    // DATE as the catalog writes it, ageMillis before now
    private static VideoItem video(int id, int categoryId, long ageMillis) {
        // DATE in the catalog's format, set ageMillis before the current time.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(Calendar.getInstance().getTimeInMillis() - ageMillis);
        return row(new VideoItem(), "ID", id, "CATEGORY_ID", categoryId, "TITLE", "Video" + id,
                "VIDEO_URL", "preview/v" + id + ".mp4", "THUMBNAIL_PATH", "thumb/t.png",
                "DATE", date);
    }

    /**
     * Takes name, value pairs and sets each private field by reflection, unboxing Integer values
     * into int fields. Any reflection failure fails the test as an AssertionError.
     */
    private static <T> T row(T row, Object... fieldsAndValues) {
        try {
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                Field field = row.getClass().getDeclaredField((String) fieldsAndValues[i]);
                field.setAccessible(true);
                field.set(row, fieldsAndValues[i + 1]);
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
