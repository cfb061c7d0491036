/*
 * Stand-in for Firebase's DatabaseReference: a path in the tree that FirebaseDatabase read. Like the
 * real client, a listener is called on the main thread with the value at its path (null where
 * there is none), unless it has been removed by then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DatabaseReference {

    private static final Set<ValueEventListener> removed =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ValueEventListener, Boolean>()));

    private final JSONObject root;
    private final String[] path;

    DatabaseReference(JSONObject root, String[] path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(root, childPath);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Object value = root;
        for (String name : path) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        removed.remove(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!removed.contains(listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }
}
