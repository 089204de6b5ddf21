package com.melritec.core.network;

/**
 * The server's answer envelope: {"code": 0, "message": "...", "data": ...}; code 0 is success.
 * A failed answer also carries its ApiError; body is the answer's raw text.
 */
public class ApiResponse<T> {

    public static final int CODE_SUCCESS = 0;
    /** Used when no answer came back (network error, bad JSON). */
    public static final int CODE_NETWORK_ERROR = ApiError.CODE_NETWORK;

    public int code;
    public String message;
    public T data;
    public String body;
    public ApiError error;
    /** The x-request-id header of the answer, when the server sent one. */
    public String requestId;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
        if (code != CODE_SUCCESS) {
            this.error = new ApiError(code, message, null);
        }
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getBody() {
        return body;
    }

    /** The failure, or null for a successful answer. */
    public ApiError getError() {
        return error;
    }
}
