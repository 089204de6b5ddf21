package com.melritec.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.StrictMode;

import com.melritec.performance.strictmode.StrictModeHookMonitor;
import com.melritec.performance.strictmode.ViolationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The StrictMode monitor the app's start enables: only a debug build notes slow calls, and a
 * violation is taken from StrictMode's logger into the monitor's records, by type.
 */
@RunWith(RobolectricTestRunner.class)
public class StrictModeCaptureTest {
    @Test
    public void debugBuildCapturesSlowCall() throws Exception {
        StrictModeHookMonitor monitor = StrictModeHookMonitor.INSTANCE;
        monitor.clearViolations();
        // a release build: no StrictMode, slow calls are not noted
        StrictModeHookMonitor.enableStrictMode();
        StrictModeHookMonitor.noteSlowCall("release");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(monitor.getRecentViolations().isEmpty());

        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            StrictModeHookMonitor.enableStrictMode();
            StrictModeHookMonitor.noteSlowCall("slow");
            shadowOf(Looper.getMainLooper()).idle();
            monitor.getExecutor().submit(() -> { }).get();

            List<ViolationData> custom = monitor.getRecentViolations("CustomViolation");
            assertEquals(1, custom.size());
            assertEquals("noteSlowCall_slow", custom.get(0).getViolation().getMessage());
        } finally {
            monitor.stop();
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }
}
