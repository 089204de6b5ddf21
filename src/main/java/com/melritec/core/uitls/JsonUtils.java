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

    /**
     * A JSON Web Token (HS256) of the claims, signed with secret, expiring at expireTime (epoch
     * ms, written as "exp" in seconds).
     */
    public static String jwtEncode(java.util.Map<String, ?> claims, String secret, long expireTime) {
        java.util.Map<String, Object> payload = new java.util.LinkedHashMap<>(claims);
        payload.put("exp", expireTime / 1000);
        String header = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String body = base64Url(com.alibaba.fastjson.JSON.toJSONString(payload).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec((secret == null ? "" : secret).getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = base64Url(mac.doFinal((header + "." + body).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return header + "." + body + "." + signature;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
