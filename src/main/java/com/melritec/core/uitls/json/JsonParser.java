package com.melritec.core.uitls.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Parses JSON text into a class with Gson; empty or unreadable text gives null. */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            com.melritec.core.uitls.LogUtils.i("JsonParser", "unreadable " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
