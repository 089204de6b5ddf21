/*
 * Drives the featured-live model without a RecyclerView, calling buildView, bind and
 * handlePostBind in the order Epoxy uses, then reading the view's fields directly. One card is an
 * ended replay with a length, which opens on tap. The other is a disabled live, which shows a
 * removed message and ignores taps.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The featured live card through its builder's setters: a replay shows its length and opens; a live that is no longer enabled cannot be opened. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeaturedLiveRowTest {

    @Test
    public void showsTheLivesStateAndRefusesARemovedLive() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The parent is used only as the parent argument to buildView.
        FrameLayout parent = new FrameLayout(activity);
        List<View> opened = new ArrayList<>();

        TopicFeaturedLiveViewModel replay = new TopicFeaturedLiveViewModel();
        replay.setLiveId(77L).setTitle("Earnings call").setSubtitle("NVIDIA Q3").setStyle(TopicFeaturedLiveView.STATUS_ENDED)
                .setOnClick(opened::add).setEnabled(true);
        // The length is given in seconds: 125 is 2 × 60 + 5, so it shows as "2:05" after "Replay ·
        // ".
        replay.setLiveDuration(125);
        TopicFeaturedLiveView view = replay.buildView(parent);
        replay.bind(view);
        // handlePostBind runs after bind, matching the order used for the second card below.
        replay.handlePostBind(view, 0);
        assertEquals("Earnings call", view.titleView.getText().toString());
        assertEquals("NVIDIA Q3", view.subtitleView.getText().toString());
        assertEquals("Replay · 2:05", view.statusView.getText().toString());
        // The view's tag is the live id turned into a String, so it is "77", not the long 77.
        assertEquals("77", view.getTag());
        view.performClick();
        assertEquals(1, opened.size());

        TopicFeaturedLiveViewModel removed = new TopicFeaturedLiveViewModel();
        // Both cards share the opened list, so its size tells whether the second card's tap got
        // through.
        removed.setLiveId(78L).setTitle("Gone").setOnClick(opened::add).setEnabled(false);
        TopicFeaturedLiveView removedView = removed.buildView(parent);
        removed.bind(removedView);
        removed.handlePostBind(removedView, 0);
        assertEquals("This live was removed", removedView.statusView.getText().toString());
        // A disabled live is not clickable, and performClick leaves the count at the replay's
        // single tap.
        assertFalse(removedView.isClickable());
        removedView.performClick();
        assertEquals(1, opened.size());
    }
}
