package com.melritec.common.utils;

import com.melritec.common.global.entity.BaseSortData;
import com.melritec.common.global.entity.DataGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.AppContext;

/** Helpers of the trade and wealth record lists. */
public final class TradeFeatures {
    private TradeFeatures() {
    }

    /**
     * Groups records, newest first, into one section per date as formatted by the pattern string
     * formatRes (e.g. "yyyy-MM-dd" for a day).
     */
    public static List<DataGroup<BaseSortData>> groupByDate(List<? extends BaseSortData> records, int formatRes) {
        SimpleDateFormat format = new SimpleDateFormat(AppContext.getContext().getString(formatRes), Locale.getDefault());
        List<BaseSortData> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(b.getSortTime(), a.getSortTime()));
        List<DataGroup<BaseSortData>> groups = new ArrayList<>();
        DataGroup<BaseSortData> current = null;
        for (BaseSortData record : sorted) {
            String title = format.format(new Date(record.getSortTime()));
            if (current == null || !current.getTitle().equals(title)) {
                current = new DataGroup<>(title);
                groups.add(current);
            }
            current.getItems().add(record);
        }
        return groups;
    }

    /** Same as groupByDate: one section per formatted time, newest first. */
    public static List<DataGroup<BaseSortData>> groupByTime(List<? extends BaseSortData> records, int formatRes) {
        return groupByDate(records, formatRes);
    }

    /** The records in sections titled by their time in the pattern formatRes, as the withdraw list shows them. */
    public static List<DataGroup<BaseSortData>> formatWithStyle(List<? extends BaseSortData> records, int formatRes) {
        return groupByDate(records, formatRes);
    }
}
