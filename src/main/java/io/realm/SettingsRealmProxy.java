/*
 * Binds the Settings model to the "TB_SETTINGS" table, reading and writing its two columns, ID and
 * DATA, through a stored row. SettingsColumnInfo looks up the column keys.
 * realm$injectObjectContext fills columnInfo and proxyState, and the accessors use both. This
 * class defines no setter for ID; insert fixes it when creating the row by primary key, while
 * equals and hashCode identify an instance by realm path, table name and object key.
 */
package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Map;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import app.view.ids.data.model.Settings;

public class SettingsRealmProxy extends Settings implements RealmObjectProxy, SettingsFields {
    /**
     * Column keys for "TB_SETTINGS", set only by realm$injectObjectContext and needed by every
     * accessor.
     */
    public SettingsColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance; null until injection.
     */
    public ProxyState<Settings> proxyState;
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Maps ID and DATA to column keys in the "TB_SETTINGS" object schema.
     */
    public static final class SettingsColumnInfo extends ColumnInfo {
        public long dataIndex;
        public long idIndex;

        public SettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 2 matches the two columns added here and the two properties declared in
            // createExpectedObjectSchemaInfo.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TB_SETTINGS");
            this.idIndex = addColumnDetails("ID", "ID", objectSchemaInfo);
            this.dataIndex = addColumnDetails("DATA", "DATA", objectSchemaInfo);
        }

        /**
         * Copies both column keys; a new column needs a line here as well, or the destination
         * keeps a stale key.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            SettingsColumnInfo src = (SettingsColumnInfo) rawSrc;
            SettingsColumnInfo dst = (SettingsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.dataIndex = src.dataIndex;
        }
    }

    public SettingsRealmProxy() {
        // After this, setData writes through the row with a validity check instead of taking the
        // default-value path.
        this.proxyState.underConstruction = false;
    }

    /**
     * Initialises only once, while proxyState is null, from the realm's current object context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            this.columnInfo = (SettingsColumnInfo) context.columnInfo;
            ProxyState<Settings> proxyState = new ProxyState<>(this);
            this.proxyState = proxyState;
            proxyState.realm = context.realm;
            proxyState.row = context.row;
            proxyState.acceptDefaultValue = context.acceptDefaultValue;
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Checks that the realm is valid, then narrows the stored long to int, so values outside int
     * range wrap.
     */
    @Override
    public int getId() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @Override
    public String getData() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.dataIndex);
    }

    /**
     * During construction, DATA is written as a default value only when the context accepts
     * defaults, and otherwise dropped. After construction, validity is checked and the row
     * updated.
     */
    @Override
    public void setData(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setString(this.columnInfo.dataIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.dataIndex, value);
    }

    /**
     * Two persisted properties and no computed ones. ID is the only one with its first two flags
     * set, matching its role as the key in insert.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TB_SETTINGS", 2, 0);
        builder.addPersistedProperty("ID", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("DATA", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static SettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingsColumnInfo(schemaInfo);
    }

    /**
     * Returns the existing key for an unfrozen proxy from a realm at the same canonical path.
     * Otherwise it finds the row by ID, creating it when the lookup gives -1, caches object to key
     * and overwrites DATA. Null is written explicitly, so a reused row loses its old text.
     */
    public static long insert(Realm realm, Settings object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(Settings.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) schema.columnIndices.getColumnInfo(Settings.class);
        long primaryKeyValue = (long) object.getId();
        long rowIndex2 = Table.nativeFindFirstInt(tableNativePtr, columnInfo.idIndex, primaryKeyValue);
        if (rowIndex2 == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, Integer.valueOf(object.getId()));
        } else {
            rowIndex = rowIndex2;
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$data = object.getData();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Gives "Invalid object" for an invalid instance, otherwise e.g. TB_SETTINGS =
     * proxy[{ID:1},{DATA:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TB_SETTINGS = proxy[");
        stringBuilder.append("{ID:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DATA:");
        stringBuilder.append(getData());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes realm path, table name and folded object key. equals also requires all three to
     * match, which keeps the two methods consistent.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.realm.configuration.canonicalPath;
        String tableName = this.proxyState.row.getTable().getName();
        long rowIndex = this.proxyState.row.getObjectKey();
        return ((((527 + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    /**
     * Equal only for exactly this class with the same canonical path, frozen state, version, table
     * name and object key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || SettingsRealmProxy.class != other.getClass()) {
            return false;
        }
        SettingsRealmProxy otherProxy = (SettingsRealmProxy) other;
        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = otherProxy.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen() || !realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = otherProxy.proxyState.row.getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        if (this.proxyState.row.getObjectKey() != otherProxy.proxyState.row.getObjectKey()) {
            return false;
        }
        return true;
    }
}
