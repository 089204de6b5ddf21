package callback;

/** The same answer contract as ApiCallback, under the name older callers use. */
public interface HttpCallback<T> extends ApiCallback<T> {
    /** Called after onReqSuccess or onReqFailed, whichever ran. */
    default void onFinish() {
    }
}
