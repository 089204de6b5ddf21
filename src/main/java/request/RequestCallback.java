package request;

/** Result of a network request; onProgress reports bytes while a body is transferred. */
public interface RequestCallback<T> {
    void onProgress(long completeBytes, long totalBytes, boolean hasFinished);

    void onReqFailed(int code, String message);

    void onReqSuccess(T result);
}
