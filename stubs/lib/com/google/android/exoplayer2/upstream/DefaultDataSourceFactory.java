// Stand-in for ExoPlayer 2.11's DefaultDataSourceFactory: taken by ExtractorMediaSource.Factory; the plain player reads nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
