// Stand-in for Firebase Realtime Database (a server, not served here): one in-memory tree of Maps
// whose listeners hear each write at, above or below their place.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, Object> root = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        DataSnapshot snapshot = read(path);
        // Skips the first call when nothing is stored, unlike Firebase, which calls onDataChange
        // with a null value.
        if (snapshot.getValue() != null) {
            listener.onDataChange(snapshot);
        }
    }

    void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = path.substring(1).split("/");
        Map<String, Object> parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            parent = (Map<String, Object>) parent.computeIfAbsent(keys[i], k -> new HashMap<String, Object>());
        }
        parent.put(keys[keys.length - 1], value);
        // Notifies inside the write here; Firebase calls back later.
        for (Map.Entry<ValueEventListener, String> entry : listeners.entrySet()) {
            String place = entry.getValue() + "/";
            if (place.startsWith(path + "/") || (path + "/").startsWith(place)) {
                entry.getKey().onDataChange(read(entry.getValue()));
            }
        }
    }

    private DataSnapshot read(String path) {
        DataSnapshot snapshot = new DataSnapshot(root);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                snapshot = snapshot.child(key);
            }
        }
        return snapshot;
    }
}
