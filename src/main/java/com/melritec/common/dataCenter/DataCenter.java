package com.melritec.common.dataCenter;

import com.melritec.common.dataCenter.base.DataListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands pushed data (social notices and the like) to the screens listening. Each listener takes one
 * type; data of another type is not for it and is skipped.
 */
public final class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();
    private final List<DataListener<?>> listeners = new CopyOnWriteArrayList<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(DataListener<?> listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DataListener<?> listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void publish(Object data, boolean isFromCache) {
        for (DataListener listener : listeners) {
            try {
                listener.onData(data, isFromCache);
            } catch (ClassCastException notItsType) {
                // the listener takes another type of data
            }
        }
    }
}
