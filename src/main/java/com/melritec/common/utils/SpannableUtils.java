package com.melritec.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.melritec.common.router.RouteTable;

/** Spans for text shown in dialogs and screens. */
public final class SpannableUtils {
    private SpannableUtils() {
    }

    /** Makes start..end of the text a link in the colour that opens the url in the app's web page. */
    public static void setLink(Context context, SpannableStringBuilder text, String url, int start, int end,
                               @ColorRes int colorRes) {
        final int color = ContextCompat.getColor(context, colorRes);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouteTable.router.webviewSimple(url).navigate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
