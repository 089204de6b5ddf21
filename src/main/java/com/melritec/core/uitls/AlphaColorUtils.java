package com.melritec.core.uitls;

import android.graphics.Color;

/** Colour helpers: a colour made more transparent. */
public class AlphaColorUtils {

    /** color with its alpha multiplied by alpha (0.0 to 1.0, clamped). */
    public static int alphaColor(int color, float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.round(Color.alpha(color) * a), Color.red(color), Color.green(color), Color.blue(color));
    }
}
