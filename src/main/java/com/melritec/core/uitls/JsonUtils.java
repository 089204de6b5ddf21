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
}
