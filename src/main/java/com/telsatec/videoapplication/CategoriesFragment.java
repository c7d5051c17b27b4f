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
    SimpleAdapter ADAhere;

    //Connection boolean
    boolean success = false;
    Connection connection = null;
    ResultSet resultSet = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_categories, container, false);

        if (CheckNetwork.isInternetAvailable(root.getContext())){
            listCategories = root.findViewById(R.id.simpleGridView);
            populateListview();

            //OnClick Listeners
            listCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    HashMap<String, String> newobj = (HashMap<String, String>) ADAhere.getItem(position);
                    String category = newobj.get("A");
                    String categoryId = newobj.get("B");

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
        Connection con;

        try {
            con = ConnectionClass.CONN();
            connection = con;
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
                    while (rs.next()) {
                        try {
                            Map<String, String> datanum = new HashMap<String, String>();
                            String resultSetString = rs.getString("category");
                            datanum.put("A", resultSetString);
                            String resultInteger = rs.getString("categoryId");
                            datanum.put("B", resultInteger);
                            data.add(datanum);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    String[] from = {"A"};

                    // Ids of views in categoriestemplate
                    int[] to = {R.id.lblcategories};

                    // Instantiating an adapter to store each items
                    // R.layout.categoriestemplate defines the layout of each item
                    ADAhere = new SimpleAdapter(getContext(), data,
                            R.layout.categoriestemplate, from, to);

                    listCategories.setAdapter(ADAhere);

                    success = true;
                }
            }
        } catch (Exception ex) {
            success = false;
            Toast.makeText(getContext(), String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        } finally {
            ConnectionClass.CloseConnection(connection);
        }
    }
}
