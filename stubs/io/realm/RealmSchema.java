// Stands in for Realm Java's io.realm.RealmSchema: the tables of the stored classes and their column keys.
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnIndices;
import io.realm.internal.Table;

public abstract class RealmSchema {
    public final ColumnIndices columnIndices;
    private final Map<Class<? extends RealmModel>, Table> tables = new HashMap<>();

    RealmSchema(BaseRealm realm, ColumnIndices columnIndices) {
        this.columnIndices = columnIndices;
    }

    public synchronized Table getTable(Class<? extends RealmModel> clazz) {
        return tables.computeIfAbsent(clazz, type -> new Table(type.getSimpleName()));
    }

    public void checkIndices() {
        if (columnIndices == null) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }
}
