package com.melritec.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Reads one value out of a route's JSON parameters ("" when the text or the key is missing). */
public class JsonParamReader {

    public Object read(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            Object value = object == null ? null : object.get(key);
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
