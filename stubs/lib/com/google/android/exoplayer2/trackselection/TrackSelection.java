// Stand-in for ExoPlayer 2.11's TrackSelection: the Factory type the app declares.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
