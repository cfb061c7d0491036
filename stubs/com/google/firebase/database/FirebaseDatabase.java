/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served). The database tree is read from the JSON file named by the system property
 * firebase.database; unset or unreadable, the tree is empty.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        JSONObject tree = new JSONObject();
        String file = System.getProperty("firebase.database");
        if (file != null) {
            try {
                tree = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // An unreadable file reads as an empty tree.
            }
        }
        return new FirebaseDatabase(tree);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, new String[0]);
    }
}
