package callback;

import com.melritec.core.network.RequestTrace;

/** Result of one API call, delivered on the main thread. */
public interface ApiCallback<T> {
    void onReqSuccess(T result);

    void onReqFailed(int code, String message);

    /** Timing of the call, before onReqSuccess. */
    default void onReqTrace(RequestTrace trace, T result) {
    }
}
