package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.view.View;
import androidx.core.content.ContextCompat;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.global.entity.Stock;
import com.melritec.libcomment.ui.DetailTypeUtil;

/**
 * The head of a topic row: a title (titleRes) and a subtitle (subtitleRes, else the subtitle text), about a post (its title) or a stock (its name), with an icon and colour from resources and an optional divider; tapping goes to the click listener.
 */
public class TopicItemHeaderView extends LinearLayout {
    final TextView titleView;
    final TextView subtitleView;
    final TextView subjectView;
    final TextView dividerView;
    private Integer iconRes;
    private Integer backgroundRes;
    private Integer colorRes;
    private Integer titleRes;
    private Integer subtitleRes;
    private String subtitle;
    private Integer avatarRes;
    private Article article;
    private Stock stock;
    private Boolean showDivider;
    private View.OnClickListener onClickListener;

    public TopicItemHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        subtitleView = new TextView(context);
        addView(subtitleView);
        subjectView = new TextView(context);
        addView(subjectView);
        dividerView = new TextView(context);
        addView(dividerView);
    }

    public void setIconRes(@Nullable Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setBackgroundRes(@Nullable Integer backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setColorRes(@Nullable Integer colorRes) {
        this.colorRes = colorRes;
    }

    public void setTitleRes(@Nullable Integer titleRes) {
        this.titleRes = titleRes;
    }

    public void setSubtitleRes(@Nullable Integer subtitleRes) {
        this.subtitleRes = subtitleRes;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAvatarRes(@Nullable Integer avatarRes) {
        this.avatarRes = avatarRes;
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setStock(@Nullable Stock stock) {
        this.stock = stock;
    }

    public void setShowDivider(@Nullable Boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void afterPropsSet() {
        titleView.setText(titleRes == null || titleRes == 0 ? "" : getContext().getString(titleRes));
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes == null ? 0 : iconRes, 0, 0, 0);
        if (colorRes != null && colorRes != 0) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        subtitleView.setText(subtitleRes != null && subtitleRes != 0 ? getContext().getString(subtitleRes) : subtitle == null ? "" : subtitle);
        // On a stock's own page the stock's name is left out; in a feed the subject keeps to one line.
        boolean showStock = stock != null && !DetailTypeUtil.STOCK.equals(inDetailType);
        String subject = showStock ? stock.getName() : article != null ? article.getTitle() : null;
        subjectView.setText(subject == null ? "" : subject);
        subjectView.setMaxLines(inFeeds ? 1 : Integer.MAX_VALUE);
        subjectView.setEllipsize(inFeeds ? TextUtils.TruncateAt.END : null);
        subjectView.setCompoundDrawablesRelativeWithIntrinsicBounds(avatarRes == null ? 0 : avatarRes, 0, 0, 0);
        setBackgroundResource(backgroundRes == null ? 0 : backgroundRes);
        dividerView.setVisibility(showDivider != null && showDivider ? VISIBLE : GONE);
        // The View's own listener (this class's setter only keeps it); without one the tap goes on to the post.
        super.setOnClickListener(onClickListener);
        if (onClickListener == null) setClickable(false);
    }

    private boolean inFeeds;
    private String inDetailType;

    public void setInFeeds(boolean inFeeds) {
        this.inFeeds = inFeeds;
    }

    public void setInDetailType(@Nullable String inDetailType) {
        this.inDetailType = inDetailType;
    }
}
