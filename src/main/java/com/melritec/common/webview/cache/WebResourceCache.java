package com.melritec.common.webview.cache;

/** Web resources kept for the WebView. */
public final class WebResourceCache {
    private WebResourceCache() {
    }

    /** One cached resource: its bytes. */
    public static class CacheEntry {
        public byte[] bytes;

        public int size() {
            return bytes == null ? 0 : bytes.length;
        }
    }
}
