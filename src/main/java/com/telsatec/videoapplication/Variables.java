package com.telsatec.videoapplication;

import android.os.Environment;

public class Variables {

    // Shared videos are downloaded here before they are offered to other apps
    public static final String app_showing_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Viducart/";

    public static final String tag = "Viducart";
}
