// Stand-in for Firebase Authentication's FirebaseAuth: nobody is ever signed in, so signing out always succeeds.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
