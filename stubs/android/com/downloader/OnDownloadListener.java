/* Replacement for the PRDownloader library, which is not served here: it downloads over HTTP with OkHttp. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
