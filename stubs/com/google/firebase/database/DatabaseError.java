/* Stand-in for Firebase Realtime Database: a read that failed. The in-memory tree never fails one. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
