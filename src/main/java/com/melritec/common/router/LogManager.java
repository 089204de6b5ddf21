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

    /** A debug line: to logcat and the kept lines like log. */
    public void debug(String tag, String message) {
        log(tag, message);
    }

    /** The remote log service in use (IVolcengineServiceKt's one). */
    public static com.melritec.common.router.service.IVolcengineService getVolcengineService() {
        return com.melritec.common.router.service.IVolcengineServiceKtKt.getVolcengineService();
    }
}
