package com.melritec.android.mdcomment.export.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melritec.common.global.entity.BadgeItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's badge event (posted when a member wears a badge) reaches the comment module through the
 * receiver the app starts: the module's LiveEventBus screens hear it; a change without a member is not passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentEventReceiverTest {

    @Test
    public void aWornBadgeReachesTheCommentModule() {
        List<BadgeWearChangeEvent> heard = new ArrayList<>();
        LiveEventBus.get("badge_wear_changed", BadgeWearChangeEvent.class).observeForever(heard::add);
        BadgeItem badge = new BadgeItem();
        badge.setId("b1");
        badge.setName("Early bird");

        EventBus.getDefault().post(new BadgeWearChangeEvent(null, Collections.singletonList(badge)));
        EventBus.getDefault().post(new BadgeWearChangeEvent("m7", Collections.singletonList(badge)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("m7", heard.get(0).getMemberId());
        assertEquals("Early bird", heard.get(0).getBadges().get(0).getName());
    }
}
