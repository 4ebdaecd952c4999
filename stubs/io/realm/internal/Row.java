// Stands in for Realm Java's io.realm.internal.Row: one row of a table, read and written by column key.
package io.realm.internal;

public interface Row {
    long getLong(long columnKey);

    String getString(long columnKey);

    void setLong(long columnKey, long value);

    void setString(long columnKey, String value);

    Table getTable();

    long getObjectKey();
}
