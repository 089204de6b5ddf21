package z5;

/**
 * Result of an image load: the loaded resource, or a failure.
 */
public interface ImageLoadCallback<T> {
    void onSuccess(T resource);

    void onFail();
}
