/*
 * Shows up to 200 movies in random order as a two-column grid, loaded directly from the database.
 * onCreateView checks the network, sets up the grid and an empty list, and then starts
 * SyncMovieData. Its background step appends rows to that shared list, and its main-thread finish
 * hands the list to MyMoviesAdapter. The list must be created before execute, because the
 * background step adds to it. When offline, the grid gets no layout manager or adapter.
 */
package com.telsatec.videoapplication;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MoviesFragment extends Fragment {

    private ArrayList<MyMovies> myMoviesArrayList;
    private Connection connection;
    private boolean success=false;
    RecyclerView mMovieRecyclerView;
    MyMoviesAdapter myMoviesAdapter;
    TextView mMovieTitleView;


    public MoviesFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movies, container, false);

        if(CheckNetwork.isInternetAvailable(view.getContext())){
            //Load Data from Server
            mMovieRecyclerView=view.findViewById(R.id.fmovies_recyclerview);
            mMovieRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            myMoviesArrayList = new ArrayList<>();
            new SyncMovieData().execute("");
        }

        return view;
    }

    /**
     * Following AsyncTask, onPreExecute and onPostExecute run on the main thread, while
     * doInBackground runs on a worker thread.
     */
    public class SyncMovieData extends AsyncTask<String, String,String> {
        ProgressDialog progress;

        //Before Backgroud task run
        @Override
        protected void onPreExecute() {

            // An indeterminate dialog that stays up until onPostExecute dismisses it.
            progress = ProgressDialog.show(getContext(), "Loading",
                    "Please Wait...", true);

        }
        //In Background task
        @Override
        protected String doInBackground(String... params) {

            try {
                connection = ConnectionClass.CONN();        //Connection Object
                // With a null connection the list stays empty, so the grid later gets an empty
                // adapter.
                if (connection == null) {
                    success = false;
                } else {
                    String query = "select top 200 * from dx_movie m, dx_movie_category mc where mc.movieCategoryId=m.movieCategoryId  order by NEWID()";
                    Statement stmt = connection.createStatement();
                    ResultSet rs = stmt.executeQuery(query);

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                myMoviesArrayList.add(new MyMovies(rs.getInt("movieId"),rs.getString("title"),rs.getString("poster"),rs.getString("movie_link"),rs.getString("view_count"),rs.getString("movieCategory")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();

            }
            finally
            {
                // Runs whether the query succeeded or failed.
                ConnectionClass.CloseConnection(connection);
            }

            // The result is always null; onPostExecute reads the shared list instead.
            return null;
        }


        //Update UI in this methods
        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);

            // Exceptions while dismissing the dialog or attaching the adapter are printed, which
            // leaves the grid without an adapter.
            try {
                progress.dismiss();

                myMoviesAdapter = new MyMoviesAdapter(myMoviesArrayList, getContext());
                mMovieRecyclerView.setAdapter(myMoviesAdapter);

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }


}
