package com.melritec.common.tracker;

/** A fragment whose stay is tracked (app_page_stay): it fills in its page info. */
public interface TrackedFragment {
    void fillTrackInfo(PageTrackInfo info);
}
