/*
 * Shows all video categories in a grid and opens VideoByCategory for the one tapped. Only when a
 * network is available, onCreateView finds the grid, loads the dx_category rows through
 * populateListview and installs the click listener. Each row becomes a map holding the category
 * name and id. The adapter shows the name, and the click handler reads both values back by
 * position to fill the intent extras. Without a network the grid stays empty and taps do nothing.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesFragment extends Fragment {

    GridView listCategories;
    TextView mlblheader;
    SimpleAdapter adapter;

    //Connection boolean
    boolean success = false;
    Connection connection = null;
    ResultSet resultSet = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_categories, container, false);

        if (CheckNetwork.isInternetAvailable(root.getContext())){
            // The grid must be found before populateListview runs, because that method sets its
            // adapter.
            listCategories = root.findViewById(R.id.simpleGridView);
            populateListview();

            //OnClick Listeners
            listCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Rows are built as HashMaps in populateListview, so this cast matches what
                    // the adapter holds.
                    HashMap<String, String> item = (HashMap<String, String>) adapter.getItem(position);
                    String category = item.get("category");
                    String categoryId = item.get("categoryId");

                    Intent intent = new Intent(view.getContext(), VideoByCategory.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("category", category);
                    startActivity(intent);

                }
            });
        }

        return root;
    }


    public void populateListview() {
        ResultSet rs;
        List data;

        try {
            connection = ConnectionClass.CONN();
            // ConnectionClass.CONN can return null; in that case the grid gets no adapter.
            if (connection == null) {
                success = false;
            }
            else
            {

                String query = "select * from dx_category";
                Statement stmt = connection.createStatement();
                rs = stmt.executeQuery(query);
                data = new ArrayList<Map<String, String>>();
                if (rs == null) {
                    success = false;
                }
                else
                {
                    // A row whose columns fail to read is skipped, and the loop carries on with
                    // the next row.
                    while (rs.next()) {
                        try {
                            Map<String, String> row = new HashMap<String, String>();
                            String category = rs.getString("category");
                            row.put("category", category);
                            String categoryId = rs.getString("categoryId");
                            row.put("categoryId", categoryId);
                            data.add(row);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    // Only the category key is displayed; categoryId travels in the same map for
                    // the click handler.
                    String[] from = {"category"};

                    // Ids of views in categoriestemplate
                    int[] to = {R.id.lblcategories};

                    // Instantiating an adapter to store each items
                    // R.layout.categoriestemplate defines the layout of each item
                    adapter = new SimpleAdapter(getContext(), data,
                            R.layout.categoriestemplate, from, to);

                    listCategories.setAdapter(adapter);

                    success = true;
                }
            }
        } catch (Exception ex) {
            success = false;
            // Any failure in the query or the adapter setup is shown as a long toast with the
            // exception message.
            Toast.makeText(getContext(), String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        } finally {
            // Runs whether or not the load succeeded, releasing the connection opened above.
            ConnectionClass.CloseConnection(connection);
        }
    }
}
