package com.melritec.core.multilingual;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import app.AppContext;

/**
 * The app's language: one of "en", "zh-CN" (simplified) or "zh-HK" (traditional), chosen by the
 * user (setLanguage) or, until then, taken from the device locale. applyLanguage puts it on an
 * Activity's resources; listeners (per owner, held weakly) hear of each change.
 */
public final class LanguageUtils {
    public static final String EN = "en";
    public static final String ZH_CN = "zh-CN";
    public static final String ZH_HK = "zh-HK";
    private static final String PREFS = "app_language";
    private static final String KEY_LANGUAGE = "language";
    private static final Map<Object, Runnable> listeners = new WeakHashMap<>();

    private LanguageUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The language of a device locale. */
    public static String fromLocale(Locale locale) {
        if (locale == null || !"zh".equals(locale.getLanguage())) return EN;
        String country = locale.getCountry();
        String script = locale.getScript();
        if ("Hant".equals(script) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) return ZH_HK;
        return ZH_CN;
    }

    /** The language in use: the user's choice, else the device's. */
    public static String getLanguage() {
        String chosen = prefs().getString(KEY_LANGUAGE, null);
        return TextUtils.isEmpty(chosen) ? fromLocale(Locale.getDefault()) : chosen;
    }

    /** The language the user chose, or "" when none was chosen. */
    public static String getPreferLanguage() {
        return prefs().getString(KEY_LANGUAGE, "");
    }

    public static String getCurLanguage() {
        return getLanguage();
    }

    public static String getAppLanguage() {
        return getLanguage();
    }

    /** The Accept-Language header value of API requests. */
    public static String getAcceptLanguage() {
        return getLanguage();
    }

    /** Chooses the language (null: follow the device) and tells the listeners when it changed. */
    public static void setLanguage(String language) {
        String before = getLanguage();
        prefs().edit().putString(KEY_LANGUAGE, language).apply();
        if (!before.equals(getLanguage())) {
            Runnable[] copy;
            synchronized (listeners) {
                copy = listeners.values().toArray(new Runnable[0]);
            }
            for (Runnable r : copy) r.run();
        }
    }

    public static Locale getLocale() {
        switch (getLanguage()) {
            case ZH_CN:
                return Locale.SIMPLIFIED_CHINESE;
            case ZH_HK:
                return new Locale("zh", "HK");
            default:
                return Locale.ENGLISH;
        }
    }

    /** Puts the app language on the activity's resources. */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Activity activity) {
        if (activity == null) return;
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(getLocale());
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    public static boolean isChinese() {
        return getLanguage().startsWith("zh");
    }

    public static boolean isCn() {
        return ZH_CN.equals(getLanguage());
    }

    public static boolean isZhHk() {
        return ZH_HK.equals(getLanguage());
    }

    public static boolean isTraditionalChinese() {
        return isZhHk();
    }

    public static boolean isEnglish() {
        return EN.equals(getLanguage());
    }

    /** Whether the device itself is set to Chinese (either script). */
    public static boolean isChineseLocale() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** The entry of a {"en": …, "zh-CN": …, "zh-HK": …} map for the app language, falling back to English. */
    public static String getLanguageByJSONObject(com.alibaba.fastjson.JSONObject map) {
        if (map == null) return null;
        String value = map.getString(getLanguage());
        if (TextUtils.isEmpty(value) && isChinese()) value = map.getString(isCn() ? ZH_HK : ZH_CN);
        return TextUtils.isEmpty(value) ? map.getString(EN) : value;
    }

    public static void addListener(Object owner, Runnable onChange) {
        synchronized (listeners) {
            listeners.put(owner, onChange);
        }
    }

    public static void removeListener(Object owner) {
        synchronized (listeners) {
            listeners.remove(owner);
        }
    }
}
