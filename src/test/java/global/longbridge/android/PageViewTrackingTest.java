package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melritec.account.mvp.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * Page-view analytics: AppInitializer registers its page tracking once per process, on the first
 * Application; this test runs in a JVM of its own (pom.xml, profile own-process-tests), so this
 * test's Application is that first one. Opening a tracked screen (the launcher's welcome page)
 * sends its page view to the event report API; a stock page opened by symbol sends it with its counter id.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewTrackingTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void openingATrackedScreenReportsItsPageView() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(WelcomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();

        LocalBackend.Call report = backend.lastCall("/v1/app/events");
        assertEquals("task_page_view", report.param("event"));
        assertEquals("50008", report.object("params").get("page_name").getAsString());

        // a stock page opened by symbol reports its view once the symbol's counter id is known
        com.melritec.common.router.UrlRouter.INSTANCE.open("lb://page/stock/detail?symbol=AAPL.US");
        Robolectric.buildActivity(com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !"80000".equals(backend.lastCall("/v1/app/events").object("params").get("page_name").getAsString()); ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.google.gson.JsonObject stockView = backend.lastCall("/v1/app/events").object("params");
        assertEquals("80000", stockView.get("page_name").getAsString());
        assertEquals("ST/US/AAPL", com.google.gson.JsonParser.parseString(stockView.get("related_id").getAsString()).getAsJsonObject().get("id").getAsString());
    }
}
