/*
 * Answers GET requests whose URL maps to a file of an installed offline package with that file's
 * bytes. It takes them from a memory cache when present and reads them from disk otherwise. Any
 * other request, or a file that cannot be opened, goes to the default handling. The cache is
 * static, so every client shares it.
 */
package com.melritec.common.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melritec.common.webview.offlinepkg.OfflinePackageFiles;
import com.melritec.common.webview.offlinepkg.helper.OfflineResourceCache;

import java.io.File;
import java.io.InputStream;

/**
 * The app's WebViewClient base; screens override the callbacks they need. Pages of an installed
 * H5 offline package are served from the package's files instead of the network.
 */
public class BaseWebViewClient extends WebViewClient {
    private static final OfflineResourceCache OFFLINE_CACHE = new OfflineResourceCache();

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if ("GET".equalsIgnoreCase(request.getMethod())) {
            File file = OfflinePackageFiles.INSTANCE.findLocalFile(request.getUrl().toString());
            if (file != null) {
                InputStream in = OFFLINE_CACHE.getMemoryCachedStream(file.getPath());
                if (in == null) {
                    in = OFFLINE_CACHE.openStream(file.getPath());
                }
                if (in != null) {
                    String name = file.getName();
                    // The MIME type comes from the text after the last dot: "index.html" gives
                    // "html", and a name with no dot gives an empty extension.
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
                    return new WebResourceResponse(WebUrlConfig.getMimeType(ext), "utf-8", in);
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
