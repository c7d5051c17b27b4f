// Stand-in for Volley's RequestQueue: add() sends the request on a background thread and answers on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestQueue {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each request gets a new thread of its own, with no cache, retry or cancelling, unlike
     * Volley, whose started queue hands requests to a pool of dispatchers and retries by each
     * request's policy.
     */
    public void add(final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = send(request);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(body);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(e instanceof VolleyError ? (VolleyError) e : new VolleyError(e.toString()));
                        }
                    });
                }
            }
        }).start();
    }

    private static String send(Request request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (request.method == Request.Method.POST) {
                StringBuilder form = new StringBuilder();
                Map<String, String> params = request.getParams();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Only statuses of 400 and above fail here, while Volley's network layer fails any
            // status outside 200 to 299.
            if (status >= 400) {
                throw new VolleyError("HTTP " + status + " " + connection.getResponseMessage() + " from " + request.url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
