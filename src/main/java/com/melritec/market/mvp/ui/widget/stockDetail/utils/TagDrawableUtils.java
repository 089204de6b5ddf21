/*
 * Creates two skin-aware tag drawables, each with a 1dp stroke in the tag color: one with a
 * transparent fill, one filled with that same color.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.graphics.drawable.Drawable;

import com.melritec.common.utils.ShapeDrawables;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.market.R;

public class TagDrawableUtils {

    public static Drawable getTagBackgroundDrawable() {
        return ShapeDrawables.INSTANCE.createSkinStrokedDrawable(
                R.color.transparent, 0f,
                R.color.tag_bg_color, ScreenUtils.dp2px(1f));
    }

    public static Drawable getTagBorderDrawable() {
        return ShapeDrawables.INSTANCE.createSkinStrokedDrawable(
                R.color.tag_bg_color, 0f,
                R.color.tag_bg_color, ScreenUtils.dp2px(1f));
    }
}
