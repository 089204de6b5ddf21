/*
 * Keeps the change listeners of one data centre and calls onDataChanged on each, in the order
 * registered, when notifyChanged runs.
 */
package com.melritec.common.dataCenter.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one data centre, told when its data changed. */
public class DataCenterListenerHolder {

    public interface DataCenterListener {
        void onDataChanged();
    }

    /**
     * Copy-on-write, so a listener may register or unregister during notifyChanged; that loop
     * keeps seeing the list as it was when it began.
     */
    private final List<DataCenterListener> listeners = new CopyOnWriteArrayList<>();

    public void register(DataCenterListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(DataCenterListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (DataCenterListener listener : listeners) listener.onDataChanged();
    }
}
