// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication, not served by the
// registry): the result type of the FirebaseAuth stand-in's sign-in task. The app reads nothing
// from it.
package com.google.firebase.auth;

public interface AuthResult {
}
