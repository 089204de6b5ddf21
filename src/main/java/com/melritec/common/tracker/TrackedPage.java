package com.melritec.common.tracker;

/** An activity whose views are tracked (task_page_view, task_page_view_ten_sec): it fills in its page info. */
public interface TrackedPage {
    void fillTrackInfo(PageTrackInfo info);

    /**
     * A page that learns its related id only after it shows (a stock page opened by symbol) holds its page view:
     * it keeps the report and runs it once it knows, and answers true. Other pages answer false and are reported at once.
     */
    default boolean awaitTrackInfo(Runnable report) {
        return false;
    }
}
