/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (a sign-in service, not rebuilt here): the
 * signed-in user, known by the uid that FirebaseAuth gives it.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
