/*
 * Holds one video record as plain fields with getters and setters, and adds two calls to a SOAP
 * 1.1 .asmx web service that report a like or a share for a video. Both calls follow the same
 * path: build a SoapObject with the arguments, wrap it in a .NET-style envelope, post it through
 * HttpTransportSE, then read the reply as a single primitive and parse it as an int. Neither call
 * uses the record's own fields; each takes its IDs as arguments. Each call blocks on network I/O
 * and returns 0 whenever any step throws.
 */
package com.telsatec.videoapplication.SimpleClasses;

import android.content.Context;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Video {
    String Tag="";
    private int videoId;
    private String title;
    private String video_link;
    private String poster;
    private String description;
    private String categoryId;
    private String video_tags;
    private int viewCount;
    private int downloadCount;
    private String created_date;
    private int userId;
    private String publish_status;
    private int is_portal;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideo_tags() {
        return video_tags;
    }

    public void setVideo_tags(String video_tags) {
        this.video_tags = video_tags;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    public int getIs_portal() {
        return is_portal;
    }

    public void setIs_portal(int is_portal) {
        this.is_portal = is_portal;
    }


    /**
     * Sends videoId and userId to the LikeButton operation and returns the integer the service
     * sends back. The result stays 0 if any step throws, so a failure can't be told apart from a
     * real reply of "0". The call blocks, so it belongs on a background thread. On Android's main
     * thread the network access throws, and the catch turns that into 0.
     */
    public int LikeButton(int videoId,int userId,Context context){

        int status = 0;
        try {
            SoapObject request = new SoapObject("http://videoportal.example/", "LikeButton");
            request.addProperty("videoId",videoId);
            Log.d(Tag,"VideoID"+videoId);
            request.addProperty("userId",userId);
            Log.d(Tag,"userId"+userId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches ksoap2 to the encoding that .NET ASMX services expect for request
            // parameters.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://videoportal.example/VideoService.asmx");
            // For .asmx services the SOAPAction is the namespace plus the method name. It has to
            // change together with the SoapObject above.
            transport.call("http://videoportal.example/LikeButton", envelope);
            // The cast assumes the operation returns a simple value. A structured reply throws
            // ClassCastException, which the catch below logs, leaving status at 0.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.d(Tag,"Data :"+response.toString());
            // A reply text of "1" gives 1. A non-numeric reply such as "ok" throws
            // NumberFormatException, so the method still returns 0.
            status = Integer.parseInt(response.toString());
        }catch (Exception e){
            Log.d(Tag,e.toString());
        }
        return status;
    }

    /**
     * Same request pattern as LikeButton, with only videoId and the ShareCount operation. The
     * SOAPAction on the call line must stay the namespace plus this method name. The same rules
     * apply: it blocks, and it returns 0 on any failure.
     */
    public int ShareCount(int videoId,Context context){
        int status = 0;
        try {
            SoapObject request = new SoapObject("http://videoportal.example/", "ShareCount");
            request.addProperty("videoId",videoId);
            Log.d(Tag,"VideoID"+videoId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://videoportal.example/VideoService.asmx");
            transport.call("http://videoportal.example/ShareCount", envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.d(Tag,"Data :"+response.toString());
            status = Integer.parseInt(response.toString());
        }catch (Exception e){
            Log.d(Tag,e.toString());
        }
        return status;
    }
}
