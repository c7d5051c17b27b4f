// Stand-in for ExoPlayer 2.11's CacheDataSourceFactory: taken by ProgressiveMediaSource.Factory; the plain player reads nothing.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class CacheDataSourceFactory {
    public CacheDataSourceFactory(SimpleCache cache, DefaultHttpDataSourceFactory upstreamFactory, int flags) {
    }
}
