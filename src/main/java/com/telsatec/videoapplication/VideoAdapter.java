package com.telsatec.videoapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter for a list of videos. Each row is made and bound by HorizontalRecyclerViewAdapter:
 * poster, title and views, and a tap opens VideoPlay.
 */
public class VideoAdapter extends BaseAdapter {

    private ArrayList<MyVideo> mVideoList;
    private HorizontalRecyclerViewAdapter videoRowAdapter;

    public VideoAdapter(Context context, ArrayList<MyVideo> videoList) {
        this.mVideoList = videoList;
        this.videoRowAdapter = new HorizontalRecyclerViewAdapter(videoList, context);
    }

    @Override
    public int getCount() {
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalRecyclerViewAdapter.HrRecyclerViewHolder holder = videoRowAdapter.onCreateViewHolder(parent, 0);
        videoRowAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
