/*
 * Adapter for a horizontal row of video cards: each card shows the title, a poster loaded by
 * Picasso and the view count, and tapping it opens VideoPlay with the video's fields passed as
 * intent extras. It reads the list it was given, so changes to that list appear after the usual
 * notify calls.
 */
package com.telsatec.videoapplication;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.HrRecyclerViewHolder> {

    private ArrayList<MyVideo> myVideoArrayList;
    private Context context;
    public HorizontalRecyclerViewAdapter(ArrayList<MyVideo> myVideoArrayList, Context context)
    {
        this.myVideoArrayList=myVideoArrayList;
        this.context=context;
    }

    @Override
    public HrRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_home_list_item,parent,false);
        return new HrRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HrRecyclerViewHolder holder, int position) {
        final MyVideo myVideo = myVideoArrayList.get(position);
        holder.titleTextView.setText(myVideo.getTitle());
        // The poster is resized to 280 by 220 pixels and fitted inside that box; the gray color
        // shows until it loads.
        Picasso.get().load(myVideo.getPoster_image()).placeholder(R.color.colorGray).centerInside().resize(280,220).into(holder.posterImageView);
        // Example: a view count of 12 shows as "12 Views".
        holder.viewCountTextView.setText(myVideo.getView_count() + " Views");
        // A new listener is set on every bind, so a recycled holder opens the video it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(view.getContext(), VideoPlay.class);
                intent.putExtra("videoId", myVideo.getVideoId());
                intent.putExtra("title", myVideo.getTitle());
                intent.putExtra("video_link",myVideo.getVideo_link());
                intent.putExtra("description",myVideo.getDescription());
                intent.putExtra("view_count", myVideo.getView_count());
                intent.putExtra("username", myVideo.getChannel());
                intent.putExtra("categoryId",myVideo.getCategoryId());
                intent.putExtra("icon",myVideo.getIcon());
                ActivityOptions options  =ActivityOptions.makeCustomAnimation(context,R.anim.in_from_right,R.anim.out_to_left);
                // NEW_TASK allows starting from whatever context the item view carries; CLEAR_TOP
                // closes the activities above VideoPlay if it is already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.getContext().startActivity(intent,options.toBundle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return myVideoArrayList.size();
    }

    /**
     * Holds the views looked up once for each inflated card.
     */
    class HrRecyclerViewHolder extends RecyclerView.ViewHolder{

        ImageView posterImageView,userImageView;
        TextView titleTextView, viewCountTextView;

        public HrRecyclerViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.hrtxtTitle);
            posterImageView = itemView.findViewById(R.id.hrimgIcon);
            userImageView = itemView.findViewById(R.id.hrimgChannelIcon);
            viewCountTextView = itemView.findViewById(R.id.hrmvideo_view_count);
        }
    }
}
