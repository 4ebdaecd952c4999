// Stands in for Realm Java's io.realm.internal.OsSharedRealm: the version of the data a Realm instance reads.
package io.realm.internal;

import java.util.function.Supplier;

public class OsSharedRealm {
    private final Supplier<Object> data;

    public OsSharedRealm(Supplier<Object> data) {
        this.data = data;
    }

    public VersionID getVersionID() {
        return new VersionID(data.get());
    }

    /** Two versions are equal when they name the same committed data. */
    public static final class VersionID {
        private final Object data;

        VersionID(Object data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof VersionID && ((VersionID) other).data == data;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(data);
        }
    }
}
