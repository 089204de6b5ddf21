package com.melritec.core.uitls;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Gson conversions that answer null instead of throwing. */
public final class JsonUtils2 {
    private static final Gson GSON = new Gson();

    private JsonUtils2() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    /** Same as fromJson(json, type), for callers that name it by type. */
    public static Object fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    /** A JSON object text as a JSONObject, null when it is not one. */
    public static org.json.JSONObject parseObject(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static org.json.JSONObject parseJsonObject(String json) {
        return parseObject(json);
    }

    /** A JSON object's top-level values as strings. */
    public static java.util.HashMap<String, String> parseMap(String json) {
        org.json.JSONObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        java.util.Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            map.put(key, value == null || value == org.json.JSONObject.NULL ? null : String.valueOf(value));
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static java.util.Map toMap(String json) {
        return parseMap(json);
    }

    /** A JSONObject as a map, nested objects and arrays turned into maps and lists. */
    public static java.util.HashMap<String, Object> toHashMap(org.json.JSONObject object) {
        if (object == null) {
            return null;
        }
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        java.util.Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, plain(object.opt(key)));
        }
        return map;
    }

    public static java.util.HashMap<String, Object> jsonObjectToMap(org.json.JSONObject object) {
        return toHashMap(object);
    }

    public static java.util.ArrayList<Object> toList(org.json.JSONArray array) {
        java.util.ArrayList<Object> list = new java.util.ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
        }
        return list;
    }

    private static Object plain(Object value) {
        if (value instanceof org.json.JSONObject) {
            return toHashMap((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return toList((org.json.JSONArray) value);
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }

    /** The text as a JSON object; an empty object when it is empty or not a JSON object. */
    public static org.json.JSONObject toJSONObject(String json) {
        org.json.JSONObject parsed = parseObject(json);
        return parsed == null ? new org.json.JSONObject() : parsed;
    }

    /** A JSON array text as a list of cls, null when it is not one. */
    public static <T> java.util.List<T> parseList(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON object as a map whose nested arrays and objects stay fastjson values; null when unparsable. */
    public static java.util.HashMap<String, Object> parseFastMap(String json) {
        try {
            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(json);
            return object == null ? null : new java.util.HashMap<>(object.getInnerMap());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON object as a map of any values (nested objects and arrays as maps and lists); null when it does not parse. */
    public static java.util.HashMap<String, Object> parseAnyMap(String json) {
        return toHashMap(parseObject(json));
    }
}
