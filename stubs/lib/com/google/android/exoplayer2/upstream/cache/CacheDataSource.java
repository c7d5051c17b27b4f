// Stand-in for ExoPlayer 2.11's CacheDataSource: the flag the app passes to CacheDataSourceFactory.
package com.google.android.exoplayer2.upstream.cache;

public class CacheDataSource {
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;
}
