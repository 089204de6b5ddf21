/*
 * Keeps a set of listened article ids in private preferences. The set is read through a copy and
 * grows one id at a time.
 */
package com.melritec.libnews.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.AppContext;

/** The ids of the news articles the member has listened to, kept across runs. */
public final class ListenedArticles {
    private static final String PREFS = "news_voice";
    private static final String KEY = "listened_ids";

    private ListenedArticles() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Set<String> getListenedIds() {
        // Returns a copy, because the set that SharedPreferences returns must not be changed in
        // place.
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
    }

    public static void markListened(String id) {
        if (id == null) {
            return;
        }
        Set<String> ids = getListenedIds();
        // Only a new id is written. A null id, or one already in the set, leaves the store as it
        // is.
        if (ids.add(id)) {
            prefs().edit().putStringSet(KEY, ids).apply();
        }
    }
}
