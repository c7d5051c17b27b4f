/*
 * Lists the videos of one category in a ListView. onCreate titles the screen with the "category"
 * extra and calls PopulateVideoListview. That method queries by the "categoryId" extra, builds one
 * MyVideo per row and hands the list to a CustomVideoListView adapter. The query runs on the
 * calling thread during onCreate.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Published videos of the category named in the intent, newest first.
 */
public class VideoByCategory extends AppCompatActivity {

    private ListView videoListView;
    private ArrayList<MyVideo> mVideoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_detail_view);
        setTitle(getIntent().getStringExtra("category"));

        videoListView = findViewById(R.id.channel_detail_listview);
        PopulateVideoListview();
    }

    public void PopulateVideoListview() {

        try {
            Connection connection = ConnectionClass.CONN();
            // A null connection skips loading, so no adapter is set and the list stays empty on
            // screen.
            if (connection != null) {
                String query = "select * from dx_video where publish_status='YES' and categoryId=? order by created_date desc";
                mVideoList = new ArrayList<>();
                PreparedStatement statement = connection.prepareStatement(query);
                // The id is bound as a string from the intent extra. A missing extra binds null,
                // which matches no row under SQL equality.
                statement.setString(1, getIntent().getStringExtra("categoryId"));
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    mVideoList.add(new MyVideo(rs.getInt("videoId"), rs.getString("title"), rs.getString("poster_image"), rs.getString("video_link"), rs.getString("view_count")));
                }

                CustomVideoListView customVideoListView = new CustomVideoListView(VideoByCategory.this, mVideoList);
                videoListView.setAdapter(customVideoListView);
            }
        } catch (Exception ex) {
            // Any SQL or driver error is shown to the user as a long toast with its message,
            // instead of crashing.
            Toast.makeText(VideoByCategory.this, "PopulateVideo Listview:"+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        finally
        {
            // Runs on every path and closes the connection that CONN() stored.
            ConnectionClass.CloseConnection();
        }
    }
}
