// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication, not served by the
// registry): the anonymous user that the FirebaseAuth stand-in signs in. The app only tests it for
// null.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
