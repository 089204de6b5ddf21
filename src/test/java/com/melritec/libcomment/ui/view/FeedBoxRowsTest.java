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
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The feed's hot-new and 7x24 boxes list their posts' titles, with a gap row and the copyright note row. */
@RunWith(RobolectricTestRunner.class)
public class FeedBoxRowsTest {

    @Test
    public void hotNewBoxListsItsPostsAboveTheCopyrightNote() {
        ArrayList<Article> articles = new ArrayList<>();
        // Each title also serves as the article id, so the two articles have different ids.
        for (String title : new String[]{"Q3 results", "Chip demand"}) {
            Article article = new Article();
            article.setId(title);
            article.setTitle(title);
            articles.add(article);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                new PostFeatureHotNewBoxViewModel_().articles(articles).id("hot").addTo(this);
                // Given height 24, which the measured row height is expected to equal below.
                new com.melritec.libcomment.ui.view.container.ContainerSpaceModel().height(24).id("gap").addTo(this);
                new PostFeature7x24BoxViewModel().setArticles(articles).id("7x24").addTo(this);
                new TopicCopyrightNoteViewModel().id("copyright").addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The boxes' inner lists are looked up inside their rows by id.
        ViewGroup posts = list.getChildAt(0).findViewById(R.id.post_hot_new_list);
        assertEquals(2, posts.getChildCount());
        // The second entry is the second article, so the box keeps the order of the articles it
        // was given.
        assertEquals("Chip demand", ((TextView) posts.getChildAt(1)).getText().toString());
        assertEquals(24, list.getChildAt(1).getHeight());
        // The 7x24 box gets the same two articles and shows two entries.
        assertEquals(2, ((ViewGroup) list.getChildAt(2).findViewById(R.id.post_7x24_list)).getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.topic_copyright_note).getVisibility());
    }
}
