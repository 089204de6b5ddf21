/*
 * Caches quote announcements fetched from the server, pushes them to registered listeners, and
 * remembers which announcement ids the user cleared. Fetches start from three places: a WebSocket
 * holiday notice after a random delay, the app returning to the foreground subject to the
 * throttle, and addListener when nothing is cached and five minutes have passed since its last
 * attempt. A successful fetch replaces the cached list, and listeners hear about it only when its
 * JSON differs from the previous one. Cleared ids are loaded through SpHelper once in the
 * constructor and written back on every markCleared.
 */
package com.melritec.common.manager.quotenotify;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.QuoteAnnouncement;
import com.melritec.common.manager.AppLifecycleWatcher;
import com.melritec.common.utils.IntervalThrottle;
import com.melritec.common.ws.IWSCallBack;
import com.melritec.common.ws.WSApi;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.AgreementRequestApi;
import callback.ApiCallback;
import prefs.SpHelper;

public class AnnouncementManager implements AnnouncementService {
    /**
     * Replaced by the stored set in the constructor; markCleared adds to whichever set that is and
     * saves it.
     */
    private Set<String> clearedIds = new HashSet<>();
    private List<QuoteAnnouncement> announcements;
    private boolean paused;
    /**
     * Full JSON of the last notified list, not a digest; null makes the next successful fetch
     * notify.
     */
    private String lastHash;
    private final ArraySet<AnnouncementListener> listeners = new ArraySet<>();
    private IntervalThrottle throttle = new IntervalThrottle(5000L);
    /**
     * Zero at start, so the first addListener call that finds nothing cached triggers a check.
     */
    private long lastCheckTime;
    private final AppLifecycleWatcher.LifecycleListener lifecycleListener = new AppLifecycleWatcher.LifecycleListener() {
        @Override
        public void onForeground() {
            // Runs on the background executor and goes through refreshIfDue, so the throttle can
            // skip it.
            AppExecutors.BACKGROUND.submit(() -> {
                this.refreshOnForeground();
            });
        }

        private void refreshOnForeground() {
            refreshIfDue(false);
        }

        @Override
        public void onBackground() {

        }
    };

    public static AnnouncementService getInstance() {
        return InstanceHolder.get();
    }

    private AnnouncementManager() {
        this.loadClearedIds();
        // bind WS event
        WSApi.bindHolidayNotice(new IWSCallBack<Map<String, Integer>>() {
            @Override
            public void onWSReceived(Map<String, Integer> data) {
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                // A missing interval falls back to 5. Example: interval 5 and Math.random() 0.73
                // give 0.73*5+1 = 4.65, truncated to a 4-second delay.
                Integer intervalNullable = data.get("interval");
                int interval = intervalNullable == null ? 5 : intervalNullable;
                // Bound value [1...interval]
                int delaySec = (int) (Math.random() * interval + 1);
                // A holiday notice clears the paused flag, so addListener stops answering with
                // null.
                paused = false;
                AppExecutors.postDelayed(this::refreshAnnouncements, delaySec * 1000);
            }

            private void refreshAnnouncements() {
                refresh();
            }
        });
        if (!AppLifecycleWatcher.hasListener(this.lifecycleListener)) {
            AppLifecycleWatcher.addListener(null, this.lifecycleListener);
        }
    }

    private void loadClearedIds() {
        this.clearedIds = SpHelper.getStringSet("clear_announcement_ids", this.clearedIds);
    }

    /**
     * Fetches when the throttle reports its interval has passed or when ignoreThrottle is true;
     * the throttle is asked either way, and every call in this class passes false.
     */
    private void refreshIfDue(boolean ignoreThrottle) {
        if (!this.throttle.isIntervalPassed() && !ignoreThrottle) { // not a due time
            return;
        }
        this.refresh();
    }

    private void saveClearedIds() {
        SpHelper.putStringSet("clear_announcement_ids", this.clearedIds);
    }

    /**
     * The listeners are copied before the loop because a listener may remove itself during its
     * callback. An exception from one listener is swallowed so the others are still
     * called. Listeners receive the cached list itself, which may be null.
     */
    private void notifyListeners() {
        AnnouncementListener[] snapshot = this.listeners.toArray(new AnnouncementListener[0]);
        int count = snapshot.length;
        for (int i = 0; i < count; i++) {
            try {
                if (i < snapshot.length) {
                    AnnouncementListener listener = snapshot[i];
                    if (listener != null) {
                        listener.onAnnouncementsChanged(this.announcements);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void clearListeners() {
        try {
            this.listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // A failed request leaves the cached list and lastHash untouched.
        AgreementRequestApi.api.getQuoteAnnouncements().enqueue(new ApiCallback<FPageResult<QuoteAnnouncement>>() {
            @Override
            public void onReqFailed(int code, String message) {
            }

            @Override
            public void onReqSuccess(FPageResult<QuoteAnnouncement> data) {
                // A null page empties the cache and notifies at once, skipping the change check,
                // so lastHash keeps its old value.
                if (data == null) {
                    announcements = new ArrayList<>();
                    notifyListeners();
                    return;
                }
                // The new list is cached before the change check, so addListener can hand it out
                // even when no notification follows.
                announcements = data.getList();
                AppExecutors.BACKGROUND.submit(() -> {
                    this.checkChanged();
                });
            }

            private void checkChanged() {
                String jsonHash = JsonUtils2.toJson(announcements);
                // An empty or null JSON string never counts as unchanged, so such a result always
                // notifies.
                if (!TextUtils.isEmpty(jsonHash) && jsonHash.equals(lastHash)) { // Không có thay đổi
                     return;
                }
                lastHash = jsonHash;
                // Listeners are notified through AppExecutors.post instead of on the background
                // thread that built the JSON.
                AppExecutors.post(() -> {
                    this.notifyListenersAsync();
                });
            }

            private void notifyListenersAsync() {
                notifyListeners();
            }
        });
    }

    @Override
    public void markCleared(String... ids) {
        for (String id : ids) {
            if (TextUtils.isEmpty(id) || this.clearedIds.contains(id)) {
                continue;
            }
            this.clearedIds.add(id);
        }
        this.saveClearedIds();
        this.notifyListeners();
    }

    @Override
    public Set<String> getClearedIds() {
        return this.clearedIds;
    }

    @Override
    public void removeListener(AnnouncementListener listener) {
        if (listener != null) {
            try {
                this.listeners.remove(listener);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void addListener(AnnouncementListener listener) {
        if (listener != null) {
            try {
                this.listeners.add(listener);
            } catch (Exception ignore) {
            }
            if (this.paused) {
                listener.onAnnouncementsChanged(null);
                return;
            }

            if (!CollectionUtils.isEmpty(this.announcements)) {
                listener.onAnnouncementsChanged(this.announcements);
                return;
            }
            // Example: last check at minute 0 and now minute 3 gives 3 minutes, so no fetch; at
            // minute 5 the time is recorded and refreshIfDue runs, and if the throttle skips the
            // fetch the next attempt still waits another 5 minutes.
            long passedTime = System.currentTimeMillis() - this.lastCheckTime;
            if (passedTime >= 5 * 60 * 1000L) { // trigger check once the last check was >= 5 mins ago
                this.lastCheckTime = System.currentTimeMillis();
                this.refreshIfDue(false);
            }
        }
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (this.announcements != null) {
            this.announcements.clear();
        }
        this.lastHash = null;
        this.notifyListeners();
    }

    private static class InstanceHolder {
        private static final AnnouncementManager instance = new AnnouncementManager();

        public static AnnouncementManager get() {
            return instance;
        }
    }
}
