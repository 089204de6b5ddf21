/*
 * Fans analytics events out to in-app listeners. SensorsTracker calls dispatchEvent directly with
 * event properties after its own track calls. registerSensorsListener adds an SDK listener that
 * sees the full event JSON, renames and enriches page events, adds device info and forwards it,
 * with properties nested under "properties". Access to the listener list is synchronized on the
 * singleton.
 */
package com.melritec.common.utils.trackdata;

import android.text.TextUtils;

import com.melritec.core.uitls.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventDispatcher {
    private final List<TrackEventCallback> listeners;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees only one instance exists across threads.
     */
    private static class SingletonHolder {
        private static final TrackEventDispatcher instance = new TrackEventDispatcher();

        static TrackEventDispatcher get() {
            return instance;
        }
    }

    public static TrackEventDispatcher getInstance() {
        return SingletonHolder.get();
    }

    private TrackEventDispatcher() {
        listeners = new ArrayList<>();
    }

    /**
     * Callbacks run on the caller's thread while the lock is held. A callback that adds or removes
     * a listener changes the list mid-loop and causes a ConcurrentModificationException.
     */
    public synchronized void dispatchEvent(String event, JSONObject properties) {
        for (TrackEventCallback callback : listeners) {
            callback.onEvent(event, properties);
        }
    }

    public synchronized void addListener(TrackEventCallback listener) {
        listeners.add(listener);
    }

    public void registerSensorsListener() {
        // Each call adds another SDK listener, so calling it twice dispatches every SDK event
        // twice.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {

            private void addDeviceProperty(JSONObject properties) {
                if (properties != null) {
                    String device = DeviceUtils.getDeviceInfo();
                    if (!TextUtils.isEmpty(device)) {
                        try {
                            properties.put("lb_device", device);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            private void addPageName(JSONObject properties) throws org.json.JSONException {
                String url = properties.optString("$url");
                if (!TextUtils.isEmpty(url)) {
                    String title = SensorsTracker.getPageTitle(url);
                    if (!TextUtils.isEmpty(title)) {
                        properties.put("page_name", title);
                    }
                }
            }

            @Override
            public void identify() {

            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }

            @Override
            public void trackEvent(JSONObject eventJson) {

                if (eventJson != null) {
                    try {
                        String event = eventJson.optString("event");
                        // Page-leave events are renamed in the JSON before dispatch, and the event
                        // name is read again below, so listeners see "app_page_stay".
                        // getJSONObject throws if "properties" is missing, which skips that event
                        // entirely.
                        if (TextUtils.equals(event, "$AppViewScreen")) {
                            addPageName(eventJson.getJSONObject("properties"));
                        } else if (TextUtils.equals(event, "$AppPageLeave")) {
                            eventJson.putOpt("event", "app_page_stay");
                            addPageName(eventJson.getJSONObject("properties"));
                        }

                        if (eventJson.has("properties")) {
                            // lb_device is added only when the device string is non-empty. Errors
                            // from the put are ignored so the event still goes out.
                            addDeviceProperty(eventJson.getJSONObject("properties"));
                        }
                        dispatchEvent(eventJson.getString("event"), eventJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public synchronized void removeListener(TrackEventCallback listener) {
        listeners.remove(listener);
    }

    public interface TrackEventCallback {
        void onEvent(String event, JSONObject properties);
    }
}
