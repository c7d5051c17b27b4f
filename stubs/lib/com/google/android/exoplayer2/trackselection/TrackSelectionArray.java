// Stand-in for ExoPlayer 2.11's TrackSelectionArray: the type of a Player.EventListener argument.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
