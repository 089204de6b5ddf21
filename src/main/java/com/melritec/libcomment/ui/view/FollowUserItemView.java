/*
 * Fills an inflated row with a member's avatar, name and follow button. The child views are looked
 * up once inflation finishes, so afterPropsSet needs an inflated layout holding the three ids. The
 * setters only store values and afterPropsSet renders them. setNameDecor is separate and applies
 * icon, badge and colour at once.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A member in a follow list or a member search (layout item_view_follow_user): avatar, name with the
 * searched keyword highlighted, and a Follow / Following button. Pressing the button asks the
 * callback for the opposite of the member's current state (true = follow).
 */
public class FollowUserItemView extends LinearLayout {
    /**
     * The foreground colour given to each keyword match in the name.
     */
    static final int KEYWORD_COLOR = 0xFF2F6BFF;
    private UserAvatarView avatarView;
    private TextView nameView;
    private TextView followView;
    private User user;
    private String keyword;
    private boolean showFollow;
    private Function1<? super Boolean, Unit> followClickListener;

    public FollowUserItemView(Context context) {
        super(context);
    }

    public FollowUserItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.follow_user_avatar);
        nameView = findViewById(R.id.follow_user_name);
        followView = findViewById(R.id.follow_user_button);
    }

    public void setUserInfo(@Nullable User user) {
        this.user = user;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setFollowClickListener(@Nullable Function1<? super Boolean, Unit> followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void afterPropsSet() {
        avatarView.loadAvatar(user, null);
        String name = user == null || user.getName() == null ? "" : user.getName();
        SpannableString text = new SpannableString(name);
        // An empty keyword is skipped: indexOf with an empty key matches at every index and at + 0
        // would never move, so the loop would not end.
        if (!TextUtils.isEmpty(keyword)) {
            String lower = name.toLowerCase(Locale.ROOT);
            String key = keyword.toLowerCase(Locale.ROOT);
            // Matching ignores case and matches never overlap, since each search restarts past the
            // previous match. Name Banana with keyword ana lowers to banana, matches at 1 and
            // spans 1 to 4; searching from 4 finds nothing, so the second ana at 3 stays plain.
            for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
                text.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameView.setText(text);
        // A null user counts as not followed; the click sends the opposite of this bind-time
        // state, so a tap on Following asks for false.
        boolean following = user != null && user.isFollowing();
        followView.setVisibility(showFollow ? VISIBLE : GONE);
        followView.setText(following ? R.string.follow_user_following : R.string.follow_user_follow);
        followView.setSelected(following);
        followView.setOnClickListener(followClickListener == null ? null : v -> followClickListener.invoke(!following));
    }

    private Integer iconRes;
    private Integer badgeRes;
    private Integer textColorRes;

    /** An icon before the name, a badge after it and the name's colour (resources; null for none). */
    public void setNameDecor(@Nullable Integer iconRes, @Nullable Integer badgeRes, @Nullable Integer textColorRes) {
        this.iconRes = iconRes;
        this.badgeRes = badgeRes;
        this.textColorRes = textColorRes;
        // Until inflation has found nameView the values are only stored. A resource of 0 means no
        // drawable on that side, and a null colour leaves the current colour.
        if (nameView != null) {
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes == null ? 0 : iconRes, 0, badgeRes == null ? 0 : badgeRes, 0);
            if (textColorRes != null) {
                nameView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), textColorRes));
            }
        }
    }
}
