package com.melritec.market.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melritec.lib.lbcharts.model.HighLightInfo;

/**
 * The member's trades on the highlighted bar or minute of the landscape chart: how many buys and
 * sells; shown only when the highlight has trades (a tap opens the order list).
 */
public class DealPointDetailView extends AppCompatTextView {
    private String counterId;
    private int type;

    public DealPointDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** type: the chart's type (1 for a minute highlight). */
    public void bindData(String counterId, HighLightInfo info, int type) {
        this.counterId = counterId;
        this.type = type;
        HighLightInfo.TradePoint point = info == null ? null : info.trade_point;
        if (point == null || point.buy_count + point.sell_count == 0) {
            setVisibility(GONE);
            return;
        }
        setText("B " + point.buy_count + "  S " + point.sell_count);
        setVisibility(VISIBLE);
    }

    public String getCounterId() {
        return counterId;
    }

    public int getType() {
        return type;
    }
}
