/*
 * Adapter whose rows each hold a nested horizontal list, backed by video records fetched from a
 * SOAP web service. getItemCount reads mHRVideoList. Binding a row resets that list to empty,
 * gives the row's inner RecyclerView a horizontal layout, and 300 ms later calls PopulateData for
 * page 1 with 6 items. PopulateData sends an AppVideos request with pageNumber and pageSize. It
 * then turns each Video element of the reply into a MyVideo, appends it to mHRVideoList and logs
 * the fields as it goes.
 */
package com.telsatec.videoapplication.Home;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.videoapplication.MyVideo;
import com.telsatec.videoapplication.R;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Outer adapter: each item is a cell that contains its own RecyclerView.
 */
public class HomeChildRecyclerView extends RecyclerView.Adapter<HomeChildRecyclerView.HomeChildRecyclerViewHolder> {

    private Context context ;
    /**
     * Starts as the caller's list, is replaced by a fresh empty list on every bind, and is then
     * filled by PopulateData.
     */
    private List<MyVideo> mHRVideoList;
    /**
     * Log tag passed to every Log call in PopulateData.
     */
    private String TAG;

    public HomeChildRecyclerView(List<MyVideo> videoList,Context context){
        this.mHRVideoList = videoList;
        this.context = context;

    }

    @Override
    public HomeChildRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item view must not be attached to the parent when the holder is created
        View cell = LayoutInflater.from(context).inflate(R.layout.horizontal_home_list_item,parent,false);

        return new HomeChildRecyclerViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(HomeChildRecyclerViewHolder holder, int position) {

        // Replacing the list means items from the constructor or from earlier binds no longer
        // count toward getItemCount until PopulateData appends new ones.
        mHRVideoList = new ArrayList<>();
        // The inner list scrolls sideways, and with reverseLayout false the first item sits at the
        // start edge.
        holder.homehrRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));

        // Page 1 of six records is requested; both values are final so the anonymous Runnable can
        // capture them.
        final int loadCount = 6;
        final int PageNumber = 1;

        // A Handler built with no argument uses the current thread's Looper, so the Runnable runs
        // on the thread that bound the row, about 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopulateData(PageNumber,loadCount);
            }
        }, 300);




    }

    @Override
    public int getItemCount() {
        // Reports whatever mHRVideoList holds right now, so the value changes as binds reset it
        // and PopulateData fills it.
        return mHRVideoList.size();
    }



    public class HomeChildRecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView homehrRecyclerView;

        public HomeChildRecyclerViewHolder(View cell){
            super(cell);

            // findViewById returns null if the inflated horizontal_home_list_item cell has no view
            // with this id.
            homehrRecyclerView = cell.findViewById(R.id.hrVideoRecyclerView);

        }
    }

    /**
     * Makes a blocking SOAP 1.1 call and expects a complex reply whose children include Video
     * elements.
     */
    public  void PopulateData(int PageNumber,int loadCount) {

        try{

            final String Server_URL = "http://videoshare.example/VideoService.asmx";
            final String Namespace = "http://videoshare.example/";
            final String Method = "AppVideos";

            final SoapObject soapObject = new SoapObject(Namespace,Method);
            soapObject.addProperty("pageNumber",PageNumber);
            soapObject.addProperty("pageSize",loadCount);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches ksoap2 to its .NET-compatible encoding, matching the .asmx endpoint.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            final HttpTransportSE transportSE = new HttpTransportSE(Server_URL);
            // The SOAPAction is the namespace followed by AppVideos.
            transportSE.call(Namespace + Method,envelope);

            // If the reply is a primitive rather than a complex object, this cast throws, and the
            // catch below handles it.
            SoapObject result =(SoapObject) envelope.getResponse();

            for (int i = 0;i<result.getPropertyCount();i++){
                PropertyInfo propertyInfo = new PropertyInfo();

                result.getPropertyInfo(i,propertyInfo);
                Object property = result.getProperty(i);

                // Children that are not named Video, or that are not complex, are skipped.
                if(propertyInfo.name.equals("Video") && property instanceof SoapObject){
                    SoapObject pojo =(SoapObject) property;


                    String VideoId = pojo.getPrimitivePropertyAsString("VideoId");
                    Log.d(TAG, VideoId);

                    String title = pojo.getPrimitivePropertyAsString("Title");
                    Log.d(TAG, "Title:" + title);

                    String description = pojo.getPrimitivePropertyAsString("Description");
                    Log.d(TAG, "description:" + description);

                    String videoLink = pojo.getPrimitivePropertyAsString("Video_link");
                    Log.d(TAG, "Video Link:" + videoLink);

                    String poster = pojo.getPrimitivePropertyAsString("Poster");
                    Log.d(TAG, "Poster:" + poster);

                    String downloadCount = pojo.getPrimitivePropertyAsString("Download_count");
                    Log.d(TAG, "Download Count" + downloadCount);

                    String viewCount = pojo.getPrimitivePropertyAsString("View_count");
                    Log.d(TAG, "View Count:" + viewCount);

                    String icon = pojo.getPrimitivePropertyAsString("Icon");

                    String Username = pojo.getPrimitivePropertyAsString("Username");
                    Log.d(TAG, "Username:" + Username);

                    String createdDate = pojo.getPrimitivePropertyAsString("Created_date");
                    Log.d(TAG, "Created Date:" + createdDate);

                    String categoryId = pojo.getPrimitivePropertyAsString("CategoryId");
                    Log.d(TAG, "CategoryId:" + categoryId);



                    // Integer.parseInt throws on a non-numeric VideoId or CategoryId, which ends
                    // the whole loop; records added before that point stay in the list.
                    mHRVideoList.add(new MyVideo(title,poster,Integer.parseInt(VideoId),videoLink,
                            description,icon,viewCount,createdDate,Username,downloadCount,Integer.parseInt(categoryId)));

                }

            }

        }catch (Exception e){
            // Network, cast and parse failures all end here, and the list keeps whatever was
            // appended before the failure.
            Log.e(TAG,"Error: "+ e.getMessage());
        }
    }
}
