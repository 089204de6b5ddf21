/*
 * Builds a multipart form from in-memory bytes and posts it to the base URL plus UPLOAD_PATH with
 * the shared client. Progress, then success or failure, is reported through an UploadCallback. A
 * ProgressBody wraps the form to count bytes as OkHttp writes them. A lifecycle observer cancels
 * the call if the owner is destroyed, and finish removes that observer just before handing over
 * the result on the main thread.
 */
package com.melritec.common.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a file's bytes to the app's upload API ({@value #UPLOAD_PATH}, multipart: bucket, key,
 * file) through the network layer's client. The server answers {key, url} in the API envelope.
 * Callbacks arrive on the main thread; the call is cancelled when the owner is destroyed.
 */
public class UploadManager {
    public static final String UPLOAD_PATH = "/file/upload";

    /** Progress and outcome of one upload. */
    public interface UploadCallback {
        /**
         * percent runs 0 to 100 over the whole form's length, which includes the text fields and
         * part headers as well as the file bytes.
         */
        void onProgress(long progress, long total, int percent, String key);

        void onSuccess(UploadUrl uploadUrl);

        void onFailure(String msg);
    }

    /** What a caller of a page upload hears: progress with the file name, the outcome. */
    public interface UploadResultListener {
        void onSuccess(UploadUrl uploadUrl);

        void onFailure(String msg);

        void onProgress(int percent, String key, String name);

        /** The upload could not even start; heard as a failure unless overridden. */
        default void onError(String msg) {
            onFailure(msg);
        }
    }

    /**
     * @param bucket service folder of the upload server (e.g. "form.service")
     * @param key    name the page wants for the stored file; the server picks one when empty
     * @param data   the file's bytes
     * @param path   local path, for the part's file name
     * @param ext    extension when the path has none usable (e.g. "png")
     */
    public static void upload(String bucket, String key, byte[] data, String path, String ext,
                              UploadCallback callback, LifecycleOwner owner) {
        uploadWithMime(bucket, key, null, path, ext, data, callback, owner);
    }

    public static void uploadWithMime(String bucket, String key, String mimeType, String path, String ext,
                                      byte[] data, UploadCallback callback, LifecycleOwner owner) {
        // Null or empty data fails without any request, but the failure is still posted to the
        // main thread like every other callback.
        if (data == null || data.length == 0) {
            AppExecutors.mainHandler.post(() -> callback.onFailure("empty file"));
            return;
        }
        // For example, path "/sdcard/a/photo" with ext "png" gives "photo.png", and a null path
        // with ext "png" gives "upload.png".
        String fileName = fileName(path, ext);
        if (TextUtils.isEmpty(mimeType)) {
            // Takes the text after the last dot of the final name, so "photo.PNG" gives "PNG".
            // With no dot, ext is used, which may be empty.
            String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : ext;
            mimeType = WebUrlConfig.getMimeType(suffix);
        }
        MediaType type = MediaType.parse(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty bucket or key is left out of the form entirely rather than sent as an empty
        // field.
        if (!TextUtils.isEmpty(bucket)) {
            form.addFormDataPart("bucket", bucket);
        }
        if (!TextUtils.isEmpty(key)) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", fileName, RequestBody.create(data, type));
        NetworkManager network = NetworkManager.getInstance();
        Request request = new Request.Builder()
                .url(trimSlash(network.getBaseUrl()) + UPLOAD_PATH)
                .post(new ProgressBody(form.build(), key, callback))
                .build();
        Call call = network.getClient().newCall(request);
        // Created before the call starts, so finish can remove this same instance later.
        DefaultLifecycleObserver canceller = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                call.cancel();
            }
        };
        if (owner != null) {
            // Lifecycle observers are added on the main thread, so this step is posted there. If
            // the owner is already destroyed by then, the call is cancelled instead.
            AppExecutors.mainHandler.post(() -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    call.cancel();
                } else {
                    owner.getLifecycle().addObserver(canceller);
                }
            });
        }
        // OkHttp runs these callbacks on its own threads, and each outcome goes through finish to
        // reach the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                // A cancelled call also ends here, as an IOException, so the caller gets onFailure
                // with its message.
                finish(owner, canceller, () -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String body = response.body() != null ? response.body().string() : "";
                UploadUrl result = null;
                // This default text is kept when the status is not 2xx, or when the envelope
                // reports an error without a message.
                String message = "HTTP " + response.code();
                if (response.isSuccessful()) {
                    try {
                        JsonObject envelope = new Gson().fromJson(body, JsonObject.class);
                        // A missing code counts as 0. {"code":0,"data":{"key":"k","url":"u"}}
                        // succeeds, while {"code":1,"message":"x"} fails with "x".
                        int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                        if (code == 0 && envelope.has("data") && envelope.get("data").isJsonObject()) {
                            result = new Gson().fromJson(envelope.get("data"), UploadUrl.class);
                        } else if (envelope.has("message")) {
                            message = envelope.get("message").getAsString();
                        }
                    } catch (RuntimeException e) {
                        // Malformed JSON or a field of the wrong type lands here. So does an empty
                        // body, which Gson parses to null so that has() throws.
                        message = "bad answer";
                    }
                }
                final UploadUrl uploaded = result;
                final String failure = message;
                finish(owner, canceller, () -> {
                    if (uploaded != null) {
                        callback.onSuccess(uploaded);
                    } else {
                        callback.onFailure(failure);
                    }
                });
            }
        });
    }

    /**
     * Removing the observer before delivering means a later destroy no longer cancels the finished
     * call. Both steps run on the main thread, where the observer was added.
     */
    private static void finish(LifecycleOwner owner, DefaultLifecycleObserver canceller, Runnable deliver) {
        AppExecutors.mainHandler.post(() -> {
            if (owner != null) {
                owner.getLifecycle().removeObserver(canceller);
            }
            deliver.run();
        });
    }

    private static String trimSlash(String base) {
        return base != null && base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static String fileName(String path, String ext) {
        String name = TextUtils.isEmpty(path) ? "" : new File(path).getName();
        if (TextUtils.isEmpty(name)) {
            name = "upload";
        }
        // The extension is compared without case. "photo.PNG" with "png" stays as it is, "photo"
        // becomes "photo.png", and "photo.jpg" becomes "photo.jpg.png".
        if (!TextUtils.isEmpty(ext) && !name.toLowerCase().endsWith("." + ext.toLowerCase())) {
            name = name + "." + ext;
        }
        return name;
    }

    /** The form with its written bytes reported to the callback on the main thread. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final String key;
        private final UploadCallback callback;

        ProgressBody(RequestBody delegate, String key, UploadCallback callback) {
            this.delegate = delegate;
            this.key = key;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // If the length is unknown (-1), every progress report shows 0 percent.
            final long total = contentLength();
            // The counting sink has its own buffer, so bytes reach write() in chunks and progress
            // moves in steps rather than byte by byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // For example, 8192 bytes written of 200000 gives 819200 / 200000 = 4 percent,
                    // truncated.
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    // Posts only when the whole percent changes, so one write pass sends at most
                    // 101 progress posts instead of one per chunk.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // written keeps growing after the post, so its value is captured here.
                        final long done = written;
                        AppExecutors.mainHandler.post(() -> callback.onProgress(done, total, percent, key));
                    }
                }
            });
            delegate.writeTo(counting);
            // Flushing pushes the last buffered bytes, and with them the final progress report,
            // into the real sink before writeTo returns.
            counting.flush();
        }
    }
}
