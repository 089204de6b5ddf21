/*
 * Shows a title with a badge count and one line of badge names joined by a middle dot, all worked
 * out in afterPropsSet from the props set before it. showAll picks the full badgeItems list over
 * badges, while the count uses badgeItems whenever it is set, even when badges are the ones shown.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.BadgeItem;
import java.util.List;

/**
 * A profile's badges: the title, then the names of the badges shown (all of badgeItems when showAll, else the badges), with how many there are in all.
 */
public class ProfileMyBadgesView extends LinearLayout {
    final TextView titleView;
    final TextView badgesView;
    private Boolean showAll;
    private String title;
    private List<BadgeItem> badges;
    private Integer position;
    private List<BadgeItem> badgeItems;

    public ProfileMyBadgesView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        badgesView = new TextView(context);
        addView(badgesView);
    }

    public void setShowAll(@Nullable Boolean showAll) {
        this.showAll = showAll;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setBadges(@Nullable List<BadgeItem> badges) {
        this.badges = badges;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setBadgeItems(@Nullable List<BadgeItem> badgeItems) {
        this.badgeItems = badgeItems;
    }

    public void afterPropsSet() {
        // A null showAll counts as false, and showAll true with badgeItems null falls back to
        // badges.
        List<BadgeItem> shown = showAll != null && showAll && badgeItems != null ? badgeItems : badges;
        // Example: 12 badgeItems and 3 badges with showAll false lists 3 names but the title says
        // (12); with badgeItems null it says (3); with both null it says (0).
        int total = badgeItems != null ? badgeItems.size() : shown == null ? 0 : shown.size();
        // A null title leaves only the count, as " (3)".
        titleView.setText((title == null ? "" : title) + " (" + total + ")");
        StringBuilder names = new StringBuilder();
        if (shown != null) {
            for (BadgeItem badge : shown) {
                // The separator goes before every name but the first, giving A · B · C.
                if (names.length() > 0) {
                    names.append(" · ");
                }
                names.append(badge.getName());
            }
        }
        badgesView.setText(names);
    }
}
