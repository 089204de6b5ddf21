/*
 * Holds a click callback, a list of popups and a key, each given through its own setter, and
 * rebuilds its child lines from them only when afterPropsSet runs. The setters can therefore be
 * called in any order, but nothing on screen changes until afterPropsSet.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.SocialAdPopup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ad banner of a community page (the place named by key): one line per ad popup (its title);
 * tapping one hands it to the popup click callback.
 */
public class SocialAdBannerView extends LinearLayout {
    private Function1<? super SocialAdPopup, Unit> onPopupClick;
    private List<SocialAdPopup> popups;
    private String key;

    public SocialAdBannerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnPopupClick(@Nullable Function1<? super SocialAdPopup, Unit> onPopupClick) {
        this.onPopupClick = onPopupClick;
    }

    public void setPopups(@Nullable List<SocialAdPopup> popups) {
        this.popups = popups;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void afterPropsSet() {
        // Old lines are removed first, so repeated calls never stack duplicates. The key becomes
        // the view's tag even when the banner ends up hidden.
        removeAllViews();
        setTag(key);
        // A null or empty list hides the banner with GONE, so it takes no space.
        if (popups == null || popups.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (SocialAdPopup popup : popups) {
            TextView line = new TextView(getContext());
            line.setText(popup.getTitle());
            // Whether a line is clickable is decided when the line is built. The lambda reads the
            // callback field at tap time and passes the popup of its own line.
            line.setOnClickListener(onPopupClick == null ? null : v -> onPopupClick.invoke(popup));
            addView(line);
        }
    }
}
