package param;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes identifiers (phone, email, account no.) that requests carry; decrypt reverses it. */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        return new String(Base64.decode(value, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    /** A JSON object as a URL query value (URL-encoded JSON text; "" for none). */
    public static String encode(org.json.JSONObject object) {
        return object == null ? "" : android.net.Uri.encode(object.toString());
    }

    /** A sensitive request value (phone, email) in its sent form: same as encrypt. */
    public static String encodeParam(String value) {
        return encrypt(value);
    }

    /** An account (phone or email) as the API takes it: trimmed, then encrypted. */
    public static String formatAccount(String account) {
        return encrypt(account == null ? null : account.trim());
    }

    /** An id inside signed request claims: URL-safe Base64 of the UTF-8 text, no padding ("" for none). */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
