package event;

import org.json.JSONObject;

/**
 * A page's lbNotify: a key naming what happened and an optional JSON value, posted to the screens
 * that wait on a page (web container, verification screens).
 */
public class H5NotifyEvent {
    public static final String KEY_TOTP = "totp";
    public static final String KEY_CLOSE = "close";
    public static final String KEY_WEALTH_UPDATE = "wealth_update";
    public static final String KEY_LOGOUT = "logout";
    public static final String KEY_COMPLETED = "completed";

    private final String key;
    private JSONObject data;

    public H5NotifyEvent(String key, JSONObject data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public boolean isTotpEvent() {
        return KEY_TOTP.equals(key);
    }

    /** A TOTP event that carries its setup data opens the generator with it; without, it just closes. */
    public boolean needOpenTotp() {
        return isTotpEvent() && data != null && data.length() > 0;
    }

    public boolean isClose() {
        return KEY_CLOSE.equals(key);
    }

    public boolean isWealthUpdate() {
        return KEY_WEALTH_UPDATE.equals(key);
    }

    public boolean isLogout() {
        return KEY_LOGOUT.equals(key);
    }

    public boolean isCompleted() {
        return KEY_COMPLETED.equals(key);
    }

    /** A completed result whose value says it failed ({"success":false}). */
    public boolean isFailed() {
        return data != null && data.has("success") && !data.optBoolean("success");
    }
}
