package com.melritec.common.webview;

import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps article pages ready for reading mode: prefetch loads the pages listed in remote config
 * ("prefetch_articles") in the background; a page already fetched is not loaded again.
 */
public final class ArticleFetcher {
    private static final ArticleFetcher INSTANCE = new ArticleFetcher();
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    public static ArticleFetcher getInstance() {
        return INSTANCE;
    }

    public void prefetch() {
        for (String url : RemoteConfigManager.getInstance().getStringList("prefetch_articles")) {
            if (pages.containsKey(url)) continue;
            AppExecutors.IO.execute(() -> load(url));
        }
    }

    /** The prefetched page text, or null. */
    public String getCached(String url) {
        return pages.get(url);
    }

    private void load(String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                pages.put(url, response.body().string());
            }
        } catch (Exception ignored) {
            // not reachable now: fetched on the next prefetch
        }
    }
}
