/*
 * Builds a shop screen made of an image carousel above a WebView. The carousel's page count comes
 * from sampleImages, and it asks imageListener for each page's picture by index. The WebView loads
 * a shop page with JavaScript enabled and keeps link navigation inside itself.
 */
package com.telsatec.videoapplication.Wnw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsatec.videoapplication.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

public class ShopFragment extends Fragment {

    WebView shopWebView;
    CarouselView carouselView;
    /**
     * The array order is the carousel's page order. Its length, here 3, becomes the page count, so
     * adding a drawable here adds a page.
     */
    int[] sampleImages = {R.drawable.fab, R.drawable.carousel1, R.drawable.growbexbanner};



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);

        carouselView = rootView.findViewById(R.id.carouselView);
        carouselView.setPageCount(sampleImages.length);
        carouselView.setImageListener(imageListener);

        shopWebView = rootView.findViewById(R.id.fShopWebView);

        WebSettings webSettings = shopWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        shopWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // A plain WebViewClient makes links open inside this WebView instead of being handed to a
        // browser app.
        shopWebView.setWebViewClient(new WebViewClient());
        shopWebView.loadUrl("https://shop.example/");

        return rootView;
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreateView
     * hands it to the carousel.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // The position runs from 0 to sampleImages.length - 1 because of the page count set in
            // onCreateView.
            imageView.setImageResource(sampleImages[position]);
        }
    };

}
