/*
 * Implements the library's JsonAdapter with Gson. fromJson parses with a default Gson and returns
 * null if parsing throws, after printing the stack trace. toJson writes Date values as epoch
 * milliseconds.
 */
package com.melritec.libsocial.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import converter.JsonAdapter;

public class JsonConverter implements JsonAdapter {
    @Override
    public <T> T fromJson(String json, Class<T> valueType) {
        T t = null;
        try {
            Gson gson = new Gson();
            // Any exception, including malformed JSON, leaves t as null, so callers must handle a
            // null result.
            t = gson.fromJson(json, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public String toJson(Object obj) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                        // Written as a number of milliseconds, e.g. a Date one second after the
                        // epoch becomes 1000.
                        return new JsonPrimitive(src.getTime());
                    }
                }).setVersion(1).create();
        return gson.toJson(obj);
    }

}
