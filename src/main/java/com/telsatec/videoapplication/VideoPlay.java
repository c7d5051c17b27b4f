/*
 * Shows one video's title, view count, channel name, description and channel icon from intent
 * extras, records a view, and streams the video with ExoPlayer. The player is created and started
 * in onCreate and released in onDestroy, so it lives as long as this activity.
 */
package com.telsatec.videoapplication;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

/**
 * Plays one video with its details, as HorizontalRecyclerViewAdapter sends them in the intent.
 */
public class VideoPlay extends AppCompatActivity {

    PlayerView playerView;
    SimpleExoPlayer simpleExoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        TextView titleTextView = findViewById(R.id.video_play_title);
        TextView viewCountTextView = findViewById(R.id.video_play_view_count);
        TextView channelTextView = findViewById(R.id.video_play_channel);
        TextView descriptionTextView = findViewById(R.id.video_play_description);
        ImageView channelIcon = findViewById(R.id.video_play_channel_icon);

        titleTextView.setText(getIntent().getStringExtra("title"));
        // Shows the count passed in the intent; it is not reread after UpdateViewCount below. For
        // example, "12" shows as "12 Views".
        viewCountTextView.setText(getIntent().getStringExtra("view_count") + " Views");
        channelTextView.setText(getIntent().getStringExtra("username"));
        descriptionTextView.setText(getIntent().getStringExtra("description"));
        // The icon extra is a path appended to the server root. A gray placeholder shows while it
        // loads, and the image is scaled to fit inside 96 by 96 pixels.
        Picasso.get().load("http://videoapp.example/" + getIntent().getStringExtra("icon")).placeholder(R.color.colorGray)
                .centerInside().resize(96, 96)
                .into(channelIcon);

        // A missing videoId extra passes 0.
        new MyVideo().UpdateViewCount(getIntent().getIntExtra("videoId", 0), this);

        playerView = findViewById(R.id.video_play_player_view);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        // The user agent is built from "Let ShareIT" and the app's version.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), "Let ShareIT"));
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory)
                .createMediaSource(Uri.parse(getIntent().getStringExtra("video_link")));
        // prepare starts buffering the source. With setPlayWhenReady(true), playback begins as
        // soon as enough is buffered.
        simpleExoPlayer.prepare(videoSource);
        simpleExoPlayer.setPlayWhenReady(true);
        playerView.setPlayer(simpleExoPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network resources; without this they would outlive the
        // activity.
        simpleExoPlayer.release();
    }
}
