package com.melritec.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.R;
import com.melritec.common.uiLib.listener.ShareListener;
import com.melritec.core.uitls.ScreenUtils;

import java.io.File;

import app.share.ShareContent;

/**
 * The community's share sheet: an optional preview (a share card or a picture, given by the
 * subclass), then "share to another app" and "cancel". Sharing hands the picture file when there is
 * one, else the title, text and link, to the system share chooser, and tells the ShareListener
 * which way it went ("system").
 */
public class CommonBaseShareDialog extends DialogFragment {
    public static final String PLATFORM_SYSTEM = "system";
    protected static final String KEY_CONTENT = "share_content";

    protected ShareContent shareContent;
    protected ShareListener shareListener;

    public void setShareContent(ShareContent content) {
        this.shareContent = content;
    }

    public ShareContent getShareContent() {
        if (shareContent == null && getArguments() != null) {
            shareContent = (ShareContent) getArguments().getSerializable(KEY_CONTENT);
        }
        return shareContent;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /** The card or picture shown above the share rows; none by default. */
    @Nullable
    protected View createPreview(@NonNull Context context) {
        return null;
    }

    /** The picture to share, if any; by default the share content's file. */
    @Nullable
    protected File getShareFile() {
        ShareContent content = getShareContent();
        return content == null ? null : content.file;
    }

    /** What goes out as text: title, text and link, those that are set, one per line. */
    public String getShareText() {
        ShareContent content = getShareContent();
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.title, content.text, content.webPageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View preview = createPreview(requireContext());
        if (preview != null) {
            root.addView(preview);
        }
        root.addView(row(R.string.community_share_to_app, v -> shareTo(PLATFORM_SYSTEM)));
        root.addView(row(R.string.community_share_cancel, v -> dismissAllowingStateLoss()));
        return root;
    }

    /** Hands the picture or the text to the system chooser and reports the platform. */
    protected void shareTo(String platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        File file = getShareFile();
        if (file != null && file.exists()) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareText());
        }
        startActivity(Intent.createChooser(send, null));
        if (shareListener != null) {
            shareListener.share(platform);
        }
        onShared(platform);
        dismissAllowingStateLoss();
    }

    /** Called after a share went out; subclasses pass it on. */
    protected void onShared(String platform) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareListener != null) {
            shareListener.dismiss();
        }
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
}
