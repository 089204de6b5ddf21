package com.melritec.core.network;

/**
 * One API answer. code is the HTTP status of the answer (CODE_NETWORK_ERROR when none came back);
 * the server's envelope {"code": 0, "message": "...", "data": ...} gives data and message, and a
 * refusal (envelope code other than 0, or an HTTP failure) its ApiError, whose code is the
 * server's business code (e.g. 401016). body is the answer's raw text.
 */
public class ApiResponse<T> {

    /** The envelope's code for an accepted request. */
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
        if (code < 200 || code > 299) {
            this.error = new ApiError(code, message, null);
        }
    }

    /** An HTTP 2xx answer whose envelope accepted the request. */
    public boolean isSuccess() {
        return error == null && code >= 200 && code <= 299;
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
