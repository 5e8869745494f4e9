/*
 * Stand-in for com.google.firebase.storage.StorageReference (Cloud Storage for Firebase, not
 * served). Nothing in the app uploads, so the store holds no object and a delete fails as the
 * delete of a missing object does.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path + "/" + name);
    }

    public Task<Void> delete() {
        return Tasks.forException(new Exception("Object does not exist at location " + path));
    }
}
