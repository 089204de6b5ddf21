/*
 * Shows a column of tappable rows: take a photo, record a video, choose a file, and cancel. The
 * camera rows start a capture intent that writes into a cache file, and the result comes back in
 * onActivityResult. Every exit path runs through finish, whose finished flag makes sure the dialog
 * is dismissed and the listener is told only once. setShowImage and setShowVideo must be called
 * before the view is created to have any effect.
 */
package com.melritec.common.uiLib.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.melritec.common.R;
import com.melritec.core.uitls.ScreenUtils;

import java.io.File;

/**
 * What a page's file input gets: a photo or a video taken now (when the input accepts them), or a
 * file chosen from the phone. Exactly one listener call ends each use.
 */
public class MediaPickerDialog extends DialogFragment {
    /**
     * These request codes go out with each capture, but onActivityResult ignores them. Only the
     * RESULT_OK code and the existence of output decide the outcome.
     */
    private static final int REQUEST_PHOTO = 0x61;
    private static final int REQUEST_VIDEO = 0x62;

    public interface OnMediaPickListener {
        void onChooseFile();

        void onFilePicked(File file);

        void onCancel();

        void onFail();
    }

    private boolean showImage;
    private boolean showVideo;
    private OnMediaPickListener listener;
    /**
     * The file the latest capture was asked to write. It is set before the camera starts and read
     * when the result returns.
     */
    private File output;
    /**
     * Set by the first call to finish. Later calls return at once, so a back press and an activity
     * result together still produce a single report.
     */
    private boolean finished;

    public MediaPickerDialog setShowImage(boolean show) {
        this.showImage = show;
        return this;
    }

    public MediaPickerDialog setShowVideo(boolean show) {
        this.showVideo = show;
        return this;
    }

    public void setOnMediaPickListener(OnMediaPickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (showImage) {
            root.addView(row(R.string.common_select_photo_camera, v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO)));
        }
        if (showVideo) {
            root.addView(row(R.string.common_record_video, v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO)));
        }
        // This row only reports the choice; the dialog opens no file picker itself.
        root.addView(row(R.string.common_choose_file, v -> finish(() -> listener.onChooseFile())));
        root.addView(row(R.string.comm_cancel, v -> finish(() -> listener.onCancel())));
        return root;
    }

    private TextView row(int text, View.OnClickListener click) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(click);
        return view;
    }

    private void capture(String action, String suffix, int requestCode) {
        File dir = new File(requireContext().getCacheDir(), "capture");
        dir.mkdirs();
        // The timestamp in the name gives each capture a new file, for example
        // capture_<millis>.mp4.
        output = new File(dir, "capture_" + System.currentTimeMillis() + suffix);
        // The write grant lets the camera app write to the content URI. The authority, the package
        // name plus ".fileprovider", must match a FileProvider that the app declares.
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", output));
        try {
            // If no app handles the intent, this throws ActivityNotFoundException, a
            // RuntimeException, and the catch reports onFail.
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            finish(() -> listener.onFail());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs RESULT_OK and a file that exists. Any other result, including a failed
        // capture, is reported as a cancel.
        if (resultCode == Activity.RESULT_OK && output != null && output.exists()) {
            // Copied into a local variable because output is a mutable field and the lambda needs
            // a value that cannot change.
            File file = output;
            finish(() -> listener.onFilePicked(file));
        } else {
            finish(() -> listener.onCancel());
        }
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        finish(() -> listener.onCancel());
    }

    private void finish(Runnable report) {
        if (finished) {
            return;
        }
        finished = true;
        // Uses the state-loss variant so the dismiss does not throw if the host has already saved
        // its state, for example when the result arrives after the camera app.
        dismissAllowingStateLoss();
        // With no listener, the dialog still closes and finished is still set, but nothing is
        // reported.
        if (listener != null) {
            report.run();
        }
    }
}
