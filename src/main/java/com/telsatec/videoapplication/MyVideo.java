/*
 * Holds one video's data and reports shares and views to a SOAP web service. The three argument
 * constructors fill different subsets: a list entry, a list entry with uploader, and a detail
 * view. Fields a constructor skips stay null or 0, and only setVideoTags sets videoTags.
 * ShareCount and UpdateViewCount each build a ksoap2 request carrying the video id, post it to the
 * service and block until it answers. Errors go to Util2.showMessage rather than to the caller.
 */
package com.telsatec.videoapplication;

import android.content.Context;

import com.telsatec.videoapplication.Model.Util2;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MyVideo {



    // private variables
    private int videoId;
    private String title;
    private String description;
    private String poster_image;
    private  String video_link;
    private String videoTags;
    //For Video Detail Section Only
    private  String icon, view_count,created_date,channel,download_count,username;
    private int categoryId;
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDownload_count() {
        return download_count;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    /**
     * List form: description, icon, username, channel, dates and download count stay null, and
     * categoryId stays 0.
     */
    public MyVideo(int videoId, String title, String poster_image, String video_link, String view_count)
    {
        this.videoId =videoId;
        this.title =title;
        this.poster_image =poster_image;
        this.video_link =video_link;
        this.view_count =view_count;
    }

    /**
     * Adds the uploader name, icon and category to the list form.
     */
    public MyVideo(int videoId, String title, String poster_image, String video_link, String view_count,String username,String icon,int categoryId)
    {
        this.videoId =videoId;
        this.title =title;
        this.poster_image =poster_image;
        this.video_link =video_link;
        this.view_count =view_count;
        this.username =username;
        this.icon= icon;
        this.categoryId=categoryId;
    }
    // constructor
    public MyVideo(){}


    /**
     * Detail form. Its parameters start with title and poster before videoId, unlike the other
     * constructors. username and videoTags stay null.
     */
    public MyVideo(String title, String poster_image, int videoId, String video_link,String description, String icon,String view_count,String created_date, String channel,String download_count,int categoryId)
    {
        this.title = title;
        this.poster_image = poster_image;
        this.videoId = videoId;
        this.video_link = video_link;
        this.description=description;
        this.icon=icon;
        this.view_count=view_count;
        this.created_date=created_date;
        this.channel=channel;
        this.download_count=download_count;
        this.categoryId=categoryId;

    }

    public int getVideoId() {
        return this.videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId =videoId;
    }

    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title =title;
    }

    public String getDescription() {
        return this.description;
    }
    public void setDescription(String description) {
        this.description =description;
    }

    public String getVideoTags() {
        return this.videoTags;
    }
    public void setVideoTags(String videoTags) {
        this.videoTags =videoTags;
    }


    public String getPoster_image()
    {
        return this.poster_image;
    }

    public void setPoster_image(String poster_image)
    {
        this.poster_image =poster_image;
    }

    public String getVideo_link()
    {
        return video_link;
    }

    public void setVideo_link(String video_link)
    {
        this.video_link = video_link;
    }

    //Share Count of Video
    public int ShareCount(MyVideo video, final Context context) {
        // These constants are rebuilt on each call; NAMESPACE followed by METHOD_NAME gives
        // SOAP_ACTION, as with ShareCount here.
        final String NAMESPACE = "http://videoservice.example/";
        final String URL = "http://videoservice.example/VideoService.asmx";
        final String METHOD_NAME = "ShareCount";
        final String SOAP_ACTION = "http://videoservice.example/ShareCount";
        int response_Count = 0;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The property name must match the parameter name of the service method.
            request.addProperty("videoId", video.getVideoId());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request the way ASP.NET .asmx services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(URL);

            // Blocks the calling thread until the HTTP response arrives.
            transport.call(SOAP_ACTION, envelope);
            // The cast expects a primitive response; any other type throws ClassCastException into
            // the catch.
            SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
            // A response body of "7" yields 7; non-numeric text throws NumberFormatException, and
            // the method returns 0.
            response_Count=Integer.parseInt(soapPrimitive.toString());

        }
        catch (Exception exception) {
            // After a failure response_Count is still 0, so a failure returns the same value as a
            // real count of zero.
            Util2.showMessage("Something Went Wrong !!" + exception.toString(), context);
        }
        return response_Count;

    }

    /**
     * Sends the view-count update for videoId and returns nothing; the caller learns of a failure
     * only through the message shown.
     */
    public void UpdateViewCount( int videoId,final Context context) {
        final String NAMESPACE = "http://videoservice.example/";
        final String URL = "http://videoservice.example/VideoService.asmx";
        final String METHOD_NAME = "UpdateViewCount";
        final String SOAP_ACTION = "http://videoservice.example/UpdateViewCount";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("videoId",videoId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            SoapObject soapObject;
            HttpTransportSE transport = new HttpTransportSE(URL);
            transport.call(SOAP_ACTION, envelope);
            // The response is cast to SoapObject and kept only in this local variable; a response
            // of any other type ends in the catch and shows the message.
            soapObject = (SoapObject) envelope.getResponse();
        }
        catch (Exception exception) {
            Util2.showMessage("Something went wrong in update View Count"+exception.toString(), context);
        }

    }
}
