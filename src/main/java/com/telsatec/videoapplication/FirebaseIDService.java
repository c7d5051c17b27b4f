/*
 * Declares a service whose onBind returns null, so clients cannot bind to it.
 */
package com.telsatec.videoapplication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseIDService extends Service
{

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
