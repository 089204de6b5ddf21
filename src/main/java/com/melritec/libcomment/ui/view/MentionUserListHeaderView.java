/*
 * A vertical stack of three text lines, created once in the constructor. The setters only store
 * values; afterPropsSet() then reads them all at once to fill in text, drawables, visibility and
 * the click listener. Callers must call afterPropsSet() after the setters, or the view keeps
 * showing what it showed before.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.view.View;

/**
 * The head of a mention/user list: its icon and badge (drawables), its title (titleRes, put into titleFormat when there is one), its subtitle (hidden when empty) and its counts (firstValue, secondValue, thirdValue put into countFormat); tapping goes to the click listener.
 */
public class MentionUserListHeaderView extends LinearLayout {
    /**
     * Created in the constructor and reused. The addView order fixes the top-to-bottom order:
     * title, subtitle, count.
     */
    final TextView titleView;
    final TextView subtitleView;
    final TextView countView;
    private Integer iconRes;
    private View.OnClickListener clickListener;
    private Integer badgeRes;
    private Integer titleFormat;
    private Integer countFormat;
    private Integer firstValue;
    private Integer secondValue;
    private Integer thirdValue;
    private Integer titleRes;
    private CharSequence subtitle;

    public MentionUserListHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        subtitleView = new TextView(context);
        addView(subtitleView);
        countView = new TextView(context);
        addView(countView);
    }

    public void setIconRes(@Nullable Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBadgeRes(@Nullable Integer badgeRes) {
        this.badgeRes = badgeRes;
    }

    public void setTitleFormat(@Nullable Integer titleFormat) {
        this.titleFormat = titleFormat;
    }

    public void setCountFormat(@Nullable Integer countFormat) {
        this.countFormat = countFormat;
    }

    public void setFirstValue(@Nullable Integer firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(@Nullable Integer secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdValue(@Nullable Integer thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setTitleRes(@Nullable Integer titleRes) {
        this.titleRes = titleRes;
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void afterPropsSet() {
        // A null or 0 titleRes gives an empty title instead of a resource lookup. For example,
        // titleRes 0 with no format shows an empty first line.
        String title = titleRes == null || titleRes == 0 ? "" : getContext().getString(titleRes);
        // When titleFormat is set, the looked-up title becomes its single format argument;
        // otherwise the title is shown as it is.
        titleView.setText(titleFormat == null || titleFormat == 0 ? title : getContext().getString(titleFormat, title));
        // The icon goes at the start of the title and the badge at the end. A 0 on either side
        // means no drawable there.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes == null ? 0 : iconRes, 0, badgeRes == null ? 0 : badgeRes, 0);
        subtitleView.setText(subtitle);
        // A null or empty subtitle is set to GONE, so it takes no space instead of leaving a blank
        // line.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        if (countFormat == null || countFormat == 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            // All three values are always passed as format arguments, with null turned into 0; the
            // format string decides which of them appear.
            countView.setText(getContext().getString(countFormat, value(firstValue), value(secondValue), value(thirdValue)));
        }
        setOnClickListener(clickListener);
    }

    /**
     * Maps null to 0 so that unboxing a missing value never throws.
     */
    private static int value(@Nullable Integer v) {
        return v == null ? 0 : v;
    }
}
