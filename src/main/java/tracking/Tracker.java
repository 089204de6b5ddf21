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

    /** A tap on an element (title) of a page area, e.g. ("个人主页区", "头像"). */
    public static void trackElementClick(String area, String title) {
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        fields.put("area", area);
        fields.put("element", title);
        com.melritec.common.tracker.LbTrackerManager.track("element_click", fields);
    }
}
