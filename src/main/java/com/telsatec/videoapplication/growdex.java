/*
 * Activity that opens a fixed login page in a WebView with JavaScript enabled and plugin state set
 * on.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class growdex extends AppCompatActivity {

    WebView growdexWebView;
    String site ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growdex);


        growdexWebView = findViewById(R.id.fTradeWebView);
        WebSettings settings = growdexWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        site = "https://growbex.io/login";

        // Overrides the progress callback only to call the base implementation, so no progress is
        // shown.
        growdexWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        settings.setPluginState(WebSettings.PluginState.ON);
        // A plain WebViewClient keeps navigations inside this view rather than handing them to
        // another app.
        growdexWebView.setWebViewClient(new WebViewClient());
        growdexWebView.loadUrl(site);


    }
}
