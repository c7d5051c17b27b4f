// Stand-in for ExoPlayer 2.11's DefaultBandwidthMeter: measures nothing for the plain player.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
