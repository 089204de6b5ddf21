/*
 * A titled carousel row whose setters only store values. afterPropsSet applies them all to the
 * title view and the Epoxy carousel. It chooses between the alternative padding and spacing inputs
 * and hands the carousel its models last.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * A titled horizontal strip of rows in a comment list: its title (hidden when empty) over an Epoxy
 * carousel of the given rows, with how many show on screen, the spacing between them (px, or a
 * dimension resource) and the padding (dp, or a Carousel.Padding), nested scrolling as asked.
 */
public class CommentContainerView extends LinearLayout {
    /**
     * Both views are created in the constructor, so this view works without inflation; the
     * carousel spans the full width and wraps its height.
     */
    final TextView titleView;
    final Carousel carousel;
    private List<? extends EpoxyModel<?>> models;
    private float itemSpacing;
    private int numViewsToShow;
    private String title;
    private boolean nestedScrolling;
    private int paddingDp;
    private Carousel.Padding carouselPadding;
    private int itemSpacingRes;

    public CommentContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        carousel = new Carousel(context);
        addView(titleView);
        addView(carousel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setModels(@Nullable List<? extends EpoxyModel<?>> models) {
        this.models = models;
    }

    public void setItemSpacing(float itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setNumViewsToShow(int numViewsToShow) {
        this.numViewsToShow = numViewsToShow;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setNestedScrolling(boolean nestedScrolling) {
        this.nestedScrolling = nestedScrolling;
    }

    public void setPaddingDp(int paddingDp) {
        this.paddingDp = paddingDp;
    }

    public void setCarouselPadding(@Nullable Carousel.Padding carouselPadding) {
        this.carouselPadding = carouselPadding;
    }

    public void setItemSpacingRes(int itemSpacingRes) {
        this.itemSpacingRes = itemSpacingRes;
    }

    public void afterPropsSet() {
        titleView.setText(title);
        // An empty title hides the text view, so it takes no space above the carousel.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        // A Carousel.Padding object takes priority; otherwise paddingDp, default 0, is used.
        if (carouselPadding != null) {
            carousel.setPadding(carouselPadding);
        } else {
            carousel.setPaddingDp(paddingDp);
        }
        // A non-zero resource id wins over the pixel value. The float spacing is truncated, so 8.9
        // becomes 8 px.
        if (itemSpacingRes != 0) {
            carousel.setItemSpacingRes(itemSpacingRes);
        } else {
            carousel.setItemSpacingPx((int) itemSpacing);
        }
        // Zero or a negative count leaves the carousel's current setting untouched, so a count
        // from an earlier bind of a reused view stays.
        if (numViewsToShow > 0) {
            carousel.setNumViewsToShowOnScreen(numViewsToShow);
        }
        carousel.setNestedScrollingEnabled(nestedScrolling);
        // Null models become an empty list, which clears rows left from an earlier bind.
        carousel.setModels(models == null ? java.util.Collections.emptyList() : models);
    }
}
