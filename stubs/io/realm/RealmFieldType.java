// Stands in for Realm Java's io.realm.RealmFieldType (the types the proxies' schemas name).
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING
}
