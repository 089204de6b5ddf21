package com.melritec.core.network;

/**
 * The server's answer envelope: {"code": 0, "message": "...", "data": ...}; code 0 is success.
 */
public class ApiResponse<T> {

    public static final int CODE_SUCCESS = 0;
    /** Used when no answer came back (network error, bad JSON). */
    public static final int CODE_NETWORK_ERROR = -1;

    public int code;
    public String message;
    public T data;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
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
}
