package callback;

/** The same answer contract as ApiCallback, under the name older callers use. */
public interface HttpCallback<T> extends ApiCallback<T> {
    /** A caller that only needs the end of the call (onFinish) may leave the answer to these. */
    @Override
    default void onReqSuccess(T data) {
    }

    @Override
    default void onReqFailed(int code, String message) {
    }

    /** Called after onReqSuccess or onReqFailed, whichever ran. */
    default void onFinish() {
    }
}
