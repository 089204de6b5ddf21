/*
 * Renders two stock-discussion row models, each in its own one-item Epoxy list on a Robolectric
 * activity, and checks their text and click callbacks. The featured-user test measures and lays
 * out the list, then reads the row's children by index. The strip test fetches its row by adapter
 * position and counts the items in the nested carousel. Each test builds its own activity and
 * controller.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;
import com.melritec.common.global.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** A featured member of a stock's discussion (rank, mentions from the trend, the follow button flipping the follow) and a titled strip of rows. */
@RunWith(RobolectricTestRunner.class)
public class StockTopicRowsTest {

    @Test
    public void featuredUserRowCountsMentionsAndFlipsFollow() {
        User user = new User();
        user.setName("Chip Watcher");
        user.setMember_id("m9");
        List<Boolean> follows = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        // The shown rank is the index plus one, so index 1 shows "2". The mention count is the sum
        // of the second value of each point: 3 + 4 gives "7".
        TopicFeaturedUserViewModel model = new TopicFeaturedUserViewModel().index(1).user(user)
                .mentionPoints(List.of(new TopicStockTrendMentionPoint(1, 3), new TopicStockTrendMentionPoint(2, 4)))
                .onFollowChanged(f -> { follows.add(f); return Unit.INSTANCE; })
                .onNameClick(id -> { opened.add(id); return Unit.INSTANCE; });
        // The id is set before model.addTo runs in buildModels.
        model.id("u");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                model.addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        // Draining the main looper lets the queued model build reach the adapter before the
        // measure.
        shadowOf(Looper.getMainLooper()).idle();
        // Without this exact measure and layout, list.getChildAt(0) would have no attached row to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ViewGroup row = (ViewGroup) list.getChildAt(0);

        assertEquals("2", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("7", ((TextView) row.getChildAt(3)).getText().toString());
        // Child 1 is the name. A tap passes the user's member id, "m9", to onNameClick.
        row.getChildAt(1).performClick();
        assertEquals(List.of("m9"), opened);
        // Nothing on the user marks them as followed, so the button starts as "Follow". One tap
        // relabels it "Followed" and reports true to onFollowChanged once.
        TextView follow = (TextView) row.getChildAt(4);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertEquals("Followed", follow.getText().toString());
        assertEquals(List.of(true), follows);
    }

    @Test
    public void containerStripShowsItsTitleAndRowsInACarousel() {
        List<EpoxyModel<?>> rows = new ArrayList<>();
        for (String id : List.of("n1", "n2")) {
            // Each nested row gets its own key, n1 and n2, alongside its source name.
            rows.add(new TopicNaviSourceViewModel().setSourceName("Source " + id).setKey(id));
        }
        // The strip's title, its nested models and the number of views to show are all set on the
        // container model itself.
        CommentContainerViewModel model = new CommentContainerViewModel().setTitle("From the community").setModels(rows).setNumViewsToShow(2);
        model.id("strip");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                model.addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();

        // The strip is looked up by adapter position 0 after the looper drains, without the
        // explicit measure used in the other test.
        ViewGroup strip = (ViewGroup) list.getLayoutManager().findViewByPosition(0);
        assertEquals("From the community", ((TextView) strip.getChildAt(0)).getText().toString());
        // Child 1 is a Carousel. Its adapter holds one item per nested model, so two rows give 2.
        assertEquals(2, ((Carousel) strip.getChildAt(1)).getAdapter().getItemCount());
    }
}
