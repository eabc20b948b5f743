/*
 * Stand-in for Firebase Realtime Database (not served here, and its server can't be had): one in-memory tree in
 * this process, holding what the app writes and telling its listeners. Only the members the app calls.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    // a node is a TreeMap of its children (key order) or a leaf value; an empty node does not exist
    Object root;
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    long lastPushTime;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
