package callback;

/**
 * A download's progress and result: the network layer's download callback, with progress ignored
 * unless the caller overrides it.
 */
public interface DownloadCallback<T> extends request.RequestCallback<T> {
    @Override
    default void onProgress(long current, long total, boolean finish) {
    }
}
