package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.FollowUser;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A card of the profile's "who to follow" strip, built in code: the member's name and a close
 * button that hands the member id to the close action so the list can drop the card.
 */
public class ProfileFollowRecommendItemView extends LinearLayout {
    private final TextView nameView;
    private final TextView closeView;
    private FollowUser followUser;
    private Integer position;

    public ProfileFollowRecommendItemView(Context context) {
        this(context, null);
    }

    public ProfileFollowRecommendItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        closeView = new TextView(context);
        closeView.setId(R.id.follow_recommend_close);
        closeView.setText(R.string.follow_recommend_close);
        addView(closeView);
        nameView = new TextView(context);
        nameView.setId(R.id.follow_recommend_name);
        addView(nameView);
    }

    public void setFollowUser(@Nullable FollowUser followUser) {
        this.followUser = followUser;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setCloseClickAction(@Nullable Function1<? super String, Unit> closeClickAction) {
        closeView.setOnClickListener(closeClickAction == null ? null
                : v -> closeClickAction.invoke(followUser == null ? null : followUser.getMember_id()));
    }

    /** Runs once the model has set every prop: shows the member's name. */
    public void afterPropsSet() {
        nameView.setText(followUser == null ? null : followUser.getName());
    }
}
