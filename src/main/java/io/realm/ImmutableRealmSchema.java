/*
 * A RealmSchema subclass that passes a realm and its column indices unchanged to the superclass.
 */
package io.realm;

import io.realm.internal.ColumnIndices;

public class ImmutableRealmSchema extends RealmSchema {

    public ImmutableRealmSchema(BaseRealm baseRealm, ColumnIndices columnIndices) {
        super(baseRealm, columnIndices);
    }
}
