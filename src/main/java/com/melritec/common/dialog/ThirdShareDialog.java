/*
 * Shows share rows for a ShareContent kept in the fragment arguments. There are optional community
 * and picture rows that hand off to caller listeners, a system-share row that sends plain text
 * through a chooser, a copy-link row and a cancel row. Argument flags from newInstance choose the
 * rows, but the community and picture rows also need their listeners set before the view is built.
 * Callers can fill contentLayout once onViewReady fires. The share callback hears which action
 * ran, and hears dismiss whenever the view is destroyed.
 */
package com.melritec.common.dialog;

import android.content.Intent;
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
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.StringUtils;

import app.share.ShareContent;

/**
 * Share sheet for a share content: hand it to another app (system share) or copy its link. The
 * shared text is the title, the text and the page address, those that are set.
 */
public class ThirdShareDialog extends DialogFragment {
    /**
     * The same key is read back by getShareContent; it holds the serialized ShareContent.
     */
    private static final String KEY_CONTENT = "share_content";

    public static ThirdShareDialog newInstance(ShareContent content) {
        // By default the system and copy rows are shown, and the community and picture rows are
        // not.
        return newInstance(content, false, false, false, false);
    }

    /**
     * hideSystem / hideCopy leave out those rows; dynamicForward adds "post to community";
     * shareImage adds "share as picture".
     */
    public static ThirdShareDialog newInstance(ShareContent content, boolean hideSystem, boolean hideCopy,
                                               boolean dynamicForward, boolean shareImage) {
        ThirdShareDialog dialog = new ThirdShareDialog();
        Bundle args = new Bundle();
        // The content and flags live in the arguments, which the fragment manager restores with
        // the fragment. The listeners below are plain fields and are not part of them.
        args.putSerializable(KEY_CONTENT, content);
        args.putBoolean("hide_system", hideSystem);
        args.putBoolean("hide_copy", hideCopy);
        args.putBoolean("dynamic_forward", dynamicForward);
        args.putBoolean("share_image", shareImage);
        dialog.setArguments(args);
        return dialog;
    }

    /** Told once the sheet's views exist (to add to its content area). */
    public interface OnViewReadyListener {
        void onViewReady();
    }

    private View.OnClickListener dynamicForwardClick;
    private View.OnClickListener shareImageClick;
    private OnViewReadyListener viewReadyListener;
    /**
     * Null until onCreateView runs.
     */
    private LinearLayout contentLayout;

    public void setOnDynamicForwardClick(View.OnClickListener listener) {
        this.dynamicForwardClick = listener;
    }

    public void setOnShareImageClick(View.OnClickListener listener) {
        this.shareImageClick = listener;
    }

    public void setOnViewReady(OnViewReadyListener listener) {
        this.viewReadyListener = listener;
    }

    /** The area above the share rows that callers may fill (e.g. with a preview). */
    public LinearLayout getContentLayout() {
        // Returns null before the view is created, so callers should read it from onViewReady.
        return contentLayout;
    }

    public void show(android.app.Activity activity) {
        // Only a FragmentActivity that is not finishing can show the sheet; any other activity
        // gets no dialog and no error.
        if (activity instanceof androidx.fragment.app.FragmentActivity && !activity.isFinishing()) {
            show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "ThirdShareDialog");
    }

    public ShareContent getShareContent() {
        // Null when there are no arguments. The cast assumes the stored value is the ShareContent
        // put there by newInstance.
        return getArguments() == null ? null : (ShareContent) getArguments().getSerializable(KEY_CONTENT);
    }

    /** What goes to the other app: title, text and link, one per line. */
    public String getShareText() {
        ShareContent content = getShareContent();
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // The third part is webPageUrl when it is non-null, otherwise shareUrlData. For example,
        // title "A", empty text, a null webPageUrl and shareUrlData "u" give "A\nu".
        for (String part : new String[]{content.title, content.text, content.webPageUrl != null ? content.webPageUrl : content.shareUrlData}) {
            if (!TextUtils.isEmpty(part)) {
                // A newline goes only between kept parts, so there is no leading or trailing line
                // break and empty parts leave no blank line.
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
        // Without arguments every flag reads false, so the system and copy rows show and the extra
        // rows do not.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        contentLayout = new LinearLayout(requireContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both the flag and a listener are needed. A flag set without its listener adds no row.
        if (args.getBoolean("dynamic_forward") && dynamicForwardClick != null) {
            root.addView(row(R.string.common_share_community, v -> {
                dismissAllowingStateLoss();
                dynamicForwardClick.onClick(v);
            }));
        }
        if (args.getBoolean("share_image") && shareImageClick != null) {
            root.addView(row(R.string.common_share_image, v -> {
                dismissAllowingStateLoss();
                shareImageClick.onClick(v);
            }));
        }
        // The row is always built but is added only when not hidden.
        View system = row(R.string.common_share_system, v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareText());
            startActivity(Intent.createChooser(send, null));
            // "system" is reported as soon as the chooser starts, not when the user picks an app.
            notifyShared("system");
            dismissAllowingStateLoss();
        });
        if (!args.getBoolean("hide_system")) {
            root.addView(system);
        }
        View copy = row(R.string.common_share_copy_link, v -> {
            ShareContent content = getShareContent();
            // Copies webPageUrl on its own when it is set. Without content or without webPageUrl,
            // the whole share text from getShareText is copied instead.
            StringUtils.copyToClipboard(requireContext(), content == null || content.webPageUrl == null ? getShareText() : content.webPageUrl);
            notifyShared("copy");
            dismissAllowingStateLoss();
        });
        if (!args.getBoolean("hide_copy")) {
            root.addView(copy);
        }
        root.addView(row(R.string.comm_cancel, v -> dismissAllowingStateLoss()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has returned, so contentLayout already exists when
        // the listener is told.
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady();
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

    private com.melritec.common.uiLib.listener.ShareListener shareCallback;

    /** Told the platform a share went out to ("system", "copy"), and when the sheet goes away. */
    public void setShareCallback(com.melritec.common.uiLib.listener.ShareListener callback) {
        this.shareCallback = callback;
    }

    /**
     * The platform names passed here are "system" and "copy".
     */
    private void notifyShared(String platform) {
        if (shareCallback != null) {
            shareCallback.share(platform);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called on every view destruction, including one caused by a configuration change, and
        // not only when the user closes the sheet.
        if (shareCallback != null) {
            shareCallback.dismiss();
        }
    }
}
