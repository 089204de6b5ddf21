package com.melritec.common.webview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Icons the page names in its title-bar config: a drawable of the app by name. With no usable
 * name the default icon (when not 0) is shown, otherwise none.
 */
public final class IconHelper {
    private IconHelper() {
    }

    public static boolean isEmpty(String icon) {
        return TextUtils.isEmpty(icon) || TextUtils.isEmpty(icon.trim());
    }

    public static void setIcon(TextView view, String icon, int defaultIcon) {
        int res = resolve(view.getContext(), icon);
        if (res == 0) {
            res = defaultIcon;
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
    }

    private static int resolve(Context context, String icon) {
        if (isEmpty(icon)) {
            return 0;
        }
        String name = icon.trim();
        int res = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (res == 0) {
            res = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return res;
    }
}
