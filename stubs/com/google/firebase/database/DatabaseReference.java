// Stand-in for the Realtime Database (see FirebaseDatabase): a path in the tree that the JSON file named by
// firebase.db holds, read anew at each query. Results are posted to the main thread, so they arrive after
// the call returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;

public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        // No key check here; Firebase throws on keys with . # $ [ or ].
        return new DatabaseReference(path + "/" + key);
    }

    /** Delivers this path's value once. */
    public void a(final ValueEventListener listener) {
        try {
            final DataSnapshot snapshot = new DataSnapshot(read());
            MAIN.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            MAIN.post(() -> listener.onCancelled(new DatabaseError(e)));
        }
    }

    /**
     * Reports each child of this path as added, in key order, with the key of the child before it, until
     * removeEventListener.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        // Only present children are reported; Firebase also reports later additions, changes and
        // removals.
        try {
            Object node = read();
            String previous = null;
            if (node instanceof JSONObject) {
                JSONObject children = (JSONObject) node;
                // Keys sort as strings here; Firebase puts 32-bit integer keys first, numerically.
                TreeSet<String> keys = new TreeSet<>();
                children.keys().forEachRemaining(keys::add);
                for (String key : keys) {
                    final DataSnapshot child = new DataSnapshot(children.get(key));
                    final String before = previous;
                    MAIN.postAtTime(() -> listener.a(child, before), listener, SystemClock.uptimeMillis());
                    previous = key;
                }
            }
        } catch (Exception e) {
            MAIN.postAtTime(() -> listener.onCancelled(new DatabaseError(e)), listener, SystemClock.uptimeMillis());
        }
        return listener;
    }

    /** Drops what is still to be reported to the listener. */
    public void removeEventListener(ChildEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }

    /** The value at this path, or null where the tree holds nothing. */
    private Object read() throws Exception {
        Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.db"))),
                StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return node;
    }
}
