/*
 * Checks the regular-saving support cache against a local backend on which only VOO allows regular
 * saving. Before any load the cache has no answer for a counter. One batch request fills in
 * answers for the counters it is asked about. A second load of a counter that is already cached
 * calls its callback without a new request. This is confirmed by counting the request paths the
 * endpoint recorded.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.utils.RegularSavingSupportCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.LocalBackend;
import backend.trade.TradeEndpoint;

@RunWith(RobolectricTestRunner.class)
public class RegularSavingSupportTest {
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void supportIsAskedOnceThenReadFromTheCache() throws Exception {
        TradeEndpoint backend = new TradeEndpoint();
        backend.addRegularSavingCounter("ST/US/VOO");
        server.add(backend).start();
        // Requests run inline, so the load has finished once the call returns. Only a callback
        // posted to the main looper is still waiting.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        // A one-element array lets the lambdas increase a counter that the test can read
        // afterwards.
        int[] done = {0};

        // Null means the counter is not known yet, which is different from false.
        assertNull(RegularSavingSupportCache.INSTANCE.isRegularSavingSupported("ST/US/VOO"));
        RegularSavingSupportCache.INSTANCE.loadRegularSavingSupport(Arrays.asList("ST/US/VOO", "ST/US/GME", ""), () -> {
            done[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // Running the main looper delivers the first completion callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RegularSavingSupportCache.INSTANCE.isRegularSavingSupported("ST/US/VOO"));
        assertFalse(RegularSavingSupportCache.INSTANCE.isRegularSavingSupported("ST/US/GME"));

        // VOO is already cached from the first load. No idle step is needed here, and the callback
        // count still reaches 2.
        RegularSavingSupportCache.INSTANCE.loadRegularSavingSupport(Arrays.asList("ST/US/VOO"), () -> {
            done[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(2, done[0]);
        // The batch-check path was requested once in total, across both loads.
        assertEquals(1, backend.paths().stream().filter(TradeEndpoint.BATCH_CHECK_SAVING::equals).count());
    }
}
