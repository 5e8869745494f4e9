/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
 * served): a location in the in-memory tree that can be written.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static int pushCount;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) childPath.add(key);
        }
        return new DatabaseReference(db, childPath);
    }

    /**
     * A child with a new unique key. Keys are the time in milliseconds and a counter within that
     * millisecond, both written in characters that sort in ASCII order, so keys sort in creation
     * order.
     */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            if (now <= lastPushTime) {
                now = lastPushTime;
                pushCount++;
            } else {
                lastPushTime = now;
                pushCount = 0;
            }
        }
        char[] key = new char[12];
        long counter = pushCount;
        for (int i = 11; i >= 8; i--, counter >>= 6) key[i] = PUSH_CHARS.charAt((int) (counter & 63));
        for (int i = 7; i >= 0; i--, now >>= 6) key[i] = PUSH_CHARS.charAt((int) (now & 63));
        return child(new String(key));
    }

    /** Stores value here (null deletes) and gives back a finished task. */
    public Task<Void> setValue(Object value) {
        db.write(path, value);
        return Tasks.forResult(null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The whole tree is local here, so there is nothing to keep in step. */
    public void keepSynced(boolean keepSynced) {
    }
}
