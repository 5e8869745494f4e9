/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not
 * served). One in-memory tree per process, optionally seeded from the JSON file that the system
 * property "freeco.database" names. Writes apply at once; listeners hear the result on the main
 * thread after the call returns, as with the real database.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Keeps the whole tree in memory as nested sorted maps, copied along the written path on each
 * write, and after any write or new listener posts one pass to the main thread that tells each
 * listener what changed. Writes are never saved back to the seed file, and no listener here ever
 * hears onCancelled, whereas the real database calls it when a read is refused.
 */
public class FirebaseDatabase {

    /** Integer keys first, in numeric order, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    /** The whole tree: String, Long, Double, Boolean or a TreeMap that is never changed after it is stored. */
    private Object root;
    final List<Registration> registrations = new ArrayList<>();
    private boolean dispatchPending;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String seed = System.getProperty("freeco.database");
            if (seed != null && !seed.isEmpty()) {
                try (Reader reader = new FileReader(seed)) {
                    instance.root = normalize(JsonParser.parseReader(reader));
                } catch (IOException e) {
                    throw new DatabaseException("Cannot read " + seed + ": " + e.getMessage());
                }
            }
        }
        return instance;
    }

    /** Drops the tree and every listener, as a new process would start. */
    static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void write(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
        schedule();
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll(cast(node));
        Object child = put(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    void register(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        registrations.add(new Registration(query, value, child, once));
        schedule();
    }

    void unregister(Object listener) {
        registrations.removeIf(r -> r.value == listener || r.child == listener);
    }

    private void schedule() {
        if (dispatchPending) return;
        dispatchPending = true;
        new Handler(Looper.getMainLooper()).post(this::dispatch);
    }

    /** Child events first, then value events, each only where the data it covers has changed. */
    private void dispatch() {
        dispatchPending = false;
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.child != null && registrations.contains(r)) r.deliverChildren();
        }
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.value == null || !registrations.contains(r)) continue;
            Object now = r.query.value();
            if (r.delivered && Objects.equals(now, r.last)) continue;
            r.delivered = true;
            r.last = now;
            if (r.once) registrations.remove(r);
            r.value.onDataChange(new DataSnapshot(r.query.getRef(), now, r.query));
        }
    }

    static final class Registration {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        boolean delivered;
        Object last;
        List<Map.Entry<String, Object>> children = new ArrayList<>();

        Registration(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
        }

        /** Turns the listener's last view of the children into the current one, an event per step. */
        void deliverChildren() {
            List<Map.Entry<String, Object>> now = query.select(query.value());
            List<Map.Entry<String, Object>> seen = new ArrayList<>(children);
            children = now;
            DatabaseReference ref = query.getRef();
            for (Map.Entry<String, Object> old : new ArrayList<>(seen)) {
                if (indexOf(now, old.getKey()) < 0) {
                    seen.remove(old);
                    child.onChildRemoved(new DataSnapshot(ref.child(old.getKey()), old.getValue(), null));
                }
            }
            for (int i = 0; i < now.size(); i++) {
                Map.Entry<String, Object> e = now.get(i);
                String previous = i == 0 ? null : now.get(i - 1).getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue(), null);
                int at = indexOf(seen, e.getKey());
                if (at < 0) {
                    seen.add(i, e);
                    child.onChildAdded(snapshot, previous);
                    continue;
                }
                Map.Entry<String, Object> old = seen.remove(at);
                seen.add(i, e);
                if (!Objects.equals(old.getValue(), e.getValue())) child.onChildChanged(snapshot, previous);
                if (at != i) child.onChildMoved(snapshot, previous);
            }
        }

        private static int indexOf(List<Map.Entry<String, Object>> list, String key) {
            for (int i = 0; i < list.size(); i++) if (list.get(i).getKey().equals(key)) return i;
            return -1;
        }
    }

    /** Maps, strings, booleans and numbers as the database keeps them; an empty map is no value. */
    static Object normalize(Object value) {
        if (value instanceof JsonElement) return normalizeJson((JsonElement) value);
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number(new BigDecimal(value.toString()));
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        // Any other object, such as a List or a plain class with fields, is refused here, while
        // the real database stores a List under its index keys and a class by its fields and
        // getters.
        throw new DatabaseException("Cannot store a value of " + value.getClass().getName());
    }

    private static Object normalizeJson(JsonElement json) {
        if (json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            if (json.getAsJsonPrimitive().isNumber()) return number(json.getAsBigDecimal());
            if (json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
            return json.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) map.put(String.valueOf(i), json.getAsJsonArray().get(i));
        } else {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) map.put(e.getKey(), e.getValue());
        }
        return normalize(map);
    }

    private static Object number(BigDecimal n) {
        try {
            return n.longValueExact();
        } catch (ArithmeticException notWhole) {
            return n.doubleValue();
        }
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }
}
