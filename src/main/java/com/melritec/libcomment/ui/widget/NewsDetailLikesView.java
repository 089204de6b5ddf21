/*
 * Fills an inflated likes strip from props set one by one. afterPropsSet must run after the
 * setters and after inflation, because it uses the child views that onFinishInflate looks up. It
 * hides the whole strip when the count is null or zero, writes the count text, and rebuilds the
 * avatar row from the start of the user list. Target type and id are only stored here and read
 * back through their getters.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

import java.util.List;

/**
 * Under an article: the avatars of the first members who liked it and "N likes"
 * (layout view_news_detail_like_users). At most MAX_AVATARS avatars are shown.
 */
public class NewsDetailLikesView extends LinearLayout {
    /**
     * Cap on drawn avatars: with eight liking users only indexes 0 to 4 get an avatar.
     */
    static final int MAX_AVATARS = 5;
    private LinearLayout avatarsView;
    private TextView countView;
    private Integer likesCount;
    private List<? extends User> likeUsers;
    private String targetType;
    private String targetId;

    public NewsDetailLikesView(Context context) {
        super(context);
    }

    public NewsDetailLikesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups need the layout's children, so they run here and not in the constructors;
        // until inflation finishes these fields are null.
        avatarsView = findViewById(R.id.like_users_avatars);
        countView = findViewById(R.id.like_users_count);
    }

    public void setLikes_count(@Nullable Integer likesCount) {
        this.likesCount = likesCount;
    }

    public void setLike_users(@Nullable List<? extends User> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public void setTarget_type(@Nullable String targetType) {
        this.targetType = targetType;
    }

    public void setTarget_id(@Nullable String targetId) {
        this.targetId = targetId;
    }

    public String getTarget_type() {
        return targetType;
    }

    public String getTarget_id() {
        return targetId;
    }

    public void afterPropsSet() {
        // A null count counts as zero, so the strip becomes GONE while its text still reads zero.
        int count = likesCount == null ? 0 : likesCount;
        setVisibility(count > 0 ? VISIBLE : GONE);
        countView.setText(getResources().getString(R.string.news_detail_likes_count, count));
        // Cleared before the null check, so a refresh with no users drops the earlier avatars
        // instead of keeping or stacking them.
        avatarsView.removeAllViews();
        if (likeUsers == null) {
            return;
        }
        // 24dp converted to pixels and truncated: density 1.5 gives 36, density 3 gives 72.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < likeUsers.size() && i < MAX_AVATARS; i++) {
            UserAvatarView avatar = new UserAvatarView(getContext());
            avatar.loadAvatar(likeUsers.get(i), null);
            avatarsView.addView(avatar, new LayoutParams(size, size));
        }
    }
}
