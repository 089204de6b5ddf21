/*
 * Holds direct references to the views of the read-webview layout, so callers reach them without
 * their own findViewById calls. inflate builds the view tree and looks up each view by its id
 * once. The fields are final and set only in the private constructor, so a binding can only be
 * made through inflate.
 */
package com.melritec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melritec.common.R;
import com.melritec.common.uiLib.DataErrorView;

/**
 * View binding of activity_read_webview: the back button, the mode button, the
 * content frame, the progress bar, the error view and the WebView.
 */
public final class ActivityReadWebviewBinding {
    private final LinearLayout rootView;
    public final ImageView readWebBack;
    public final ImageView readWebMode;
    public final ViewGroup readWebContent;
    public final ProgressBar readWebProgress;
    public final DataErrorView readWebError;
    public final WebView readWebView;

    private ActivityReadWebviewBinding(LinearLayout rootView, ImageView back, ImageView mode,
                                       ViewGroup content, ProgressBar progress, DataErrorView error, WebView webView) {
        this.rootView = rootView;
        this.readWebBack = back;
        this.readWebMode = mode;
        this.readWebContent = content;
        this.readWebProgress = progress;
        this.readWebError = error;
        this.readWebView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and binds its views. */
    public static ActivityReadWebviewBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout_ attributes take effect only
        // once a caller attaches it, as setContentView does.
        View root = inflater.inflate(R.layout.activity_read_webview, null, false);
        // The cast requires the layout's top view to be a LinearLayout; otherwise a
        // ClassCastException is thrown. Each child is then found under that root by its id.
        return new ActivityReadWebviewBinding((LinearLayout) root,
                root.findViewById(R.id.read_web_back),
                root.findViewById(R.id.read_web_mode),
                root.findViewById(R.id.read_web_content),
                root.findViewById(R.id.read_web_progress),
                root.findViewById(R.id.read_web_error),
                root.findViewById(R.id.read_web_view));
    }
}
