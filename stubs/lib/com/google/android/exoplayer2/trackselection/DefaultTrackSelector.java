// Stand-in for ExoPlayer 2.11's DefaultTrackSelector: taken and not used by the plain player.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
