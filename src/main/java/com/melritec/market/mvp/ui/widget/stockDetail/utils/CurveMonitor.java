/*
 * Tracks whether each CurveStep is reported within ten seconds of construction, and logs the
 * result to both the remote log service and LogUtils. The constructor starts a scheduler owned by
 * this instance and queues checkTimeout on it. Callers report progress through markStep, and once
 * every step is marked the pending check is cancelled. markedSteps is shared between caller
 * threads and the scheduler thread, so each method that touches it is synchronized on the
 * instance. The scheduler thread keeps running until shutdown stops it.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import com.melritec.common.router.service.IVolcengineService;
import com.melritec.core.uitls.LogUtils;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CurveMonitor {
    public static final String TAG = "curveMonitor";
    private static final long TIMEOUT_MS = 10000;
    public static final String BIZ_TAG = "TimeLineBiz";
    public enum CurveStep {
        GET_JSON_QUOTE_MINUTE,
        SOURCE_CURVE_DATA_INIT,
        START_REFRESH_CURVE,
        DO_UPDATE_CURVE
    }

    private final String bizTag;
    private final Set<CurveStep> expectedSteps;
    private final Set<CurveStep> markedSteps;
    /**
     * Each monitor owns one scheduler thread. It only ever runs checkTimeout and lives until
     * shutdown stops it.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final ScheduledFuture<?> timeoutTask;
    private IVolcengineService volcengineService = com.melritec.common.router.LogManager.getVolcengineService();

    public CurveMonitor(String bizTag) {
        this.bizTag = bizTag;
        this.expectedSteps = EnumSet.allOf(CurveStep.class);
        this.markedSteps = EnumSet.noneOf(CurveStep.class);
        // Scheduled once. If every step is marked before 10000 ms, markStep cancels it; otherwise
        // checkTimeout reports the gaps then. For example, with only GET_JSON_QUOTE_MINUTE and
        // SOURCE_CURVE_DATA_INIT marked, it logs the other two.
        this.timeoutTask = executor.schedule(this::checkTimeout, TIMEOUT_MS, TimeUnit.MILLISECONDS);
        volcengineService.e(TAG, "curveMonitor init bizTag is " + bizTag);
        LogUtils.i(TAG, "curveMonitor init bizTag is " + bizTag);
    }

    /**
     * Runs on the scheduler thread. The missing steps are expectedSteps minus markedSteps, kept as
     * an EnumSet, so the log lists them in declaration order.
     */
    private synchronized void checkTimeout() {
        if (!markedSteps.containsAll(expectedSteps)) {
            Set<CurveStep> missing = EnumSet.copyOf(expectedSteps);
            missing.removeAll(markedSteps);
            volcengineService.e(TAG, "curveMonitor checkTimeout missing " + missing );
            LogUtils.i(TAG, "curveMonitor checkTimeout missing " + missing );
        } else {
            volcengineService.e(TAG, "curveMonitor checkTimeout all ok end");
            LogUtils.i(TAG, "curveMonitor checkTimeout all ok end");
        }
    }

    /**
     * Cancels the pending check without interrupting one that is already running, then stops the
     * scheduler, forcing it if it has not ended within 100 ms. A second call finds both already
     * stopped.
     */
    public synchronized void shutdown() {
        if (!timeoutTask.isCancelled()) {
            timeoutTask.cancel(false);
        }
        if (!executor.isShutdown()) {
            executor.shutdown();
            try {
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller's thread still sees the interruption
                // after the forced stop.
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized void markStep(CurveStep step) {
        // expectedSteps holds every CurveStep, so only a null step leaves here.
        if (!expectedSteps.contains(step)) {
            return;
        }
        volcengineService.e(TAG, "curveMonitor markStep " + step);
        LogUtils.i(TAG, "curveMonitor markStep " + step);
        markedSteps.add(step);
        // markedSteps is a set, so marking a step again has no effect. The isCancelled check keeps
        // the completion log from repeating once the task has been cancelled.
        if (markedSteps.containsAll(expectedSteps)) {
            if (!timeoutTask.isCancelled()) {
                timeoutTask.cancel(false);
                volcengineService.e(TAG, "curveMonitor markStep all ok end");
                LogUtils.i(TAG, "curveMonitor markStep all ok end");
            }
        }
    }

    /**
     * Only logs the error; it changes neither the marked steps nor the timeout.
     */
    public synchronized void reportError(String error) {
        volcengineService.e(TAG, "curveMonitor reportError " + error);
        LogUtils.i(TAG, "curveMonitor reportError " + error);
    }
}
