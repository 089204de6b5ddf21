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
 * View binding of activity_read_webview: the back button (b), the mode button (c), the
 * content frame (d), the progress bar (f), the error view (h) and the WebView (i).
 */
public final class ActivityReadWebviewBinding {
    private final LinearLayout rootView;
    public final ImageView b;
    public final ImageView c;
    public final ViewGroup d;
    public final ProgressBar f;
    public final DataErrorView h;
    public final WebView i;

    private ActivityReadWebviewBinding(LinearLayout rootView, ImageView back, ImageView mode,
                                       ViewGroup content, ProgressBar progress, DataErrorView error, WebView webView) {
        this.rootView = rootView;
        this.b = back;
        this.c = mode;
        this.d = content;
        this.f = progress;
        this.h = error;
        this.i = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and binds its views. */
    public static ActivityReadWebviewBinding c(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_read_webview, null, false);
        return new ActivityReadWebviewBinding((LinearLayout) root,
                root.findViewById(R.id.read_web_back),
                root.findViewById(R.id.read_web_mode),
                root.findViewById(R.id.read_web_content),
                root.findViewById(R.id.read_web_progress),
                root.findViewById(R.id.read_web_error),
                root.findViewById(R.id.read_web_view));
    }
}
