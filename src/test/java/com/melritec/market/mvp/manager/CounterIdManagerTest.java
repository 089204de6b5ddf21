/*
 * Tests that CounterIdManager resolves a symbol to a counter id through a local backend serving
 * market endpoints. A resolved id can be read back afterwards with getCounterId, and an unknown
 * symbol gives null both ways. The request helper turns the manager's Kotlin callback into a
 * blocking wait.
 */
package com.melritec.market.mvp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;
import backend.market.MarketEndpoints;
import backend.market.MarketInstruments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class CounterIdManagerTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend().add(new MarketEndpoints(new MarketInstruments())).start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /**
     * The coroutine scope uses the unconfined dispatcher, and the first argument is empty. The
     * latch fails the test if the callback has not fired within 10 seconds. The answer, which may
     * be null, is the id the callback received.
     */
    private String request(String symbol) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> answer = new AtomicReference<>();
        CounterIdManager.Companion.getInstance().requestCounterId(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), "", symbol, id -> {
                    answer.set(id);
                    done.countDown();
                    // The parameter is a Kotlin function that returns Unit, so the Java lambda
                    // must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void symbolResolvesToCounterIdAndIsCached() throws Exception {
        assertEquals("ST/HK/700", request("700.HK"));
        assertEquals("ST/HK/700", CounterIdManager.Companion.getInstance().getCounterId("700.HK"));
        // The first request the backend saw was the basic info lookup.
        assertEquals("/v1/stock-info/basicinfo", LocalBackend.path(backend.getRequests().get(0)));
    }

    @Test
    public void unknownSymbolGivesNull() throws Exception {
        assertNull(request("NOPE.US"));
        // A failed lookup leaves nothing that getCounterId could return for the symbol.
        assertNull(CounterIdManager.Companion.getInstance().getCounterId("NOPE.US"));
    }
}
