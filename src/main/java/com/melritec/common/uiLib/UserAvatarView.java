package com.melritec.common.uiLib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.User;

import z5.ImageLoadCallback;

/**
 * A member's round avatar. Without an image loader it draws the placeholder: a coloured circle with
 * the first letter of the member's name; the load callback then reports that drawable.
 */
public class UserAvatarView extends FrameLayout {
    private final TextView initialView;
    private User user;

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView = new TextView(context);
        initialView.setGravity(Gravity.CENTER);
        initialView.setTextColor(0xFFFFFFFF);
        addView(initialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public User getUser() {
        return user;
    }

    public void loadAvatar(User user, @Nullable ImageLoadCallback<Drawable> callback) {
        this.user = user;
        String name = user == null ? null : user.getName();
        initialView.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase());
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(0xFF5B8DEF);
        setBackground(placeholder);
        if (callback == null) {
            return;
        }
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            callback.onFail();
        } else {
            callback.onSuccess(placeholder);
        }
    }

    /**
     * Shows an avatar by address: the placeholder circle, outlined when the account is certified,
     * square-cornered for an institution.
     */
    public void bindAvatar(@Nullable String avatar, @Nullable Boolean certified, boolean institution) {
        User shown = new User();
        shown.setAvatar(avatar);
        loadAvatar(shown, null);
        GradientDrawable placeholder = (GradientDrawable) getBackground();
        if (institution) {
            placeholder.setShape(GradientDrawable.RECTANGLE);
            placeholder.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        }
        if (Boolean.TRUE.equals(certified)) {
            placeholder.setStroke((int) (2 * getResources().getDisplayMetrics().density), 0xFFFFB800);
        }
        setTag(avatar);
    }

    /**
     * Shows the member's avatar by address, with the frame (decoration image address) they wear: the
     * frame image needs the image loader, so its place is marked by a ring round the placeholder.
     */
    public void setAvatar(@Nullable String avatar, @Nullable String frame) {
        bindAvatar(avatar, null, false);
        if (!TextUtils.isEmpty(frame)) {
            ((GradientDrawable) getBackground()).setStroke((int) (2 * getResources().getDisplayMetrics().density), 0xFFB07CFF);
        }
    }
}
