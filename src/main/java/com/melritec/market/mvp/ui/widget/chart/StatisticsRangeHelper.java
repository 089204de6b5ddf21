package com.melritec.market.mvp.ui.widget.chart;

import com.melritec.market.mvvm.viewmodel.TransactionViewModel;

import java.util.ArrayList;
import java.util.List;

/** The chart's visible time range (unix s) for the trade statistics, and the trades inside it. */
public final class StatisticsRangeHelper {
    private StatisticsRangeHelper() {
    }

    /** The visible range: start and end (unix s). */
    public interface RangeProvider {
        float getStart();

        float getEnd();
    }

    /** The trades within the range (all when no range is known). */
    public static List<TransactionViewModel.Tick> filter(List<TransactionViewModel.Tick> ticks, RangeProvider range) {
        List<TransactionViewModel.Tick> inside = new ArrayList<>();
        if (ticks == null) {
            return inside;
        }
        for (TransactionViewModel.Tick tick : ticks) {
            if (range == null || (tick.timestamp >= (long) range.getStart() && tick.timestamp <= (long) range.getEnd())) {
                inside.add(tick);
            }
        }
        return inside;
    }
}
