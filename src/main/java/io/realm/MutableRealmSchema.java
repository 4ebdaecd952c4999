/*
 * A RealmSchema subclass that passes the realm and null column indices to its superclass.
 */
package io.realm;

public class MutableRealmSchema extends RealmSchema{

    public MutableRealmSchema(BaseRealm baseRealm ) {
        super(baseRealm, null);
    }
}
