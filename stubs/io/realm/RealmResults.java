// Stands in for Realm Java's io.realm.RealmResults: the live results of a query; they re-read the database when it
// changed, and their change listeners are told on the main thread after each transaction.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private static final OrderedCollectionChangeSet CHANGED = new OrderedCollectionChangeSet() {
    };
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Map<Class<?>, Map<Object, Object>> readData;
    private List<E> rows;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        Map<Class<?>, Map<Object, Object>> data = realm.data();
        if (data != readData || data == realm.pending) {
            rows = query.run(data);
            readData = data;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        // This stub reads without checking that the Realm is open, whereas Realm throws
        // IllegalStateException when results are read after their Realm is closed.
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException for a null listener, this stub adds null
     * without a check.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        Realm.observed.add(this);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        Realm.observed.add(this);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            Realm.observed.remove(this);
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        if (realm.isClosed()) {
            Realm.observed.remove(this);
            return;
        }
        for (Object listener : listeners) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGED);
            }
        }
    }
}
