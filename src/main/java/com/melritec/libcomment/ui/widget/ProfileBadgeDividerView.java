package com.melritec.libcomment.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.melritec.libcomment.R;

/**
 * A 1px line between the rows of a profile's badge wall, inset by the content's horizontal padding.
 * Built in code.
 */
public class ProfileBadgeDividerView extends View {
    private int contentPaddingHorizontal;

    public ProfileBadgeDividerView(Context context) {
        super(context);
        setBackgroundResource(R.color.community_divider_color);
        setMinimumHeight(1);
    }

    public void setContentPaddingHorizontal(int contentPaddingHorizontal) {
        this.contentPaddingHorizontal = contentPaddingHorizontal;
    }

    public void afterPropsSet() {
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            lp.setMarginStart(contentPaddingHorizontal);
            lp.setMarginEnd(contentPaddingHorizontal);
            setLayoutParams(lp);
        }
    }
}
