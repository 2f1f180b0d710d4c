package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database failure, e.g. a value of another type than asked. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
