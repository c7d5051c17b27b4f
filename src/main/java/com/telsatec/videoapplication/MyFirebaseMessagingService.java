/*
 * A plain Android Service with no work of its own: onBind returns null, so clients cannot bind to
 * it.
 */
package com.telsatec.videoapplication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyFirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseIDService";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
