package com.melritec.common.manager.quotenotify;

import java.util.Set;

/** The quote announcements the app shows (market holidays, maintenance), with the ones the user cleared. */
public interface AnnouncementService {
    void clearListeners();

    /** Asks the server for the announcements now; listeners hear of it when the list changed. */
    void refresh();

    /** Hides the announcements with these ids from now on (kept across starts). */
    void markCleared(String... ids);

    Set<String> getClearedIds();

    void removeListener(AnnouncementListener listener);

    void addListener(AnnouncementListener listener);

    /** While paused the list is empty and new listeners get null. */
    void setPaused(boolean paused);
}
