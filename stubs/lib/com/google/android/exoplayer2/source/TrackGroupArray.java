// Stand-in for ExoPlayer 2.11's TrackGroupArray: the type of a Player.EventListener argument.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
