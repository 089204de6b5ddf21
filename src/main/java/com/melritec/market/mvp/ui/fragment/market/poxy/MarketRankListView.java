package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal carousel of the market home's ranking cards; its model sets the cards, padding, sizing and margins.
 */
public class MarketRankListView extends Carousel {

    public MarketRankListView(Context context) {
        super(context);
    }

    public MarketRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Margins in px as {start, top, end, bottom}; a null or short array leaves the margins as they are.
     */
    public void setMargin(int[] margin) {
        if (margin == null || margin.length < 4) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        ViewGroup.MarginLayoutParams params = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp
                : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin[0], margin[1], margin[2], margin[3]);
        setLayoutParams(params);
    }
}
