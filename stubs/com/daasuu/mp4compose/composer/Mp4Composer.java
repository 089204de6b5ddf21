// Stand-in for Mp4Composer (com.github.MasayukiSuda:Mp4Composer-android, not served): re-encodes an
// mp4 to a target size. This stand-in cannot transcode: it writes the source bytes to the
// destination on a worker thread and reports progress, completion, cancel or failure.
package com.daasuu.mp4compose.composer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        /**
         * run never calls this, unlike the library's composer, which reports the written video
         * time as it encodes.
         */
        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private Listener listener;
    private volatile boolean canceled;
    private int width;
    private int height;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /**
     * The size is stored but run never reads it, so the output keeps the source's resolution,
     * whereas the library scales the video to this size.
     */
    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        Thread worker = new Thread(this::run, "Mp4Composer");
        worker.start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    private void run() {
        File src = new File(srcPath);
        long total = Math.max(1, src.length());
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (canceled) {
                    new File(destPath).delete();
                    if (listener != null) listener.onCanceled();
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                if (listener != null) listener.onProgress((double) done / total);
            }
        } catch (Exception e) {
            if (listener != null) listener.onFailed(e);
            return;
        }
        if (listener != null) listener.onCompleted();
    }
}
