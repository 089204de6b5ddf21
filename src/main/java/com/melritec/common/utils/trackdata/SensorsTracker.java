/*
 * Central wrapper around the Sensors analytics SDK. It keeps two shared JSON objects:
 * superProperties, registered as static super properties, and dynamicProperties (page name,
 * parameter, route), which the SDK reads through a provider. Each track method merges both objects
 * into the event, sends the event to the SDK, and then hands the same properties to
 * TrackEventDispatcher listeners. An ordered url-to-page-title map lets the proxy and the event
 * listener fill in page names. onInitialized registers both property sets once the SDK is up.
 */
package com.melritec.common.utils.trackdata;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.AppContext;

import com.melritec.common.R;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * 登录方式
     */
    public static final String loginMethodOne = "一键登录";
    public static final String loginMethodTwo = "支付宝";
    public static final String loginMethodThree = "微信";
    public static final String loginMethodFour = "短信";
    public static final String loginMethodGoogle = "Google";
    public static final String loginMethodSeven = "推特";
    public static final String loginMethodEight = "脸书";
    public static final String loginMethodNine = "密码";
    public static final String loginMethodTen = "生物识别";

    /**
     * putPageTitle removes the url before putting it, so a re-registered url moves to the end.
     * Example: putting A, then B, then A again gives the order B, A, and getLastPageName returns
     * A's title.
     */
    public static Map<String, String> pageNames = new LinkedHashMap<>();

    private static String pageNamePrefix = null;


    /**
     * Every login method is reported under the same event name. Failures send is_first_login
     * false, and successes send an empty fail_reason.
     */
    private static void trackLogin(String loginMethod,
                                   boolean is_logged_in_success,
                                   String fail_reason,
                                   boolean is_first_login) {
        try {
            JSONObject loginEvent = new JSONObject();
            loginEvent.put("login_method", loginMethod);
            loginEvent.put("is_success", is_logged_in_success);
            loginEvent.put("fail_reason", fail_reason);
            loginEvent.put("is_first_login", is_first_login);
            loginEvent.put("lb_channel", ChannelUtils.getChannel());

            mergeSuperProperties(loginEvent);
            SensorsDataAPI.sharedInstance().track("login_phonelogin", loginEvent);
            dispatchTrackEvent("login_phonelogin", loginEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackLoginFailed(String loginMethod, String failReason) {
        trackLogin(loginMethod, false, failReason, false);
    }

    public static void trackLoginSuccess(String loginMethod, boolean isFirst) {
        trackLogin(loginMethod, true, "", isFirst);
    }

    public static void trackEventWithMapAndUrl(String eventName, Map<String, String> pros) {
        sendEvent(eventName, JsonUtils2.parseObject(JsonUtils2.toJson(pros)));
    }

    public static void reserved(String setName, String setValue) {
    }

    public static String getDefaultValue() {
        return "";
    }

    public static void putPageTitle(String url, String pageName) {
        pageNames.remove(url);
        pageNames.put(url, pageName);
    }

    /**
     * Replaces a leading "lb" with the prefix string resource, which is looked up once and cached.
     * Example: with prefix "xy", "lb_home" becomes "xy_home". When the resource is "lb", or the
     * name does not start with "lb", the name comes back unchanged.
     */
    public static String resolvePageName(String prefix) {
        if (pageNamePrefix == null) {
            pageNamePrefix = AppContext.getContext().getString(R.string.page_name_prefix);
        }
        if (prefix.startsWith("lb") && !"lb".equals(pageNamePrefix)) {
            return prefix.replaceFirst("lb", pageNamePrefix);
        }

        return prefix;
    }

    /**
     * Returns "" when no page name is set, because getString throws on a missing key.
     */
    public static String getCurrentPageName() {
        try {
            return dynamicProperties.getString("page_name");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Iterates to the final entry because LinkedHashMap has no direct accessor for its last
     * element.
     */
    public static String getLastPageName() {
        if (pageNames.isEmpty()) {
            return null;
        }
        String result = null;
        for (Map.Entry<String, String> entry : pageNames.entrySet()) {
            result = entry.getValue();
        }
        return result;
    }

    public static String getPageTitle(String url) {
        return pageNames.get(url);
    }

    /**
     * 静态属性, 随每个事件发送
     */
    public static final JSONObject superProperties = new JSONObject();
    /**
     * 动态属性(页面名称、页面参数、路由)
     */
    public static final JSONObject dynamicProperties = new JSONObject();
    /**
     * The provider returns the live object itself, so the SDK reads whatever page, parameter and
     * route values are current when each event is built.
     */
    private static final SensorsDataDynamicSuperProperties dynamicSuperProperties = () -> dynamicProperties;

    private static void mergeSuperProperties(JSONObject properties) {
        SensorsDataUtils.mergeJSONObject(superProperties, properties);
        SensorsDataUtils.mergeJSONObject(dynamicProperties, properties);
    }

    private static void dispatchTrackEvent(String event, JSONObject properties) {
        TrackEventDispatcher.getInstance().dispatchEvent(event, properties);
    }

    /**
     * 注册动态属性
     */
    public static void registerDynamicSuperProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(dynamicSuperProperties);
    }

    /**
     * 注册静态属性
     */
    public static void registerSuperProperties() {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
    }

    public static void clearPageName() {
        removeDynamicProperty("page_name");
    }

    public static void clearPageParameter() {
        removeDynamicProperty("page_parameter");
    }

    public static void removeDynamicProperty(String key) {
        if (!dynamicProperties.has(key)) {
            return;
        }
        dynamicProperties.remove(key);
    }

    public static void clearRoute() {
        removeDynamicProperty("route");
    }

    public static void removePageTitle(String url) {
        pageNames.remove(url);
    }

    public static void setPageName(String pageName) {
        setDynamicProperty("page_name", pageName);
    }

    public static void setPageParameter(String pageParameter) {
        setDynamicProperty("page_parameter", pageParameter);
    }

    /**
     * A null or empty value is ignored rather than clearing the key, so only removeDynamicProperty
     * drops one. The put is skipped when the stored string already equals the value.
     */
    public static void setDynamicProperty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                if (!dynamicProperties.has(key) || !value.equals(dynamicProperties.getString(key))) {
                    dynamicProperties.put(key, value);
                }
            } catch (JSONException ignored) {
            }
        }
    }

    public static void setRoute(String route) {
        setDynamicProperty("route", route);
    }

    /**
     * 用户登录
     *
     * @param accountId 登录账号
     */
    public static void login(String accountId) {
        SensorsDataAPI.sharedInstance().login(accountId);
    }

    public static void trackViewClick(@Nullable View view,
                                      String title,
                                      String content,
                                      @Nullable Map<String, Object> properties) {

        // Properties for a null view are dropped. A map passed in by the caller is modified in
        // place with $title and $element_content.
        if (view == null) {
            return;
        }
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put("$title", title);
        properties.put("$element_content", content);
        SensorsDataAPI.sharedInstance().setViewProperties(view, JsonUtils2.parseObject(JsonUtils2.toJson(properties)));
    }

    /**
     * 手动埋点 - app安装事件
     */
    public static void trackAppInstall() {
        try {
            JSONObject event = new JSONObject();
            event.put("DownloadChannel", ChannelUtils.getChannel());
            mergeSuperProperties(event);
            SensorsDataAPI.sharedInstance().trackAppInstall(event);
            SensorsTracker.dispatchTrackEvent("$AppInstall", event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithJson(String eventName, String pros) {
        sendEvent(eventName, JsonUtils2.parseObject(pros));
    }

    public static void trackEventWithMap(String eventName, Map<String, Object> pros) {
        sendEvent(eventName, JsonUtils2.parseObject(JsonUtils2.toJson(pros)));
    }


    private static void sendEvent(String eventName, JSONObject pros) {
        try {
            // The caller's page_name is saved before the merge and written back afterwards, so an
            // explicit page name takes priority over the dynamic one. A null pros throws inside
            // the try and is only printed, so nothing is tracked.
            String pageName = pros.optString("page_name");
            mergeSuperProperties(pros);
            if (!TextUtils.isEmpty(pageName)) {
                pros.put("page_name", pageName);
            }
            // Set after the merge, so this value replaces any $app_language that came from the
            // super properties.
            pros.put("$app_language", LanguageUtils.getAppLanguage());
            SensorsDataAPI.sharedInstance().track(eventName, pros);
            SensorsTracker.dispatchTrackEvent(eventName, pros);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束客户端跟踪-该事件计时
     */
    public static void finishTimedEvent(String eventName, Map<String, Object> pros) {
        try {
            JSONObject event = JsonUtils2.parseObject(JsonUtils2.toJson(pros));
            mergeSuperProperties(event);
            // Pairs with startTimedEvent by event name. Listeners get the merged properties here.
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, event);
            SensorsTracker.dispatchTrackEvent(eventName, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始客户端跟踪-该事件计时
     */
    public static void startTimedEvent(String eventName) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
        // Listeners are told at the start too, with empty properties, so they see the same event
        // name twice per timed event.
        SensorsTracker.dispatchTrackEvent(eventName, new JSONObject());
    }

    /**
     * Volatile so that a flag set on one thread is visible to isInitialized callers on other
     * threads.
     */
    private static volatile boolean initialized;

    /** The SDK has started: the app's stored and dynamic super properties go to it from now on. */
    public static void onInitialized() {
        initialized = true;
        registerSuperProperties();
        registerDynamicSuperProperties();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
