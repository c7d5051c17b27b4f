/*
 * Shows a long Toast from any thread by posting it to the main looper, since a Toast must be made
 * on a thread with a Looper.
 */
package com.telsatec.videoapplication.Model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Util2 {

    public static void showMessage(final String message, final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
