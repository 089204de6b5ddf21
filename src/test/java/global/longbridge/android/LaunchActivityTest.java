package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.account.mvp.ui.activity.WelcomeActivity;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.common.RemoteConfigEndpoints;

/**
 * The launcher from the manifest goes, through the router, to the welcome screen when nobody is
 * logged in and to the home screen with a stored session. Where a part's screen is not in the
 * build yet, its route is taken by a stand-in page so the routing itself is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    public static class WelcomeStandIn extends Activity {
    }

    public static class MainStandIn extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the session singleton may hold a login of an earlier test; this process starts with none
        com.melritec.account.AccountManager.getInstance().reload();
        RouteTable.ensureReady();
        standInIfMissing(RouteTable.PATH_WELCOME, "account", WelcomeStandIn.class);
        standInIfMissing(RouteTable.PATH_MAIN, "app", MainStandIn.class);
    }

    private static void standInIfMissing(String path, String group, Class<?> page) {
        if (RouteRegistry.find(path) == null) {
            RouteRegistry.addGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, group, null, -1, Integer.MIN_VALUE)));
        }
    }

    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        assertTrue(launch.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loggedOutOpensWelcomeWhichFallsBackToPhoneLogin() {
        Intent next = launch();
        assertEquals(com.melritec.account.mvp.ui.activity.WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromLaunch", false));
        // no SIM number on this device: no one-click page, the welcome page hands over to phone login
        Activity welcome = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.WelcomeActivity.class, next).setup().get();
        assertEquals(com.melritec.account.mvp.ui.activity.PhoneLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomePagePromptsAConfiguredNewerVersionOnly() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            RemoteConfigEndpoints config = backend.endpoints(RemoteConfigEndpoints.class);
            config.set("android_apk_version", "{\"version\":\"99.0.0\",\"url\":\"https://download.example/app.apk\",\"force\":true}");
            RemoteConfigManager.getInstance().fetchConfig();   // as the app's start does
            Robolectric.buildActivity(WelcomeActivity.class, launch()).setup();
            // the welcome page hands over to phone login at once: the prompt is on that page
            Activity login = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.PhoneLoginActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue("no update prompt", prompt != null);
            assertEquals("99.0.0", shadowOf(prompt).getTitle().toString());
            assertSame(login, ((android.content.ContextWrapper) prompt.getContext()).getBaseContext());

            config.set("android_apk_version", "{\"version\":\"1.0\",\"force\":true}");
            RemoteConfigManager.getInstance().fetchConfig();
            Robolectric.buildActivity(WelcomeActivity.class, launch()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void storedSessionOpensHome() {
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        Intent next = launch();
        assertEquals(RouteRegistry.find(RouteTable.PATH_MAIN).getDestination().getName(), next.getComponent().getClassName());
    }
}
