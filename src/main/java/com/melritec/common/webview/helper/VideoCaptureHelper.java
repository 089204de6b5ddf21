package com.melritec.common.webview.helper;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** The camera intent that records one video into a file, at most durationSeconds long. */
public final class VideoCaptureHelper {
    private VideoCaptureHelper() {
    }

    public static Intent createIntent(File output, int durationSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        if (durationSeconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationSeconds);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return intent;
    }
}
