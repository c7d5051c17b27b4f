/*
 * Feeds a list view with Channel items: each position gets an inflated channel_view row showing
 * the title, category field and icon. Tapping a row opens ChannelDetail with the channel id, title
 * and icon path as extras, which that screen reads to fill its header and query the channel's
 * videos. The observer methods are empty, so changes to the backing list appear only when the list
 * next asks for views.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter implements ListAdapter{
    Context context;
    ArrayList<Channel> channelList;

    public ChannelAdapter(Context context, ArrayList<Channel> list) {
        this.context = context;
        this.channelList = list;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a channel if the list is reordered.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = channelList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, and the recycled convertView is not reused.
        convertView = inflater.inflate(R.layout.channel_view,null);
        // The tap is handled on the row view itself: isEnabled reports every row as disabled, so
        // the list's own item-click handling never fires.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChannelDetail.class);
                // The icon extra is the relative path; ChannelDetail prefixes the same server root
                // to load it.
                intent.putExtra("channelId",channel.getChannelId());
                intent.putExtra("channel_title", channel.getChannel_title());
                intent.putExtra("icon",channel.getIcon());
                context.startActivity(intent);
            }
        });
        TextView cTittle = convertView.findViewById(R.id.channel_title_titleView);
        ImageView cIcon = convertView.findViewById(R.id.channel_icon_imageView);
        TextView cField = convertView.findViewById(R.id.channel_channel_category);
        cTittle.setText(channel.getChannel_title());
        cField.setText(channel.getField());
        //Load Icon Here
        Picasso.get().load("http://videoapp.example/"+ channel.getIcon()).placeholder(R.color.colorGray)
                .centerInside().resize(600,200)
                .into(cIcon);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
