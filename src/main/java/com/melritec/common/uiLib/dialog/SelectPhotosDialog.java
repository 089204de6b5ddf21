/*
 * Shows three rows: album, camera and cancel. The album and camera rows first check for a listener
 * and hand over to it if one is set. Otherwise the dialog starts the matching intent itself.
 * onActivityResult turns the result into a local file path: the camera writes to a file in
 * cache/photos, and album content is copied into the cache directory. The dialog dismisses and
 * calls the select listener only once a path exists. Each pair of setters below writes the same
 * field, so the last call wins.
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
import androidx.fragment.app.FragmentManager;

import com.melritec.common.R;
import com.melritec.core.uitls.ScreenUtils;

import java.io.File;

/**
 * Asks where a photo comes from: the album, the camera, or nothing (cancel). Album and camera go
 * to their listeners when set; otherwise the dialog takes the photo or picks it itself and hands
 * the file path to the select/result listener.
 */
public class SelectPhotosDialog extends DialogFragment {
    /**
     * These codes let onActivityResult tell a camera result from an album result.
     */
    private static final int REQUEST_CAMERA = 0x51;
    private static final int REQUEST_ALBUM = 0x52;

    /** The chosen photo's local path. */
    public interface PhotoSelectListener {
        void onSelected(String path);
    }

    public interface ActionListener {
        void onAction();
    }

    private ActionListener albumListener;
    private ActionListener cameraListener;
    private ActionListener cancelListener;
    private PhotoSelectListener selectListener;
    /**
     * The file takePhoto asks the camera to write. The camera branch of onActivityResult checks
     * that this file exists.
     */
    private File photoFile;

    public void setAlbumListener(ActionListener listener) {
        this.albumListener = listener;
    }

    public void setCameraListener(ActionListener listener) {
        this.cameraListener = listener;
    }

    public void setResultListener(PhotoSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Writes the same field as setResultListener.
     */
    public void setOnSelectListener(PhotoSelectListener listener) {
        this.selectListener = listener;
    }

    public void setCancelListener(ActionListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Writes the same field as setCancelListener.
     */
    public void setOnCancelListener(ActionListener listener) {
        this.cancelListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "SelectPhotosDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row(R.string.common_select_photo_album, v -> {
            // When an album listener is set, the dialog neither opens the album nor dismisses
            // itself; the listener must do both.
            if (albumListener != null) {
                albumListener.onAction();
            } else {
                pickFromAlbum();
            }
        }));
        root.addView(row(R.string.common_select_photo_camera, v -> {
            if (cameraListener != null) {
                cameraListener.onAction();
            } else {
                takePhoto();
            }
        }));
        root.addView(row(R.string.comm_cancel, v -> {
            // The dialog is dismissed before the cancel listener runs, and it closes even when no
            // listener is set.
            dismissAllowingStateLoss();
            if (cancelListener != null) {
                cancelListener.onAction();
            }
        }));
        return root;
    }

    private TextView row(int text, View.OnClickListener listener) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }

    /** Opens the camera; the photo lands in the app's cache and its path goes to the listener. */
    public void takePhoto() {
        Activity activity = getActivity();
        // Without a host activity, the method returns and does nothing.
        if (activity == null) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority, the package name plus ".fileprovider", must match a FileProvider that the
        // app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickFromAlbum() {
        // The OPENABLE category restricts the choice to images whose content can be opened as a
        // stream, which the copy step needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a result that is not OK, nothing is reported and the dialog stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        // The path comes from the file the camera was asked to write, not from the returned
        // intent.
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.exists()) {
            path = photoFile.getPath();
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // Album content is copied to a new cache file named album_<millis>.jpg, whatever its
            // real format. The listener gets the path of this copy.
            File copy = new File(requireContext().getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
            // When copyUriToFile returns false, path stays null.
            if (com.melritec.core.uitls.FileUtils.copyUriToFile(requireContext(), data.getData(), copy.getPath())) {
                path = copy.getPath();
            }
        }
        // A null path means the file is missing, the data is missing, the copy failed, or the
        // request code is unknown. In each case the dialog stays open and nothing is reported.
        if (path != null) {
            dismissAllowingStateLoss();
            if (selectListener != null) {
                selectListener.onSelected(path);
            }
        }
    }
}
