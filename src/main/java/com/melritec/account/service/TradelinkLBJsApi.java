package com.melritec.account.service;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.melritec.android.mdaccount.export.router.TradelinkService;
import com.melritec.common.webview.LBWebView;

import tradelinkrouter.TradelinkRouter;
import wendu.dsbridge.CompletionHandler;

/** The trade-link pages' JS bridge: the account bridge plus whether the trade-link module is there. */
public class TradelinkLBJsApi extends AccountLBJsApi {

    public TradelinkLBJsApi(LBWebView webView, Activity activity) {
        super(webView, activity);
    }

    @JavascriptInterface
    public void lbIsTradelinkEnabled(Object args, CompletionHandler handler) {
        TradelinkService service = TradelinkRouter.tradelinkService().get();
        handlerObjectSuccess(handler, service != null);
    }
}
