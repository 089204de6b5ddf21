/*
 * Fills a stock name, an order description and a trigger condition from one payload into views
 * found after inflation. setOrderPointPayLoad writes all three at once and needs onFinishInflate
 * to have run, as the TextViews are null before it.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.OrderPointPayLoad;

/** A custom (conditional) order shared in a post: the stock, the order, and the condition that triggers it. */
public class TopicItemCustomOrderView extends LinearLayout {
    private TextView stockView;
    private TextView orderView;
    private TextView conditionView;

    public TopicItemCustomOrderView(Context context) {
        this(context, null);
    }

    public TopicItemCustomOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockView = findViewById(R.id.order_stock_name);
        orderView = findViewById(R.id.order_detail);
        conditionView = findViewById(R.id.order_condition);
    }

    public void setOrderPointPayLoad(@Nullable OrderPointPayLoad payLoad) {
        // A null payload blanks the stock and order text and, through the check below, hides the
        // condition.
        stockView.setText(payLoad == null ? "" : payLoad.stockName());
        orderView.setText(payLoad == null ? "" : payLoad.describe());
        String condition = payLoad == null ? null : payLoad.getCondition();
        conditionView.setText(condition);
        // The condition row is GONE for null or empty text, so it leaves no gap.
        conditionView.setVisibility(condition == null || condition.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
