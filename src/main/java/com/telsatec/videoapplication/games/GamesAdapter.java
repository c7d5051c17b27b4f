/*
 * Shows Games items in a RecyclerView. Each item gets its name as text and a thumbnail that
 * Picasso loads asynchronously. Tapping an item opens GamesWebView with the game's link passed as
 * the "link" extra. The list is kept by reference, so a caller can append items later and then
 * call notifyDataSetChanged to show them.
 */
package com.telsatec.videoapplication.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.videoapplication.GamesWebView;
import com.telsatec.videoapplication.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.GamesHolder> {

    List<Games> gamesList;
    Context context;
    String Tag = null;

    public GamesAdapter(List<Games> gamesList, Context context) {
        this.gamesList = gamesList;
        this.context = context;
    }

    @NonNull
    @Override
    public GamesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item's XML layout params and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_item, parent, false);
        return new GamesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GamesHolder holder, int position) {
        final Games games = gamesList.get(position);

        holder.TitleView.setText(games.getName());

        Log.d(Tag, "Link:" + games.getThumb());

        // Until the image arrives, the gray placeholder fills the view. centerInside with resize
        // scales the image to fit within 300x600 pixels while keeping its aspect ratio. For
        // example, a 1200x1200 thumbnail becomes 300x300.
        Picasso.get()
                .load(games.getThumb())
                .placeholder(R.color.colorGray)
                .centerInside()
                .resize(300, 600)
                .into(holder.gameImageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, GamesWebView.class);
                i.putExtra("link", games.getLink());
                // NEW_TASK lets startActivity work even when the adapter's context isn't an
                // Activity, such as an application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gamesList.size();
    }

    public class GamesHolder extends RecyclerView.ViewHolder {

        ImageView gameImageView;
        TextView CategoryTitleView, TitleView;

        public GamesHolder(View itemView) {
            super(itemView);

            gameImageView = itemView.findViewById(R.id.game_thumb_ImageView);
            TitleView = itemView.findViewById(R.id.game_Title);
            CategoryTitleView = itemView.findViewById(R.id.game_textView_category);
        }
    }

}
