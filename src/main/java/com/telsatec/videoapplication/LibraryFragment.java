/*
 * Shows all channels in a grid, read from the dx_channel table over JDBC when the fragment's view
 * is created. Without a network the grid gets no adapter. Loading runs on the thread that creates
 * the view, and the success flag records whether the grid was filled.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class LibraryFragment extends Fragment
{
    ArrayList<Channel> vChannelList;
    GridView vChannelMainListView;
    Connection connection = null;
    boolean success=false;
    public LibraryFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        if(CheckNetwork.isInternetAvailable(view.getContext())){
            vChannelMainListView = view.findViewById(R.id.channel_mainlistview);
            PopulateChannel();
        }
        return view;
    }

    /**
     * A null connection leaves the grid empty and success false. A row that fails to convert is
     * skipped while the rest still load; any other error is shown as a toast with its message, and
     * the finally block closes the connection in every case.
     */
    public void PopulateChannel(){
        try
        {
            connection=ConnectionClass.CONN();
            if(connection==null){
                success= false;

            }
            else{
                String str = "select * from dx_channel";
                vChannelList = new ArrayList<>();
                Statement st = connection.createStatement();
                ResultSet rs = st.executeQuery(str);
                if(rs!= null){
                    while(rs.next())
                    {
                        try {
                            vChannelList.add(new Channel(rs.getString("channelId"), rs.getString("channel"), rs.getString("icon"), rs.getString("field")));
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    ChannelAdapter adapter = new ChannelAdapter(getContext(), vChannelList);
                    vChannelMainListView.setAdapter(adapter);
                    success= true;
                }
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getContext(),"PopulateOther Listview Channel:"+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        finally
        {
            ConnectionClass.CloseConnection(connection);
        }
    }

}
