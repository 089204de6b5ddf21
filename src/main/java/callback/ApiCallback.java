package callback;

/**
 * Result of an ApiCall, delivered on the main thread: the data on success, else the server's code and message.
 */
public abstract class ApiCallback<T> {

    public abstract void onReqSuccess(T data);

    public abstract void onReqFailed(int errorCode, String errorMsg);

    /** A failed call: the server's code and message, and its detail when it sent one. */
    public void onReqError(int code, String message, String detail) {
        onReqFailed(code, message);
    }
}
