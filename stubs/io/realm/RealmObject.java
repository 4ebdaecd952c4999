// Stands in for Realm Java's io.realm.RealmObject: the static checks the proxies make on a model object.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    /** An object not managed by a Realm is valid; a managed one while its Realm is open. */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return true;
        }
        // Ignores deleted rows, which Realm also counts as invalid.
        BaseRealm realm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
        return realm != null && !realm.isClosed();
    }

    public static boolean isFrozen(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return false;
        }
        BaseRealm realm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
        return realm != null && realm.isFrozen();
    }
}
