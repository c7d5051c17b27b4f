/*
 * Shows one channel: its title and icon from the launching intent, its published videos newest
 * first, and how many videos it has. After the layout and list header are set, GetIntentData fills
 * in the title and icon. Two tasks are then posted with the same 100 ms delay, and they run in
 * posting order on the main thread: PopulateOtherListview fills the list, then PopulateVideoCount
 * fills the count. Both read channelId from the intent, open a connection into the shared
 * connection field and close it through ConnectionClass.CloseConnection in finally. Without a
 * network no layout is set at all.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class ChannelDetail extends AppCompatActivity {

    //Declaration Section
    private Toolbar mToolbar;

    //Connection-Objects-Variables
    private Connection connection;
    private boolean success = false;

    //ChannelList Listview
    private ListView channelDetailListView;
    private VideoAdapter myAppAdapter;
    private ArrayList<MyVideo> mVideoList;
    TextView cVideoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this check fails, no content view is set and nothing is loaded.
        if (CheckNetwork.isInternetAvailable(ChannelDetail.this)) {
            setContentView(R.layout.channel_detail_view);

            //Channel Listview
            channelDetailListView = findViewById(R.id.channel_detail_listview);
            // Passing the list as parent with attach false gives the header list layout params
            // before addHeaderView places it above the rows.
            View header = getLayoutInflater().inflate(R.layout.channel_detail_listview_header, channelDetailListView, false);
            channelDetailListView.addHeaderView(header);
            TextView textView = findViewById(R.id.channel_detali_listview_header);
            textView.setText("Channel Videos");
            //Video count of this channel
            cVideoCount = findViewById(R.id.channel_detail_video_count);

            //Show channel title and icon from the intent in the header
            GetIntentData();

            //Load the channel's videos
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopulateOtherListview();
                }
            },100);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopulateVideoCount();
                }
            },100);

        }
    }

    public void PopulateVideoCount() {

        try {
            this.connection = ConnectionClass.CONN();
            if (this.connection == null) {
                success = false;
            } else {
                // Without the extra the id stays empty, and the query counts the videos whose
                // channelId is the empty string.
                String channelId ="";
                if (getIntent().hasExtra("channelId")) {
                    channelId = getIntent().getStringExtra("channelId");
                }
                String query = "select count(*) as record from dx_video where channelId=?";
                mVideoList = new ArrayList<>();
                PreparedStatement statement = this.connection.prepareStatement(query);
                statement.setString(1, channelId);
                ResultSet rs = statement.executeQuery();

                if (rs != null) {
                    // count(*) returns one row, so the text is set once; this count covers every
                    // video of the channel, whatever its publish status.
                    while (rs.next()) {
                        cVideoCount.setText(rs.getString("record"));
                    }
                }

            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error Count Video"+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        finally
        {
            // Closes through ConnectionClass's no-argument overload, whatever the outcome.
            ConnectionClass.CloseConnection();
        }
    }
    public void GetIntentData(){
        try {
            //Expand Icon and Title
            if (getIntent().hasExtra("channelId") && getIntent().hasExtra("channel_title") && getIntent().hasExtra("icon")) {
                TextView tv = findViewById(R.id.channel_detail_title);
                tv.setText(getIntent().getStringExtra("channel_title"));
                ImageView channelIcon = findViewById(R.id.channel_detail_icon);
                String icon = getIntent().getStringExtra("icon");
                // The icon path is appended to the server root, and the image is scaled into a 180
                // by 120 box.
                Picasso.get().load("http://videoapp.example/" + icon).placeholder(R.color.colorGray)
                        .centerInside().resize(180, 120)
                        .into(channelIcon);
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error:"+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void PopulateOtherListview() {

        try {
            this.connection = ConnectionClass.CONN();
            if (this.connection == null) {
                success = false;
            } else {
                String channelId ="";
                if (getIntent().hasExtra("channelId")) {
                    channelId = getIntent().getStringExtra("channelId");
                }
                // Selects only videos with publish_status YES, newest created first, for the same
                // channelId as the count.
                String query = "select * from dx_video where publish_status='YES' and channelId=? order by created_date desc";
                mVideoList = new ArrayList<>();
                PreparedStatement statement = this.connection.prepareStatement(query);
                statement.setString(1, channelId);
                ResultSet rs = statement.executeQuery();
                if (rs != null) {
                    while (rs.next()) {
                        // A row that fails to convert into a MyVideo is skipped, and the loop
                        // continues.
                        try {
                            mVideoList.add(new MyVideo(rs.getInt("videoId"), rs.getString("title"), rs.getString("poster_image"), rs.getString("video_link"), rs.getString("view_count")));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Each call installs a new adapter; the header added in onCreate stays above
                    // the rows.
                    CustomVideoListView customVideoListView = new CustomVideoListView(ChannelDetail.this, mVideoList);
                    channelDetailListView.setAdapter(customVideoListView);
                    success = true;
                }
            }
        } catch (Exception ex) {
            // A query or adapter failure is reported in a long toast, and the list keeps whatever
            // it showed before.
            Toast.makeText(ChannelDetail.this, "PopulateOther Listview:"+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        finally
        {
            ConnectionClass.CloseConnection();
        }
    }
}
