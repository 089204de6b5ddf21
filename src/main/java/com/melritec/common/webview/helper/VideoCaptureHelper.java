/*
 * Builds an ACTION_VIDEO_CAPTURE intent whose output is the given file. The file is shared through
 * the app's "<package>.fileprovider" FileProvider, with write permission granted to the receiving
 * camera app.
 */
package com.melritec.common.webview.helper;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import app.AppContext;

/** The camera intent that records one video into a file, at most durationSeconds long. */
public final class VideoCaptureHelper {
    private VideoCaptureHelper() {
    }

    public static Intent createIntent(File output, int durationSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(AppContext.getContext(), AppContext.getContext().getPackageName() + ".fileprovider", output));
        // A duration of 0 or less sets no limit, leaving the length to the camera app.
        if (durationSeconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationSeconds);
        }
        // Quality 1 asks the camera for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return intent;
    }
}
