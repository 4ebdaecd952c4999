// Stands in for Realm Java's io.realm.RealmModel: the mark of a class stored in the database.
package io.realm;

public interface RealmModel {
}
