/*
 * Keeps the logged-in user's name, mobile, email and userId in the private "UserSession"
 * preferences file.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class UserSessionManager {

    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences("UserSession", Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String name, String mobile, String email, String userId) {
        // commit writes synchronously, so the session can be read as soon as this returns.
        pref.edit()
                .putString("name", name)
                .putString("mobile", mobile)
                .putString("email", email)
                .putString("userId", userId)
                .commit();
    }

    /**
     * Always returns a map with all four keys; a key not yet stored maps to null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("name", pref.getString("name", null));
        user.put("mobile", pref.getString("mobile", null));
        user.put("email", pref.getString("email", null));
        user.put("userId", pref.getString("userId", null));
        return user;
    }

    public boolean checkLogin() {
        // True when no userId is stored, that is, when nobody is logged in.
        return pref.getString("userId", null) == null;
    }

    public void logoutUser() {
        // Clears the whole file synchronously, after which checkLogin returns true.
        pref.edit().clear().commit();
    }
}
