/*
 * Renders the short-post row and the community ad banner, each in its own one-item Epoxy list on a
 * Robolectric activity, and checks their text and taps. showFirst builds the list, drains the main
 * looper, lays the list out at a fixed size and returns the first attached row. The tests read
 * that row's children by index, so they depend on each view's child order.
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

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.uilib.widget.SocialAdBannerViewModel;
import com.melritec.common.global.entity.SocialAdPopup;
import com.melritec.libcomment.ui.view.topic.TweetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** A short post row (text, the counts that are set, its tap) and the community ad banner (a tap hands over the ad). */
@RunWith(RobolectricTestRunner.class)
public class TweetAndAdRowsTest {

    /**
     * A new activity and controller per call keep the two rows apart. The row's root view is
     * assumed to be a ViewGroup.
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
        controller.requestModelBuild();
        // Idling runs the build work queued on the main looper, so the adapter has the model
        // before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        // The exact measure and layout attach the row, so getChildAt(0) can return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.getChildAt(0);
    }

    @Test
    public void tweetRowShowsTextAndTheCountsThatAreSet() {
        Article article = new Article();
        // The description is HTML. The row shows its text without the tags: "<p>Buying the
        // dip</p>" becomes "Buying the dip" with nothing trailing.
        article.setDescription_html("<p>Buying the dip</p>");
        List<String> tapped = new ArrayList<>();
        // The two counts end up in one label, joined by " · ", so 4 and 12 read "4 · 12".
        TweetModel model = new TweetModel().setArticle(article).setLeftCount(4).setRightCount(12)
                .setOnContentClickListener(v -> tapped.add("content"));
        model.id("t1");
        ViewGroup row = showFirst(model);

        TextView content = (TextView) row.getChildAt(0);
        assertEquals("Buying the dip", content.getText().toString());
        assertEquals("4 · 12", ((TextView) row.getChildAt(1)).getText().toString());
        // With only this text and these two counts set, the third child stays GONE.
        assertEquals(View.GONE, row.getChildAt(2).getVisibility());
        // Only the content text is tapped here. The listener records one "content" entry per tap.
        content.performClick();
        assertEquals(List.of("content"), tapped);
    }

    @Test
    public void adBannerHandsTheTappedAdToItsCallback() {
        SocialAdPopup ad = new SocialAdPopup();
        // The ad's fields are public and are assigned directly.
        ad.id = "ad7";
        ad.title = "Open an account";
        List<String> opened = new ArrayList<>();
        // The banner is given one ad under the key "feed". Its first child shows that ad's title.
        SocialAdBannerViewModel model = new SocialAdBannerViewModel().key("feed").popups(List.of(ad))
                .onPopupClick(p -> { opened.add(p.getId()); return Unit.INSTANCE; });
        model.id("ads");
        ViewGroup banner = showFirst(model);

        TextView line = (TextView) banner.getChildAt(0);
        assertEquals("Open an account", line.getText().toString());
        // A tap hands the whole ad to onPopupClick. The callback records the ad's id, so the
        // result ties the tap to "ad7".
        line.performClick();
        assertEquals(List.of("ad7"), opened);
    }
}
