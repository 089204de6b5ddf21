/*
 * Shows one source's name under a post and, when the source has a non-empty URL, opens it through
 * UrlRouter on tap. The name child is found in onFinishInflate, so the view must be inflated from
 * a layout holding source_tail_name before setTailModel is called.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.router.UrlRouter;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.TopicSourceItem;

/** One source at a post's tail: its name; a tap opens its link. */
public class TopicItemSourceTailView extends LinearLayout {
    private TextView nameView;

    public TopicItemSourceTailView(Context context) {
        this(context, null);
    }

    public TopicItemSourceTailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.source_tail_name);
    }

    public void setTailModel(@Nullable TopicSourceItem item) {
        nameView.setText(item == null ? "" : item.getName());
        String url = item == null ? null : item.getUrl();
        // A null item or an empty URL drops any listener left from an earlier bind, so a reused
        // view does not open a stale link.
        if (url == null || url.isEmpty()) {
            nameView.setOnClickListener(null);
            nameView.setClickable(false);
        } else {
            nameView.setOnClickListener(v -> UrlRouter.open(getContext(), url, false));
        }
    }
}
