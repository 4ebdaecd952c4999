// Stands in for Realm Java's io.realm.internal.ColumnIndices: the column keys of each stored class.
package io.realm.internal;

import java.util.Map;

import io.realm.RealmModel;

public final class ColumnIndices {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos;

    public ColumnIndices(Map<Class<? extends RealmModel>, ColumnInfo> columnInfos) {
        this.columnInfos = columnInfos;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " is not part of the schema.");
        }
        return info;
    }
}
