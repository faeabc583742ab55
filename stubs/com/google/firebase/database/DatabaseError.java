// Stand-in for Firebase Realtime Database (a server, not served here): the in-memory database never fails.
package com.google.firebase.database;

public class DatabaseError {
}
