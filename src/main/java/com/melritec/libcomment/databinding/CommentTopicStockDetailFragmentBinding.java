/*
 * Binds the stock's community tab. The constructor looks up its twelve views by id once and keeps
 * them in final fields: the app bar with the trend chart, its date range and mention count, then
 * the refreshable Epoxy list and the empty state. inflate creates the layout and bind wraps one
 * that already exists. Both share the constructor, and any id the layout lacks leaves that field
 * null.
 */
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
 * Binding of comment_topic_stock_detail_fragment (the stock's community tab).
 */
public class CommentTopicStockDetailFragmentBinding extends ViewDataBinding {
    public final AppBarLayout topicStockAppBar;
    public final FrameLayout topicStockChartContainer;
    public final ImageView topicStockTrendIcon;
    public final View topicStockTitleBar;
    public final View topicStockEmpty;
    public final SmartRefreshLayout topicStockRefresh;
    public final EpoxyRecyclerView topicStockList;
    public final TextView topicStockMentionCount;
    public final TextView topicStockDateLabel;
    public final TextView topicStockEndDate;
    public final TextView topicStockStartDate;
    public final TopicStockTrendChartView topicStockChart;

    protected CommentTopicStockDetailFragmentBinding(View root) {
        // No binding component and no observed fields are passed, so nothing updates these views
        // by itself and callers set them directly.
        super(null, root, 0);
        this.topicStockAppBar = root.findViewById(R.id.topic_stock_app_bar);
        this.topicStockChartContainer = root.findViewById(R.id.topic_stock_chart_container);
        this.topicStockTrendIcon = root.findViewById(R.id.topic_stock_trend_icon);
        this.topicStockTitleBar = root.findViewById(R.id.topic_stock_title_bar);
        this.topicStockEmpty = root.findViewById(R.id.topic_stock_empty);
        this.topicStockRefresh = root.findViewById(R.id.topic_stock_refresh);
        this.topicStockList = root.findViewById(R.id.topic_stock_list);
        this.topicStockMentionCount = root.findViewById(R.id.topic_stock_mention_count);
        this.topicStockDateLabel = root.findViewById(R.id.topic_stock_date_label);
        this.topicStockEndDate = root.findViewById(R.id.topic_stock_end_date);
        this.topicStockStartDate = root.findViewById(R.id.topic_stock_start_date);
        this.topicStockChart = root.findViewById(R.id.topic_stock_chart);
    }

    /**
     * With attachToParent true and a non-null parent, the wrapped root is the parent itself, and
     * the lookups then search all of it.
     */
    public static CommentTopicStockDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommentTopicStockDetailFragmentBinding(inflater.inflate(R.layout.comment_topic_stock_detail_fragment, parent, attachToParent));
    }

    public static CommentTopicStockDetailFragmentBinding bind(View view) {
        return new CommentTopicStockDetailFragmentBinding(view);
    }
}
