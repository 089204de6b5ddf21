/*
 * Checks two helpers in the watch list export package. The orientation manager must report
 * landscape under the land qualifier. The watch-list profile tracker must queue one event per
 * started chain, carrying the id that startEventChain returned.
 */
package com.melritec.watchlist.export.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melritec.performance.event.ProfileEvent;
import com.melritec.performance.event.ProfileEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrientationAndTraceTest {

    @Test
    @Config(qualifiers = "land")
    public void landscapeIsReportedAndTheWatchListChainIsTraced() {
        Context context = RuntimeEnvironment.getApplication();
        // The land qualifier on the test puts the Robolectric configuration in landscape before
        // the body runs.
        assertTrue(OrientationManager.INSTANCE.isLandscape(context));
        assertFalse(OrientationManager.INSTANCE.isPortrait(context));
        // no context: both checks answer true
        assertTrue(OrientationManager.INSTANCE.isPortrait(null));

        // Read once and discarded before the chain starts, so the count below covers only this
        // chain.
        ProfileEventTracker.getInstance().getWaitUploadEvents();
        String id = WatchListProfileTracker.INSTANCE.startEventChain("all", WatchListProfileTracker.START_EVENT_NAME);
        // Stopping with the same key used at start closes that chain and queues its event.
        WatchListProfileTracker.INSTANCE.stopEventChain("all");
        // a second stop finds no chain and sends nothing
        WatchListProfileTracker.INSTANCE.stopEventChain("all");
        List<ProfileEvent> sent = ProfileEventTracker.getInstance().getWaitUploadEvents();
        assertEquals(1, sent.size());
        // The queued event carries the id that startEventChain returned.
        assertEquals(id, sent.get(0).getId());
    }
}
