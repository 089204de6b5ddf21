/*
 * Opens the container page for a container with post_tab set and reads the titles in its post tab.
 * Posts are seeded in containers c8 and c9. The page is measured and laid out on its decor view,
 * then the looper is idled so its tab fragment and that fragment's list appear. The
 * ContainerTabFragment is then found among the activity's fragments, and titles() reads each row's
 * topic_post_title. The expected list holds only c8 posts, in reverse order of adding, and
 * excludes "Who wins?".
 */
package com.melritec.libcomment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.mvrx.Mavericks;
import com.airbnb.mvrx.MavericksViewModelConfigFactory;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.router.UrlRouter;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.activity.ContainerHashTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.CommentEndpoints;
import backend.social.ContainerArticleEndpoints;
import backend.social.ContainerEndpoints;
import kotlinx.coroutines.Dispatchers;

/** A container with post_tab set opens its post tab (route /community/comment_container_fragment): the container's posts. */
@RunWith(RobolectricTestRunner.class)
public class ContainerTabFragmentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Backend calls run inline and view-model state uses unconfined dispatchers, so idling the
        // main looper is enough for every load to finish.
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
        Application app = RuntimeEnvironment.getApplication();
        Mavericks.INSTANCE.setViewModelConfigFactory(new MavericksViewModelConfigFactory(app, Dispatchers.getUnconfined(), Dispatchers.getUnconfined()));
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void postTabListsTheContainersPosts() {
        ContainerEndpoints containers = backend.install(new ContainerEndpoints());
        backend.install(new CommentEndpoints());
        ContainerArticleEndpoints articles = backend.install(new ContainerArticleEndpoints());
        JSONObject page = containers.addContainer("c8", "Chips");
        page.getJSONObject("setting").put("post_tab", true);
        articles.addPost(false, "c8", "Foundry news", 1, 2);
        articles.addPost(false, "c8", "Who wins?", 2, 5);
        articles.addPost(false, "c9", "Elsewhere", 1, 0);
        articles.addPost(false, "c8", "Fab capacity", 1, 7);

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlRouter.open(app, "app:///community/comment_container_hashtag?container_id=c8"));
        Intent routed = shadowOf(app).getNextStartedActivity();
        ContainerHashTagActivity activity = Robolectric.buildActivity(ContainerHashTagActivity.class, routed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The decor view is given a fixed 1080 by 4000 size and laid out, and the looper is idled
        // again, so pages created during layout and their loads are complete before the fragments
        // are scanned.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();

        ContainerTabFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The last matching fragment is kept, and assertNotNull fails the test if there is
            // none.
            if (f instanceof ContainerTabFragment) tab = (ContainerTabFragment) f;
        }
        assertNotNull(tab);
        assertEquals("[Fab capacity, Foundry news]", titles(tab.requireView().findViewById(R.id.erv_list)).toString());
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a topic_post_title view add nothing, so only rows of that layout
            // contribute a title.
            TextView title = list.getChildAt(i).findViewById(R.id.topic_post_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
