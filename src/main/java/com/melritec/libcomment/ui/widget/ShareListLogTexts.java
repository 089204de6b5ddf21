/*
 * Maps a log entry's operate code to its label: null gives an empty string, 1 and 2 give their own
 * strings, and any other code, such as 3, gives the adjust text.
 */
package com.melritec.libcomment.ui.widget;

import android.content.Context;

import com.melritec.libcomment.R;

/**
 * Texts of a share list's change log: operate 1 = stocks added, 2 = stocks removed.
 */
final class ShareListLogTexts {
    static final int OPERATE_ADD = 1;
    static final int OPERATE_REMOVE = 2;

    private ShareListLogTexts() {
    }

    static String operate(Context context, Integer operate) {
        if (operate == null) {
            return "";
        }
        // The null check must come first, because comparing a null Integer with an int unboxes it
        // and throws.
        if (operate == OPERATE_ADD) {
            return context.getString(R.string.share_list_log_add);
        }
        if (operate == OPERATE_REMOVE) {
            return context.getString(R.string.share_list_log_remove);
        }
        return context.getString(R.string.share_list_log_adjust);
    }
}
