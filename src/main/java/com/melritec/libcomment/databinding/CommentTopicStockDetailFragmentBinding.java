package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.chart.TopicStockTrendChartView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of comment_topic_stock_detail_fragment (the stock's community tab), its fields under the
 * generated binding's names: a app bar, c chart container, e trend icon, f title bar, g empty view,
 * h refresh layout, j post list, k mention count, l date label, m end date, n start date, o chart.
 */
public class CommentTopicStockDetailFragmentBinding extends ViewDataBinding {
    public final AppBarLayout a;
    public final FrameLayout c;
    public final ImageView e;
    public final View f;
    public final View g;
    public final SmartRefreshLayout h;
    public final EpoxyRecyclerView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TopicStockTrendChartView o;

    protected CommentTopicStockDetailFragmentBinding(View root) {
        super(null, root, 0);
        this.a = root.findViewById(R.id.topic_stock_app_bar);
        this.c = root.findViewById(R.id.topic_stock_chart_container);
        this.e = root.findViewById(R.id.topic_stock_trend_icon);
        this.f = root.findViewById(R.id.topic_stock_title_bar);
        this.g = root.findViewById(R.id.topic_stock_empty);
        this.h = root.findViewById(R.id.topic_stock_refresh);
        this.j = root.findViewById(R.id.topic_stock_list);
        this.k = root.findViewById(R.id.topic_stock_mention_count);
        this.l = root.findViewById(R.id.topic_stock_date_label);
        this.m = root.findViewById(R.id.topic_stock_end_date);
        this.n = root.findViewById(R.id.topic_stock_start_date);
        this.o = root.findViewById(R.id.topic_stock_chart);
    }

    public static CommentTopicStockDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommentTopicStockDetailFragmentBinding(inflater.inflate(R.layout.comment_topic_stock_detail_fragment, parent, attachToParent));
    }

    public static CommentTopicStockDetailFragmentBinding bind(View view) {
        return new CommentTopicStockDetailFragmentBinding(view);
    }
}
