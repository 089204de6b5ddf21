package com.melritec.common.router.service;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/**
 * The APM (performance monitoring) service: start-up trace points, web page load tracing, logs
 * and custom error reports. getVolcengineService() (IVolcengineServiceKt) gives the one in use.
 */
public interface IVolcengineService {
    boolean isNetworkAvailable(Application application);

    void init(Context context);

    void initApmInsight(Context context, String apmId, int versionCode);

    void apmInsightInit(Application application);

    boolean isApmInsightInited();

    void attachBaseContextStart();

    void attachBaseContextEnd();

    void onCreateStart();

    void onCreateEnd();

    void onTraceStart();

    void onTraceEnd();

    /** Marks the start or end of a trace in its group. */
    void onTrace(String group, String trace, boolean start);

    void onLoadUrl(WebView web, String url);

    void onProgressChanged(WebView web, int progress);

    void pageLoadSwitch();

    boolean hasAnetworkCookieManagerCrash();

    void addTags(String key, String value);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String log);

    void reportCustomErr(String message, String type, Throwable throwable);

    void reportCustomErr(String message, String type, Throwable throwable, Map<String, String> extra);

    /** A log line (the info level). */
    default void log(String tag, String message) {
        i(tag, message);
    }
}
