// Stand-in for Google Sign-In's GoogleSignInClient: signing out always succeeds at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Task<Void> signOut() {
        return new Task<>();
    }
}
