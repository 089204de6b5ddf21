package com.melritec.common.webview;

import android.webkit.WebViewClient;

/** The app's WebViewClient base; screens override the callbacks they need. */
public class BaseWebViewClient extends WebViewClient {
}
