/*
 * Runs the view model's build, bind and post-bind steps, then checks the two-argument bind(view,
 * previous). An equal previous model must leave the view's ChartData instance in place. A model
 * whose series has a changed value rebinds, and post-bind redraws the latest-point row.
 */
package com.melritec.market.mvvm.ui.widget;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.mvvm.entity.ChartData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The deep-data "all data" row: its model builds the view and binds the counter, stock and series
 * (latest point first); a rebind from an equal model pushes nothing, a changed series is pushed.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailDeepAllDataViewModelTest {

    @Test
    public void bindsTheSeriesAndPushesOnlyChanges() {
        StockDetail detail = new StockDetail();
        detail.setStock_name("Apple Inc.");
        // The fluent setters return the model, so one chain sets counter, stock and series.
        StockDetailDeepAllDataViewModel model = new StockDetailDeepAllDataViewModel()
                .counterId("ST/US/AAPL").stockDetail(detail).chartData(series("1.5", "1.7"));
        StockDetailDeepAllDataView view = model.buildView(new FrameLayout(RuntimeEnvironment.getApplication()));
        model.bind(view);
        model.handlePostBind(view, 0);

        // Child 0 is the title: the stock name and the series title joined by " · ". Child 1 is
        // the row for the latest point, 2024-05-02, showing 1.7 plus the % unit. There are three
        // children in all.
        assertEquals("ST/US/AAPL", view.getCounterId());
        assertEquals("Apple Inc. · Short ratio", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals(3, view.getChildCount());
        assertEquals("2024-05-02", ((TextView) ((LinearLayout) view.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("1.7%", ((TextView) ((LinearLayout) view.getChildAt(1)).getChildAt(1)).getText().toString());

        // Keep the bound instance: binding the equal model must leave the very same object in the
        // view, checked by == as well as equals.
        ChartData bound = view.getChartData();
        StockDetailDeepAllDataViewModel same = new StockDetailDeepAllDataViewModel()
                .counterId("ST/US/AAPL").stockDetail(detail).chartData(series("1.5", "1.7"));
        same.bind(view, model);
        assertEquals(bound, view.getChartData());
        assertEquals(true, bound == view.getChartData());

        // Only the second value differs (1.7 to 2.0), which is enough for bind to push the new
        // series; handlePostBind then refreshes the latest row to 2.0%.
        StockDetailDeepAllDataViewModel changed = new StockDetailDeepAllDataViewModel()
                .counterId("ST/US/AAPL").stockDetail(detail).chartData(series("1.5", "2.0"));
        changed.bind(view, same);
        changed.handlePostBind(view, 0);
        assertEquals("2.0%", ((TextView) ((LinearLayout) view.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    /**
     * A two-point series titled Short ratio in %, with fixed dates so that only the values differ
     * between models.
     */
    private static ChartData series(String first, String second) {
        ChartData data = new ChartData();
        data.title = "Short ratio";
        data.unit = "%";
        data.points = Arrays.asList(new ChartData.Point("2024-05-01", first), new ChartData.Point("2024-05-02", second));
        return data;
    }
}
