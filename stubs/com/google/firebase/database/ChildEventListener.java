// Stand-in for the Realtime Database (see FirebaseDatabase): receives a path's children. a is a child
// added; b and c, the other child events, are never reported by the stand-in.
package com.google.firebase.database;

public interface ChildEventListener {
    void a(DataSnapshot snapshot, String previousKey);

    void b(DataSnapshot snapshot, String previousKey);

    void c(DataSnapshot snapshot, String previousKey);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
