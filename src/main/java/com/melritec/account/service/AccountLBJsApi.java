package com.melritec.account.service;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.melritec.account.AccountManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import wendu.dsbridge.CompletionHandler;

/** The account part of the web pages' JS bridge: the signed-in member's info. */
public class AccountLBJsApi extends JsBridgeBase {

    public AccountLBJsApi() {
        super(null, null);
    }

    public AccountLBJsApi(Activity activity) {
        super(null, activity);
    }

    public AccountLBJsApi(LBWebView webView, Activity activity) {
        super(webView, activity);
    }

    private static AccountService account() {
        return RouteTable.router.accountService().get();
    }

    /** The member's info for a page; a visitor or a page of another site gets a failure. */
    @JavascriptInterface
    public void lbGetUserInfo(Object args, CompletionHandler handler) {
        if (isDangerousEnvironment() || !account().isLogin()) {
            handlerFail(handler, "not logged in");
            return;
        }
        try {
            handlerObjectSuccess(handler, new JSONObject(getUserInfoMap()));
        } catch (JSONException e) {
            handlerFail(handler, e.getMessage());
        }
    }

    /** member_id, nickname, avatar, email, account channel and aaid, whether a member, the language. */
    public HashMap<String, Object> getUserInfoMap() throws JSONException {
        AccountService account = account();
        HashMap<String, Object> info = new HashMap<>();
        info.put("member_id", account.getMemberId());
        info.put("nickname", AccountManager.getNickname());
        info.put("avatar", account.getAvatar());
        info.put("email", account.getEmail());
        info.put("account_channel", account.getAccountBadge());
        info.put("aaid", account.getAccountDisplayName());
        info.put("is_member", account.isMember());
        info.put("language", account.getLanguage());
        return info;
    }
}
