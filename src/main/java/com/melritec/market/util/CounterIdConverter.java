package com.melritec.market.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Counter ids in the app's form "TYPE/MARKET/CODE" (e.g. ST/US/AAPL) from the forms the chart and
 * search use: an id already in that form stays; "CODE.MARKET" becomes ST/MARKET/CODE (type: the given
 * one, ST when null).
 */
public final class CounterIdConverter {
    private CounterIdConverter() {
    }

    public static String convert(String id, String type) {
        if (TextUtils.isEmpty(id) || id.indexOf('/') >= 0) {
            return id;
        }
        int dot = id.lastIndexOf('.');
        if (dot <= 0 || dot == id.length() - 1) {
            return id;
        }
        String code = id.substring(0, dot);
        String market = id.substring(dot + 1).toUpperCase(Locale.ROOT);
        return (TextUtils.isEmpty(type) ? "ST" : type) + "/" + market + "/" + code;
    }
}
