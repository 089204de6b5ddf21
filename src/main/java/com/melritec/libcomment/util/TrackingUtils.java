package com.melritec.libcomment.util;

import com.melritec.common.tracker.LbTrackerManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Page events of the community screens, sent to the app's tracker. */
public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** A community page was shown (page) for the given target (its id when it has one). */
    public static void trackPage(Object target, String page) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("page", page);
        if (target != null) {
            fields.put("target", String.valueOf(target));
        }
        LbTrackerManager.track("community_page_view", fields);
    }

    /**
     * Shows a page's tip (remote config "tip_" + page) through the presenter, while it has been
     * shown fewer than ShowConfig's limit and its last showing is at least ShowConfig's duration
     * ago; each showing is counted (in the "community_tips" preferences).
     */
    public static void requestTip(String page, com.melritec.libcomment.util.TipPresenter presenter) {
        String text = com.melritec.common.manager.RemoteConfigManager.getInstance().getString("tip_" + page);
        if (presenter == null || text == null || text.isEmpty()) {
            return;
        }
        ShowConfig config = new ShowConfig();
        android.content.SharedPreferences prefs = app.AppContext.get().getSharedPreferences("community_tips", android.content.Context.MODE_PRIVATE);
        int loop = prefs.getInt(page + "_loop", 0);
        long last = prefs.getLong(page + "_last", 0L);
        long now = System.currentTimeMillis();
        if (loop >= config.getLimit() || now - last < config.getDuration()) {
            return;
        }
        prefs.edit().putInt(page + "_loop", loop + 1).putLong(page + "_last", now).apply();
        presenter.show(new ShowInfo(text, loop + 1, now), config);
    }
}
