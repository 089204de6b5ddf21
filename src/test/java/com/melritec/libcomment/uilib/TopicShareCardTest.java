package com.melritec.libcomment.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.common.global.entity.User;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.melritec.libcomment.R;
import com.melritec.libcomment.util.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's rich text on its share card: tickers and hashtags become links (a hashtag opens the
 * hashtag page route), and the card renders to a bitmap once it is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicShareCardTest {

    @Test
    public void postTextWithLinksRendersToShareBitmap() {
        // The hashtag page itself is another screen; its route leads to a plain activity here.
        RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_COMMENT_CONTAINER_HASHTAG, RouteMeta.build(RouteType.ACTIVITY,
                FragmentActivity.class, RouteTable.PATH_COMMENT_CONTAINER_HASHTAG, "community", null, -1, Integer.MIN_VALUE)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        User user = new User();
        user.setName("Ann");
        TopicMiniShareView card = new TopicMiniShareView(activity);
        activity.setContentView(card);
        List<String> paths = new ArrayList<>();

        card.bind("<p>Buying <span type=\"security-tag\" counter_id=\"ST/US/TSLA\" name=\"Tesla\">TSLA</span> before "
                + "<span type=\"hashtag\" name=\"EV week\">EV week</span></p><p></p><p>Long hold</p>", user,
                view -> paths.add(ShareHelper.viewToBitmapPath(view)));
        // Plain text first; the styled text comes on the next pass of the main looper.
        assertEquals(0, paths.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, paths.size());
        assertFalse(paths.get(0).isEmpty());
        Spanned text = (Spanned) ((TextView) card.findViewById(R.id.tv_content)).getText();
        assertEquals("Buying TSLA  before EV week \nLong hold", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(card.findViewById(R.id.tv_content));
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("EV%20week", opened.getStringExtra("hashtag"));
    }
}
