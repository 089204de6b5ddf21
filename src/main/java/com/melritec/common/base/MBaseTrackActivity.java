package com.melritec.common.base;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.tracker.PageTrackInfo;
import com.melritec.common.tracker.TrackedPage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A binding screen (MBaseActivity) that is tracked like FBaseTrackActivity: each time it comes to
 * the front its page id (and control value) goes to the tracker, and page-view analytics read them.
 */
public abstract class MBaseTrackActivity<B extends ViewDataBinding> extends MBaseActivity<B> implements TrackedPage {

    /** The page's tracking id; null for an untracked page. */
    public abstract String getPageId();

    /** An extra value sent with the page view (e.g. the group shown). */
    public abstract String getControlValue();

    @Override
    protected void onResume() {
        super.onResume();
        String pageId = getPageId();
        if (!TextUtils.isEmpty(pageId)) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("page_id", pageId);
            String control = getControlValue();
            if (!TextUtils.isEmpty(control)) fields.put("control_value", control);
            LbTrackerManager.track("page_view", fields);
        }
    }

    @Override
    public void fillTrackInfo(PageTrackInfo info) {
        info.pageName = getPageId();
        info.relatedId = getControlValue();
    }
}
