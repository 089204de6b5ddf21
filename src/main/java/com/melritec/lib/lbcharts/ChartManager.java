package com.melritec.lib.lbcharts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The charts each page (activity) holds; a page that goes releases its charts (each registered
 * Runnable is its release step).
 */
public class ChartManager {
    private static final ChartManager INSTANCE = new ChartManager();
    private final Map<Object, List<Runnable>> charts = new WeakHashMap<>();

    public static ChartManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object page, Runnable release) {
        List<Runnable> list = charts.get(page);
        if (list == null) {
            list = new ArrayList<>();
            charts.put(page, list);
        }
        list.add(release);
    }

    public void release(Object page) {
        List<Runnable> list;
        synchronized (this) {
            list = charts.remove(page);
        }
        if (list != null) {
            for (Runnable r : list) {
                r.run();
            }
        }
    }
}
