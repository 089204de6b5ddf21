package com.melritec.common.router;

import android.text.TextUtils;

/**
 * Route groups that differ from the path's first segment, and the pages reached by name rather
 * than by path.
 */
public final class RouterHelper {
    public static final RouterHelper INSTANCE = new RouterHelper();

    private RouterHelper() {
    }

    /** The ARouter group for a path, or null to let ARouter take the first segment. */
    public static String getGroup(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        int slash = trimmed.indexOf('/');
        String first = slash < 0 ? trimmed : trimmed.substring(0, slash);
        // Pages of the H5 container live in the common group.
        if ("webview".equals(first) || "out_webview".equals(first) || "read_webview".equals(first)) {
            return "common";
        }
        return null;
    }

    public void openNewsLive() {
        UrlRouter.open("lb://page/news_live");
    }

    /** The community's index: the main screen's Feed tab. */
    public void openSocialIndex() {
        RouteTable.appMain("feed").navigation();
    }

    /** The feed tab's hot tip was shown: tells the pages listening on the bus (FeedTipShownEvent). */
    public static void notifyFeedTipShown() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new tabevent.FeedTipShownEvent());
    }
}
