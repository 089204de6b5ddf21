package params;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes ids sent inside signed request claims: URL-safe Base64 of the UTF-8 text, no padding. */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
