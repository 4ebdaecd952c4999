package app.main.ui.events;

import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AdManager;
import app.view.ids.data.model.VideoCategory;
import app.view.ids.model.entity.VideoItem;
import d.c.a.a.k_2;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Loads the template catalog, AdManager.baseUrl + "catalog.json", into the database on every RefreshEvent (the
 * splash posts one at start, pull to refresh the others), off the main thread. The document is {"categories": [...], "videos": [...]}, each row's keys being
 * the model's field names. THUMBNAIL, VIDEO_URL, THUMBNAIL_PATH and ZIP_PATH are paths under baseUrl (e.g.
 * "thumb/1.jpg"): the adapters and activities put AdManager.baseUrl before them.
 */
public final class CatalogLoader implements k_2.Handler {
    private static final String TAG = "CatalogLoader";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void handle(Object event) {
        executor.execute(this::load);
    }

    /** Writes the categories and videos in one transaction, replacing rows by ID; a failure is logged, nothing written. */
    public void load() {
        String base = AdManager.baseUrl;
        try {
            JSONObject catalog = new JSONObject(read(new URL(base + "catalog.json")));
            List<RealmModel> rows = new ArrayList<>();
            parse(catalog.getJSONArray("categories"), VideoCategory.class, rows);
            parse(catalog.getJSONArray("videos"), VideoItem.class, rows);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> {
                    for (RealmModel row : rows) {
                        r.copyToRealmOrUpdate(row);
                    }
                });
            } finally {
                realm.close();
            }
            Log.i(TAG, rows.size() + " catalog rows from " + base);
        } catch (Exception e) {
            Log.e(TAG, "catalog not loaded from " + base, e);
        }
    }

    private static String read(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    // Every int and String field of the model is read from the key of its name; a missing key fails the load.
    private static void parse(JSONArray array, Class<? extends RealmModel> type, List<RealmModel> rows)
            throws Exception {
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            RealmModel row = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(row, json.getInt(name));
                } else if (field.getType() == String.class) {
                    field.set(row, json.getString(name));
                }
            }
            rows.add(row);
        }
    }
}
