/*
 * Holds direct references to the hashtag page's views, each looked up by id once when the binding
 * is built, plus the page's activity as a data-binding variable. Callers get an instance through
 * inflate, which inflates the layout first, or through bind, which wraps a view that is already
 * inflated; both paths end in the same constructor. The fields are final, so they keep the views
 * found at construction even if the tree changes later.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.melritec.android.libui.textview.CollapsibleTextView;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.activity.ContainerHashTagActivity;
import com.melritec.libcomment.ui.widget.ContainerCommentListView;
import com.melritec.libcomment.ui.widget.ContainerSortSwitch;
import com.melritec.libcomment.ui.widget.ContainerTabLayout;
import com.melritec.libcomment.ui.widget.TopicVoteView;

/** Binding of activity_container_hashtag: the hashtag page's header, summary, tabs and title bar; variable "activity". */
public class ActivityContainerHashtagBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final TextView btnAddArticle;
    public final View containerTargetCounterContent;
    public final EpoxyRecyclerView counterRecyclerView;
    public final ContainerCommentListView commentListView;
    public final View descriptionLayout;
    public final LinearLayout headerLayout;
    public final View headerTopLayout;
    public final View hotRedDot;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivShare;
    public final ContainerSortSwitch sortSwitch;
    public final View summaryLayout;
    public final ContainerTabLayout tabLayout;
    public final View tabPlaceholder;
    public final View titleBar;
    public final CollapsibleTextView tvDescription;
    public final TextView tvFollow;
    public final TextView tvTitle;
    public final TextView tvToolbarTitle;
    public final ViewPager viewPager;
    public final View voteLayout;
    public final TopicVoteView voteView;

    /**
     * Set only through setActivity, and null until then.
     */
    @Nullable
    protected ContainerHashTagActivity mActivity;

    /**
     * Each field takes findViewById's result, so a view whose id is not in the tree comes out null
     * rather than raising an error. No lookup depends on another, so their order does not matter.
     * The binding is built with no binding component and no observed fields.
     */
    protected ActivityContainerHashtagBinding(View root) {
        super(null, root, 0);
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.btnAddArticle = root.findViewById(R.id.btn_add_article);
        this.containerTargetCounterContent = root.findViewById(R.id.container_target_counter_content);
        this.counterRecyclerView = root.findViewById(R.id.counter_recycler_view);
        this.commentListView = root.findViewById(R.id.comment_list_view);
        this.descriptionLayout = root.findViewById(R.id.description_layout);
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.headerTopLayout = root.findViewById(R.id.header_top_layout);
        this.hotRedDot = root.findViewById(R.id.hot_red_dot);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.ivShare = root.findViewById(R.id.iv_share);
        this.sortSwitch = root.findViewById(R.id.sort_switch);
        this.summaryLayout = root.findViewById(R.id.summary_layout);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.tabPlaceholder = root.findViewById(R.id.tab_placeholder);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.tvFollow = root.findViewById(R.id.tv_follow);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvToolbarTitle = root.findViewById(R.id.tv_toolbar_title);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.voteLayout = root.findViewById(R.id.vote_layout);
        this.voteView = root.findViewById(R.id.vote_view);
    }

    /**
     * Only stores the activity; nothing in this class reads it except getActivity.
     */
    public void setActivity(@Nullable ContainerHashTagActivity activity) {
        this.mActivity = activity;
    }

    @Nullable
    public ContainerHashTagActivity getActivity() {
        return mActivity;
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent rather than the layout's root.
     * The binding's root is then parent, and every id lookup searches the whole parent tree.
     */
    public static ActivityContainerHashtagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityContainerHashtagBinding(inflater.inflate(R.layout.activity_container_hashtag, parent, attachToParent));
    }

    /**
     * Wraps a view that is already inflated; any id missing from that view's tree leaves its field
     * null.
     */
    public static ActivityContainerHashtagBinding bind(View view) {
        return new ActivityContainerHashtagBinding(view);
    }
}
