package com.melritec.core.uitls;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The element at index, or defaultValue when the list is null or the index out of range. */
    public static <T> T getOrDefault(java.util.List<T> list, int index, T defaultValue) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : defaultValue;
    }

    /** The elements of first that second also has, in first's order. */
    public static <T> java.util.List<T> intersect(java.util.List<T> first, java.util.List<T> second) {
        java.util.List<T> result = new java.util.ArrayList<>();
        if (first == null || second == null) {
            return result;
        }
        for (T item : first) {
            if (second.contains(item) && !result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
