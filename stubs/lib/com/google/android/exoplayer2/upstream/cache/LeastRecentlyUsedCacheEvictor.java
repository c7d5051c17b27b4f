// Stand-in for ExoPlayer 2.11's LeastRecentlyUsedCacheEvictor: the size limit given to SimpleCache; nothing is cached to evict.
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
