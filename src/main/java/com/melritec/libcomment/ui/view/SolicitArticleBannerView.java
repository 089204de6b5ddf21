/*
 * Shows a hashtag as "#name" and makes the whole banner a tap target that passes the hashtag to a
 * callback. Both setters only store values, and afterPropsSet applies them.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.HashTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "write about this topic" banner of a hashtag: the hashtag's name; tapping it hands the hashtag to the callback.
 */
public class SolicitArticleBannerView extends LinearLayout {
    final TextView tagView;
    private Function1<? super HashTag, Unit> onHashTagClickListener;
    private HashTag hashTag;

    public SolicitArticleBannerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tagView = new TextView(context);
        addView(tagView);
    }

    public void setOnHashTagClickListener(@Nullable Function1<? super HashTag, Unit> onHashTagClickListener) {
        this.onHashTagClickListener = onHashTagClickListener;
    }

    public void setHashTag(@Nullable HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public void afterPropsSet() {
        // A missing hashtag or a missing name shows nothing, without the # sign.
        tagView.setText(hashTag == null || hashTag.getName() == null ? "" : "#" + hashTag.getName());
        // With no callback or no hashtag, the click listener is cleared. Otherwise the lambda
        // reads both fields when tapped, not when it is set.
        setOnClickListener(onHashTagClickListener == null || hashTag == null ? null : v -> onHashTagClickListener.invoke(hashTag));
    }
}
