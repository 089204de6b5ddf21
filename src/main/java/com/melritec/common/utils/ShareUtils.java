package com.melritec.common.utils;

import app.share.ShareContent;

/** Builds the content handed to the share dialog. */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** Share content of this app with no mini-program part; the caller fills in what is shared. */
    public static ShareContent newShareContent() {
        return ShareContent.create(0, "app", "");
    }

    /** The url with blanks around it removed and a missing scheme made https. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (!trimmed.isEmpty() && !trimmed.contains("://")) {
            trimmed = "https://" + (trimmed.startsWith("//") ? trimmed.substring(2) : trimmed);
        }
        return trimmed;
    }

    /** A url to share: marked as coming from an app share (a "channel=app_share" query parameter, once). */
    public static String buildShareUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("channel=app_share")) {
            return url == null ? "" : url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        return base + (base.contains("?") ? "&" : "?") + "channel=app_share" + fragment;
    }

    /** A new share content of this app (as newShareContent), for the caller to fill in. */
    public static ShareContent createShareContent() {
        return newShareContent();
    }

    /**
     * A share content from a page's share info with the title from titleRes and the given text;
     * its link, picture and tracking fields are the info's (none when info is null).
     */
    public static ShareContent createShareContent(ShareContent info, int titleRes, String text) {
        ShareContent content = newShareContent();
        if (info != null) {
            content.webPageUrl = info.webPageUrl;
            content.setTargetUrl(info.getTargetUrl());
            content.file = info.file;
            content.counter_id = info.counter_id;
            content.shareType = info.shareType;
            content.shareArea = info.shareArea;
            content.share_sensors = info.share_sensors;
        }
        content.title = app.AppContext.getContext().getString(titleRes);
        content.text = text;
        return content;
    }
}
