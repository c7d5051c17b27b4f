// Stand-in for Google Sign-In's GoogleSignInAccount: the type the app names; no account is ever signed in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
