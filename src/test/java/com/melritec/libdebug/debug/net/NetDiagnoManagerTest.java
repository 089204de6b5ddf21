/*
 * Runs the network diagnosis against a local backend under Robolectric and checks the final report
 * and the number of progress updates. The diagnosis works on the shared network executor and
 * reports through listener callbacks. So the test first waits on that executor, then drains the
 * main looper, and only then reads what the listener collected.
 */
package com.melritec.libdebug.debug.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.core.concurrent.AppExecutors;
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnoManagerTest {
    /**
     * Started inside the test and shut down after each one.
     */
    private final LocalBackend backend = new LocalBackend();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void diagnosisOfTheApiServerReportsDeviceNetworkPingAndRoute() throws Exception {
        backend.start();
        List<String> updates = new ArrayList<>();
        List<String> finished = new ArrayList<>();

        NetDiagnoManager.INSTANCE.start(new LDNetDiagnoService.ITraceListener() {
            @Override public void onTraceUpdated(String log) { updates.add(log); }
            @Override public void onTraceFinished(String log) { finished.add(log); }
        });
        // An empty task queued behind the diagnosis work acts as a barrier, waiting up to 60
        // seconds before the checks run.
        AppExecutors.netExecutor.submit(() -> { }).get(60, TimeUnit.SECONDS);
        // Runs anything posted to the main looper, so callbacks delivered through it are recorded
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.size());
        String report = finished.get(0);
        assertTrue(report, report.contains("服务器:127.0.0.1"));
        assertTrue(report, report.contains("ping 127.0.0.1: "));
        assertTrue(report, report.contains("traceroute 127.0.0.1:"));
        // Exactly three progress updates are expected alongside the single finished report.
        assertEquals(3, updates.size());
    }
}
