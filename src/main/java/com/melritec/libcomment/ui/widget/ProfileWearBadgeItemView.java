/*
 * Shows the name of the badge a member wears, or a fixed prompt when none is worn, and attaches
 * the click listener; both take effect only when updateUi runs after the setters.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.common.global.entity.BadgeItem;
import com.melritec.libcomment.R;

/**
 * The badge a member wears on their profile; with none worn it invites to pick one. Built in code.
 */
public class ProfileWearBadgeItemView extends AppCompatTextView {
    private BadgeItem wearBadge;
    private View.OnClickListener itemClickListener;

    public ProfileWearBadgeItemView(Context context) {
        super(context);
        // A fixed id, so every instance of this view carries the same one.
        setId(R.id.wear_badge);
    }

    public void setWearBadge(@Nullable BadgeItem wearBadge) {
        this.wearBadge = wearBadge;
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateUi() {
        // A null badge picks the prompt string resource in place of a name.
        if (wearBadge == null) {
            setText(R.string.wear_badge_none);
        } else {
            setText(wearBadge.getName());
        }
        // Set again on every refresh, so a null listener replaces any earlier one.
        setOnClickListener(itemClickListener);
    }
}
