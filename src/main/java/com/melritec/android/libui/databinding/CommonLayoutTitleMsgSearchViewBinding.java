package com.melritec.android.libui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.android.libui.R;

/**
 * Binding of common_layout_title_msg_search_view (a merge layout: its views go straight into the
 * parent): the title bar's icons and the unread message count.
 */
public class CommonLayoutTitleMsgSearchViewBinding extends ViewDataBinding {
    public final ImageView extService;
    public final ImageView extIv;
    public final ImageView ivAuthenticator;
    public final ImageView ivAdd;
    public final ImageView ivScan;
    public final ImageView ivFoldScreen;
    public final ImageView ivSearch;
    public final ImageView ivMsg;
    public final TextView tvMsgCount;

    protected CommonLayoutTitleMsgSearchViewBinding(View root) {
        super(null, root, 0);
        this.extService = root.findViewById(R.id.ext_service);
        this.extIv = root.findViewById(R.id.ext_iv);
        this.ivAuthenticator = root.findViewById(R.id.iv_authenticator);
        this.ivAdd = root.findViewById(R.id.iv_add);
        this.ivScan = root.findViewById(R.id.iv_scan);
        this.ivFoldScreen = root.findViewById(R.id.iv_fold_screen);
        this.ivSearch = root.findViewById(R.id.iv_search);
        this.ivMsg = root.findViewById(R.id.iv_msg);
        this.tvMsgCount = root.findViewById(R.id.tv_msg_count);
    }

    /** Inflates the layout into parent (a merge layout always attaches). */
    public static CommonLayoutTitleMsgSearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.common_layout_title_msg_search_view, parent, true);
        return new CommonLayoutTitleMsgSearchViewBinding(parent);
    }
}
