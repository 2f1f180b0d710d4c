package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database reference: a path of keys into the JSON file that
 * FirebaseDatabase names. A path that isn't in the tree reads as an empty snapshot (no children,
 * null value).
 */
public class DatabaseReference {
    private final List<String> keys;

    DatabaseReference(List<String> parentKeys, String path) {
        keys = parentKeys == null ? new ArrayList<>() : new ArrayList<>(parentKeys);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    /** A reference to the '/'-separated path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(keys, pathString);
    }

    public String getKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Reads the value here once; the listener hears of it on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.post(() -> {
            Object value;
            try {
                value = read();
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(getKey(), value));
        });
    }

    private Object read() throws Exception {
        String fileName = System.getProperty(FirebaseDatabase.JSON_FILE_PROPERTY);
        if (fileName == null) {
            throw new IllegalStateException("no database: system property "
                    + FirebaseDatabase.JSON_FILE_PROPERTY + " is not set");
        }
        String text = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
        Object node = new JSONTokener(text).nextValue();
        for (String key : keys) {
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(key);
            } else if (node instanceof JSONArray && key.matches("\\d{1,9}")) {
                node = ((JSONArray) node).opt(Integer.parseInt(key));
            } else {
                node = null;
            }
            if (node == null || node == JSONObject.NULL) {
                return null;
            }
        }
        return node == JSONObject.NULL ? null : node;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
