package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Firebase Realtime Database client (it needs the maker's project keys, which are
 * not made). The database is a JSON file: the Java system property "firebase.database.json" names
 * it. Each single-value read parses the file afresh and walks it by the reference's keys; the
 * result (or the failure, when the property is unset or the file can't be read or parsed) is
 * posted to the main looper, as the real client delivers it.
 */
public class FirebaseDatabase {
    static final String JSON_FILE_PROPERTY = "firebase.database.json";
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the '/'-separated path (empty or "/" is the root). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(null, path);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
