/*
 * Reads a list of vendor system properties in turn and returns the first non-empty value, or an
 * empty string when none is set.
 */
package ui;

import java.lang.reflect.Method;

/** The vendor system UI's version (EMUI, MIUI, ColorOS, Funtouch, Magic UI …) from its system property; "" on stock Android. */
public final class UiVersionUtils {
    /**
     * The order decides the result when a device sets several of these: the earliest non-empty one
     * wins.
     */
    private static final String[] PROPERTIES = {
            "ro.build.version.emui",
            "ro.miui.ui.version.name",
            "ro.build.version.opporom",
            "ro.vivo.os.build.display.id",
            "ro.build.version.magic",
            "ro.rom.version",
    };

    private UiVersionUtils() {
    }

    public static String getUiVersion() {
        for (String key : PROPERTIES) {
            String value = systemProperty(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /**
     * Looked up by reflection on every call; any reflective or runtime failure gives null, which
     * getUiVersion skips just like an empty value.
     */
    private static String systemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
