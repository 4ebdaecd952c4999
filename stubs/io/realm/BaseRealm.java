// Stands in for Realm Java's io.realm.BaseRealm: what the generated proxies read of a Realm instance;
// io.realm.Realm extends it.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsSharedRealm;

public abstract class BaseRealm {
    /** What a proxy being built takes over (its realm, row and columns). */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    public RealmConfiguration configuration;
    public RealmSchema schema;
    public OsSharedRealm sharedRealm;
    private volatile boolean closed;

    /**
     * Checks no thread, unlike Realm, which throws when used off its own thread.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The stand-in has no frozen (read-only snapshot) instances. */
    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
    }
}
