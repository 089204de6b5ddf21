package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.melritec.common.global.entity.OnUserFollowChangeEvent;
import com.melritec.core.network.NetworkManager;
import com.melritec.libcomment.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import backend.social.FollowEndpoints;

/** The recommend-member popup from the social notice follows the member on the server and tells the lists. */
@RunWith(RobolectricTestRunner.class)
public class UserRecommendPopupTest {
    private LocalBackend backend;
    private final List<OnUserFollowChangeEvent> events = new ArrayList<>();

    public static class Listener {
        final List<OnUserFollowChangeEvent> into;

        Listener(List<OnUserFollowChangeEvent> into) {
            this.into = into;
        }

        @Subscribe
        public void onFollow(OnUserFollowChangeEvent event) {
            into.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void followsRecommendedMember() {
        FollowEndpoints server = backend.install(new FollowEndpoints());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener(events);
        EventBus.getDefault().register(listener);

        // No description: nothing to recommend, so no popup.
        assertFalse(new UserRecommendPopup("m7", null, 3, false, "").show());

        UserRecommendPopup popup = new UserRecommendPopup("m7", null, 3, false, "3 members you know are here");
        assertTrue(popup.show());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 members you know are here", ((TextView) dialog.findViewById(R.id.tv_user_recommend_desc)).getText().toString());
        dialog.findViewById(R.id.rb_user_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.isFollowing("m7"));
        assertFalse(popup.isShowing());
        assertEquals(1, events.size());
        assertEquals("m7", events.get(0).getMember_id());
        assertTrue(events.get(0).isSuccess());
        EventBus.getDefault().unregister(listener);
        activity.finish();
    }
}
