// Stand-in for PRDownloader's DownloadRequest: downloads into dirPath/fileName off the main thread, answers on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * Returns nothing and offers no pause, resume or cancel, unlike PRDownloader, whose start
     * returns a download id for those calls.
     */
    public void start(final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dirPath, fileName);
                try {
                    download(file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    // No half-written file is left to pass for a finished one.
                    file.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(e.toString()));
                        }
                    });
                }
            }
        }).start();
    }

    private void download(File file) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new Exception("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
            }
            long totalBytes = connection.getContentLengthLong();
            long currentBytes = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    if (progressListener != null) {
                        final Progress progress = new Progress(currentBytes, totalBytes);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
