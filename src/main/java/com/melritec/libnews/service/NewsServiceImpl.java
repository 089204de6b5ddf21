package com.melritec.libnews.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.mvp.model.entity.EventNewsBean;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.AppContext;
import callback.ApiCallback;
import r2.AccountApi;
import wendu.dsbridge.CompletionHandler;

/**
 * The news module's service for other parts: the news pages are reached by their routes, what was
 * read and whether news shows are kept in this service's preferences, pages of news come from the
 * news API (AccountApi), and listeners hear of clicks, the count of read news and loaded pages.
 */
@Route(path = "/news/service")
public class NewsServiceImpl implements NewsService {
    private static final String PREFS = "news_service";
    private static final String KEY_VISIBLE = "news_visible";
    private static final String KEY_FILTER = "news_filter";
    private static final String KEY_READ = "news_read";
    private static final int PAGE_SIZE = 20;

    private final List<NewsListener> listeners = new CopyOnWriteArrayList<>();
    /** Ids opened in this run, in the order they were opened. */
    private final List<String> opened = new ArrayList<>();
    private int pagesLoaded;

    @Override
    public void init(Context context) {
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void setNewsFilter(String filter) {
        prefs().edit().putString(KEY_FILTER, filter).apply();
        refreshNews();
    }

    /** Opens a news item's page (its tab is the type); opening it as read marks it read. */
    @Override
    public void openNewsPage(FragmentActivity activity, String id, long type, boolean isRead) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (isRead) {
            markNewsRead(id);
        }
        int position;
        synchronized (opened) {
            if (!opened.contains(id)) {
                opened.add(id);
            }
            position = opened.indexOf(id);
        }
        for (NewsListener l : listeners) {
            l.onNewsClicked(id);
            l.onPositionChanged(position);
        }
        RouteTable.newsLiveDetailWithTab(id, String.valueOf(type)).navigation(activity);
    }

    /** News is on when the news tab is in the app's routes. */
    @Override
    public boolean isNewsEnabled() {
        return RouteTable.newsTab().navigation().get() != null;
    }

    @Override
    public boolean isNewsVisible() {
        return prefs().getBoolean(KEY_VISIBLE, true);
    }

    @Override
    public void setNewsVisible(boolean visible) {
        prefs().edit().putBoolean(KEY_VISIBLE, visible).apply();
    }

    @Override
    public void markNewsRead(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        Set<String> read = new HashSet<>(prefs().getStringSet(KEY_READ, new HashSet<>()));
        if (read.add(newsId)) {
            prefs().edit().putStringSet(KEY_READ, read).apply();
            for (NewsListener l : listeners) {
                l.onCountUpdate(read.size());
            }
        }
    }

    @Override
    public void refreshNews() {
        fetchNews(null, true, true, null);
    }

    /** Each id with whether it has been read. */
    @Override
    public JSONArray toNewsJson(ArrayList<String> list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }
        Set<String> read = prefs().getStringSet(KEY_READ, new HashSet<>());
        for (String id : list) {
            try {
                array.put(new JSONObject().put("id", id).put("read", read.contains(id)));
            } catch (JSONException ignored) {
                // put with a String key never throws here
            }
        }
        return array;
    }

    @Override
    public void addNewsListener(NewsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The cursor is the last page loaded; a first request starts at page 1, and when the caller
     * says there is no more, nothing is asked.
     */
    @Override
    public void fetchNews(String cursor, boolean isFirstRequest, boolean hasMore, NewsResultCallback callback) {
        if (!isFirstRequest && !hasMore) {
            return;
        }
        int page = isFirstRequest ? 1 : pagesLoaded + 1;
        if (!isFirstRequest && cursor != null) {
            try {
                page = Integer.parseInt(cursor.trim()) + 1;
            } catch (NumberFormatException e) {
                page = pagesLoaded + 1;
            }
        }
        if (callback != null) {
            callback.onStart();
        }
        final int requested = page;
        AccountApi.api.getEventNews(requested, PAGE_SIZE).enqueue(new ApiCallback<EventNewsBean>() {
            @Override
            public void onReqSuccess(EventNewsBean data) {
                pagesLoaded = requested;
                for (NewsListener l : listeners) {
                    l.onSectionChanged(pagesLoaded);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public JsBridgeBase createNewsBridge(LBWebView mWebView, Activity mActivity) {
        return new NewsJsApi(mWebView, mActivity);
    }

    @Override
    public void removeNewsListener(NewsListener listener) {
        listeners.remove(listener);
    }

    /** The player screen is reached by its route. */
    @Override
    public void openNewsPlayer(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        RouteTable.newsPlayer(newsId).navigation();
    }

    /** The page's "news" namespace: marking a news item read and opening one. */
    public class NewsJsApi extends JsBridgeBase {
        NewsJsApi(LBWebView webView, Activity activity) {
            super(webView, activity);
        }

        private JSONObject toJson(Object params) {
            try {
                return params == null ? null : new JSONObject(params.toString());
            } catch (JSONException e) {
                return null;
            }
        }

        @JavascriptInterface
        public void markNewsRead(Object params, CompletionHandler handler) {
            JSONObject json = toJson(params);
            String id = json == null ? null : json.optString("id", null);
            if (TextUtils.isEmpty(id)) {
                handlerFail(handler, "id is required");
                return;
            }
            NewsServiceImpl.this.markNewsRead(id);
            handlerObjectSuccess(handler, toNewsJson(new ArrayList<>(java.util.Collections.singletonList(id))));
        }

        @JavascriptInterface
        public void openNews(Object params, CompletionHandler handler) {
            JSONObject json = toJson(params);
            String id = json == null ? null : json.optString("id", null);
            if (TextUtils.isEmpty(id) || !(mActivity instanceof FragmentActivity)) {
                handlerFail(handler, "id is required");
                return;
            }
            openNewsPage((FragmentActivity) mActivity, id, json.optLong("type"), true);
            handlerSuccess(handler, id);
        }
    }
}
