package netcallback;

import com.melritec.core.network.TrackLogData;

/**
 * The answer of a call loaded through CacheLoader: first the kept answer (isCache true) if there is
 * one, then the network's; onTrackLog gets the trace of the network answer.
 */
public interface CacheCallback<T> {
    void onReqSuccess(boolean isCache, T result);

    void onReqFailed(int code, String message);

    default void onTrackLog(TrackLogData trackLogData, T result) {
    }
}
