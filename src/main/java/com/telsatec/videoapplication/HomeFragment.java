/*
 * Builds the home video feed: pages of videos are fetched from a SOAP web service into mVideoList,
 * which backs a RecyclerViewAdapter, and more pages are requested as the user nears the end of the
 * list. pageNumber and isLoading are shared between the first load, the scroll listener and the
 * delayed task in loadMore, and the scroll listener starts a new page only while isLoading is
 * false. PopulateData appends to the list without notifying the adapter, so each caller notifies
 * afterwards. Categories can also be read straight from a database table over JDBC.
 */
package com.telsatec.videoapplication;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.videoapplication.categorypkg.Categories;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HomeFragment extends Fragment {

    VideoAdapter myAppAdapter;
    ListView mHomeCategoryListView;
    SearchView searchView;
    private ArrayList<Categories> mCategoriesList;
    private ArrayList<MyVideo> mVideoList;
    private RecyclerView recyclerView;
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Page index sent to the service, starting at 1; loadMore advances it just before each page it
     * fetches.
     */
    int pageNumber = 1;
    int pageSize  = 10;
    boolean success = false;
    boolean isLoading = false;
    /**
     * A load starts once the last visible row is within this many rows of the end.
     */
    private int visibleThreshold = 5;
    private static final String TAG =null;
    private Connection connection;
    private static final String ADD_VIEW_URL="http://portal.example/api/add_view.php";
    RecyclerViewAdapter recyclerViewAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    SyncHomeData obj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = view.findViewById(R.id.VideoList);
        mVideoList = new ArrayList<>();
        initAdapter();
        initScrollListener();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    /**
     * Attaches the adapter to the shared list, then fetches the first page only when a network is
     * available; offline the list stays empty.
     */
    private void initAdapter()
    {
        recyclerViewAdapter = new RecyclerViewAdapter(mVideoList);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.getItemCount();

        if(CheckNetwork.isInternetAvailable(getContext())){
            // Called from onCreateView on the UI thread, runOnUiThread runs the Runnable at once,
            // so page 1 is already in the list before the checks below.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopulateData(pageNumber, pageSize);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            // One more fetch when the first added nothing.
            if (recyclerViewAdapter.getItemCount() == 0) {
                // Uses the same page number again, since nothing above advances pageNumber.
                PopulateData(pageNumber, pageSize);
                recyclerViewAdapter.notifyDataSetChanged();
            }
            recyclerView.setHasFixedSize(true);
            recyclerViewAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Reads every category sorted by the category column; on any failure it returns the rows read
     * before it, possibly none. The try-with-resources block also closes the connection after the
     * explicit close.
     */
    public ArrayList<Categories> PopulateCategoriesListView(){

        ArrayList<Categories> mcategorylist = new ArrayList<>();
        try (Connection conn = ConnectionClass.CONN())
        {
            PreparedStatement ps = conn.prepareStatement("select * from dx_category order by category asc;");
            ResultSet rs = ps.executeQuery();
            while(rs.next()){
                mcategorylist.add(new Categories(rs.getInt("categoryId"),rs.getString("category")));
            }
            ps.close();
            conn.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return mcategorylist;
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 rows and row 5 the last visible, 10 <= 5 + 5 starts a load.
                // isLoading is set right after, so further scroll events are ignored until
                // loadMore's delayed task clears it.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    loadMore();
                    isLoading = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Appends a null placeholder row, waits 2 s, removes it, then fetches the next page.
     */
    private void loadMore() {
        mVideoList.add(null);
        // The notification is posted instead of made directly because it is reached from inside
        // onScrolled, where RecyclerView rejects adapter changes.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerViewAdapter.notifyItemInserted(mVideoList.size() - 1);

            }
        });
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the null placeholder appended above; it is the last element only if
                // nothing else was appended during the delay.
                mVideoList.remove(mVideoList.size() - 1);
                int scrollPosition = mVideoList.size();
                recyclerViewAdapter.notifyItemRemoved(scrollPosition);
                int currentSize = scrollPosition;
                int nextLimit = currentSize + pageSize;
                // Loops while currentSize <= nextLimit and fetches once, on the last pass.
                // Example: 10 rows after removal gives nextLimit 20; passes run for 10 through 20,
                // eleven in all, and only at 20 does pageNumber go from 1 to 2 and page 2 get
                // fetched.
                while (currentSize - 1 < nextLimit) {
                    if(currentSize == nextLimit){
                        pageNumber++;
                        PopulateData(pageNumber, pageSize);
                    }

                    Log.d(TAG, "Page Number:"+pageNumber);
                    currentSize++;
                }

                recyclerViewAdapter.notifyDataSetChanged();
                // The scroll trigger is re-enabled only after the fetch has returned.
                isLoading = false;
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Task form of the first load: fetches in the background under a non-cancelable dialog, then
     * rebuilds the adapter on the main thread.
     */
    public class SyncHomeData extends AsyncTask<String,String,String>
    {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progress ==null)
            {
                progress=new ProgressDialog(getContext());
                progress.setMessage("Please Wait");
                progress.setTitle("Loading");
                progress.setIndeterminate(false);
                progress.setCancelable(false);
            }
            progress.show();
        }

        @Override
        protected String doInBackground(String... string) {
            PopulateData(pageNumber, pageSize);
            // The page is advanced after the fetch here, whereas loadMore advances it before.
            pageNumber++;
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (progress !=null & progress.isShowing())
            {
                progress.dismiss();
                // Fetches again with the already advanced page number when the first fetch added
                // nothing.
                if(mVideoList.size() == 0){
                    PopulateData(pageNumber, pageSize );
                }
                // initAdapter may fetch once more, and each call here adds another scroll listener
                // to the view.
                initAdapter();
                initScrollListener();
            }
        }
    }

    private static final String NAMESPACE = "http://videos.example/";
    private static final String URL = "http://videos.example/VideoService.asmx";
    private static final String SOAP_ACTION = "http://videos.example/AppVideos";
    private static final String METHOD_NAME = "AppVideos";

    /**
     * Calls the AppVideos operation with the page number and size and appends one MyVideo for each
     * child named "Video"; other children are skipped. Any error, such as a network failure or a
     * non-numeric VideoId or CategoryId, is logged and ends the loop, leaving the videos already
     * appended in place. It runs on the calling thread.
     */
    public void PopulateData(int pageNumber, int pageSize)
    {

        try
        {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("pageNumber", pageNumber);
            request.addProperty("pageSize", pageSize);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes the envelope use the encoding that ASP.NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            androidHttpTransport.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            for (int i = 0; i < response.getPropertyCount(); i++)
            {
                PropertyInfo propertyInfo = new PropertyInfo();
                response.getPropertyInfo(i, propertyInfo);
                Object value = response.getProperty(i);
                if (propertyInfo.name.equals("Video") && value instanceof SoapObject)
                {
                    SoapObject vi = (SoapObject) value;
                    String videoId = vi.getPrimitivePropertyAsString("VideoId");
                    Log.d(TAG, videoId);
                    String title = vi.getPrimitivePropertyAsString("Title");
                    Log.d(TAG, "Title:"+title);
                    String description = vi.getPrimitivePropertyAsString("Description");
                    Log.d(TAG, "description:"+description);
                    String videoLink = vi.getPrimitivePropertyAsString("Video_link");
                    Log.d(TAG, "Video Link:"+videoLink);
                    String poster = vi.getPrimitivePropertyAsString("Poster");
                    Log.d(TAG, "Poster:"+poster);
                    String download =  vi.getPrimitivePropertyAsString("Download_count");
                    Log.d(TAG, "Download Count"+download);
                    String viewCount = vi.getPrimitivePropertyAsString("View_count");
                    Log.d(TAG, "View Count:"+viewCount);
                    String icon = vi.getPrimitivePropertyAsString("Icon");
                    String user = vi.getPrimitivePropertyAsString("Username");
                    Log.d(TAG, "Username:"+user);
                    String createdDate = vi.getPrimitivePropertyAsString("Created_date");
                    Log.d(TAG, "Created Date:"+createdDate);
                    String categoryId = vi.getPrimitivePropertyAsString("CategoryId");
                    Log.d(TAG, "CategoryId:"+categoryId);
                    // Only VideoId and CategoryId are converted to int; the counts and date stay
                    // strings.
                    mVideoList.add(new MyVideo(title,poster,Integer.parseInt(videoId),videoLink,description,
                            icon,viewCount,createdDate,user,download, Integer.parseInt(categoryId)));


                }

            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }


}
