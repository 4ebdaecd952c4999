// Stands in for Realm Java's io.realm.internal.OsObjectSchemaInfo: a model class's table name and its columns.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> columns;

    private OsObjectSchemaInfo(String className, List<String> columns) {
        this.className = className;
        this.columns = columns;
    }

    public String getClassName() {
        return className;
    }

    /** The key of a column is its place in the schema. */
    public long getColumnKey(String columnName) {
        int key = columns.indexOf(columnName);
        if (key < 0) {
            throw new IllegalStateException("Property '" + columnName + "' cannot be found in " + className);
        }
        return key;
    }

    public static final class Builder {
        private final String className;
        private final List<String> columns;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.columns = new ArrayList<>(persistedPropertyCapacity);
        }

        /**
         * The type and the primary-key, indexed and required flags are ignored in this stub, while
         * Realm's builder records them in the schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                                            boolean isRequired) {
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, columns);
        }
    }
}
