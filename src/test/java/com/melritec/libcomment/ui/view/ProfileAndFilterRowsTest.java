/*
 * Renders one Epoxy model at a time in a Robolectric activity and checks what its first laid-out
 * row shows and what its clicks report. showFirst wraps the model in a one-model controller on a
 * RecyclerView, drains the main looper, lays the list out at a fixed size and returns the first
 * attached row. Each test then reads the row's children by index, so the assertions depend on each
 * view's child order.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.PopupListItemBean;
import com.melritec.libcomment.ui.widget.ProfileMyBadgesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** A profile's badge row (folded or all), the mention list's header and the trend filter chips (only another chip changes the filter). */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFilterRowsTest {

    /**
     * Each call builds its own activity, list and controller, so rows from earlier calls never
     * share a list. The cast assumes the row's root view is a ViewGroup.
     */
    private static ViewGroup showFirst(EpoxyModel<?> model) {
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
        // Idling the main looper runs whatever work the build left queued, so the adapter holds
        // the item before the list is measured.
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        // The exact 1080 by 1920 measure and layout make the list create and attach the row;
        // getChildAt only sees attached children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.getChildAt(0);
    }

    /**
     * Only the name is set; every other badge field keeps its default, which these checks never
     * read.
     */
    private static BadgeItem badge(String name) {
        BadgeItem badge = new BadgeItem();
        badge.setName(name);
        return badge;
    }

    @Test
    public void badgeRowShowsWornBadgesOrAllWithTheTotal() {
        List<BadgeItem> worn = List.of(badge("Early bird"));
        List<BadgeItem> all = List.of(badge("Early bird"), badge("Top writer"));
        // The header count comes from badgeItems, not badges: all has two entries while worn has
        // one, so the title reads "Badges (2)". When folded, the second child lists only the worn
        // badge.
        ViewGroup folded = showFirst(new ProfileMyBadgesViewModel().title("Badges").badges(worn).badgeItems(all).showAll(false).charSequenceId("b"));
        assertEquals("Badges (2)", ((TextView) folded.getChildAt(0)).getText().toString());
        assertEquals("Early bird", ((TextView) folded.getChildAt(1)).getText().toString());

        // With showAll true, the second child shows every badge in badgeItems, joined by " · ".
        ViewGroup open = showFirst(new ProfileMyBadgesViewModel().title("Badges").badges(worn).badgeItems(all).showAll(true).charSequenceId("b"));
        assertEquals("Early bird · Top writer", ((TextView) open.getChildAt(1)).getText().toString());
    }

    @Test
    public void mentionHeaderShowsItsSubtitleAndKeepsItsId() {
        MentionUserListHeaderViewModel model = new MentionUserListHeaderViewModel().setKey("mentions").setSubtitle("People you follow");
        // The id depends only on the key. A model with the same key and no subtitle gets the same
        // id, so changing the subtitle never changes the id.
        assertEquals(new MentionUserListHeaderViewModel().setKey("mentions").id(), model.id());

        ViewGroup header = showFirst(model);
        assertEquals("People you follow", ((TextView) header.getChildAt(1)).getText().toString());
    }

    @Test
    public void filterChipsReportOnlyANewChoice() {
        List<Integer> chosen = new ArrayList<>();
        // Chip 0 starts as the selected one, both through its bean flag and through
        // withSelectedIndex(0).
        List<PopupListItemBean> items = List.of(new PopupListItemBean("All", 0, true), new PopupListItemBean("Bullish", 1, false));
        TopicTrendFilterChooseViewModel model = new TopicTrendFilterChooseViewModel().withItems(items).withSelectedIndex(0)
                .withOnItemSelected(i -> { chosen.add(i); return Unit.INSTANCE; });
        // The model gets an id before it is added to the controller, as charSequenceId does for
        // the badge row.
        model.id("filter");
        ViewGroup chips = showFirst(model);

        assertTrue(chips.getChildAt(0).isSelected());
        // Clicking the chip that is already chosen reports nothing. Clicking chip 1 reports its
        // index, so the list ends as exactly [1].
        chips.getChildAt(0).performClick();
        chips.getChildAt(1).performClick();
        assertEquals(List.of(1), chosen);
    }
}
