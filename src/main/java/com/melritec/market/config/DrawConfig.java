package com.melritec.market.config;

import storage.AppSettings;

/**
 * The drawing tools' settings, kept in the settings store: beautify (smoothing of hand-placed
 * points, level 1-3, off by default) and whether the member's drawings are hidden on the chart.
 */
public final class DrawConfig {
    private static final String KEY_BEAUTIFY = "draw_beautify_enabled";
    private static final String KEY_BEAUTIFY_LEVEL = "draw_beautify_level";
    private static final String KEY_HIDDEN = "draw_shape_hidden";

    private DrawConfig() {
    }

    public static boolean isBeautifyEnabled() {
        return AppSettings.preferences().getBoolean(KEY_BEAUTIFY, false);
    }

    /** The beautify level, 1 unless set (kept within 1-3). */
    public static int getBeautifyLevel() {
        int level = AppSettings.preferences().getInt(KEY_BEAUTIFY_LEVEL, 1);
        return Math.max(1, Math.min(3, level));
    }

    public static boolean isDrawShapeHidden() {
        return AppSettings.preferences().getBoolean(KEY_HIDDEN, false);
    }
}
