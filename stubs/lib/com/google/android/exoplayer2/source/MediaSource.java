// Stand-in for ExoPlayer 2.11's MediaSource: media for the player; here it keeps its address.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The address the media was made from (stand-in only: for tests). */
    Uri getUri();
}
