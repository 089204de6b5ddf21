package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;


/**
 * A post's source ("from …") at the foot of a topic row: the source's name; its id says which page it is.
 */
public class TopicNaviSourceView extends LinearLayout {
    final TextView nameView;
    private String sourceId;
    private String sourceName;

    public TopicNaviSourceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(@Nullable String sourceName) {
        this.sourceName = sourceName;
    }

    public void afterPropsSet() {
        nameView.setText(sourceName == null ? "" : sourceName);
        setTag(sourceId);
    }
}
