/* Stand-in for Firebase Realtime Database: a path in the in-memory tree of FirebaseDatabase. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        // Keys are "-" followed by the millisecond time in 15 digits, bumped by one on a clash so
        // they sort in push order. Real Firebase push IDs are 20 characters and include random
        // ones.
        database.lastPushTime = Math.max(System.currentTimeMillis(), database.lastPushTime + 1);
        return child(String.format("-%015d", database.lastPushTime));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a string as a leaf and a bean as its getter properties; null removes the node. */
    public Task<Void> setValue(Object value) {
        database.root = write(database.root, path.split("/"), 0, toTree(value));
        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(database.listeners.entrySet())) {
            if ((entry.getValue() + "/").startsWith(path + "/") || (path + "/").startsWith(entry.getValue() + "/")) {
                // Listeners are told at once, inside this call, and the returned task is already
                // complete; real Firebase tells them later on the main thread.
                new DatabaseReference(database, entry.getValue()).addListenerForSingleValueEvent(entry.getKey());
            }
        }
        return Tasks.forResult(null);
    }

    /** Tells the listener the data now and after every change at, above or under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node = database.root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }

    private static Object write(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> children = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object child = write(children.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            children.remove(keys[index]);
        } else {
            children.put(keys[index], child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        TreeMap<String, Object> properties = new TreeMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && method.getParameterCount() == 0 && method.getDeclaringClass() != Object.class) {
                try {
                    Object property = toTree(method.invoke(value));
                    if (property != null) {
                        properties.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), property);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return properties.isEmpty() ? null : properties;
    }
}
