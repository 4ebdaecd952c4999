// Stands in for Realm Java's io.realm.RealmQuery: filters and sorts a model class's objects by their Java field names.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        field(clazz, fieldName);
        Comparator<E> byField = Comparator.comparing(e -> (Comparable<Object>) valueOf(e, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? byField : byField.reversed();
        return this;
    }

    /** The live results: they re-read the database whenever it changed. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = run(realm.data());
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run(Map<Class<?>, Map<Object, Object>> data) {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        Map<Object, Object> table = data.get(clazz);
        if (table != null) {
            rowLoop:
            for (Object row : table.values()) {
                for (int i = 0; i < fields.size(); i++) {
                    // Objects.equals makes the match type-exact, so an Integer never equals a long
                    // field's value here, while Realm matches integer fields of any width by value
                    // and rejects a non-integer field with IllegalArgumentException.
                    if (!Objects.equals(values.get(i), valueOf(row, fields.get(i)))) {
                        continue rowLoop;
                    }
                }
                rows.add(clazz.cast(row));
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    static Object valueOf(Object row, String fieldName) {
        try {
            return field(row.getClass(), fieldName).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String fieldName) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + type.getSimpleName() + "'.");
    }
}
