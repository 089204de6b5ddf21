package com.melritec.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.tracker.PageTrackInfo;
import com.melritec.common.tracker.TrackedPage;
import com.melritec.common.utils.foldscreen.FoldScreenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import skin.support.widget.SkinCompatSupportable;

/**
 * A screen that is tracked: each time it comes to the front its page id (and control value) goes
 * to the tracker. It also keeps its content root (rootView), follows fold changes when it asks to
 * (registerWindowLayoutInfoListener), can drop an oversized saved state, and carries the
 * swipe-back switch.
 */
public abstract class FBaseTrackActivity<P extends BasePresenter> extends FBaseActivity<P> implements SkinCompatSupportable, TrackedPage {
    /** Saved state above this size (bytes) is dropped when isCleanSaveStateWhenSizeLarge. */
    private static final int MAX_SAVED_STATE_BYTES = 500 * 1024;

    private boolean swipeBackEnabled = true;

    /** The page's tracking id; null for an untracked page. */
    public abstract String getPageId();

    /** An extra value sent with the page view (e.g. the stock shown). */
    public abstract String getControlValue();

    @Override
    protected void initContentView() {
        changeNavigationBarColor();
        super.initContentView();
        ViewGroup content = findViewById(android.R.id.content);
        rootView = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
        setFitsSystemWindows();
    }

    /** Lets the content sit under the system bars; a screen that handles insets itself overrides it. */
    protected void setFitsSystemWindows() {
        if (rootView != null) rootView.setFitsSystemWindows(true);
    }

    public View getRootView() {
        return rootView;
    }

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
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (registerWindowLayoutInfoListener()) FoldScreenHelper.instance.update();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isCleanSaveStateWhenSizeLarge() && sizeOf(outState) > MAX_SAVED_STATE_BYTES) {
            outState.clear();
        }
    }

    private static int sizeOf(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    /** Whether an oversized saved state is dropped rather than risk a TransactionTooLargeException. */
    public boolean isCleanSaveStateWhenSizeLarge() {
        return false;
    }

    /** Whether the screen follows the window's fold state. */
    protected boolean registerWindowLayoutInfoListener() {
        return false;
    }

    /** Whether the screen closes with a swipe from the edge. */
    protected boolean supportSwipeBack() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled && supportSwipeBack();
    }

    /** The skin changed: the one skin is the app's own resources, so nothing is reloaded here. */
    @Override
    public void applySkin() {
        if (rootView != null) rootView.invalidate();
    }

    /** Colours the navigation bar for this page; by default the system's. */
    protected void changeNavigationBarColor() {
    }

    /**
     * A swipe-back drag of this screen began (the screen below starts to show); a screen that
     * stops drawing while covered restarts it here. The base screen has nothing to restart.
     */
    protected void onTopActivityDragStart() {
    }

    /**
     * Page-view analytics (AppInitializer's page tracking): the page goes by its tracking id, with
     * its control value as the related id; a page without an id is not reported.
     */
    @Override
    public void fillTrackInfo(PageTrackInfo info) {
        info.pageName = getPageId();
        info.relatedId = getControlValue();
    }
}
