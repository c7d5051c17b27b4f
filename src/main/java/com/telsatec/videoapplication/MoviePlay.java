/*
 * Plays one movie with ExoPlayer from the link passed in the starting intent and lists other
 * movies beneath it. onCreate wires the back and fullscreen buttons, then posts a task that, when
 * the intent carries movieId, title, category and view_count, loads 40 random movies into the list
 * and fills the title, category and view count text. initializePlayer and releasePlayer must
 * alternate: releasePlayer saves play-when-ready, window index and position into fields that the
 * next initializePlayer restores. On API 24 and above the player lives between onStart and onStop;
 * below that it lives between onResume and onPause.
 */
package com.telsatec.videoapplication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MoviePlay extends AppCompatActivity {

    private static final String TAG = MoviePlay.class.getName();

    /**
     * Player state carried across a release: releasePlayer writes these and initializePlayer seeks
     * and resumes from them, so the defaults start a new player at window 0, position 0, playing.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    /**
     * Written only by onPause below API 24; the position the player is restored to comes from
     * playbackPosition instead.
     */
    long position;
    private long playbackPosition = 0;

    TextView mMovieCategoryTextView, mMovieViewCount, mMovieTitleTextView;
    ListView otherMoviesListView;
    ImageView btBackButton;
    PlayerView playerView;
    ProgressBar progressBar;
    SimpleExoPlayer simpleExoPlayer;
    /**
     * True while the fullscreen layout is applied; the fullscreen button reads it to pick its
     * branch and then flips it.
     */
    boolean flag = false;
    ImageView btFullScreen;
    /**
     * Set by PopulateOtherMovieListview: false when no connection could be opened, true once the
     * list adapter has been set.
     */
    boolean success = false;
    Connection connection;
    ArrayList<MyMovies> myMoviesArrayList;
    ResultSet rs;
    //Handler
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_video_play);

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.movie_progress_bar);
        btFullScreen = playerView.findViewById(R.id.bt_fullscreen);

        otherMoviesListView = findViewById(R.id.listview_other_movies);
        btBackButton = findViewById(R.id.videoplayer_backbutton);
        btBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The handler is created on the main thread, so the zero-delay task posted to it also runs
        // on the main thread, after onCreate has returned and the layout and listeners are in
        // place.
        handler = new Handler();

        //For retrieving data passed to intent
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All four extras must be present; if any is missing, the list stays empty and the
                // detail text is never set. movie_link is not checked here, because
                // initializePlayer reads it separately.
                if (getIntent().hasExtra("movieId") && getIntent().hasExtra("title") && getIntent().hasExtra("category") && getIntent().hasExtra("view_count") ) {
                String mtitle = getIntent().getStringExtra("title");
                String mcategory = getIntent().getStringExtra("category");
                String vcount = getIntent().getStringExtra("view_count");
                //populate other video list
                PopulateOtherMovieListview();
                // These lookups come after PopulateOtherMovieListview, which attaches the
                // movie_detail_info header to the list first, so any of these views that live in
                // that header can only be found once it has run.
                mMovieCategoryTextView = findViewById(R.id.movie_detail_category);
                mMovieViewCount = findViewById(R.id.movie_detail_viewcount);
                mMovieTitleTextView = findViewById(R.id.movie_detail_title);


                mMovieCategoryTextView.setText(mcategory);
                mMovieViewCount.setText(vcount + " Views");
                mMovieTitleTextView.setText(mtitle);

        }
        }
    },0);


    btFullScreen.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            LinearLayout linearLayout = findViewById(R.id.movie_play_frame);
            // When flag is true fullscreen is on, so this branch restores the normal view: the
            // ic_fullscreen icon, a frame height taken from playerview_height, and portrait
            // orientation.
            if (flag) {
                btFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen));
                linearLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.playerview_height);
                // setFlags changes only the bits inside the mask, and FLAG_LAYOUT_IN_SCREEN lies
                // outside it, so this call clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and
                // leaves every other window flag as it was.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                flag = false;
            } else {
                btFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen_exit));
                // Entering fullscreen: the frame fills its parent, the window hides the status
                // bar, and the screen turns to landscape.
                linearLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                flag = true;
            }
        }
    });
}
    /**
     * Opens a connection, reads up to 40 movies joined with their category in random order
     * (NEWID() gives a fresh order on each SQL Server query), adds the movie_detail_info header
     * and then the adapter, and closes the connection in finally whatever the outcome. Each call
     * adds one more header view to the list.
     */
    public void PopulateOtherMovieListview(){
        try{
            connection= ConnectionClass.CONN();
            // With no connection, no header or adapter is added and the list stays blank.
            if (connection == null) {
                success = false;
            } else {
                String query="select top 40 * from dx_movie m, dx_movie_category mc where mc.movieCategoryId=m.movieCategoryId  order by NEWID()";

                myMoviesArrayList=new ArrayList <>();
                Statement stmt=connection.createStatement();
                ResultSet rs=stmt.executeQuery(query);
                if(rs !=null){
                    while (rs.next()) {
                        try {
                            // A row that fails to map is printed and skipped, and the loop carries
                            // on with the next row.
                            myMoviesArrayList.add(new MyMovies(rs.getInt("movieId"),rs.getString("title"),rs.getString("poster"),rs.getString("movie_link"),rs.getString("view_count"),rs.getString("movieCategory")));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    LayoutInflater inflater = getLayoutInflater();
                    View header = inflater.inflate(R.layout.movie_detail_info, otherMoviesListView, false);
                    // The header is added before setAdapter, because ListView required that order
                    // before API 19.
                    otherMoviesListView.addHeaderView(header);

                    CustomMovieListView adapter=new CustomMovieListView(this,myMoviesArrayList);
                    otherMoviesListView.setAdapter(adapter);
                    success=true;
                }


            }
        } catch (Exception ex) {
            // Any failure while connecting, querying or inflating is shown as a long toast with
            // its message, and success keeps its earlier value.
            Toast.makeText(MoviePlay.this, "PopulateOther Listview:" + ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            ConnectionClass.CloseConnection(connection);
        }
    }

    /**
     * Builds a player only when none exists, so the calls from onStart, onResume and onRestart
     * never stack players. The source is an ExtractorMediaSource over the movie_link extra, which
     * plays a single progressive file rather than an adaptive stream.
     */
    protected void initializePlayer(){
        if(simpleExoPlayer == null){
            BandwidthMeter bandwidthMeter=new DefaultBandwidthMeter();
            TrackSelection.Factory trackSelectionFactory=new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            simpleExoPlayer=ExoPlayerFactory.newSimpleInstance(getApplicationContext());
            // If movie_link is absent, getStringExtra gives null and Uri.parse throws.
            Uri uri=Uri.parse(getIntent().getStringExtra("movie_link"));
            DefaultDataSourceFactory defaultDataSourceFactory=new DefaultDataSourceFactory(getApplicationContext(),
                    Util.getUserAgent(getApplicationContext(),"Let ShareIT"));
            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
            simpleExoPlayer.prepare(videoSource);
            simpleExoPlayer.setPlayWhenReady(true);
            playerView.setPlayer(simpleExoPlayer);

            // This replaces the true set just above with the saved value, then seeks to the saved
            // window and position; on the first start that is window 0 at 0 ms.
            simpleExoPlayer.setPlayWhenReady(playWhenReady);
            simpleExoPlayer.seekTo(currentWindow,playbackPosition);

            simpleExoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged( boolean playWhenReady, int playbackState) {
                    // Buffering shows the spinner and ready hides it; the idle and ended states
                    // leave it as it was.
                    if(playbackState == Player.STATE_BUFFERING){
                        progressBar.setVisibility(View.VISIBLE);
                    }else if(playbackState == Player.STATE_READY)
                        progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged( boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError( ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged( PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
        }
    }


    /**
     * Reads the state before calling release because a released player cannot be queried, then
     * nulls the field so the next initializePlayer builds a fresh player.
     */
    private void releasePlayer(){
        if(simpleExoPlayer != null){
            playWhenReady = simpleExoPlayer.getPlayWhenReady();
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            currentWindow = simpleExoPlayer.getCurrentWindowIndex();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the activity can be visible in multi-window mode without being resumed, so
        // the player is created in onStart and freed in onStop there; earlier versions use
        // onResume and onPause instead.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            initializePlayer();
        }
        // Whatever state was saved, resuming always restarts playback from the current position.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo(simpleExoPlayer.getCurrentPosition());
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Called on each resume, so the immersive flags are set on the player view again every time
     * the screen comes back.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Sticky immersive mode.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            // Pausing before the release makes releasePlayer save playWhenReady as false, but
            // onResume still starts playback again after it rebuilds the player.
            if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
                position=simpleExoPlayer.getCurrentPosition();
                simpleExoPlayer.setPlayWhenReady(false);
            }

            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume also runs by itself after onStart, so a restart calls it twice; the null check
        // in initializePlayer stops the second call from adding another player.
        onResume();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the intent then brings an existing MainActivity to the
        // front and clears the activities above it, or starts a new MainActivity if none exists.
        super.onBackPressed();
        Intent intent=new Intent(MoviePlay.this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
