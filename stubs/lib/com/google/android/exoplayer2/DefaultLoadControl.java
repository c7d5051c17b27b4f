// Stand-in for ExoPlayer 2.11's DefaultLoadControl: its builder takes buffer settings; the plain player does not buffer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {
    /**
     * Every setter ignores its value and returns the builder, while ExoPlayer's builder keeps the
     * values for the player's buffering.
     */
    public static class Builder {
        public Builder setAllocator(DefaultAllocator allocator) {
            return this;
        }

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public Builder setTargetBufferBytes(int targetBufferBytes) {
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
