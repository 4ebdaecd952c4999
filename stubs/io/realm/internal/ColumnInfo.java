// Stands in for Realm Java's io.realm.internal.ColumnInfo: a model class's column keys.
package io.realm.internal;


public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    /** The key of the column named columnName in the class's schema. */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnKey(columnName);
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
