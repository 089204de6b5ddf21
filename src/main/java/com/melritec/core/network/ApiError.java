package com.melritec.core.network;

/**
 * Why an API call failed: the server's business code and message from the answer envelope, or
 * CODE_NETWORK for a transport failure (no answer, unreadable answer). detail keeps the raw
 * "detail"/"data" part of a failed answer when there is one.
 */
public class ApiError {
    public static final int CODE_NETWORK = -1;

    private final int code;
    private final String message;
    private final String detail;

    public ApiError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isNetworkError() {
        return code == CODE_NETWORK;
    }

    @Override
    public String toString() {
        return "ApiError{" + code + ", " + message + "}";
    }
}
