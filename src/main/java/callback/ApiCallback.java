package callback;

import com.melritec.core.network.RequestTrace;
import com.melritec.core.network.TrackLogData;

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

    /** A failed answer with its raw data part; by default the same as onReqError. */
    default void onReqFailedWithData(int code, String message, String data) {
        onReqError(code, message, data);
    }

    /** Called with the call's trace just before onReqSuccess. */
    default void onReqTrace(RequestTrace tag, T result) {
    }

    /** Called with the call's timing/log record after a successful answer. */
    default void onTrackLog(TrackLogData trackLogData, Object result) {
    }

    /** Called once the call's work is over, after onReqSuccess or the failure callbacks, whichever ran. */
    default void onFinish() {
    }
}
