// Stand-in for Firebase Auth, a sign-in service that is not served here. The signed-in user comes from
// the system properties firebase.uid, firebase.email, firebase.name and firebase.phone, read at each call;
// without firebase.uid no one is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return System.getProperty("firebase.uid") == null ? null : new FirebaseUser();
    }
}
