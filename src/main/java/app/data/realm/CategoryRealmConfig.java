package app.data.realm;

import app.data.realm.internal.ColumnIndices;

public class CategoryRealmConfig extends RealmSchema {

    public CategoryRealmConfig(BaseRealm baseRealm, ColumnIndices config) {
        super(baseRealm, config);
    }
}
