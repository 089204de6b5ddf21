/*
 * Can be run from any thread but moves the work to the IO executor. There it builds a JSON body
 * from the post, sends it to the posts endpoint with the member's token, and completes the page's
 * handler from the IO thread. The page gets the response's data on success; any non-success status
 * or exception is answered with failure code -2.
 */
package com.melritec.common.webview;

import com.melritec.common.router.service.AccountService;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import wendu.dsbridge.CompletionHandler;

/**
 * Publishes a post the page wrote (content, type, highlighted parts and extra fields) to the
 * community server as the signed-in member, and answers the page with the server's data or the
 * failure (-2).
 */
class PostContentTask implements Runnable {
    final LBJsApi jsApi;
    final AccountService accountService;
    final String label;
    final String content;
    final ArrayList highlightedContents;
    final String source;
    final int type;
    final HashMap<String, Object> extra;
    final CompletionHandler handler;

    PostContentTask(LBJsApi api, AccountService accountService, String label, String content, ArrayList highlightedContents,
                    String source, int type, HashMap<String, Object> extra, CompletionHandler handler) {
        this.jsApi = api;
        this.accountService = accountService;
        this.label = label;
        this.content = content;
        this.highlightedContents = highlightedContents;
        this.source = source;
        this.type = type;
        this.extra = extra;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppExecutors.IO.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("content", content);
                body.put("type", type);
                // A null list is sent as an empty array, so the key is always present.
                body.put("highlighted_contents", new JSONArray(highlightedContents == null ? new ArrayList<>() : highlightedContents));
                if (extra != null) {
                    // Extra entries are put after the fixed fields, so an extra key named content
                    // or type replaces that field.
                    for (Map.Entry<String, Object> entry : extra.entrySet()) {
                        body.put(entry.getKey(), entry.getValue());
                    }
                }
                okhttp3.Request.Builder request = new okhttp3.Request.Builder()
                        .url(NetworkManager.getInstance().getBaseUrl() + "/v1/social/posts")
                        .post(RequestBody.create(body.toString(), MediaType.parse("application/json")));
                String token = accountService == null ? null : accountService.getToken();
                // A missing or empty token leaves the header off rather than sending an empty
                // value.
                if (token != null && !token.isEmpty()) {
                    request.header("authorization", token);
                }
                try (Response response = NetworkManager.getInstance().getClient().newCall(request.build()).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(text);
                        // Only the response's data member is passed on; when it is missing, opt
                        // gives null and the page gets "data":null.
                        jsApi.handlerObjectSuccess(handler, json.opt("data"));
                    } else {
                        // A non-2xx status sends the raw response body as the failure message.
                        jsApi.handlerFail(handler, text, -2);
                    }
                }
            } catch (Exception e) {
                // Network errors, JSON parsing errors and any other exception all end here;
                // String.valueOf turns a null message into the text "null".
                jsApi.handlerFail(handler, String.valueOf(e.getMessage()), -2);
            }
        });
    }
}
