package callback;

/**
 * Answer of one API call (ApiCall.enqueue), on the main thread. A server error (non-zero code in
 * the answer) or a transport failure goes to onReqError, which by default hands code and message
 * to onReqFailed.
 */
public interface ApiCallback<T> {
    void onReqSuccess(T data);

    void onReqFailed(int code, String message);

    default void onReqError(int code, String message, String detail) {
        onReqFailed(code, message);
    }
}
