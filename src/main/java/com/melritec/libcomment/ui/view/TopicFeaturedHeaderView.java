package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.router.UrlRouter;
import com.melritec.libcomment.R;

/**
 * The heading of a featured section (layout view_topic_featured_header): its title and, when
 * showMore is on and a target is set, a "more" arrow that opens the target address.
 */
public class TopicFeaturedHeaderView extends LinearLayout {
    private String arrowRouterUrl;

    public TopicFeaturedHeaderView(Context context) {
        super(context);
    }

    public TopicFeaturedHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderTitle(@Nullable CharSequence headerTitle) {
        ((TextView) findViewById(R.id.featured_header_title)).setText(headerTitle);
    }

    public void setArrowRouterUrl(@Nullable String arrowRouterUrl) {
        this.arrowRouterUrl = arrowRouterUrl;
        findViewById(R.id.featured_header_more).setOnClickListener(v -> UrlRouter.INSTANCE.open(getContext(), this.arrowRouterUrl, false));
    }

    public void setShowMore(boolean showMore) {
        findViewById(R.id.featured_header_more).setVisibility(showMore && !TextUtils.isEmpty(arrowRouterUrl) ? VISIBLE : GONE);
    }
}
