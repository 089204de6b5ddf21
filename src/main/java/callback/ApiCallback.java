package callback;

/**
 * Result of an ApiCall, delivered on the main thread: the data on success, else the server's code and message.
 */
public abstract class ApiCallback<T> {

    public abstract void onReqSuccess(T data);

    public abstract void onReqFailed(int errorCode, String errorMsg);
}
