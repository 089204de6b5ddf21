/*
 * Installs AssembleDataProxy into the Sensors SDK by reflection. hookAssembleData follows the SDK
 * instance to mSAContextManager, then mTrackEventProcessor, then mAssembleData. It wraps that last
 * object in a dynamic proxy and writes the proxy back into the processor's field. This needs the
 * shared instance to exist and those private field names to match the SDK's internals. Any failure
 * is logged and swallowed, and calling the method again wraps the existing proxy in another one.
 */
package com.melritec.common.utils.trackdata;

import com.melritec.core.uitls.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.core.event.EventProcessor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AssembleHooker {
    /**
     * Unlike getFieldValue, this looks only at the object's own class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    private static Object getDeclaredFieldValue(Object target, String fieldName) throws Exception {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Searches from the runtime class upward and returns the first declared match, so a subclass
     * field hides a same-named field higher up.
     */
    public static Object getFieldValue(Object object, String fieldName) throws Exception {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Field not found in current class, try superclass
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field '" + fieldName + "' not found in class hierarchy.");
    }

    public static void hookAssembleData() {
        try {
            Object sensorsInstance = SensorsDataAPI.sharedInstance();
            Object mSAContextManager = getFieldValue(sensorsInstance, "mSAContextManager");
            Object mTrackEventProcessor = getDeclaredFieldValue(mSAContextManager, "mTrackEventProcessor");
            Object mAssembleData = getFieldValue(mTrackEventProcessor, "mAssembleData");

            //自定义代理替换EventProcessor类内的mAssembleData
            Object proxy = Proxy.newProxyInstance(mAssembleData.getClass().getClassLoader(), new Class[]{EventProcessor.IAssembleData.class}, new AssembleDataProxy(mAssembleData));
            replaceFieldValue(mTrackEventProcessor, "mAssembleData", proxy);
        } catch (Exception e) {
            LogUtils.i("AssembleHooker", e.getMessage());
        }
    }

    public static void setFieldValue(Object object, String fieldName, Object newValue) throws Exception {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, newValue);
                return;
            } catch (NoSuchFieldException e) {
                // Field not found in current class, try superclass
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    /**
     * Uses the same upward search as getFieldValue but writes the value instead. If no class in
     * the chain declares the field, it throws with just the field name.
     */
    public static void replaceFieldValue(Object object, String fieldName, Object newValue) throws Exception {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, newValue);
                return;
            } catch (NoSuchFieldException e) {
                // Field not found in current class, try superclass
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
