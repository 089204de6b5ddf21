/*
 * Builds five stacked text rows in code. The setters only store values, and afterPropsSet()
 * resolves the fallbacks, fills the rows and wires both click handlers, so it must run after them.
 * The follow handler changes the User object it was given, so every holder of that object sees the
 * new state.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A featured member of a stock's discussion: rank (index + 1), name (nickname, else the user's), a subtitle or the title resource, and their mentions of the stock (count of maxCount, else the mention trend's total); tapping the name hands the member id to onNameClick; the follow button flips the member's follow and tells onFollowChanged.
 */
public class TopicFeaturedUserView extends LinearLayout {
    final TextView rankView;
    final TextView nameView;
    final TextView subtitleView;
    final TextView mentionView;
    final TextView followView;
    private Integer index;
    private Integer position;
    private String nickname;
    private Integer count;
    private String avatarUrl;
    private User user;
    private Function1<? super String, Unit> onNameClick;
    private Function1<? super Boolean, Unit> onFollowChanged;
    private Integer maxCount;
    private String uid;
    private Integer titleRes;
    private List<TopicStockTrendMentionPoint> mentionPoints;
    private String subtitle;

    public TopicFeaturedUserView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        rankView = new TextView(context);
        addView(rankView);
        nameView = new TextView(context);
        addView(nameView);
        subtitleView = new TextView(context);
        addView(subtitleView);
        mentionView = new TextView(context);
        addView(mentionView);
        followView = new TextView(context);
        addView(followView);
    }

    public void setIndex(@Nullable Integer index) {
        this.index = index;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setCount(@Nullable Integer count) {
        this.count = count;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    public void setOnNameClick(@Nullable Function1<? super String, Unit> onNameClick) {
        this.onNameClick = onNameClick;
    }

    public void setOnFollowChanged(@Nullable Function1<? super Boolean, Unit> onFollowChanged) {
        this.onFollowChanged = onFollowChanged;
    }

    public void setMaxCount(@Nullable Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public void setTitleRes(@Nullable Integer titleRes) {
        this.titleRes = titleRes;
    }

    public void setMentionPoints(@Nullable List<TopicStockTrendMentionPoint> mentionPoints) {
        this.mentionPoints = mentionPoints;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void afterPropsSet() {
        // index is zero-based. Null counts as 0 and shows rank 1, and index 4 shows 5.
        rankView.setText(String.valueOf((index == null ? 0 : index) + 1));
        // nickname takes priority over the user's name. With neither, the row is blank.
        String name = nickname != null ? nickname : user == null ? null : user.getName();
        nameView.setText(name == null ? "" : name);
        // The member id is resolved here, preferring uid over the user's member id, and captured
        // in the click lambda. Later setter calls take effect only after another afterPropsSet().
        // onNameClick may receive null.
        String memberId = uid != null ? uid : user == null ? null : user.getMember_id();
        nameView.setOnClickListener(onNameClick == null ? null : v -> onNameClick.invoke(memberId));
        // An explicit subtitle takes priority. Otherwise titleRes is loaded, unless it is null or
        // 0, in which case the row is left empty.
        subtitleView.setText(subtitle != null ? subtitle : titleRes == null || titleRes == 0 ? "" : getContext().getString(titleRes));
        // A positive count is used as it is. Null, zero or a negative count falls back to
        // TopicStockTrendMentionPoint.total(mentionPoints). With count 3 and maxCount 10 the row
        // reads 3/10, and with maxCount null or 0 it reads 3.
        int mentions = count != null && count > 0 ? count : TopicStockTrendMentionPoint.total(mentionPoints);
        mentionView.setText(maxCount != null && maxCount > 0 ? mentions + "/" + maxCount : String.valueOf(mentions));
        // Without a user, the button reads as not followed and gets no click handler.
        boolean following = user != null && user.isFollowing();
        followView.setText(following ? R.string.comment_followed : R.string.comment_follow);
        followView.setOnClickListener(user == null ? null : v -> {
            // Flips the flag on the User object itself, relabels the button from the new value,
            // and only then tells onFollowChanged the new state.
            user.setFollowing(!user.isFollowing());
            followView.setText(user.isFollowing() ? R.string.comment_followed : R.string.comment_follow);
            if (onFollowChanged != null) {
                onFollowChanged.invoke(user.isFollowing());
            }
        });
        // The avatar URL is stored as the view's tag so it can be read back from the view.
        setTag(avatarUrl);
    }
}
