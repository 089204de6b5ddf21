/*
 * Wraps LiveEventBus so that an observer is bound to a lifecycle owner and typed by class, while
 * posts go out untyped under the same key.
 */
package com.melritec.common.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/** Page-to-page results posted under a key (recharge, withdraw, card binding…). */
public final class LiveEventUtils {
    private LiveEventUtils() {
    }

    public static <T> void observe(LifecycleOwner owner, String key, Class<T> type, Observer<T> observer) {
        // A null owner is ignored, so nothing is registered.
        if (owner == null) {
            return;
        }
        LiveEventBus.get(key, type).observe(owner, observer);
    }

    public static void post(String key, Object value) {
        LiveEventBus.get(key).post(value);
    }
}
