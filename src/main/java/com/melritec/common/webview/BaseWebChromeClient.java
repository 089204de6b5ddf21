package com.melritec.common.webview;

import android.webkit.WebChromeClient;

/** The app's WebChromeClient base; screens override the callbacks they need. */
public class BaseWebChromeClient extends WebChromeClient {
}
