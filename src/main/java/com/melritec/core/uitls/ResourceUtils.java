/*
 * Static readers that resolve a resource id through the given Context; an unknown id makes the
 * framework throw.
 */
package com.melritec.core.uitls;

import android.content.Context;

/** Reads app resources by id. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static boolean getBoolean(Context context, int id) {
        return context.getResources().getBoolean(id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
