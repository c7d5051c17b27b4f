// Stand-in for ExoPlayer 2.11's SimpleCache: makes its cache folder; the plain player caches nothing in it.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
