/*
 * Stores a group's id and title, the currently selected group id and a tap callback through plain
 * setters, then applies them in one pass in afterPropsSet. That method must come after the setters
 * and after the layout is inflated, since it looks up the title view each time.
 */
package com.melritec.libcomment.ui.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One group tab in a hashtag page's group list (layout view_container_group_item). The tab of the
 * selected group is shown selected; tapping a tab hands its group id to the click listener.
 */
public class ContainerGroupItemView extends FrameLayout {
    private String selectedGroupId;
    private String groupId;
    private String groupTitle;
    private Function1<? super String, Unit> titleClickListener;

    public ContainerGroupItemView(Context context) {
        super(context);
    }

    public ContainerGroupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedGroupId(@Nullable String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(@Nullable String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setTitleClickListener(@Nullable Function1<? super String, Unit> titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void afterPropsSet() {
        TextView title = findViewById(R.id.container_group_title);
        title.setText(groupTitle);
        // A null groupId is never selected, even when the selected id is null too; otherwise the
        // two ids must be equal strings.
        title.setSelected(groupId != null && groupId.equals(selectedGroupId));
        // A null callback clears a handler left by an earlier bind, and the lambda reads groupId
        // when tapped, not when set.
        title.setOnClickListener(titleClickListener == null ? null : v -> titleClickListener.invoke(groupId));
    }
}
