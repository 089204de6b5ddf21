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
}
