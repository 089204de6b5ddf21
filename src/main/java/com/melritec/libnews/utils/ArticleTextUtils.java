package com.melritec.libnews.utils;

import android.text.TextUtils;

import com.melritec.android.mdcomment.export.entity.VoiceArticle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Texts of an article's row. */
public final class ArticleTextUtils {
    private ArticleTextUtils() {
    }

    /**
     * "source · time" (either part when asked for and known; "" when neither): the time is the
     * publishing time, given in seconds, as yyyy-MM-dd HH:mm.
     */
    public static String getSourceTime(VoiceArticle article, boolean showSource, boolean showTime) {
        if (article == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        if (showSource && !TextUtils.isEmpty(article.getSource())) {
            parts.add(article.getSource());
        }
        String published = article.getPublished_at();
        if (showTime && !TextUtils.isEmpty(published)) {
            try {
                long seconds = Long.parseLong(published.trim());
                parts.add(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000)));
            } catch (NumberFormatException e) {
                parts.add(published);
            }
        }
        return TextUtils.join(" · ", parts);
    }
}
