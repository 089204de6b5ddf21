package callback;

import com.melritec.core.network.RequestTrace;
import com.melritec.core.network.TrackLogData;

/**
 * Answer of one API call (ApiCall.enqueue), on the main thread: the data on success, else the
 * server's code and message. A server error (non-zero code in the answer) or a transport failure
 * goes to onReqError, which by default hands code and message to onReqFailed.
 */
public abstract class ApiCallback<T> {

    public abstract void onReqSuccess(T data);

    public abstract void onReqFailed(int errorCode, String errorMsg);

    public void onReqError(int code, String message, String detail) {
        onReqFailed(code, message);
    }

    /** A failed answer with its raw data part; by default the same as onReqError. */
    public void onReqFailedWithData(int code, String message, String data) {
        onReqError(code, message, data);
    }

    /** Called with the call's trace just before onReqSuccess. */
    public void onReqTrace(RequestTrace tag, T result) {
    }

    /** Called with the call's timing/log record after a successful answer. */
    public void onTrackLog(TrackLogData trackLogData, Object result) {
    }
}
