/*
 * Application class that sets process-wide state before any activity starts. It lifts StrictMode's
 * thread checks, creates the shared ExoPlayer media cache, and lazily builds a single HTTP proxy
 * cache server.
 */
package com.telsatec.videoapplication.SimpleClasses;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class Viducart extends Application {

    public static SimpleCache simpleCache;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // the app makes its database and SOAP calls on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The cache lives in cacheDir/media, and the least recently used entries are evicted once
        // it passes 100 * 1024 * 1024 = 104,857,600 bytes.
        simpleCache = new SimpleCache(new File(getCacheDir(), "media"), new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024));
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Built with the application context, so the static field never holds an activity.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
