package com.melritec.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** Starts the camera or the picture pickers; results come back to the activity under requestCode. */
public final class MediaPickerUtils {
    private MediaPickerUtils() {
    }

    /**
     * Creates the file the camera writes to and opens the camera (front camera when asked).
     * Returns the file, or null when no camera app can take the picture.
     */
    public static File createImageFile(Activity activity, int requestCode, boolean front) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        if (front) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return file;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void openSinglePicker(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    public static void openMultiPicker(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1).addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A file path for a picked uri: the file itself for file uris, otherwise a copy in the cache
     * (content uris have no usable path). Null when it cannot be read.
     */
    public static String getPathFromUri(android.content.Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        return com.melritec.core.uitls.FileUtils.copyUriToFile(context, uri, copy.getPath()) ? copy.getPath() : null;
    }
}
