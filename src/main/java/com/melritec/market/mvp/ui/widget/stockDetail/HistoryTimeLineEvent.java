package com.melritec.market.mvp.ui.widget.stockDetail;

/**
 * The chart's history timeline is to be shown (a point picked on the chart, its time) or hidden.
 */
public class HistoryTimeLineEvent {
    private final boolean show;
    private final String counterId;
    private final long timestamp;

    public HistoryTimeLineEvent(boolean show, String counterId, long timestamp) {
        this.show = show;
        this.counterId = counterId;
        this.timestamp = timestamp;
    }

    public boolean isShow() {
        return show;
    }

    public String getCounterId() {
        return counterId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
