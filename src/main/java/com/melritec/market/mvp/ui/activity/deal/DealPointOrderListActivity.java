/*
 * Lists the member's trade points for one counter inside a time span. It reads the counter id and
 * the span bounds from the intent, then walks the order points that KLineDataCenter holds for the
 * counter under a fixed set of chart types. It adds a buy/sell row for each point that lies wholly
 * inside the span. A point held under several chart types is shown once, and shown keeps the
 * listed points for getShown.
 */
package com.melritec.market.mvp.ui.activity.deal;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melritec.common.global.entity.OrderPointsOpenGL;
import com.melritec.market.mvp.model.data.KLineDataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's trades of a chart's trade point: opened from the landscape chart with the counter
 * (counterId) and the point's span (deal_point_start_at / deal_point_end_at, unix ms); lists the
 * trade points loaded for the counter whose trades fall inside that span.
 */
public class DealPointOrderListActivity extends AppCompatActivity {
    private final List<OrderPointsOpenGL.Point> shown = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String counterId = getIntent().getStringExtra("counterId");
        // A missing or non-numeric bound becomes 0. With end at 0, only points ending at or before
        // 0 pass the filter.
        long start = parse(getIntent().getStringExtra("deal_point_start_at"));
        long end = parse(getIntent().getStringExtra("deal_point_end_at"));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(counterId == null ? "" : counterId);
        list.addView(title);
        for (int klineType : new int[]{0, 50, 1, 5, 60, 1000, 2000, 3000}) {
            OrderPointsOpenGL points = counterId == null ? null : KLineDataCenter.getInstance().getOrderPoints(counterId, klineType);
            if (points == null) {
                continue;
            }
            for (OrderPointsOpenGL.Point point : points.points) {
                // Both ends of the span are inclusive: with start 1000 and end 2000, a point from
                // 1200 to 1800 is listed, but one from 900 to 1500 is not.
                if (point.begin_timestamp >= start && point.end_timestamp <= end && !contains(point)) {
                    shown.add(point);
                    TextView row = new TextView(this);
                    row.setText("B " + point.buy_count + " @ " + point.buy_price + "   S " + point.sell_count + " @ " + point.sell_price);
                    list.addView(row);
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private boolean contains(OrderPointsOpenGL.Point point) {
        for (OrderPointsOpenGL.Point p : shown) {
            // Two points count as the same when their begin and end timestamps both match. The
            // scan is linear over the points already listed.
            if (p.begin_timestamp == point.begin_timestamp && p.end_timestamp == point.end_timestamp) {
                return true;
            }
        }
        return false;
    }

    /** The trade points listed. */
    public List<OrderPointsOpenGL.Point> getShown() {
        return shown;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
