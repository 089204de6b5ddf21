package webfilter;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which addresses a page may navigate to inside the app: web pages (http/https), the app's own
 * links and the blank page. Other schemes (intent:, javascript:, file: …) are refused.
 */
public final class SchemeFilter {
    public static final SchemeFilter INSTANCE = new SchemeFilter();
    private static final Set<String> ALLOWED_SCHEMES = new HashSet<>(Arrays.asList("http", "https", "lb", "about", "mailto", "tel"));

    private SchemeFilter() {
    }

    public boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && ALLOWED_SCHEMES.contains(scheme.toLowerCase());
    }
}
