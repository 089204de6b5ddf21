package com.melritec.common.tracker;

/** An activity whose views are tracked (task_page_view, task_page_view_ten_sec): it fills in its page info. */
public interface TrackedPage {
    void fillTrackInfo(PageTrackInfo info);
}
