package com.melritec.android.mdmarket.export.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chart view ids for the chart engine: one positive id per chart key, the same key always getting
 * the same id and two keys never sharing one.
 */
public final class ChartIdUtils {
    private static final Map<String, Integer> IDS = new ConcurrentHashMap<>();
    private static final Map<Integer, String> KEYS = new ConcurrentHashMap<>();

    private ChartIdUtils() {
    }

    public static synchronized int generateChartId(String chartKey) {
        String key = chartKey == null ? "" : chartKey;
        Integer known = IDS.get(key);
        if (known != null) {
            return known;
        }
        int id = (key.hashCode() & 0x7fffffff) % 1_000_000 + 1;
        while (KEYS.containsKey(id)) {
            id = id % 1_000_000 + 1;
        }
        IDS.put(key, id);
        KEYS.put(id, key);
        return id;
    }
}
