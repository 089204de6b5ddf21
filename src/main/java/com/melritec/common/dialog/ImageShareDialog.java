/*
 * Shows a picture in a dialog built entirely in code: an optional 240dp preview, a row that hands
 * the image to another app through the system chooser, an optional row that passes the tap to the
 * caller's listener, and a cancel row. Every input except that listener comes through the
 * constructor and stays fixed. onCreateView decides once whether the community row exists, so
 * setOnItemClick must be called before the dialog is shown. Each row closes the dialog with
 * dismissAllowingStateLoss, which also works after state has been saved.
 */
package com.melritec.common.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.R;
import com.melritec.common.utils.TempFileUtil;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.ScreenUtils;

import java.io.File;

import app.share.ShareContent;

/**
 * Shares a picture: a preview, "send to another app" (the picture saved to a file and handed over)
 * and, when allowed, "post to community" (the item click listener).
 */
public class ImageShareDialog extends DialogFragment {
    private final Bitmap bitmap;
    private final String imagePath;
    private final String title;
    private final boolean hideCommunity;
    private final int mediaKind;
    private final ShareContent content;
    private final String source;
    private View.OnClickListener itemClick;

    /**
     * With these defaults there is no picture and no path, and hideCommunity is true, so only the
     * send row and the cancel row appear.
     */
    public ImageShareDialog() {
        this(null, null, null, true, 0, null, null);
    }

    public ImageShareDialog(Bitmap bitmap, String imagePath, String title, boolean hideCommunity, int mediaKind,
                            ShareContent content, String source) {
        this.bitmap = bitmap;
        this.imagePath = imagePath;
        this.title = title;
        this.hideCommunity = hideCommunity;
        this.mediaKind = mediaKind;
        this.content = content;
        this.source = source;
    }

    /** "Post to community" was chosen. */
    public void setOnItemClick(View.OnClickListener listener) {
        // Read only in onCreateView, so a listener set after the view exists adds no row.
        this.itemClick = listener;
    }

    /**
     * The fixed tag means every instance shown this way uses the same fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "ImageShareDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (bitmap != null) {
            ImageView preview = new ImageView(requireContext());
            preview.setImageBitmap(bitmap);
            preview.setAdjustViewBounds(true);
            // Width fills the parent and height is fixed at 240dp in pixels. adjustViewBounds lets
            // the view keep the bitmap's aspect ratio inside that box.
            root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(240)));
        }
        root.addView(row(R.string.common_share_system, v -> {
            // A given path wins over the bitmap. The bitmap is written to a fresh temp file only
            // when no path was given, and this happens on every tap.
            String path = imagePath;
            if (path == null && bitmap != null) {
                path = TempFileUtil.getTempFile();
                BitmapUtils.saveToFile(bitmap, path);
            }
            // With neither a path nor a bitmap, nothing is sent and the dialog just closes.
            if (path != null) {
                // The file is exposed as a content URI under the authority packageName +
                // ".fileprovider". That provider must cover the file's folder, or getUriForFile
                // throws. The read-grant flag lets the receiving app open the URI.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", new File(path)));
                if (title != null) {
                    send.putExtra(Intent.EXTRA_TEXT, title);
                }
                startActivity(Intent.createChooser(send, null));
            }
            dismissAllowingStateLoss();
        }));
        if (!hideCommunity && itemClick != null) {
            root.addView(row(R.string.common_share_community, v -> {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another screen without this sheet in the way.
                dismissAllowingStateLoss();
                itemClick.onClick(v);
            }));
        }
        root.addView(row(R.string.comm_cancel, v -> dismissAllowingStateLoss()));
        return root;
    }

    /**
     * Each row is a centred text with 14dp padding on all sides, converted to pixels.
     */
    private TextView row(int text, View.OnClickListener listener) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }
}
