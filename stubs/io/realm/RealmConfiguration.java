// Stands in for Realm Java's io.realm.RealmConfiguration: where the database lives.
package io.realm;

public class RealmConfiguration {
    public final String canonicalPath;

    public RealmConfiguration(String canonicalPath) {
        this.canonicalPath = canonicalPath;
    }
}
