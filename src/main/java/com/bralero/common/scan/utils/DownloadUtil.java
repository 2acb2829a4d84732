/*
 * Streams a URL to a file through the shared OkHttp client, and reports progress and the outcome
 * to a listener. A URL that cannot be parsed fails at once on the caller's thread. Every later
 * outcome is reported from OkHttp's callback thread, with exactly one final call of success or
 * failure.
 */
package com.bralero.common.scan.utils;

import android.content.Context;

import com.bralero.common.scan.http.OkHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to saveDir + fileName. The listener hears on the download thread.
 */
public final class DownloadUtil {
    private static DownloadUtil instance;

    private DownloadUtil() {
    }

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(Context context, String url, String saveDir, String fileName,
                         OnDownloadListener listener) {
        Request request;
        try {
            // The builder throws IllegalArgumentException for a malformed URL and
            // NullPointerException for a null one, so both fail before any call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed();
            return;
        }
        OkHttpService.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body on every return releases the connection back to the shared
                // client.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed();
                        return;
                    }
                    File dir = new File(saveDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the size is unknown, and then no progress is
                    // reported at all. The long multiplication avoids int overflow: 4096 done of
                    // 8192 gives 50.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failure while reading or writing ends here, so success is never reported
                    // after it.
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after both streams have closed, so the file is complete on disk
                // when the listener hears.
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
