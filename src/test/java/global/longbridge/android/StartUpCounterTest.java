/*
 * Checks the start-up report through what reaches the "LbTracker" log. Four tasks are first fed
 * straight to the shared counter and reported, which must log nothing. Then a session is written
 * and reloaded so the launcher hands over to the home screen. That screen's first visible showing
 * must log exactly one App_Start line. The counter and the login are cleared after the test,
 * because both are process-wide singletons.
 */
package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.melritec.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import global.longbridge.app.android.MainActivity;

/**
 * The start-up report (type 39 "App_Start"): an incomplete start (under five steps) is dropped;
 * the home screen's first showing records its steps and sends the report.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpCounterTest {
    private ActivityController<MainActivity> main;

    /**
     * Robolectric's ShadowLog keeps every line logged in this test. Only "LbTracker" messages
     * carrying object=App_Start count, so other tracker events never change the sizes asserted.
     */
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("LbTracker").stream().map(item -> item.msg)
                .filter(msg -> msg.contains("object=App_Start")).collect(Collectors.toList());
    }

    @After
    public void tearDown() {
        // main stays null if the test fails before the home screen is built; otherwise it is taken
        // through pause, stop and destroy.
        if (main != null) main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
        StartUpCounter.INSTANCE.clearRecords();
    }

    @Test
    public void homeScreenStartSendsTheReportAndAnIncompleteStartIsDropped() {
        StartUpCounter counter = StartUpCounter.INSTANCE;
        counter.clearRecords();   // the object outlives earlier tests' starts
        // Four records, with values from (0, 10) up to (3, 13), are one short of the five steps a
        // complete start needs.
        for (int i = 0; i < 4; i++) counter.recordTask("step" + i, i, i + 10);
        counter.reportStartUp();
        assertTrue(reports().isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        // These are the keys the account manager reads back on reload, so the launcher routes to
        // MainActivity instead of the welcome page.
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Exactly one: the four-step report added nothing, and the home screen's showing adds a
        // single line.
        assertEquals(1, reports().size());
        String line = reports().get(0);
        assertTrue(line, line.contains("type=39") && line.contains("\"task\":\"MainActivity_renderFinish\""));
    }
}
