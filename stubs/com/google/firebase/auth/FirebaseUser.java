// Stand-in for Firebase Auth's user (see FirebaseAuth): made from the settings as they are when it is made.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid = System.getProperty("firebase.uid"), email = System.getProperty("firebase.email"),
            name = System.getProperty("firebase.name"), phone = System.getProperty("firebase.phone");

    FirebaseUser() {
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return name;
    }

    /** The phone number. */
    public String j() {
        return phone;
    }
}
