// Stands in for Realm Java's io.realm.OrderedCollectionChangeSet: told with each change (nobody reads its details).
package io.realm;

public interface OrderedCollectionChangeSet {
}
