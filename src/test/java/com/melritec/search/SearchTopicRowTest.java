/*
 * Checks one topic row in search results. The title is prefixed with "#" and ends with a star for
 * a followed topic, and the keyword is coloured even though its case differs. The description line
 * includes the follower count, and a tap reports the position given to the model. The row is built
 * through an EpoxyRecyclerView, with the main looper idled and the list laid out so the row view
 * exists.
 */
package com.melritec.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.search.entity.SearchTopic;
import com.melritec.search.ui.result.community.view.SearchTopicItemView;
import com.melritec.search.ui.result.community.view.SearchTopicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTopicRowTest {

    @Test
    public void topicRowHighlightsTheKeywordMarksAFollowedTopicAndReportsItsPosition() {
        SearchTopic topic = new SearchTopic();
        topic.name = "Chip stocks";
        topic.description = "Semiconductors";
        // Expected to appear as "12 followers" in the description line.
        topic.followers_count = 12;
        List<Integer> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // setFavorite(true) is what adds the trailing star to the expected title.
            new SearchTopicModel().withId(7).setTopic(topic).setKeyword("chip").setFavorite(true).setPosition(4)
                   .setItemClickListener(opened::add).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        // Runs the posted model build before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        SearchTopicItemView row = (SearchTopicItemView) list.getChildAt(0);
        CharSequence title = row.getTitleView().getText();
        // The expected title is "#" plus the name, then a space and a star.
        assertEquals("#Chip stocks ★", title.toString());
        ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        // Index 0 holds "#", so the match for the lowercase keyword starts at 1 on the capitalised
        // name.
        assertEquals(1, ((Spanned) title).getSpanStart(spans[0]));
        assertTrue(row.getDescView().getText().toString().contains("12 followers"));
        row.performClick();
        // Comparing against a one-element list also proves the listener ran exactly once.
        assertEquals(List.of(4), opened);
    }
}
