package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The Application marks the start; the start-up report (type 39 "App_Start") is sent once five or
 * more steps were recorded, and an incomplete start is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpCounterTest {
    private static List<ShadowLog.LogItem> tracked() {
        return ShadowLog.getLogsForTag("LbTracker");
    }

    @Test
    public void reportNeedsFiveSteps() {
        StartUpCounter counter = StartUpCounter.INSTANCE;
        counter.clearRecords();
        assertTrue(counter.elapsedSinceStart() < 60_000);
        for (int i = 0; i < 4; i++) counter.recordTask("step" + i, i, i + 10);
        counter.reportStartUp();
        assertTrue(tracked().isEmpty());

        for (int i = 0; i < 5; i++) counter.recordTask("step" + i, i, i + 10);
        counter.reportStartUp();
        assertEquals(1, tracked().size());
        String line = tracked().get(0).msg;
        assertTrue(line, line.contains("type=39") && line.contains("object=App_Start") && line.contains("\"task\":\"step4\""));
        counter.clearRecords();
    }
}
