/*
 * Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served): a
 * location with an optional order by one child's value and an optional limit to the last n.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final int limitLast;

    Query(FirebaseDatabase db, List<String> path, String orderBy, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.limitLast = limitLast;
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, orderBy, limit);
    }

    public Query orderByChild(String child) {
        return new Query(db, path, child, limitLast);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.register(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.register(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.register(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unregister(listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /** The data this query covers: the children it keeps, or the plain value without order or limit. */
    Object value() {
        Object raw = db.read(path);
        if (orderBy == null && limitLast == 0) return raw;
        TreeMap<String, Object> kept = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<String, Object> e : select(raw)) kept.put(e.getKey(), e.getValue());
        return kept.isEmpty() ? null : kept;
    }

    /** The children of value in this query's order, the last limitLast of them if it has a limit. */
    List<Map.Entry<String, Object>> select(Object value) {
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        if (!(value instanceof Map)) return children;
        children.addAll(FirebaseDatabase.cast(value).entrySet());
        if (orderBy != null) {
            Comparator<Map.Entry<String, Object>> byChild = (a, b) -> compareValues(childOf(a.getValue()), childOf(b.getValue()));
            children.sort(byChild.thenComparing(Map.Entry::getKey, FirebaseDatabase.KEY_ORDER));
        }
        if (limitLast > 0 && children.size() > limitLast) {
            children = new ArrayList<>(children.subList(children.size() - limitLast, children.size()));
        }
        return children;
    }

    private Object childOf(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderBy) : null;
    }

    /** No value, then false, true, numbers, strings and last maps. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        return v instanceof String ? 3 : 4;
    }
}
