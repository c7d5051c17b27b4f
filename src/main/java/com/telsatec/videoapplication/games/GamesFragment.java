package com.telsatec.videoapplication.games;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telsatec.videoapplication.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows games in a two-column grid, filled from a JSON endpoint.
 */
public class GamesFragment extends Fragment {

    List<Games> gamesList;
    GamesAdapter gamesAdapter;
    RecyclerView gamesRecyclerView;
    private String Tag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_games, container, false);

        gamesRecyclerView = rootView.findViewById(R.id.fgame_recyclerview);
        gamesRecyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        // The list exists before the fetch starts. The response listener appends to it, and the
        // adapter made in onPostExecute wraps this same instance.
        gamesList = new ArrayList<>();

        // doInBackground only queues a Volley request. Volley does the network work itself and
        // delivers the response on the main thread. So the adapter from onPostExecute normally
        // exists before items arrive, and the response listener then refreshes it.
        new SyncGames().execute("");
        return rootView;
    }

    private void LoadData() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://gameportal.example/api/games.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Expects an object with a "games" array. Each element needs all
                                // five keys. A missing key throws and stops the loop, so earlier
                                // items stay in the list but notifyDataSetChanged is skipped.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray array = jsonObject.getJSONArray("games");

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject product = array.getJSONObject(i);
                                    // Values are passed positionally in the order package_id,
                                    // link, thumb, name, description.
                                    gamesList.add(new Games(
                                            product.getString("package_id"),
                                            product.getString("link"),
                                            product.getString("thumb"),
                                            product.getString("name"),
                                            product.getString("description")
                                    ));
                                }
                                gamesAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.d(Tag, e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(Tag, error.toString());
                        }
                    });
            // Creates a new request queue on each call.
            Volley.newRequestQueue(getContext()).add(stringRequest);
        } catch (Exception e) {
            Log.d(Tag, e.getMessage());
        }
    }

    public class SyncGames extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            LoadData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            gamesAdapter = new GamesAdapter(gamesList, getContext());
            gamesRecyclerView.setAdapter(gamesAdapter);
            gamesAdapter.notifyDataSetChanged();
            super.onPostExecute(s);
        }
    }
}
