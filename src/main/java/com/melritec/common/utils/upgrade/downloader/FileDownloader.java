/*
 * Downloads one file over the shared HTTP client. prepare must set all three paths before start.
 * start enqueues a GET and streams the body into the temporary file, reporting progress after each
 * chunk. Only a complete body replaces the destination, by rename. The call start stores is what
 * cancel stops, so after a second start only the newer download can be cancelled.
 */
package com.melritec.common.utils.upgrade.downloader;

import com.melritec.core.network.NetworkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import callback.ProgressCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file with the app's HTTP client: the body is written to a temporary file, which
 * is renamed to the destination only when complete; progress and the result go to the callback
 * (on the network thread).
 */
public class FileDownloader {
    private String url;
    private String tempPath;
    private String destPath;
    private Call call;

    public void prepare(String url, String tempPath, String destPath) {
        this.url = url;
        this.tempPath = tempPath;
        this.destPath = destPath;
    }

    public void start(ProgressCallback<File> callback) {
        // Any missing path fails with -1 before any request is made.
        if (url == null || tempPath == null || destPath == null) {
            callback.onReqFailed(-1, "download not prepared");
            return;
        }
        Request request;
        try {
            // OkHttp's builder throws for a URL it cannot parse.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onReqFailed(-1, "bad url " + url);
            return;
        }
        call = NetworkManager.getInstance().getClient().newCall(request);
        // Callbacks run on OkHttp's threads, not the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here.
                callback.onReqFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body here releases the connection on every path, early returns
                // included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onReqFailed(response.code(), response.message());
                        return;
                    }
                    File temp = new File(tempPath);
                    // contentLength is -1 when the server gives no length, so progress totals can
                    // be -1.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // With an 8192-byte buffer, a 20000-byte body reports, for example,
                            // 8192, 16384, then 20000; reads may return less.
                            callback.onProgress(done, total, false);
                        }
                    }
                    File dest = new File(destPath);
                    // && binds tighter than ||, so this fails when an existing destination cannot
                    // be deleted or when the rename fails.
                    if (dest.exists() && !dest.delete() || !temp.renameTo(dest)) {
                        callback.onReqFailed(-1, "cannot move the download to " + destPath);
                        return;
                    }
                    // The final progress call, with done true, comes only after the rename
                    // succeeded.
                    callback.onProgress(done, total, true);
                    callback.onReqSuccess(dest);
                } catch (IOException e) {
                    // Read or write errors leave the destination untouched.
                    callback.onReqFailed(-1, e.getMessage());
                }
            }
        });
    }

    /**
     * Before start there is no call, so nothing happens.
     */
    public void cancel() {
        if (call != null) call.cancel();
    }
}
