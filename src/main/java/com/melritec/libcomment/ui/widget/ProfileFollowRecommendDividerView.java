package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.View;

import com.melritec.libcomment.R;

/**
 * The 8dp grey band between a profile's sections and its recommended members. Built in code.
 */
public class ProfileFollowRecommendDividerView extends View {
    public ProfileFollowRecommendDividerView(Context context) {
        super(context);
        setBackgroundResource(R.color.community_divider_color);
        setMinimumHeight((int) (8 * getResources().getDisplayMetrics().density));
    }
}
