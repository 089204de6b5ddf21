package com.melritec.core.network;

import org.json.JSONObject;

import java.util.Map;

/**
 * The request as the engine client answers it: the envelope {code, message, data} decoded into a
 * {@link HttpResponse.RustResponse}, with no raw body.
 */
public class RustHttpCall<T> extends OKHttpCall<T> {

    public RustHttpCall(HttpRequest request) {
        super(request);
    }

    @Override
    protected HttpResponse build(int code, Map<String, String> headers, String body) {
        HttpResponse.RustResponse envelope = null;
        if (body != null && !body.isEmpty()) {
            try {
                JSONObject json = new JSONObject(body);
                Object data = json.opt("data");
                envelope = new HttpResponse.RustResponse(json.optInt("code"), json.optString("message"),
                        data == null || data == JSONObject.NULL ? null : String.valueOf(data));
            } catch (Exception e) {
                envelope = new HttpResponse.RustResponse(code, body, null);
            }
        }
        return new HttpResponse(code, headers, null, envelope);
    }
}
