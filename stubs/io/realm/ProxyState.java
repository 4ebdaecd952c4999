// Stands in for Realm Java's io.realm.ProxyState: a proxy's realm, row and construction state.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {
    private final E model;
    public boolean underConstruction = true;
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;

    public ProxyState(E model) {
        this.model = model;
    }
}
