// Stands in for Realm Java's io.realm.internal.Table, used only by the generated proxies' insert(): a table of rows
// in memory, reached by its "native pointer" (its number); a row is a map of column key -> value.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {
    private static final List<Table> TABLES = new ArrayList<>();
    public final long nativePtr;
    private final String name;
    private final List<Map<Long, Object>> rows = new ArrayList<>();

    /**
     * Unlike Realm's Table, which wraps a real native pointer, this stub's pointer is only the
     * table's index in a static list.
     */
    public Table(String name) {
        this.name = name;
        synchronized (TABLES) {
            nativePtr = TABLES.size();
            TABLES.add(this);
        }
    }

    public String getName() {
        return name;
    }

    long addRow() {
        rows.add(new HashMap<>());
        return rows.size() - 1;
    }

    private static Map<Long, Object> row(long nativePtr, long rowKey) {
        synchronized (TABLES) {
            return TABLES.get((int) nativePtr).rows.get((int) rowKey);
        }
    }

    public static long nativeFindFirstInt(long nativePtr, long columnKey, long value) {
        List<Map<Long, Object>> rows;
        synchronized (TABLES) {
            rows = TABLES.get((int) nativePtr).rows;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (Long.valueOf(value).equals(rows.get(i).get(columnKey))) {
                return i;
            }
        }
        return -1;
    }

    public static void nativeSetString(long nativePtr, long columnKey, long rowKey, String value, boolean isDefault) {
        row(nativePtr, rowKey).put(columnKey, value);
    }

    public static void nativeSetNull(long nativePtr, long columnKey, long rowKey, boolean isDefault) {
        row(nativePtr, rowKey).put(columnKey, null);
    }

    public static void nativeSetLong(long nativePtr, long columnKey, long rowKey, long value, boolean isDefault) {
        row(nativePtr, rowKey).put(columnKey, value);
    }

    public void setString(long columnKey, long rowKey, String value, boolean isDefault) {
        nativeSetString(nativePtr, columnKey, rowKey, value, isDefault);
    }

    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) {
        nativeSetLong(nativePtr, columnKey, rowKey, value, isDefault);
    }
}
