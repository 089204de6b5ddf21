/*
 * Wraps the Sensors SDK's assemble-data object so that events pass through here first. For calls
 * named assembleData, the first argument is inspected by reflection. A page-leave event is renamed
 * to "app_page_stay", and both it and a screen-view event get a "page_name" looked up from their
 * "$url" in SensorsTracker's url-to-title map. Every call is then forwarded to the wrapped target,
 * and reflection failures are only logged.
 */
package com.melritec.common.utils.trackdata;

import android.text.TextUtils;

import com.melritec.core.uitls.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AssembleDataProxy implements InvocationHandler {
    private final Object target;

    public AssembleDataProxy(Object target) {
        this.target = target;
    }


    /**
     * Adds page_name only when both the url and a registered title are non-empty; otherwise the
     * properties stay as they were.
     */
    private void addPageName(JSONObject properties) throws JSONException {
        String url = properties.optString("$url");
        if (!TextUtils.isEmpty(url)) {
            String title = SensorsTracker.getPageTitle(url);
            if (!TextUtils.isEmpty(title)) {
                properties.put("page_name", title);
            }
        }
    }

    /**
     * Walks up the superclass chain because getDeclaredField sees only fields declared on that
     * exact class. Returns null when no class in the chain has the field.
     */
    private Field findField(Class<?> clazz, String fieldName) {
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    private void adjustEventName(Object trackEvent) {
        try {
            String event = (String) trackEvent.getClass().getMethod("getEventName").invoke(trackEvent);
            if (TextUtils.equals("$AppPageLeave", event)) {
                trackEvent.getClass().getMethod("setEventName", String.class).invoke(trackEvent, "app_page_stay");
                modifyProperties(trackEvent);
            } else if (TextUtils.equals("$AppViewScreen", event)) {
                modifyProperties(trackEvent);
            }
        } catch (Exception e) {
            LogUtils.i("AssembleDataProxy", "assembleData error");
        }
    }

    private void modifyProperties(Object trackEvent) {
        try {
            //获取到TrackEvent的	mProperties字段
            Field mPropertiesField = findField(trackEvent.getClass(), "mProperties");
            //设置私有字段可访问
            if (mPropertiesField != null) {
                mPropertiesField.setAccessible(true);
                Object mProperties = mPropertiesField.get(trackEvent);
                if (mProperties instanceof JSONObject) {
                    addPageName((JSONObject) mProperties);
                }
            }
        } catch (Exception e) {
            LogUtils.i("AssembleDataProxy", "modifyProperties error");
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (TextUtils.equals("assembleData", method.getName())) {
            if (args != null && args.length > 0) {
                adjustEventName(args[0]);
            }
        }
        // The event argument was changed in place above, so the wrapped assembler receives the
        // renamed event and the added page name.
        return method.invoke(target, args);
    }
}
