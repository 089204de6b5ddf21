/*
 * Builds a horizontal row in code holding an avatar, a name and a publish time, each with a fixed
 * id. The setters store the user, position and publish string. afterPropsSet then fills the three
 * children, so it must run after the setters.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

/**
 * Head of a followed member's post in the follow feed: avatar, name and when it was published.
 * Built in code.
 */
public class FollowUserHeaderView extends LinearLayout {
    private final UserAvatarView avatarView;
    private final TextView nameView;
    private final TextView publishedView;
    private User user;
    private Integer position;
    private String publishedAt;

    public FollowUserHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The avatar is 32 dp square converted to pixels: at density 2.0 that is 64 px, and the
        // cast drops any fraction.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        avatarView = new UserAvatarView(context);
        avatarView.setId(R.id.follow_user_avatar);
        nameView = new TextView(context);
        nameView.setId(R.id.follow_user_name);
        publishedView = new TextView(context);
        publishedView.setId(R.id.follow_user_published_at);
        addView(avatarView, new LayoutParams(size, size));
        addView(nameView);
        addView(publishedView);
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setPublishedAt(@Nullable String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * Returns the stored position; drawing never reads it.
     */
    public Integer getPosition() {
        return position;
    }

    public void afterPropsSet() {
        avatarView.loadAvatar(user, null);
        nameView.setText(user == null ? "" : user.getName());
        // A null user or a null publish string leaves the matching text empty instead of failing.
        publishedView.setText(publishedAt == null ? "" : CommentTexts.time(publishedAt));
    }
}
