/*
 * VideoAdapter under another name; it adds nothing, so rows look and behave the same.
 */
package com.telsatec.videoapplication;

import android.content.Context;

import java.util.ArrayList;

public class CustomVideoListView extends VideoAdapter {

    public CustomVideoListView(Context context, ArrayList<MyVideo> videoList) {
        super(context, videoList);
    }
}
