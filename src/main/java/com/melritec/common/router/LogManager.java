package com.melritec.common.router;

import com.melritec.core.uitls.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** The app's persistent event log (lifecycle, kills): lines go to logcat and the latest are kept for upload. */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private static final int MAX_LINES = 500;
    private final LinkedList<String> lines = new LinkedList<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String tag, String message) {
        LogUtils.i(tag, message);
        lines.add(System.currentTimeMillis() + " " + tag + ": " + message);
        if (lines.size() > MAX_LINES) lines.removeFirst();
    }

    public synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }

    /** Records a caught error: where (event, source) and the exception text. */
    public void reportCustomErr(String event, String source, Throwable error) {
        log(source, event + " error: " + error);
    }

    /** The vendor's NFC JS API when the vendor service is installed, otherwise null. */
    public com.melritec.common.webview.JsBridgeBase createZolozNFCJsApi(com.melritec.common.webview.LBWebView webView,
                                                                       android.app.Activity activity,
                                                                       androidx.lifecycle.Lifecycle lifecycle) {
        com.melritec.common.router.service.IZolozService service = RouteTable.zolozService().build().get();
        return service == null ? null : service.createZolozNFCJsApi(webView, activity, lifecycle);
    }

    /** The performance-monitoring service when installed, otherwise null. */
    public static com.melritec.common.router.service.IVolcengineService getVolcengineService() {
        Object service = Route.service("com.melritec.common.router.service.IVolcengineService").build().get();
        return service instanceof com.melritec.common.router.service.IVolcengineService
                ? (com.melritec.common.router.service.IVolcengineService) service : null;
    }
}
