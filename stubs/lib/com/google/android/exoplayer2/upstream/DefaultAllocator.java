// Stand-in for ExoPlayer 2.11's DefaultAllocator: taken by DefaultLoadControl.Builder; the plain player allocates nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
