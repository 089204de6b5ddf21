/*
 * Fills a stock name and an order description from one payload into views found in
 * onFinishInflate. setOrderPointPayLoad must come after inflation, as the TextViews are null until
 * then.
 */
package com.melritec.libcomment.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.OrderPointPayLoad;

/** A regular order shared in a post: the stock and "Buy 100 @ 320.00". */
public class TopicItemRegularOrderView extends LinearLayout {
    private TextView stockView;
    private TextView orderView;

    public TopicItemRegularOrderView(Context context) {
        this(context, null);
    }

    public TopicItemRegularOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockView = findViewById(R.id.order_stock_name);
        orderView = findViewById(R.id.order_detail);
    }

    public void setOrderPointPayLoad(@Nullable OrderPointPayLoad payLoad) {
        // A null payload blanks both rows instead of hiding them, unlike the condition row of
        // TopicItemCustomOrderView.
        stockView.setText(payLoad == null ? "" : payLoad.stockName());
        orderView.setText(payLoad == null ? "" : payLoad.describe());
    }
}
