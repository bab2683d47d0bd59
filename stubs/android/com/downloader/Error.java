/* Replacement for the PRDownloader library, which is not served here: it downloads over HTTP with OkHttp. */
package com.downloader;

/** Why a download failed. */
public class Error {

    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
