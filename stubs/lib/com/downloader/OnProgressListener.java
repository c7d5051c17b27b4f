// Stand-in for PRDownloader's OnProgressListener: told the progress of a download on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
