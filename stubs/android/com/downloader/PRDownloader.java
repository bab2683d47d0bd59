/* Replacement for the PRDownloader library, which is not served here: it downloads over HTTP with OkHttp. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dirPath/fileName on a worker thread. The listeners are called on the main
 * thread.
 */
public class PRDownloader {

    /**
     * Download ids come from the hash of the file's absolute path. The library's PRDownloader
     * accepts such an id in pause, resume and cancel, but this stub has none of those.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, new File(dirPath, fileName));
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnStartOrResumeListener onStartOrResumeListener;
        private OnProgressListener onProgressListener;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest build() {
            return this;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResumeListener = listener;
            return this;
        }

        /** A download here is never paused. */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        /** A download here is never cancelled. */
        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgressListener = listener;
            return this;
        }

        public int start(final OnDownloadListener listener) {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch();
                        mainHandler.post(listener::onDownloadComplete);
                    } catch (IOException e) {
                        final Error error = new Error(e.toString());
                        mainHandler.post(() -> listener.onError(error));
                    }
                }
            }).start();
            return file.getAbsolutePath().hashCode();
        }

        private void fetch() throws IOException {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                final long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                // The file is overwritten from its first byte, so a download never resumes, unlike
                // the library, which can resume a paused download.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final Progress progress = new Progress(done, total);
                        if (onProgressListener != null) {
                            mainHandler.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
            }
        }
    }
}
