// Stand-in for ExoPlayer 2.11's DefaultHttpDataSourceFactory: taken by CacheDataSourceFactory; the plain player reads nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
