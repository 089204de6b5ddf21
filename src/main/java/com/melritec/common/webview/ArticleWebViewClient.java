package com.melritec.common.webview;

/** The WebViewClient of the app's article and H5 pages. */
public class ArticleWebViewClient extends BaseWebViewClient {
}
