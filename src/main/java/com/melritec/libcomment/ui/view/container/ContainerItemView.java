/*
 * Draws a hashtag row in afterPropsSet from values the setters only store: the entity's name with
 * a colored span over the keyword, its post count from a formatted string resource, and the action
 * label. The row's own click listener is replaced on each call, and groupId is kept only for
 * readers of getGroupId.
 */
package com.melritec.libcomment.ui.view.container;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.libcomment.R;

import java.util.Locale;

/**
 * A hashtag page in a list or search (layout view_container_item): its name with the searched
 * keyword highlighted and its post count; the action label says what a tap does (e.g. "Add").
 */
public class ContainerItemView extends LinearLayout {
    /**
     * Packed ARGB color for the keyword span, package-private so other classes in this package can
     * reuse it.
     */
    static final int KEYWORD_COLOR = 0xFF2F6BFF;
    private String actionType;
    private String groupId;
    private String keyword;
    private Container containerData;
    private View.OnClickListener containerClickListener;

    public ContainerItemView(Context context) {
        super(context);
    }

    public ContainerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionType(@Nullable String actionType) {
        this.actionType = actionType;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setContainerData(@Nullable Container containerData) {
        this.containerData = containerData;
    }

    public void setContainerClickListener(@Nullable View.OnClickListener containerClickListener) {
        this.containerClickListener = containerClickListener;
    }

    public String getGroupId() {
        return groupId;
    }

    public void afterPropsSet() {
        // A null entity or name becomes an empty string, so the indexOf below never sees null.
        String name = containerData == null || containerData.getName() == null ? "" : containerData.getName();
        SpannableString text = new SpannableString(name);
        if (!TextUtils.isEmpty(keyword)) {
            // Both sides are lowercased with Locale.ROOT, independent of the device locale. For
            // example, the name "Tech Stocks" with the keyword "STOCK" finds index 5, and the span
            // covers 5 up to 10.
            int at = name.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
            // No match leaves the name plain, and only the first match is colored.
            if (at >= 0) {
                text.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((TextView) findViewById(R.id.container_item_name)).setText(text);
        ((TextView) findViewById(R.id.container_item_count)).setText(containerData == null ? ""
                : getResources().getString(R.string.container_item_posts, containerData.getPosts_count()));
        TextView action = findViewById(R.id.container_item_action);
        // A null or empty actionType hides the label.
        action.setVisibility(TextUtils.isEmpty(actionType) ? GONE : VISIBLE);
        action.setText(actionType);
        // A null listener removes any listener left by a previous bind.
        setOnClickListener(containerClickListener);
    }
}
