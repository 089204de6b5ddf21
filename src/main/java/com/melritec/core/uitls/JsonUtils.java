package com.melritec.core.uitls;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads single fields out of JSON text. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string field of the JSON object text, or null when the text is no object or has no such field. */
    public static String getString(String json, String key) {
        if (json == null || key == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.has(key) && !object.isNull(key) ? object.optString(key) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The JSON object text read as clazz, or null when the text is empty or not of that shape. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return com.alibaba.fastjson.JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
