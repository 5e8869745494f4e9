/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (a sign-in service, not rebuilt here). There
 * is no sign-in: the signed-in user's uid is the system property "freeco.uid", or "local-user".
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return new FirebaseUser(System.getProperty("freeco.uid", "local-user"));
    }
}
