package com.melritec.core.rust;

/**
 * Completion callbacks of the stock-list operations (follow, groups).
 */
public class StockCallbacks {

    public interface Callback {
        void onSuccess();

        void onError(long errorCode, String errorMessage);
    }

    /** For callers that don't need the outcome. */
    public static class EmptyCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(long errorCode, String errorMessage) {
        }
    }
}
