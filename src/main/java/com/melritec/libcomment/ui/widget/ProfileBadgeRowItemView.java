/*
 * Builds a vertical title-over-badges row in code and refreshes it from three props once
 * afterPropsSet runs. Each refresh empties the badge strip and adds one text view per obtained
 * badge, showing its name.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.BadgeItem;
import com.melritec.libcomment.R;

import java.util.List;

/**
 * A row of a profile's badge wall: an optional title ("My badges" on one's own profile, "Badges"
 * on another's) and the obtained badges' names. Built in code.
 */
public class ProfileBadgeRowItemView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout badgesView;
    private List<BadgeItem> obtainedBadges;
    private boolean self;
    private boolean showTitle;

    public ProfileBadgeRowItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.badge_row_title);
        badgesView = new LinearLayout(context);
        badgesView.setId(R.id.badge_row_badges);
        addView(titleView);
        addView(badgesView);
    }

    public void setObtainedBadges(@Nullable List<BadgeItem> obtainedBadges) {
        this.obtainedBadges = obtainedBadges;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void afterPropsSet() {
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        // The text is chosen from self even while the title is hidden, so only visibility depends
        // on showTitle.
        titleView.setText(self ? R.string.badge_row_title_self : R.string.badge_row_title_other);
        // Emptying first keeps a repeated refresh from appending names after those of the last
        // one; a null or empty list leaves the strip empty.
        badgesView.removeAllViews();
        if (obtainedBadges == null) {
            return;
        }
        for (BadgeItem badge : obtainedBadges) {
            TextView name = new TextView(getContext());
            name.setText(badge.getName());
            badgesView.addView(name);
        }
    }
}
