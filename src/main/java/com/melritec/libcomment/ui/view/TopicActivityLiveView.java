package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.LiveModel;
import com.melritec.libcomment.R;

/**
 * A live broadcast in a member's activity (layout view_topic_activity_live): its title and start
 * time, marginTop px below the previous row. Inside an aggregated group the "Live" label is left
 * out, the group's heading says it.
 */
public class TopicActivityLiveView extends LinearLayout {
    public TopicActivityLiveView(Context context) {
        super(context);
    }

    public TopicActivityLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveData(@Nullable LiveModel liveData) {
        ((TextView) findViewById(R.id.activity_live_title)).setText(liveData == null ? "" : liveData.getTitle());
        ((TextView) findViewById(R.id.activity_live_time)).setText(liveData == null ? "" : CommentTexts.time(liveData.getStart_at()));
    }

    public void setInAgg(boolean inAgg) {
        findViewById(R.id.activity_live_label).setVisibility(inAgg ? GONE : VISIBLE);
    }

    public void setMarginTop(int marginTop) {
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            lp.topMargin = marginTop;
            setLayoutParams(lp);
        }
    }
}
