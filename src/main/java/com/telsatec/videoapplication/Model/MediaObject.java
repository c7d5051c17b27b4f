/*
 * Immutable holder for one posted media item: the poster's user details, a description, the media
 * and thumbnail URLs and more, all kept as strings in constructor order. Only five of the ten
 * values have getters, so sound_name, created, user_id, user_pic and thumbnail can't be read from
 * outside this class.
 */
package com.telsatec.videoapplication.Model;

public class MediaObject {

    private String sound_name;
    private String description;
    private String created;
    private String user_id;
    private String user_pic;
    private String post_id;
    private String view;
    private String username;
    private String media_url;
    private String thumbnail;

    public MediaObject(String sound_name, String description, String created, String user_id, String user_pic,
                       String post_id, String view, String username, String media_url, String thumbnail) {
        this.sound_name = sound_name;
        this.description = description;
        this.created = created;
        this.user_id = user_id;
        this.user_pic = user_pic;
        this.post_id = post_id;
        this.view = view;
        this.username = username;
        this.media_url = media_url;
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getView() {
        return view;
    }

    public String getUsername() {
        return username;
    }

    public String getMedia_url() {
        return media_url;
    }
}
