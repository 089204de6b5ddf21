package network;

/**
 * The answer of a data request the caller may take in part: onSuccess with the data, onError with
 * the refusal's code and message. Both do nothing unless overridden.
 */
public abstract class NetDataCallback<T> {
    public void onSuccess(T netData) {
    }

    public void onError(int code, String message) {
    }
}
