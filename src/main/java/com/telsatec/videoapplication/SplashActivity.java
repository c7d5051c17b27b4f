/*
 * Shows the splash layout and, after a 3000 ms delay, checks connectivity to choose the next
 * screen. With a connection it goes to MainActivity using the left-in and right-out animation;
 * without one it goes to ErrorActivity with the opposite pair. Both branches call finish(), so
 * back does not return to the splash. The delayed runnable is posted on the handler field, and
 * onDestroy clears that handler, so a splash destroyed within the 3 s launches nothing.
 */
package com.telsatec.videoapplication;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Lets AppCompat load vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

      handler =new Handler();
      handler.postDelayed(new Runnable() {
          @Override
          public void run() {
              if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                  // The instance is discarded, so only the effects of its constructor matter here.
                  new UserSessionManager(getApplicationContext());
                     Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              // The animation pair is passed through options.toBundle() to
                              // startActivity.
                              ActivityOptions options= ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.in_from_left,R.anim.out_to_right);
                              startActivity(intent,options.toBundle());
                              finish();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, ErrorActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.in_from_right, R.anim.out_to_left);
                                startActivity(intent, options.toBundle());
                                finish();
                            }

                        }
       },3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
    }
}
