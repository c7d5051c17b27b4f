/*
 * Shows a web page, passed as the "link" intent extra, in a WebView with JavaScript enabled. Links
 * open inside the same view because a plain WebViewClient is installed, and the back key first
 * walks back through the page history before leaving the activity.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class GamesWebView extends AppCompatActivity
{
    WebView gameWebView;
    /**
     * Stays null when the intent carries no "link" extra.
     */
    String link =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_web_view);

        gameWebView=findViewById(R.id.fGamesWebView);
        if (getIntent().hasExtra("link"))
            link= getIntent().getStringExtra("link");

        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        gameWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        webSettings.setPluginState(WebSettings.PluginState.ON);
        gameWebView.setWebViewClient(new WebViewClient());
        gameWebView.loadUrl(link);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {


        // Returning true consumes the key after an in-page back step; only when no history is left
        // does the default handling run and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(gameWebView.canGoBack()) {
                gameWebView.goBack();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
