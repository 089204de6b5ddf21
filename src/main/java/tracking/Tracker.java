package tracking;

import global.longbridge.android.MainTabs;

/** Tracking names of the app's places. */
public final class Tracker {
    private Tracker() {
    }

    /** The tab at index as tracked: "tab_" plus its key (tab_home, tab_market…), "" when there is none. */
    public static String getTabTrackName(int index) {
        String key = MainTabs.getTabKey(index);
        return key.isEmpty() ? "" : "tab_" + key;
    }
}
