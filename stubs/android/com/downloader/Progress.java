/* Replacement for the PRDownloader library, which is not served here: it downloads over HTTP with OkHttp. */
package com.downloader;

/** The bytes written so far and the file's whole size (-1 when the server does not say). */
public class Progress {

    public long currentBytes;
    public long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
