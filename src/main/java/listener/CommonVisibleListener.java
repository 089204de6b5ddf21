package listener;

/**
 * Told when a list row showing an item becomes visible on screen or leaves it.
 */
public interface CommonVisibleListener<T> {
    void onVisibilityChanged(T item, boolean visible);
}
