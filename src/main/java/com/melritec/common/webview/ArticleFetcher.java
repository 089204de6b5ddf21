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

    /**
     * Reading mode of an article page: the page (prefetched copy or downloaded now) reduced to its
     * title and text with jsoup, in the reader's theme ("dark-theme"/"light-theme") and text size
     * level (0 normal, each level +2px). The callback gets the reading HTML and the original on the
     * main thread, or the failure. Only url, textSize and mode shape the page; the other fields
     * describe the article for callers that have them.
     */
    public void fetchArticle(String articleId, String title, String source, String author, String time, String url,
                             String cover, String summary, int textSize, String mode, long publishTime, String tags,
                             String stocks, String extra, String extra2, boolean video, String videoUrl, String lang,
                             String channel, WebViewUtils.ArticleCallback callback) {
        long start = System.currentTimeMillis();
        AppExecutors.IO.execute(() -> {
            String original = pages.get(url);
            if (original == null) {
                load(url);
                original = pages.get(url);
            }
            final String page = original;
            if (page == null) {
                AppExecutors.post(() -> callback.onError(new java.io.IOException("not loaded: " + url)));
                return;
            }
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(page, url);
            String heading = title != null && !title.isEmpty() ? title : doc.title();
            StringBuilder body = new StringBuilder();
            for (org.jsoup.nodes.Element p : doc.select("p")) {
                if (!p.text().trim().isEmpty()) {
                    body.append("<p>").append(org.jsoup.nodes.Entities.escape(p.text())).append("</p>");
                }
            }
            if (body.length() == 0) {
                body.append("<p>").append(org.jsoup.nodes.Entities.escape(doc.body() == null ? "" : doc.body().text())).append("</p>");
            }
            int px = 16 + 2 * Math.max(0, textSize);
            String html = "<html><head><meta charset=\"utf-8\"><style>body{font-size:" + px + "px}"
                    + ".dark-theme{background:#121212;color:#ddd}.light-theme{background:#fff;color:#222}</style></head>"
                    + "<body class=\"" + (mode == null ? "light-theme" : mode) + "\"><h1>"
                    + org.jsoup.nodes.Entities.escape(heading) + "</h1>" + body + "</body></html>";
            long elapsed = System.currentTimeMillis() - start;
            AppExecutors.post(() -> {
                callback.onLoadTime(elapsed);
                callback.onSuccess(html, page);
            });
        });
    }
}
