// Stand-in for Firebase Realtime Database (a server, not served here): a place in the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Reports synchronously here; Firebase delivers onDataChange later on the main thread.
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    /** Writes a value or a Map here, as the database's console does, and notifies the listeners. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
