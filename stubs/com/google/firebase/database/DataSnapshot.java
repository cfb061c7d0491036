/* Stand-in for Firebase's DataSnapshot: the value read at a reference's path, null where there is none. */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
