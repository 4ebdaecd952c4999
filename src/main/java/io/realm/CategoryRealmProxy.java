/*
 * Binds the VideoCategory model to the "TB_CATEGORY" table, so each instance reads and writes its
 * eight columns through a stored row rather than through Java fields. CategoryColumnInfo looks up
 * column keys in the schema. realm$injectObjectContext then fills columnInfo and proxyState from
 * the realm's object context, and every accessor depends on both. Setters behave differently while
 * proxyState is under construction, and the primary key ID can be written only then. The static
 * insert copies an object into the table by ID, while equals and hashCode identify an instance by
 * realm path, table name and object key.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Map;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import app.view.ids.data.model.VideoCategory;

public class CategoryRealmProxy extends VideoCategory implements RealmObjectProxy, CategoryFields {
    /**
     * Column keys for this table. It is null until realm$injectObjectContext runs, and every
     * accessor dereferences it.
     */
    public CategoryColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance, created once by
     * realm$injectObjectContext.
     */
    public ProxyState<VideoCategory> proxyState;
    /**
     * Built once at class load by createExpectedObjectSchemaInfo; it describes the table layout
     * this proxy expects.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column key of each persisted property, looked up by name in the "TB_CATEGORY"
     * object schema.
     */
    public static final class CategoryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long titleIndex;
        public long thumbnailIndex;
        public long positionIndex;
        public long enableIndex;
        public long isFreeIndex;
        public long createDateIndex;
        public long updateDateIndex;

        public CategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 8 matches the eight addColumnDetails calls below and the eight properties
            // in createExpectedObjectSchemaInfo, so adding a column means changing all three.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TB_CATEGORY");
            this.idIndex = addColumnDetails("ID", "ID", objectSchemaInfo);
            this.titleIndex = addColumnDetails("TITLE", "TITLE", objectSchemaInfo);
            this.thumbnailIndex = addColumnDetails("THUMBNAIL", "THUMBNAIL", objectSchemaInfo);
            this.positionIndex = addColumnDetails("POSITION", "POSITION", objectSchemaInfo);
            this.enableIndex = addColumnDetails("ENABLE", "ENABLE", objectSchemaInfo);
            this.isFreeIndex = addColumnDetails("IS_FREE", "IS_FREE", objectSchemaInfo);
            this.createDateIndex = addColumnDetails("CREATE_DATE", "CREATE_DATE", objectSchemaInfo);
            this.updateDateIndex = addColumnDetails("UPDATE_DATE", "UPDATE_DATE", objectSchemaInfo);
        }

        /**
         * Copies every column key from one info to another of this type. A new index field must be
         * added here too, or the destination keeps a stale key. Both arguments are cast, so
         * passing another ColumnInfo subtype throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            CategoryColumnInfo src = (CategoryColumnInfo) rawSrc;
            CategoryColumnInfo dst = (CategoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.titleIndex = src.titleIndex;
            dst.thumbnailIndex = src.thumbnailIndex;
            dst.positionIndex = src.positionIndex;
            dst.enableIndex = src.enableIndex;
            dst.isFreeIndex = src.isFreeIndex;
            dst.createDateIndex = src.createDateIndex;
            dst.updateDateIndex = src.updateDateIndex;
        }
    }

    public CategoryRealmProxy() {
        // Clearing the flag switches every setter from the default-value path to validated writes
        // through the row.
        this.proxyState.underConstruction = false;
    }

    /**
     * Runs its body only while proxyState is null, so repeated calls keep the first context. The
     * context supplies the realm, the row, the column info and whether default values are
     * accepted.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            this.columnInfo = (CategoryColumnInfo) context.columnInfo;
            ProxyState<VideoCategory> proxyState = new ProxyState<>(this);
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
     * Each getter first calls checkIfValid on the realm, then reads the column by its key. Integer
     * columns are stored as long and narrowed by the cast, so a stored 4294967297 comes back as 1.
     */
    @Override
    public int getId() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @Override
    public String getTitle() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.titleIndex);
    }

    /**
     * While under construction, the value goes to the table with its last argument true, but only
     * if default values are accepted; otherwise it is dropped. After construction the realm is
     * checked and the row updated. The remaining setters follow the same pattern.
     */
    @Override
    public void setTitle(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setString(this.columnInfo.titleIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.titleIndex, value);
    }

    @Override
    public String getThumbnail() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.thumbnailIndex);
    }

    @Override
    public void setThumbnail(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setString(this.columnInfo.thumbnailIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.thumbnailIndex, value);
    }

    @Override
    public int getPosition() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.positionIndex);
    }

    @Override
    public void setPosition(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.positionIndex, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.positionIndex, (long) value);
    }

    @Override
    public int getEnable() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.enableIndex);
    }

    @Override
    public void setEnable(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.enableIndex, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.enableIndex, (long) value);
    }

    @Override
    public int getIsFree() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.isFreeIndex);
    }

    @Override
    public void setIsFree(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.isFreeIndex, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.isFreeIndex, (long) value);
    }

    @Override
    public String getCreateDate() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.createDateIndex);
    }

    @Override
    public void setCreateDate(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setString(this.columnInfo.createDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.createDateIndex, value);
    }

    @Override
    public String getUpdateDate() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.updateDateIndex);
    }

    @Override
    public void setUpdateDate(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                row.getTable().setString(this.columnInfo.updateDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.updateDateIndex, value);
    }

    /**
     * The primary key is fixed by insert when the row is created. This method therefore ignores
     * the value during construction and throws a RealmException on any later call, after the
     * validity check.
     */
    @Override
    public void setId(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'ID' cannot be changed after object was created.");
        }
    }

    /**
     * Describes the table as "TB_CATEGORY" with eight persisted and no computed properties. Names
     * must match those used in CategoryColumnInfo. ID is the only property whose first two flags
     * are set, in line with its use as the key in insert and setId.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TB_CATEGORY", 8, 0);
        builder.addPersistedProperty("ID", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("TITLE", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("THUMBNAIL", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("POSITION", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ENABLE", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("IS_FREE", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CREATE_DATE", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("UPDATE_DATE", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Resolves this class's column keys against a given schema by building a new
     * CategoryColumnInfo.
     */
    public static CategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CategoryColumnInfo(schemaInfo);
    }

    /**
     * Writes object into the table, records object to row key in cache, and returns the row's
     * object key.
     */
    public static long insert(Realm realm, VideoCategory object, Map<RealmModel, Long> cache) {
        long rowIndex;
        // An unfrozen proxy already living in a realm with the same canonical path is returned as
        // is, with nothing written. Frozen proxies, proxies with no realm and those from other
        // files fall through and are copied.
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(VideoCategory.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        // checkIndices runs before column keys are read from schema.columnIndices.
        schema.checkIndices();
        CategoryColumnInfo columnInfo = (CategoryColumnInfo) schema.columnIndices.getColumnInfo(VideoCategory.class);
        long primaryKeyValue = (long) object.getId();
        // Looks for an existing row with this ID; -1 means none. For ID 7 with no row, a row keyed
        // by 7 is created. If one exists it is reused and its other columns are overwritten below,
        // so insert behaves as an upsert.
        long rowIndex2 = Table.nativeFindFirstInt(tableNativePtr, columnInfo.idIndex, primaryKeyValue);
        if (rowIndex2 == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, Integer.valueOf(object.getId()));
        } else {
            rowIndex = rowIndex2;
        }
        // The cache entry is added before the columns are filled.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$title = object.getTitle();
        // Null strings are written as explicit nulls, so a reused row does not keep its old value.
        // The final false on each native write marks it as not a default value.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$thumbnail = object.getThumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, false);
        }
        // Integer fields have no null case and are widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, (long) object.getPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableIndex, rowIndex, (long) object.getEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isFreeIndex, rowIndex, (long) object.getIsFree(), false);
        String realmGet$createDate = object.getCreateDate();
        if (realmGet$createDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }
        String realmGet$updateDate = object.getUpdateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when the object is no longer valid. Otherwise it lists every
     * column, e.g. TB_CATEGORY = proxy[{ID:3},{TITLE:null},...], with null strings printed as
     * null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TB_CATEGORY = proxy[");
        stringBuilder.append("{ID:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TITLE:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{THUMBNAIL:");
        stringBuilder.append(getThumbnail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{POSITION:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ENABLE:");
        stringBuilder.append(getEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IS_FREE:");
        stringBuilder.append(getIsFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CREATE_DATE:");
        stringBuilder.append(getCreateDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UPDATE_DATE:");
        stringBuilder.append(getUpdateDate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes realm path, table name and object key with factors 17 and 31 (527 is 17 times 31). The
     * key's high and low halves are XORed, so a key of 5 adds 5. It reads only values that equals
     * also compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.realm.configuration.canonicalPath;
        String tableName = this.proxyState.row.getTable().getName();
        long rowIndex = this.proxyState.row.getObjectKey();
        return ((((527 + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    /**
     * Two proxies are equal only if they have exactly this class, live in realms at the same
     * canonical path with the same frozen state and version, and point to the same table and
     * object key. The same row seen at two versions is therefore unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || CategoryRealmProxy.class != other.getClass()) {
            return false;
        }
        CategoryRealmProxy otherProxy = (CategoryRealmProxy) other;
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
