/*
 * Lets other modules reach the news feature through ARouter: opening news and its audio player,
 * read and visibility state, cursor-based fetching, and a WebView bridge. Results come back
 * through two callback types. NewsListener carries ongoing position, click, count and section
 * events. It is registered with addNewsListener and should be dropped with removeNewsListener when
 * its owner goes. NewsResultCallback reports the start, success or failure of one fetch.
 */
package com.melritec.common.router.service;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.JsBridgeBase;

import java.util.ArrayList;

import org.json.JSONArray;

public interface NewsService extends IProvider {
    void setNewsFilter(String filter);

    void openNewsPage(FragmentActivity activity, String id, long type, boolean isRead);

    boolean isNewsEnabled();

    boolean isNewsVisible();

    void setNewsVisible(boolean visible);

    void markNewsRead(String newsId);

    void refreshNews();

    /**
     * Turns a list of strings into a JSON array.
     */
    JSONArray toNewsJson(ArrayList<String> list);

    void addNewsListener(NewsListener listener);

    void fetchNews(String cursor, boolean isFirstRequest, boolean hasMore, NewsResultCallback callback);

    interface NewsListener {
        void onPositionChanged(int position);

        void onNewsClicked(String newsId);

        void onCountUpdate(int count);

        void onSectionChanged(int total);
    }

    JsBridgeBase createNewsBridge(LBWebView mWebView, Activity mActivity);

    void removeNewsListener(NewsListener listener);

    interface NewsResultCallback {
        void onStart();

        void onSuccess();

        void onFail();
    }

    /** Opens the news audio player on the news item with this id. */
    void openNewsPlayer(String newsId);
}
