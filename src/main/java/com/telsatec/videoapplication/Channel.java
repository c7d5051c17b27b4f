/*
 * Immutable holder for one channel: four strings set once in the constructor and read back through
 * getters. There are no setters, so a changed channel needs a new instance.
 */
package com.telsatec.videoapplication;

public class Channel {

    private String channelId;
    private String channel_title;
    private String icon;
    private String field;

    public Channel(String channelId, String channel_title, String icon, String field) {
        this.channelId = channelId;
        this.channel_title = channel_title;
        this.icon = icon;
        this.field = field;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public String getIcon() {
        return icon;
    }

    public String getField() {
        return field;
    }
}
