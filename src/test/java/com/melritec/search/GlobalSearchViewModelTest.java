/*
 * Checks the global search view model against a local backend that serves three shortcuts of types
 * 1, 2 and 3 plus one signal. The shortcut fetch must send a size of 10 and types 1,2, and the
 * live data must end with two shortcuts, the second being the type-2 one. The signal live data
 * must hold the one configured counter.
 */
package com.melritec.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.android.mdmarket.export.entity.MarketShortCut;
import backend.LocalBackend;
import backend.search.SearchEndpoints;
import com.melritec.core.network.NetworkManager;
import com.melritec.search.viewmodel.GlobalSearchViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.LocalBackend.Request;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchViewModelTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Runs network work on the calling thread, so each request is served inside its fetch call
        // and only main-looper posts are left for idle().
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().add(new SearchEndpoints()
                .addShortCut("Screener", 1, "lb://page/market/screener")
                .addShortCut("IPO", 2, "lb://page/market/ipo")
                .addShortCut("Options", 3, "lb://page/market/options")
                .addSignal("ST/US/TSLA", "rose 5% in 5 min")).start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void fetchesShortcutsOfTheTwoTypesAndTheSignals() {
        GlobalSearchViewModel viewModel = new GlobalSearchViewModel();
        viewModel.fetchShortCuts();
        viewModel.fetchSignalItems();
        shadowOf(Looper.getMainLooper()).idle();

        // The first recorded request is the shortcut fetch, because it is issued before the signal
        // fetch and completes synchronously.
        Request request = backend.getRequests().get(0);
        assertEquals("10", request.getRequestUrl().queryParameter("size"));
        assertEquals("1,2", request.getRequestUrl().queryParameter("types"));
        List<MarketShortCut> shortCuts = viewModel.getShortCuts().getValue();
        // Three shortcuts are served but only types 1 and 2 were asked for, so two are expected.
        assertEquals(2, shortCuts.size());
        assertEquals("IPO", shortCuts.get(1).getName());
        assertEquals("ST/US/TSLA", viewModel.getSignalItems().getValue().get(0).getCounter_id());
    }
}
