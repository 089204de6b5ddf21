package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * The app's local settings store (one SharedPreferences file) and its directories.
 */
public class AppSettings {

    private static final String PREFS_NAME = "app_settings";

    public static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The app's typed key-value store (string lists, sets, numbers) in its own file. */
    public static final com.melritec.core.preferences.Preferences preferences =
            new com.melritec.core.preferences.PlainPreferences("app_file_dir_preferences");

    private static final String KEY_RESTORED = "backup_restored";

    /** After a backup restore replaced the files: makes sure the app's own directories exist again. */
    public static void reset() {
        Context context = AppContext.getContext();
        context.getFilesDir().mkdirs();
        context.getCacheDir().mkdirs();
    }

    /** Marks that the settings came from a backup restore. */
    public static void setRestored(boolean restored) {
        preferences().edit().putBoolean(KEY_RESTORED, restored).commit();
    }

    public static boolean isRestored() {
        return preferences().getBoolean(KEY_RESTORED, false);
    }

    private static final String KEY_LAST_UPGRADE_ALERT = "last_upgrade_alert_time";
    private static final String KEY_FOLD_BUTTON_OPEN = "fold_button_open";
    private static final String KEY_DEBUG_MODE = "debug_mode";

    /** When the upgrade prompt was last shown (epoch ms, 0 never). */
    public static long getLastUpgradeAlertTime() {
        return preferences().getLong(KEY_LAST_UPGRADE_ALERT, 0L);
    }

    public static void setLastUpgradeAlertTime(long time) {
        preferences().edit().putLong(KEY_LAST_UPGRADE_ALERT, time).apply();
    }

    /** Whether the split-screen button of foldables is switched on in settings. */
    public static boolean isFoldButtonOpen() {
        return getBoolean(KEY_FOLD_BUTTON_OPEN, false);
    }

    public static void setFoldButtonOpen(boolean open) {
        putBoolean(KEY_FOLD_BUTTON_OPEN, open);
    }

    /** The debug mode switch of internal builds (debug tools and checks). */
    public static boolean isDebugMode() {
        return getBoolean(KEY_DEBUG_MODE, false);
    }

    public static void setDebugMode(boolean debug) {
        putBoolean(KEY_DEBUG_MODE, debug);
    }

    private static final String KEY_DEAL_BACK_PROMPT_COUNT = "deal_back_prompt_count";

    /** How many times the deal screen asked before closing (it asks at most three times). */
    public static int getBackPromptCount() {
        return preferences().getInt(KEY_DEAL_BACK_PROMPT_COUNT, 0);
    }

    public static void setBackPromptCount(int count) {
        preferences().edit().putInt(KEY_DEAL_BACK_PROMPT_COUNT, count).apply();
    }

    /** Where processed pictures are written before upload. */
    public static String getCacheDir() {
        return app.AppContext.getContext().getCacheDir().getPath();
    }

    /** JPEG quality used when a request gives none. */
    public static int getDefaultQuality() {
        return 80;
    }

    /** Each feature key with whether it is switched on in the remote config. */
    public static java.util.Map<String, Boolean> getFlags() {
        java.util.Map<String, Boolean> flags = new java.util.TreeMap<>();
        for (String key : com.melritec.common.manager.FeatureFlags.featureKeys) {
            flags.put(key, com.melritec.common.manager.RemoteConfigManager.getInstance().isEnabled(key));
        }
        return flags;
    }

    private static final String KEY_WEB_CHANNEL = "web_channel";
    private static final String KEY_REFER_URL = "referer_url";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_LOG_LEVEL_CONFIG = "log_level_config";

    /** The install channel the server reported for this device (first launch), in the app's default store. */
    public static String getSavedChannel() {
        return new com.melritec.core.preferences.PlainPreferences().getString(KEY_WEB_CHANNEL);
    }

    public static void saveChannel(String channel) {
        new com.melritec.core.preferences.PlainPreferences().putValue(KEY_WEB_CHANNEL, channel);
    }

    /** The promotion channel the install came from: the channel the server reported. */
    public static String getPromotionChannel() {
        return getSavedChannel();
    }

    public static void saveReferUrl(String referUrl) {
        preferences().edit().putString(KEY_REFER_URL, referUrl).apply();
    }

    /** The referring page the install came from (saved as the refer url). */
    public static String getReferUri() {
        return preferences().getString(KEY_REFER_URL, null);
    }

    public static void saveInviteCode(String inviteCode) {
        preferences().edit().putString(KEY_INVITE_CODE, inviteCode).apply();
    }

    public static String getInviteCode() {
        return preferences().getString(KEY_INVITE_CODE, null);
    }

    /** The log level configuration (JSON: level, members, devices), or null when none was saved. */
    public static String getLogLevelConfig() {
        return preferences().getString(KEY_LOG_LEVEL_CONFIG, null);
    }

    public static void saveLogLevelConfig(String config) {
        preferences().edit().putString(KEY_LOG_LEVEL_CONFIG, config).apply();
    }

    /** The logged-in member's id ("" when logged out). */
    public static String getUserId() {
        String memberId = com.melritec.account.AccountManager.getInstance().getMemberId();
        return memberId == null ? "" : memberId;
    }

    /** A feature switch of the remote configuration (e.g. "feature.engine.doh"). */
    public static boolean isFeatureEnabled(String key) {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isEnabled(key);
    }

    /** A whole-number setting (0 when never set). */
    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
    /** The member's profile turned the trends drawer off (social profile state). */
    public static void setDisableTrendsDrawer(boolean disabled) {
        preferences().edit().putBoolean("disable_trends_drawer", disabled).apply();
    }

    /** The member is one of the news' featured users (social profile state). */
    public static void setNewsFeaturedUser(boolean featured) {
        preferences().edit().putBoolean("news_featured_user", featured).apply();
    }

}
