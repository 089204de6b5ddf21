/*
 * Specialises a base share dialog for one screenshot by overriding its createPreview and
 * getShareFile. The picture comes from setBitmap or setImagePath, plain fields that must be set
 * before the preview and the share are built. The maximum side travels in the arguments with the
 * content. For the preview the bitmap wins over the path; for the shared file the path wins over
 * the bitmap.
 */
package com.melritec.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.core.uitls.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.share.ShareContent;

/**
 * Share sheet for one screenshot: the picture (a bitmap, or a file path) shown scaled so that its
 * longest side is at most maxSideLength, then the share rows. The shared file is the given path, or
 * the bitmap written to the cache folder.
 */
public class ThirdShareSingleScreenCapDialog extends CommonBaseShareDialog {
    /**
     * The argument key for the longest allowed preview side, in pixels.
     */
    private static final String KEY_MAX_SIDE = "max_side_length";

    private Bitmap bitmap;
    private String imagePath;

    public static ThirdShareSingleScreenCapDialog newInstance(ShareContent content, int maxSideLength) {
        ThirdShareSingleScreenCapDialog dialog = new ThirdShareSingleScreenCapDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT, content);
        args.putInt(KEY_MAX_SIDE, maxSideLength);
        dialog.setArguments(args);
        return dialog;
    }

    /** Same as newInstance. */
    public static ThirdShareSingleScreenCapDialog create(ShareContent content, int maxSideLength) {
        // Builds the dialog exactly as newInstance does.
        return newInstance(content, maxSideLength);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getMaxSideLength() {
        // Returns 0 without arguments, and getPreviewBitmap then does no scaling.
        return getArguments() == null ? 0 : getArguments().getInt(KEY_MAX_SIDE);
    }

    /** The picture as shown: the bitmap or the decoded file, scaled down to maxSideLength. */
    @Nullable
    public Bitmap getPreviewBitmap() {
        // Decodes the file again on each call. decodeFile returns null for a missing or unreadable
        // file, and then there is no preview.
        Bitmap source = bitmap != null ? bitmap : (imagePath != null ? BitmapFactory.decodeFile(imagePath) : null);
        if (source == null) {
            return null;
        }
        int max = getMaxSideLength();
        int longest = Math.max(source.getWidth(), source.getHeight());
        // No scaling when no limit is set (0 or less) or the picture already fits; the source
        // bitmap itself is returned.
        if (max <= 0 || longest <= max) {
            return source;
        }
        // Both sides are scaled by one factor to keep the aspect ratio. For example, 2000x1000
        // with max 1000 gives 0.5, so 1000x500. Math.max(1, …) keeps a thin side from rounding to
        // 0: 4000x1 gives 1000x1.
        float scale = max / (float) longest;
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    @Nullable
    @Override
    protected View createPreview(@NonNull Context context) {
        Bitmap preview = getPreviewBitmap();
        if (preview == null) {
            return null;
        }
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(preview);
        return view;
    }

    @Nullable
    @Override
    protected File getShareFile() {
        // The path is returned as given, without checking that the file exists.
        if (imagePath != null) {
            return new File(imagePath);
        }
        if (bitmap == null || getContext() == null) {
            // With no picture, or a dialog not attached to a context, the choice is left to the
            // base class.
            return super.getShareFile();
        }
        // The fixed name means each share overwrites the previous screenshot in the cache folder.
        // PNG is lossless, so the quality value of 100 has no effect.
        File file = new File(getContext().getCacheDir(), "screen_cap_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.warn("ScreenCapShare", "screenshot not written: " + e.getMessage());
            // A failed write gives null, not the base class's file.
            return null;
        }
    }
}
