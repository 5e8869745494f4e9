package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.Map;

/** Test helper: a fresh database stand-in for each test, as a new process has. */
public final class TestDatabase {
    private TestDatabase() {
    }

    /** Drops the tree and the listeners of earlier tests and returns the new root. */
    public static DatabaseReference fresh() {
        FirebaseDatabase.reset();
        return FirebaseDatabase.getInstance().getReference();
    }

    /** How many listeners of any kind are attached at path ("a/b/c"). */
    public static int listeners(String path) {
        int n = 0;
        for (FirebaseDatabase.Registration r : FirebaseDatabase.getInstance().registrations) {
            if (String.join("/", r.query.path).equals(path)) n++;
        }
        return n;
    }

    /** Writes a JSON object under path. */
    public static void seed(String path, String json) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(new Gson().fromJson(json, Map.class));
    }
}
