package global.melritec.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melritec.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import global.longbridge.android.ServiceStandIns;
import global.longbridge.app.android.MainActivity;

/**
 * Text shared into the app from another app (ACTION_SEND, the manifest's share-in filter): with a
 * signed-in member the home screen is started underneath; text without a link is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalShareInActivityTest {
    private ActivityController<ExternalShareInActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        ServiceStandIns.removeAll();
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void sharedTextWithoutALinkIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        ServiceStandIns.forMainScreen();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "a great post, no address though");
        assertEquals(ExternalShareInActivity.class.getName(),
                app.getPackageManager().resolveActivity(share, 0).activityInfo.name);

        controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("This kind of content can't be opened here", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }
}
