/* Replacement for the PRDownloader library, which is not served here: it downloads over HTTP with OkHttp. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
