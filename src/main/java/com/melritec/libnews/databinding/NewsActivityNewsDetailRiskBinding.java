/*
 * Exposes the views of the risk news detail layout as final fields, each found once by id when
 * inflate builds the binding.
 */
package com.melritec.libnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.common.uiLib.DataErrorView;
import com.melritec.libnews.R;

/** Binding of news_activity_news_detail_risk: the title bar (back, close, share), the load progress, the page and its error view. */
public class NewsActivityNewsDetailRiskBinding extends ViewDataBinding {
    public final View titleBar;
    public final TextView txvBack;
    public final TextView txvClose;
    public final TextView txvShare;
    public final ProgressBar webProgress;
    public final WebView webView;
    public final DataErrorView loadErrorView;

    protected NewsActivityNewsDetailRiskBinding(View root) {
        // No binding component and zero local fields are passed, so the binding tracks no
        // observable data.
        super(null, root, 0);
        // findViewById gives null for an id the layout lacks, so any of these fields can be null
        // instead of the lookup throwing.
        this.titleBar = root.findViewById(R.id.title_bar);
        this.txvBack = root.findViewById(R.id.txv_back);
        this.txvClose = root.findViewById(R.id.txv_close);
        this.txvShare = root.findViewById(R.id.txv_share);
        this.webProgress = root.findViewById(R.id.web_progress);
        this.webView = root.findViewById(R.id.web_view);
        this.loadErrorView = root.findViewById(R.id.load_error_view);
    }

    public static NewsActivityNewsDetailRiskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent itself, so the view lookups
        // then search the parent's whole tree.
        return new NewsActivityNewsDetailRiskBinding(inflater.inflate(R.layout.news_activity_news_detail_risk, parent, attachToParent));
    }
}
