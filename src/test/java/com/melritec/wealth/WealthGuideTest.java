/*
 * One Robolectric test of the demo-account guide bubble, shown over an entry view added to a bare
 * activity. showDemoAccountGuide shows nothing while the activity is paused. Once resumed, it
 * shows the bubble after a short delay. Clicking the bubble hides it, clears the showing flag and
 * posts one MenuIconRefreshEvent, and a later call shows nothing.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.libui.guideview.GuideHelper;
import com.melritec.common.router.service.AccountService;
import com.melritec.wealth.util.WealthGuideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import event.MenuIconRefreshEvent;

@RunWith(RobolectricTestRunner.class)
public class WealthGuideTest {
    /**
     * Collects refresh events while the test object is registered with EventBus, which is only
     * around the dismissing click.
     */
    private final List<MenuIconRefreshEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onMenuIconRefresh(MenuIconRefreshEvent event) {
        refreshes.add(event);
    }

    /**
     * Searches the whole decor view, since the bubble is added above the content view.
     */
    private static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void demoAccountGuideShowsOnceWhileTheMainScreenIsInFront() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TextView entry = new TextView(activity);
        entry.setText("Demo");
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(entry);
        View decor = activity.getWindow().getDecorView();
        String tip = activity.getString(R.string.wealth_demo_account_guide);

        controller.pause(); // the main screen is not in front: no guide
        WealthGuideUtil.INSTANCE.showDemoAccountGuide(entry);
        // The guide is shown after a delay, so 300 ms of main-looper time is allowed before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(withText(decor, tip).isEmpty());

        controller.resume();
        WealthGuideUtil.INSTANCE.showDemoAccountGuide(entry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<View> bubble = withText(decor, tip);
        assertEquals(1, bubble.size());
        assertTrue(WealthGuideUtil.INSTANCE.isGuideShowing());

        EventBus.getDefault().register(this);
        ((View) bubble.get(0).getParent()).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(withText(decor, tip).isEmpty());
        assertFalse(WealthGuideUtil.INSTANCE.isGuideShowing());
        // After dismissal the guide manager returns false for this key, and the next show call
        // stays silent.
        assertFalse(GuideHelper.getInstance().manager().isShown("demo_account_entry"));
        assertEquals(1, refreshes.size());

        // A third call after dismissal must not bring the bubble back.
        WealthGuideUtil.INSTANCE.showDemoAccountGuide(entry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(withText(decor, tip).isEmpty());
    }
}
