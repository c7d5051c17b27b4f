// Stand-in for ExoPlayer 2.11's ExoPlaybackException: the type of Player.EventListener.onPlayerError's argument.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
