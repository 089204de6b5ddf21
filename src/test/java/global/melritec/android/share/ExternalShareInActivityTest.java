package global.melritec.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.melritec.account.AccountManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import global.longbridge.app.android.MainActivity;

import android.content.Intent;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appevent.NavigateClearEvent;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ExternalShareInActivityTest {
    public static class Clears {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onClear(NavigateClearEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void linkSharedInWhileSignedOutAsksForSignInFirst() {
        Clears clears = new Clears();
        EventBus.getDefault().register(clears);
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Look at this https://community.example.org/post/42 !");
            org.robolectric.android.controller.ActivityController<ExternalShareInActivity> controller =
                    Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();

            // The pages above are cleared for the sign-in flow; the share waits for the sign-in.
            assertEquals(1, clears.types.size());
            assertEquals(2, (int) clears.types.get(0));
            assertFalse(controller.get().isFinishing());
            controller.destroy();
        } finally {
            EventBus.getDefault().unregister(clears);
        }
    }

    @Test
    public void aCommunityLinkIsReadByTheServerAndOpened() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                    .putString("token", "local-session").putString("member_id", "1").commit();
            AccountManager.getInstance().reload();
            ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get())
                    .updateAgreement(true);
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Worth a read https://community.example.org/post/42");
            ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("https://community.example.org/post/42", backend.lastCall("/v1/social/url/parse").param("url"));
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
            AccountManager.getInstance().clearLogin();
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void sharedTextWithoutALinkIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        // the member signed the community agreement earlier (as the agreement screen reports it)
        ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get())
                .updateAgreement(true);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "a great post, no address though");
        assertEquals(ExternalShareInActivity.class.getName(),
                app.getPackageManager().resolveActivity(share, 0).activityInfo.name);

        ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("This content cannot be shared into the app", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
    }
}
