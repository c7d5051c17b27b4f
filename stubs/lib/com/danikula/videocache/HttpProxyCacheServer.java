// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local proxy; getProxyUrl hands back the address itself to play.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
