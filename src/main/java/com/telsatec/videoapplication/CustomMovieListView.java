package com.telsatec.videoapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter for a list of movies. Each row is made and bound by MyMoviesAdapter, so a tap
 * counts a view and opens MoviePlay for that movie.
 */
public class CustomMovieListView extends BaseAdapter {

    private ArrayList<MyMovies> myMoviesArrayList;
    private MyMoviesAdapter myMoviesAdapter;

    public CustomMovieListView(Context context, ArrayList<MyMovies> myMoviesArrayList) {
        this.myMoviesArrayList = myMoviesArrayList;
        this.myMoviesAdapter = new MyMoviesAdapter(myMoviesArrayList, context);
    }

    @Override
    public int getCount() {
        return myMoviesArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return myMoviesArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyMoviesAdapter.MyMoviesViewHolder holder = myMoviesAdapter.onCreateViewHolder(parent, 0);
        myMoviesAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
