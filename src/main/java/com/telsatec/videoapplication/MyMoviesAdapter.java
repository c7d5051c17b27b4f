/*
 * Binds movie records to poster cards in a RecyclerView and opens MoviePlay when a card is tapped.
 * Each tap posts a main-thread task that adds one to the movie's view_count through a JDBC update.
 * In the same click it starts MoviePlay with the extras that MoviePlay checks for, plus the full
 * movie_link. The list is held as it was passed in, so the item count and contents follow that
 * list.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

public class MyMoviesAdapter extends RecyclerView.Adapter<MyMoviesAdapter.MyMoviesViewHolder> {

    private List<MyMovies> values;
    private Context context;
    private String[] data;



    //Creating MyMoviesHolder class
    public class MyMoviesViewHolder extends RecyclerView.ViewHolder {
        ImageView mMoviePoster;
        TextView  mMovieTitle,mMovieCategory,mMovieViewCount;

        public MyMoviesViewHolder(View itemView) {
            super(itemView);
            mMoviePoster=itemView.findViewById(R.id.fMoviePoster);
            mMovieTitle=itemView.findViewById(R.id.fMovieTitle);
            mMovieCategory=itemView.findViewById(R.id.fMovieCategory);
            mMovieViewCount=itemView.findViewById(R.id.fMovieViewCount);
        }
    }

    //Create Constructor of Adapter
    public MyMoviesAdapter(List<MyMovies> myMoviesValues, Context mContext){
        // Stores the caller's list itself rather than a copy; getItemCount and binding read it
        // directly.
        this.values=myMoviesValues;
        this.context=mContext;

    }
    @Override
    public MyMoviesAdapter.MyMoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_movie_item,parent,false);
        return new MyMoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMoviesViewHolder holder, int position) {
        //Get current Movie
        final MyMovies myMovies = values.get(position);
        //Set item view
        holder.mMovieTitle.setText(myMovies.getTitle());
        // The poster path is appended to the service base. A gray placeholder shows until the
        // image loads, and the image is resized to 300 by 600 and centred inside.
        Picasso.get().load("http://videoservice.example/"+myMovies.getPoster()).placeholder(R.color.colorGray).centerInside().resize(300, 600).into(holder.mMoviePoster);
        holder.mMovieCategory.setText(myMovies.getMovie_category());
        holder.mMovieViewCount.setText(myMovies.getView_count()+" Views");
        //handle Click event on Movie Item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //UPDATE MOVIE VIEW COUNT
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Connection con = ConnectionClass.CONN();
                        if(con!=null){
                            try {
                                // The id is bound as a parameter instead of being joined into the
                                // SQL text.
                                String Query = "update dx_movie set view_count=view_count+1 where movieId=?";
                                PreparedStatement preparedStatement = con.prepareStatement(Query);
                                preparedStatement.setInt(1, myMovies.getMovieId());
                                preparedStatement.executeUpdate();

                            }catch (Exception e){
                                e.printStackTrace();
                            } finally {
                                ConnectionClass.CloseConnection();

                            }
                        }
                    }
                },0);
                Intent mIntent=new Intent(context,MoviePlay.class);
                mIntent.putExtra("movieId",myMovies.getMovieId());
                mIntent.putExtra("title",myMovies.getTitle());
                // The record keeps only the stored file name, and the full address MoviePlay plays
                // is built here.
                mIntent.putExtra("movie_link","https://storage.googleapis.com/example-bucket/movie/"+myMovies.getMovie_link());
                // This is the count before the increment above, so MoviePlay shows the old value.
                mIntent.putExtra("view_count",myMovies.getView_count());
                mIntent.putExtra("category",myMovies.getMovie_category());
                context.startActivity(mIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero cards.
        return values.size();
    }

    public void UpdateViewCount(){
    };

}
