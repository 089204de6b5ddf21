package com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** An option's order book beside the landscape chart (the chart shows it for options only). */
public class OptionDetailOrderBookHorView extends DealOrderBookHorizontalView {
    public OptionDetailOrderBookHorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
