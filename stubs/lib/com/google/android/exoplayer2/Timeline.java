// Stand-in for ExoPlayer 2.11's Timeline: the type of a Player.EventListener argument.
package com.google.android.exoplayer2;

public class Timeline {
}
