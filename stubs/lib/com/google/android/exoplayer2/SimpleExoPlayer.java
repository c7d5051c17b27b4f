// Stand-in for ExoPlayer 2.11's SimpleExoPlayer: renders nothing; keeps media, play state, position, listeners; ready once prepared.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int repeatMode;
    private int windowIndex;
    private long position;
    private boolean released;

    /** Keeps the media; the listeners registered by then hear STATE_READY on the main looper, as a real player answers later. */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerStateChanged(playWhenReady, Player.STATE_READY);
                    }
                }
            }
        });
    }

    /** The media last prepared (stand-in only: for tests). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
