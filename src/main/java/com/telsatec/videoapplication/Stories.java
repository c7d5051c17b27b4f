/*
 * A vertically paged feed of short videos. LoadData fetches a JSON list with Volley and appends it
 * to mediaObjectList, which ShortVideoAdapter shows in a RecyclerView that snaps one item per
 * page. On scroll, the page index is worked out from the scroll offset; the old ExoPlayer is
 * released, a new one is attached to that row, and a second player preloads the next item through
 * the shared cache. Each page shown posts a view count, and every seventh page credits a diamond
 * to the session user. Reaching the bottom adds a null loading row and fetches more, while
 * lifecycle and menu-visibility callbacks pause, resume or release the players.
 */
package com.telsatec.videoapplication;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telsatec.videoapplication.Model.MediaObject;
import com.telsatec.videoapplication.Model.Util2;
import com.telsatec.videoapplication.SimpleClasses.Viducart;
import com.telsatec.videoapplication.adapter.ShortVideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stories extends Fragment  implements Player.EventListener {
    private String Tag;

    View view;
    /**
     * Player prepared with the next item's media but never attached to a view; Call_cache replaces
     * it and onDestroy releases it.
     */
    SimpleExoPlayer cache_player;
    Context context;
    /**
     * The player attached to the current page; lifecycle callbacks, tap gestures and the next page
     * change all act on this reference.
     */
    SimpleExoPlayer privious_player;
    private RecyclerView recyclerView;
    private List<MediaObject> mediaObjectList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Last value passed to setMenuVisibility; onResume restarts playback only when it is true.
     */
    boolean is_visible_to_user;
    private static final String ADD_VIEW_URL="http://api.example/api/add_view.php";
    private ShortVideoAdapter shortVideoAdapter;
    private ImageView sound_dis;
    SwipeRefreshLayout swipeRefresh;
    InterstitialAd mInterstitialAd;
    /**
     * Starts at -1 so the first computed position, 0, counts as a change and starts playback of
     * the first item.
     */
    int currentPage = -1;
    /**
     * Pages shown since the last diamond credit; it resets to 0 after reaching 7.
     */
    int swipe_count=0;
    /**
     * Incremented when the last loaded item becomes current; pull-to-refresh sets it back to 0.
     */
    int page_count=0;
    /**
     * Set by LoadMore and cleared by both Volley callbacks in LoadData, so at most one LoadMore
     * fetch is pending at a time.
     */
    boolean is_loading;

    Handler handler;
    ProgressBar p_bar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.activity_stories, container, false);


        context = getContext();
        p_bar=view.findViewById(R.id.p_bar);


        recyclerView = view.findViewById(R.id.vcRecyclerView);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // runOnUiThread runs the action at once when called on the UI thread, so the request is
        // queued here; Volley delivers its answer later on the main thread, after
        // shortVideoAdapter is assigned below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadData();
            }
        });

        shortVideoAdapter = new ShortVideoAdapter(context, mediaObjectList);
        recyclerView.setAdapter(shortVideoAdapter);

        // Must follow the adapter assignment, because init calls
        // shortVideoAdapter.notifyDataSetChanged().
        init();
        Load_add();
        return view;
    }

    private void init() {


        // Snapping to one full item per fling keeps the offset-by-height division in onScrolled
        // aligned with item positions.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Integer division floors: with a 2000 px tall list, an offset of 4100 gives 4100
                // / 2000 = 2, so page 2 stays current until the offset reaches 6000.
                int position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                if (position != currentPage) {
                    currentPage = position;
                    Release_Privious_Player();
                    Set_Player(currentPage);
                    if (currentPage == mediaObjectList.size() - 1) {
                        page_count++;
                    }
                }


                // canScrollVertically(1) is false only at the bottom, and LoadMore ignores repeats
                // while is_loading is set.
                if (!recyclerView.canScrollVertically(1)) {
                    LoadMore();
                }
            }
        });


        swipeRefresh = view.findViewById(R.id.swiperefresh2);
        // The refresh spinner moves from 0 to 200 px from the top.
        swipeRefresh.setProgressViewOffset(false, 0, 200);
        swipeRefresh.setColorSchemeResources(R.color.black);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // LoadData appends what it fetches to the existing list, and the spinner is hidden
                // at once rather than when the request completes.
                page_count = 0;
                LoadData();
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.setRefreshing(false);
        shortVideoAdapter.notifyDataSetChanged();


    }

    /**
     * Builds a fresh player for the row at Position, binds it to that row's PlayerView and stores
     * it in privious_player; the caller releases the old one first. The method also preloads the
     * next item, wires tap gestures, records a view and advances the swipe counter.
     */
    public void Set_Player(int Position) {
        MediaObject mediaObject = mediaObjectList.get(Position);
        // the loading row at the end has no video to play
        if (mediaObject == null) {
            return;
        }
        Log.d(null,"Video url:"+mediaObject.getMedia_url());

        // Call_cache preloads currentPage + 1, which is the next row because onScrolled passes
        // currentPage as Position.
        Call_cache();

        Viducart.getProxy(context).getProxyUrl(mediaObject
                .getMedia_url());
        // Buffer durations are minimum 1024 ms, maximum 1024 ms, 500 ms before first playback and
        // 1024 ms after a rebuffer. A target of -1 leaves the byte target unset, and time
        // thresholds take priority over size.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 16))
                .setBufferDurationsMs(1024 * 1, 1024 * 1, 500, 1024 * 1)
                .setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true)
                .createDefaultLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
        SimpleCache simpleCache = Viducart.simpleCache;

        // Reads go through the shared Viducart.simpleCache, and FLAG_IGNORE_CACHE_ON_ERROR falls
        // back to the network when the cache fails.
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "BubbleTok")), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(mediaObject.getMedia_url()));

        player.prepare(mediaSource);
        // REPEAT_MODE_ALL loops the single prepared video until the page changes.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The progress bar shows while buffering and hides once ready; the idle and ended
                // states leave it as it is.
                if (playbackState == Player.STATE_BUFFERING) {
                    p_bar.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    p_bar.setVisibility(View.GONE);

                }
            }
        });
        Log.d(Variables.tag, mediaObject.getMedia_url());
        View child = layoutManager.findViewByPosition(Position);
        Log.d(Variables.tag, "Page No." + Position);
        PlayerView exoPlayerView = child.findViewById(R.id.playerview);
        exoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // Recorded here so the next page change releases this player and lifecycle callbacks can
        // pause it.
        privious_player = player;


        final RelativeLayout relativeLayoutOutSide=child.findViewById(R.id.mainlayout);
        exoPlayerView.setOnTouchListener(new View.OnTouchListener() {

            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    Math.abs(e1.getX() - e2.getX());
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    // A single tap pauses when playing and resumes when paused; while this page is
                    // current, player and privious_player are the same object.
                    if (!player.getPlayWhenReady()) {
                     privious_player.setPlayWhenReady(true);

                    }
                    else {
                        privious_player.setPlayWhenReady(false);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);

                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap only resumes; it never pauses.
                    if (!player.getPlayWhenReady()) {
                        privious_player.setPlayWhenReady(true);

                    }
                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false hands the event on to the view's own touch handling after the
                // detector has seen it.
                return false;
            }
        });

        swipe_count++;
        ViewCountVideo(mediaObject.getPost_id());
        // The check passes on the seventh call, which posts the credit to the main looper and
        // resets the counter. The credit is made only if the session has a "userId".
        if(swipe_count>6){
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    UserSessionManager session=new UserSessionManager(getContext());
                    User user=new User();
                    if (session.getUserDetails().get("userId")!=null){
                        user.setUserId(Integer.parseInt(session.getUserDetails().get("userId")));
                        user.UpdateUserDiamond(user,getContext());
                        Util2.showMessage("1 Diamond Added",getContext());
                    }

                }
            });
            swipe_count=0;
        }

        // Compares the swipe counter, not the page index, to the last index: with 5 items loaded,
        // the fourth page shown since the last reset triggers a fetch.
        if(swipe_count==mediaObjectList.size()-1){
            LoadData();
        }
    }

    /**
     * Releases the player but keeps the reference; Set_Player overwrites it right after.
     */
    public void Release_Privious_Player() {
        if (privious_player != null) {
            privious_player.release();
        }
    }

    /**
     * Adds a null row so the adapter can show a loading item, then 200 ms later removes it and
     * calls LoadData; is_loading stays set until the Volley reply clears it.
     */
    private void LoadMore() {
        // one load at a time: further scroll callbacks at the bottom wait for its answer
        if (is_loading) {
            return;
        }
        is_loading = true;
        mediaObjectList.add(null);

        shortVideoAdapter.notifyItemInserted(mediaObjectList.size() - 1);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // indexOf(null) finds the placeholder row added above.
                int scollPosition = mediaObjectList.indexOf(null);
                mediaObjectList.remove(scollPosition);
                shortVideoAdapter.notifyItemRemoved(scollPosition);
                LoadData();
                shortVideoAdapter.notifyDataSetChanged();
            }
        }, 200);


    }

    /**
     * GETs the related-videos list, parses its "video" array and appends one MediaObject per entry
     * before refreshing the adapter. A JSON error is logged and ends the loop; entries added
     * before it stay in the list, but the adapter is not notified.
     */
    private void LoadData() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example/api/show_related_videos.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Cleared before parsing, so a bad response still lets the next LoadMore run.
                    is_loading = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("video");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            // The "video" field is joined to a fixed media base path to form the
                            // playback URL; a missing key throws JSONException and ends the loop.
                            mediaObjectList.add(new MediaObject("", jsonObject.getString("description"), jsonObject.getString("created"), jsonObject.getString("user_id"), "", jsonObject.getString("id"), jsonObject.getString("view"), jsonObject.getString("username"), "http://media.example/api/" + jsonObject.getString("video"), jsonObject.getString("thum")));

                        }
                        shortVideoAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Log.d(Tag, ex.getMessage());
                    }


                }
            }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {
                    is_loading = false;
                    Log.d(Tag, error.toString());
                }
            });
            // Each call builds a new request queue.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(stringRequest);
        }
        catch (Exception ex) {
            Log.d(Tag, ex.getMessage());
        }
    }

    /**
     * ORs the bits in when on is true and masks them out otherwise: with flags 0b0101 and bits
     * 0b0100, on false leaves 0b0001.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Runs only when an item follows currentPage. It releases the previous cache player and
     * prepares a new one on the next item's URL through the shared SimpleCache; that player is
     * never attached or played.
     */
    public void Call_cache() {
        if (currentPage + 1 < mediaObjectList.size()) {
            if (cache_player != null) {
                cache_player.release();
            }

            cache_player = ExoPlayerFactory.newSimpleInstance(getContext());
            SimpleCache simpleCache = Viducart.simpleCache;
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "BubbleTok")), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(mediaObjectList.get(currentPage + 1).getMedia_url()));
            cache_player.prepare(mediaSource);


        }
    }

    /**
     * Slides the view about halfway toward the screen's bottom-right corner while doubling its
     * size around the parent's centre, with a bounce over 4000 ms. For a 1080 px screen, a 200 px
     * view at x = 100 gives (1080 - 200 - 100) / 2 = 390 px on X.
     */
    private void moveViewToScreenCenter(View view) {

        DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int move_to_X = (dm.widthPixels - view.getMeasuredWidth() - location[0]) / 2;
        int move_to_Y = (dm.heightPixels - view.getMeasuredHeight() - location[1]) / 2;
        AnimationSet animSetXY = new AnimationSet(true);
        // fillAfter keeps the view at its final transform when the animation stops.
        animSetXY.setFillAfter(true);
        animSetXY.setDuration(4000);
        animSetXY.setRepeatCount(Animation.INFINITE);
        animSetXY.setInterpolator(new BounceInterpolator());
        TranslateAnimation translate = new TranslateAnimation(
                0f, move_to_X,
                0f, move_to_Y);

        animSetXY.addAnimation(translate);
        ScaleAnimation scale = new ScaleAnimation(
                1f, 2f, // Start and end values for the X axis scaling
                1f, 2f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_PARENT, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_PARENT, 0.5f);
        animSetXY.addAnimation(scale);
        view.startAnimation(animSetXY);


    }



        /**
         * POSTs the post id as form field "id"; replies and errors are ignored, and each call
         * builds its own request queue.
         */
        public void ViewCountVideo(String Id)  {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ADD_VIEW_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", Id);
                    return params;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            requestQueue.add(stringRequest);
           Log.d(Tag, "1 View inrcease of Id:"+Id);
        }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        is_visible_to_user=menuVisible;
        if (privious_player != null && menuVisible) {
            privious_player.setPlayWhenReady(true);
        } else if (privious_player != null && !menuVisible) {
            privious_player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if the fragment was last reported visible.
        if (privious_player != null && is_visible_to_user) {
            privious_player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and in onStop keeps the player object alive, so onResume can continue it.
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both players; the view-based gesture and scroll listeners are not touched here.
        if (privious_player != null) {
            privious_player.release();
        }
        if (cache_player != null) {
            cache_player.release();
        }
    }



    public void Load_add() {
        // Initialises Mobile Ads with the app id, then loads an interstitial; the listener loads a
        // new one after each close so the next Show_add has one ready.
        MobileAds.initialize(context,getResources().getString(R.string.app_ID));
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.myInterstialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Shows the interstitial only when one has finished loading; otherwise it does nothing.
     */
    public void Show_add() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }
        }
    }

    /**
     * doInBackground only calls LoadData, which queues a Volley request whose listeners Volley
     * delivers on the main thread.
     */
    class SyncData extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

          LoadData();

            return null;
        }
    }

}
