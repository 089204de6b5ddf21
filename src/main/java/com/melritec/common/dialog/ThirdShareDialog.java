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
    private static final String KEY_CONTENT = "share_content";

    public static ThirdShareDialog newInstance(ShareContent content) {
        ThirdShareDialog dialog = new ThirdShareDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "ThirdShareDialog");
    }

    public ShareContent getShareContent() {
        return getArguments() == null ? null : (ShareContent) getArguments().getSerializable(KEY_CONTENT);
    }

    /** What goes to the other app: title, text and link, one per line. */
    public String getShareText() {
        ShareContent content = getShareContent();
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.title, content.text, content.webPageUrl != null ? content.webPageUrl : content.shareUrlData}) {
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
        root.addView(row(R.string.common_share_system, v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareText());
            startActivity(Intent.createChooser(send, null));
            dismissAllowingStateLoss();
        }));
        root.addView(row(R.string.common_share_copy_link, v -> {
            ShareContent content = getShareContent();
            StringUtils.copyToClipboard(requireContext(), content == null || content.webPageUrl == null ? getShareText() : content.webPageUrl);
            dismissAllowingStateLoss();
        }));
        root.addView(row(R.string.comm_cancel, v -> dismissAllowingStateLoss()));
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
}
