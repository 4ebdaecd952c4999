// Stands in for Realm Java's io.realm.Realm (its native core cannot load on the host JVM): one in-memory database per
// application, holding each model class's objects by their "ID" field. A transaction writes a copy of the data and
// publishes it on commit; then the change listeners of the live results are told on the main thread.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.realm.internal.OsSharedRealm;

public class Realm extends BaseRealm {
    private static final Object WRITE_LOCK = new Object();
    private static Context context;
    // The committed data (never changed once published): model class -> ID -> object.
    private static volatile Map<Class<?>, Map<Object, Object>> committed;
    // The results with change listeners, by identity: comparing them as lists would re-read (maybe closed) results.
    static final Set<RealmResults<?>> observed =
            Collections.newSetFromMap(Collections.synchronizedMap(new IdentityHashMap<>()));
    Map<Class<?>, Map<Object, Object>> pending;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Opens the application's database; a new application (a new process) starts empty. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context != app) {
            context = app;
            committed = new HashMap<>();
            observed.clear();
        }
    }

    public static Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Gives a new instance on every call; Realm reuses one per thread and counts references.
        return new Realm();
    }

    private Realm() {
        configuration = new RealmConfiguration(new File(context.getFilesDir(), "default.realm").getPath());
        sharedRealm = new OsSharedRealm(this::data);
    }

    Map<Class<?>, Map<Object, Object>> data() {
        return pending != null ? pending : committed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the transaction on a copy of the data and commits it; when it throws, nothing is written. */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (WRITE_LOCK) {
            pending = new HashMap<>();
            committed.forEach((type, rows) -> pending.put(type, new LinkedHashMap<>(rows)));
            try {
                transaction.execute(this);
                committed = pending;
            } finally {
                pending = null;
            }
        }
        new Handler(Looper.getMainLooper())
                .post(() -> new ArrayList<>(observed).forEach(RealmResults::notifyListeners));
    }

    /** Stores the object, replacing the one with the same "ID". */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        pending.computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>())
                .put(RealmQuery.valueOf(object, "ID"), object);
        // Returns the object given, not a managed copy as Realm does.
        return object;
    }
}
