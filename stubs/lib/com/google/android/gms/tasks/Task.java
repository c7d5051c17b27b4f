// Stand-in for Play services' Task: an already completed, successful task.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    /** Tells the listener at once, on the caller's (main) thread, that the task is complete. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
