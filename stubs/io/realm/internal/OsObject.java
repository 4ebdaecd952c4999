// Stands in for Realm Java's io.realm.internal.OsObject (used by the generated proxies' insert()).
package io.realm.internal;

public class OsObject {
    /** Adds a row to the table with its primary key set; returns the row's key. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        long rowKey = table.addRow();
        Table.nativeSetLong(table.nativePtr, primaryKeyColumnKey, rowKey, ((Number) primaryKeyValue).longValue(), false);
        return rowKey;
    }
}
