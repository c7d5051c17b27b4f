/*
 * Screen that only shows the activity_error layout; it has no logic and reads no intent extras.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
